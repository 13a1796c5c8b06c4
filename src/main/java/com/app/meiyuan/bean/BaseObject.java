/*
 * Serializable base where errno starts at -1 and msg empty.
 */
package com.app.meiyuan.bean;

import java.io.Serializable;

public class BaseObject implements Serializable {
    public int errno = -1;
    public String msg = "";
}
