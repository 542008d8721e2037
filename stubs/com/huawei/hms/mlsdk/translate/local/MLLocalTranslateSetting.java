// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.translate.local.MLLocalTranslateSetting (not
// served by any registry here): the language codes are accepted; the stand-in translator ignores them.
package com.huawei.hms.mlsdk.translate.local;

public class MLLocalTranslateSetting {
    private MLLocalTranslateSetting() {
    }

    public static class Factory {
        public Factory setSourceLangCode(String sourceLangCode) {
            return this;
        }

        public Factory setTargetLangCode(String targetLangCode) {
            return this;
        }

        public MLLocalTranslateSetting create() {
            return new MLLocalTranslateSetting();
        }
    }
}
