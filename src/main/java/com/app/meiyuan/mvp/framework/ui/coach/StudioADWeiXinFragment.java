/*
 * Shows a contact image and copies a WeiXin number. The URL and number arrive in a sticky WxDTO
 * event. setView runs both after the view is set and when the event arrives, and it loads only
 * once both the URL and the view exist, so the image appears in either order.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.StudioADPhoneInfo;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.event.DialogFragmentDismissEvent;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.OtherUtils;
import com.app.meiyuan.util.LToast;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudioADWeiXinFragment extends BaseFragment {
    @BindView(R.id.wx_content_imv)
    ImageView wx_content_imv;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_studio_ad_weixin_layout;
    }

    @Override
    protected void onAfterSetView(View view) {
        super.onAfterSetView(view);
        // Height keeps a 750:717 ratio to the screen width, and multiplying before dividing limits
        // integer truncation: a width of 1080 gives 717*1080/750 = 1032.
        wx_content_imv.getLayoutParams().height = 717 * AppUtils.ScreenUtil.getScreenWidth(getContext()) / 750;
        setView();
    }

    private String wxNumber,wxUrl;

    @Subscribe(sticky = true)
    public void eventBusAction(StudioADPhoneInfo.DataDTO.WxDTO data){
        wxUrl = data.zixun_img;
        wxNumber = data.getWxnum();
        // Removing the sticky event stops it from being replayed to later subscribers.
        EventBus.getDefault().removeStickyEvent(data);
        setView();
    }

    private void setView(){
        if (TextUtils.isEmpty(wxUrl)) return;
        if (getRootView() == null) return;
        Glide.with(getContext()).load(wxUrl).into(wx_content_imv);
    }

    @OnClick(R.id.wx_action_tv)
    void onClicks(){
        if (TextUtils.isEmpty(wxNumber)){
            AppUtils.ToastUtil.showToast(getContext(),"数据获取失败");
            return;
        }
        // The number is copied even when the client is missing, so it can be pasted later.
        copy(wxNumber,getContext());
        if(AppUtils.AppInfoUtils.isClientAvailable(getContext(),"com.tencent.mm")){
            OtherUtils.startWeiXin(getContext());
            // The dismiss event is posted only after launching the client, and it closes
            // StudioADDialogFragment.
            EventBus.getDefault().post(new DialogFragmentDismissEvent());
        }else {
            AppUtils.ToastUtil.showToast(getContext(),"您未安装微信客户端");
        }
    }

    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        LToast.showToast("老师微信号已复制在粘贴板");
    }
}
