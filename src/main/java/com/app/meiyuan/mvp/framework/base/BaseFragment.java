package com.app.meiyuan.mvp.framework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.util.CommonProgressDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the MVP fragments: inflates setContentLayout, binds the views, calls onAfterSetView and
 * registers the fragment's @Subscribe methods.
 */
public abstract class BaseFragment extends Fragment {
    private CommonProgressDialog progressDialog;
    /** The view made in onCreateView; null before it and after onDestroyView. */
    protected View parentView;

    public static <T extends Fragment> T newInstance(Class<T> cls) {
        return newInstance(cls, null);
    }

    public static <T extends Fragment> T newInstance(Class<T> cls, Bundle args) {
        try {
            T fragment = cls.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    protected abstract int setContentLayout();

    protected void onAfterSetView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = parentView = inflater.inflate(setContentLayout(), container, false);
        ButterKnife.bind(this, view);
        onAfterSetView(view);
        BaseActivity.register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        parentView = null;
    }

    /** The view made in onCreateView; null before it and after onDestroyView. */
    protected View getRootView() {
        return parentView;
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

    /** List fragments override this to end their load-more footer. */
    public void hideMoreLoading() {
    }

    public void showDialog() {
        showProgressDialog();
    }

    public void hideDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
