// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.text.MLText (not served by any registry here):
// the recognised text as one string.
package com.huawei.hms.mlsdk.text;

public class MLText {
    private final String stringValue;

    public MLText(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
