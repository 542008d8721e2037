package com.selrovio.minibox.bean;

/**
 * Outcome of a permission request: one OK and one FAIL value for each DialogType.
 */
public enum PermissionsResult {
    //存储权限成功
    STORAGE_RESULT_OK,

    //相机权限成功
    CAMERA_RESULT_OK,

    //联系人权限成功
    CONTACT_RESULT_OK,

    //定位权限成功
    LOCATION_RESULT_OK,

    //麦克风权限成功
    MIC_RESULT_OK,

    //存储权限失败
    STORAGE_RESULT_FAIL,

    //相机权限失败
    CAMERA_RESULT_FAIL,

    //联系人权限失败
    CONTACT_RESULT_FAIL,

    //定位权限失败
    LOCATION_RESULT_FAIL,

    //麦克风权限失败
    MIC_RESULT_FAIL
}
