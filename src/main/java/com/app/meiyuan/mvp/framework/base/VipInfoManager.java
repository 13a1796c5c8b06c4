package com.app.meiyuan.mvp.framework.base;

import android.text.TextUtils;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.event.VipInfoEvent;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.BuyVipEntity;
import com.app.meiyuan.mvp.pojo.BuyVipPojo;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Holds the logged-in user's membership as the server last sent it; VipInfoEvent tells the
 * screens when it changed.
 */
public class VipInfoManager {
    private static final VipInfoManager instance = new VipInfoManager();
    private BuyVipEntity vipInfo;

    public static VipInfoManager getInstance() {
        return instance;
    }

    public BuyVipEntity getVipInfo() {
        return vipInfo;
    }

    /** A member has days left: remain_days is set and not "0". */
    public boolean isVip() {
        return vipInfo != null && vipInfo.getUser_vipinfo() != null
                && !TextUtils.isEmpty(vipInfo.getUser_vipinfo().getRemain_days())
                && !TextUtils.equals(vipInfo.getUser_vipinfo().getRemain_days(), "0");
    }

    public void updateVipInfo() {
        if (!AccountManager.getInstance().isLogin()) {
            vipInfo = null;
            EventBus.getDefault().post(new VipInfoEvent());
            return;
        }
        HttpManager.getInstance().apiService.buyVipMessage()
                .compose(RxSchedulers.<BuyVipPojo>switchThread())
                .subscribe(new Subscriber<BuyVipPojo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BuyVipPojo result) {
                        if (result != null && result.errno == 0) {
                            vipInfo = result.data;
                            EventBus.getDefault().post(new VipInfoEvent());
                        }
                    }
                });
    }
}
