// Stand-in for Huawei HMS Core's com.huawei.hmf.tasks.OnSuccessListener (not served by any registry
// here): called on the main thread with a Task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
