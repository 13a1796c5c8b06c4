package com.app.meiyuan.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.app.meiyuan.util.CommonProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the older fragments: a progress dialog and the Umeng page report.
 */
public class BaseFragment extends Fragment {
    /** The fragment's root view: subclasses inflate into it in onCreateView. */
    protected View view;
    private CommonProgressDialog progressDialog;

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
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
