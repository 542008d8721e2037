package com.selrovio.minibox.bean;

/**
 * Which permission a dialog asks for. Each value has matching OK and FAIL results.
 */
public enum DialogType {
    //存储
    TYPE_STORAGE,

    //相机
    TYPE_CAMERA,

    //联系人
    TYPE_CONTACT,

    //定位
    TYPE_LOCATION,

    //麦克风
    TYPE_MIC
}
