// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.translate.local.MLLocalTranslator (not served by
// any registry here). NO TRANSLATION: no package served here translates offline, so asyncTranslate
// returns the text unchanged (through a background Task, reported on the main thread like the real one).
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Callable;

public class MLLocalTranslator {

    public MLLocalTranslator(MLLocalTranslateSetting setting) {
    }

    public Task<String> asyncTranslate(final String text) {
        return Task.callInBackground(new Callable<String>() {
            @Override
            public String call() {
                return text;
            }
        });
    }
}
