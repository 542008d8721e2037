// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzerFactory (not served
// by any registry here): hands out the tesseract-backed form analyzer.
package com.huawei.hms.mlsdk.fr;

public class MLFormRecognitionAnalyzerFactory {
    private static final MLFormRecognitionAnalyzerFactory INSTANCE = new MLFormRecognitionAnalyzerFactory();

    public static MLFormRecognitionAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLFormRecognitionAnalyzer getFormRecognitionAnalyzer(MLFormRecognitionAnalyzerSetting setting) {
        return new MLFormRecognitionAnalyzer();
    }
}
