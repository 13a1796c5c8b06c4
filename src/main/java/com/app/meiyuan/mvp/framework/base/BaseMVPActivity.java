package com.app.meiyuan.mvp.framework.base;

import android.os.Bundle;

/**
 * MVP screen: creates the presenter and model named by the type arguments and joins them to this
 * view before startAction runs.
 */
public abstract class BaseMVPActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {
    protected P mPresenter;
    protected M mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = BaseMVPFragment.typeArgument(getClass(), 0);
        mModel = BaseMVPFragment.typeArgument(getClass(), 1);
        if (mPresenter != null) {
            mPresenter.initVM(this, mModel);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
