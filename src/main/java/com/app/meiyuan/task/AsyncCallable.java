package com.app.meiyuan.task;

/**
 * Work that reports its result itself, through the callback it is given.
 */
public interface AsyncCallable<T> {
    void call(Callback<T> callback) throws Exception;
}
