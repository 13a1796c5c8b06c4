/*
 * An empty public class with no fields or methods, so instances carry no data.
 */
package com.app.meiyuan.mvp.framework.bean;

public class SelectBean {
}
