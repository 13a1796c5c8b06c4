package com.app.meiyuan.mvp.framework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.util.CommonProgressDialog;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * MVP fragment: inflates getLayoutResId, joins the presenter and model named by the type
 * arguments, calls initView, and calls lazyLoad whenever the fragment becomes visible.
 */
public abstract class BaseMVPFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    protected P mPresenter;
    protected M mModel;
    protected boolean isVisible;
    private CommonProgressDialog progressDialog;
    private View rootView;

    protected abstract int getLayoutResId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected void lazyLoad() {
    }

    /** A new instance of the class named by type argument index of cls's generic superclass. */
    @SuppressWarnings("unchecked")
    static <T> T typeArgument(Class<?> cls, int index) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (!(arg instanceof Class)) {
                    return null;
                }
                try {
                    return (T) ((Class<?>) arg).newInstance();
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = typeArgument(getClass(), 0);
        mModel = typeArgument(getClass(), 1);
        if (mPresenter != null) {
            mPresenter.initVM(this, mModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = rootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        isVisible = getUserVisibleHint() && !isHidden();
        initView(view, savedInstanceState);
        BaseActivity.register(this);
        if (isVisible) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && rootView != null) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    /** The view made in onCreateView, or null before it. */
    protected View getRootView() {
        return rootView;
    }

    public CommonProgressDialog showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = CommonProgressDialog.createDialog(getActivity());
        }
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
