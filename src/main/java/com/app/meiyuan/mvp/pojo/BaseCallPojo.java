package com.app.meiyuan.mvp.pojo;

public class BaseCallPojo<T> {
    public int errno;
    public T data;
}
