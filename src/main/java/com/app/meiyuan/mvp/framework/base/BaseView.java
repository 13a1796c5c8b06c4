package com.app.meiyuan.mvp.framework.base;

/**
 * What every MVP view offers its presenter.
 */
public interface BaseView {
    void showDialog();

    void hideDialog();

    void showHintToast(String message);
}
