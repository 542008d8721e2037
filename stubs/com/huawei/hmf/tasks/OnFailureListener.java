// Stand-in for Huawei HMS Core's com.huawei.hmf.tasks.OnFailureListener (not served by any registry
// here): called on the main thread with the exception a Task's work threw.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
