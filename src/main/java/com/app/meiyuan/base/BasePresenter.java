package com.app.meiyuan.base;

public interface BasePresenter {
    void onDestroy();
}
