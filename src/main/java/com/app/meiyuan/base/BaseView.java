package com.app.meiyuan.base;

public interface BaseView<T> {
}
