// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.text.MLLocalTextSetting (not served by any
// registry here): only the language is used ("zh" -> tesseract's chi_sim+eng, otherwise eng);
// tesseract has a single OCR mode, so the mode is accepted and ignored.
package com.huawei.hms.mlsdk.text;

public class MLLocalTextSetting {
    private final String language;

    private MLLocalTextSetting(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public static class Factory {
        private String language = "en";

        public Factory setOCRMode(int ocrMode) {
            return this;
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(language);
        }
    }
}
