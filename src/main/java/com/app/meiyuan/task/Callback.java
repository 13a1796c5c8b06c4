package com.app.meiyuan.task;

public interface Callback<T> {
    void onCallback(T result);
}
