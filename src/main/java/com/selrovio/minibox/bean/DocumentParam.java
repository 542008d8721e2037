/*
 * Enumerates document options: page count or scope, three quality levels, three page sizes and a
 * default.
 */
package com.selrovio.minibox.bean;

public enum DocumentParam {
    //页数
    DOC_PAGE_COUNT,

    //页码范围
    DOC_PAGE_SCOPE,

    //低画质
    DOC_QUALITY_LOW,

    //中画质
    DOC_QUALITY_MDI,

    //高画质
    DOC_QUALITY_HIGH,

    DOC_SIZE_A4, DOC_SIZE_A5, DOC_SIZE_4R, DOC_DEFAULT
}
