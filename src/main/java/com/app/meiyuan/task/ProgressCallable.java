package com.app.meiyuan.task;

/**
 * Work that reports its progress, 0 to 100.
 */
public interface ProgressCallable<T> {
    T call(Callback<Integer> progress) throws Exception;
}
