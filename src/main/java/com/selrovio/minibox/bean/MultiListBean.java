/*
 * Declares a bean type that holds no fields and defines no methods.
 */
package com.selrovio.minibox.bean;

public class MultiListBean {
}
