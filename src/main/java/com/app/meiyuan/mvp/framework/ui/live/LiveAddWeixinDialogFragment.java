package com.app.meiyuan.mvp.framework.ui.live;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.OtherUtils;
import com.app.meiyuan.util.LToast;
import com.bumptech.glide.Glide;

/**
 * "Add the teacher on WeChat" pop-up (live room, VIP page, lesson detail): the picture and the
 * WeChat number; the button copies the number and opens WeChat.
 */
public class LiveAddWeixinDialogFragment extends DialogFragment {

    private String wxContentURL, wxNumber;

    public LiveAddWeixinDialogFragment setWxContentURL(String wxContentURL) {
        this.wxContentURL = wxContentURL;
        return this;
    }

    public LiveAddWeixinDialogFragment setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.dialog_live_add_weixin_layout, container, false);
        Glide.with(getContext()).load(wxContentURL).into((ImageView) view.findViewById(R.id.wx_content_imv));
        ((TextView) view.findViewById(R.id.wx_number_tv)).setText("微信号：" + (wxNumber == null ? "" : wxNumber));
        view.findViewById(R.id.popup_close_imv).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.wx_action_tv).setOnClickListener(v -> {
            if (TextUtils.isEmpty(wxNumber)) {
                AppUtils.ToastUtil.showToast(getContext(), "数据获取失败");
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(wxNumber.trim());
            LToast.showToast("老师微信号已复制在粘贴板");
            if (AppUtils.AppInfoUtils.isClientAvailable(getContext(), "com.tencent.mm")) {
                OtherUtils.startWeiXin(getContext());
                dismiss();
            } else {
                AppUtils.ToastUtil.showToast(getContext(), "您未安装微信客户端");
            }
        });
        return view;
    }
}
