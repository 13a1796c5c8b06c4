/*
 * Declares an empty class with no fields or methods.
 */
package com.app.meiyuan.mvp.framework.bean;

public class ClosePayGoodsPager {
}
