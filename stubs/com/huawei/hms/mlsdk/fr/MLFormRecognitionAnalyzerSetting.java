// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzerSetting (not served
// by any registry here): the form analyzer has no options.
package com.huawei.hms.mlsdk.fr;

public class MLFormRecognitionAnalyzerSetting {
    private MLFormRecognitionAnalyzerSetting() {
    }

    public static class Factory {
        public MLFormRecognitionAnalyzerSetting create() {
            return new MLFormRecognitionAnalyzerSetting();
        }
    }
}
