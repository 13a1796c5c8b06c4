/*
 * Shows the detail screen for one badge. On start it reads a badge type and id from the launching
 * intent, and fetches the lesson, face or live badge detail for the current user. It then fills in
 * the badge image, name, earned date and holder count. Each of the three request branches copies
 * its response into shared fields (status, image URL, name, date, count and share texts) before
 * calling setViewByData, which reads only those fields. The share button uses whatever share
 * fields the last successful response set. The one pending request is kept so onDestroy can cancel
 * it.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.BadgeFaceDetailBean;
import com.app.meiyuan.mvp.framework.bean.BadgeLessonDetailBean;
import com.app.meiyuan.mvp.framework.bean.BadgeLiveDetailBean;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.social.ShareUtils;
import com.bumptech.glide.Glide;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonBadgeDetailActivity extends BaseActivity {

    /** 1 lesson badge
     2 face badge
     3 live badge
     */
    private int type;
    /**
     * Read from the "badge_id" intent extra, and sent with the current user id to whichever detail
     * endpoint type selects; null if the extra is absent.
     */
    private String badgeId;

    @BindView(R.id.badge_content_view)
    View contentView;
    @BindView(R.id.badge_content_imv)
    ImageView contentImv;
    @BindView(R.id.badge_name_tv)
    TextView nameTv;
    @BindView(R.id.badge_date_tv)
    TextView dateTv;
    @BindView(R.id.badge_all_number_tv)
    TextView allNumberTv;

    /**
     * Display values copied from the last successful response; date holds the earned timestamp
     * only when status is 1, and an empty string otherwise.
     */
    private String imageUrl, name, date, allNumber;
    /**
     * A status of 1 means the user has earned the badge: it picks the light image, shows the date
     * row and uses the light background; any other value picks the dark variants.
     */
    private int status;
    /**
     * The single request started by loadData; it stays null when type matches none of 1, 2 or 3.
     */
    private Subscription subscription;

    /**
     * Share texts filled only by a successful response; until then the share button passes them to
     * ShareUtils as null.
     */
    public String shareTitle, shareDesc, shareImg, shareUrl;

    /**
     * Back just finishes the activity; share hands the stored share fields to ShareUtils and shows
     * a success toast when its listener fires.
     */
    @OnClick({R.id.app_bar_back_imv, R.id.app_bar_share_imv})
    void onClicks(View view) {

        switch (view.getId()) {
            case R.id.app_bar_back_imv:
                finish();
                break;
            case R.id.app_bar_share_imv:
                ShareUtils.getInstance().share(this, shareTitle, shareDesc, "", shareUrl, shareImg, false, new ShareUtils.ShareCommonResultListener() {
                    @Override
                    public void onShareListener(String shareType) {
                        AppUtils.ToastUtil.showToast(CommonBadgeDetailActivity.this, "分享成功");
                    }
                });
                break;
        }
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // Intent data must be read first, because loadData branches on type and sends badgeId.
        getIntentData();
        loadData();
    }

    private void loadData() {
        // Type picks the endpoint and the response bean, and the three branches map fields the
        // same way; a type of -1 (extra missing) or any other value starts no request and leaves
        // the views unfilled.
        if (type == 1) {
            // The call runs on the io scheduler and results arrive on the main thread, so onNext
            // can touch views directly.
            subscription = HttpManager.getInstance().create(ApiService.class)
                    .getBadgeLessonDetail(badgeId, AccountManager.getInstance().getUserId())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BadgeLessonDetailBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // onCompleted is empty, so a failed request leaves the screen as laid
                            // out, with no message.
                            onCompleted();
                        }

                        @Override
                        public void onNext(BadgeLessonDetailBean badgeLessonDetailBean) {
                            // Only errno 0 with non-null data fills the screen; any other response
                            // is dropped.
                            if (badgeLessonDetailBean.getErrno() == 0 && badgeLessonDetailBean.getData() != null) {

                                shareTitle = badgeLessonDetailBean.getData().getShare_info().getTitle();
                                shareDesc = badgeLessonDetailBean.getData().getShare_info().getDesc();
                                shareImg = badgeLessonDetailBean.getData().getShare_info().getImg();
                                shareUrl = badgeLessonDetailBean.getData().getShare_info().getShare_url();

                                status = badgeLessonDetailBean.getData().getBadge_info().getStatus();
                                // Example: status 1 loads img_light and reads the user_badge
                                // ctime; status 0 loads img_dark and sets date to an empty string
                                // without reading user_badge.
                                imageUrl = status == 1 ? badgeLessonDetailBean.getData().getBadge_info().getImg_light() :
                                        badgeLessonDetailBean.getData().getBadge_info().getImg_dark();
                                name = badgeLessonDetailBean.getData().getBadge_info().getName();
                                date = status == 1 ? badgeLessonDetailBean.getData().getBadge_info().getUser_badge().getCtime() : "";
                                allNumber = badgeLessonDetailBean.getData().getBadge_info().getUser_count();

                                // Runs only after every field above is set, since it reads the
                                // fields rather than the bean.
                                setViewByData();
                            }
                        }
                    });
        } else if (type == 2) {
            subscription = HttpManager.getInstance().create(ApiService.class)
                    .getBadgeFaceDetail(badgeId, AccountManager.getInstance().getUserId())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BadgeFaceDetailBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onCompleted();
                        }

                        @Override
                        public void onNext(BadgeFaceDetailBean badgeFaceDetailBean) {
                            // Same mapping as the lesson branch, read from the face detail bean.
                            if (badgeFaceDetailBean.getErrno() == 0 && badgeFaceDetailBean.getData() != null) {
                                shareTitle = badgeFaceDetailBean.getData().getShare_info().getTitle();
                                shareDesc = badgeFaceDetailBean.getData().getShare_info().getDesc();
                                shareImg = badgeFaceDetailBean.getData().getShare_info().getImg();
                                shareUrl = badgeFaceDetailBean.getData().getShare_info().getShare_url();

                                status = badgeFaceDetailBean.getData().getBadge_info().getStatus();
                                imageUrl = status == 1 ? badgeFaceDetailBean.getData().getBadge_info().getImg_light() :
                                        badgeFaceDetailBean.getData().getBadge_info().getImg_dark();
                                name = badgeFaceDetailBean.getData().getBadge_info().getName();
                                date = status == 1 ? badgeFaceDetailBean.getData().getBadge_info().getUser_badge().getCtime() : "";
                                allNumber = badgeFaceDetailBean.getData().getBadge_info().getUser_count();

                                setViewByData();
                            }
                        }
                    });
        } else if (type == 3) {
            subscription = HttpManager.getInstance().create(ApiService.class)
                    .getBadgeLiveDetail(badgeId, AccountManager.getInstance().getUserId())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BadgeLiveDetailBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onCompleted();
                        }

                        @Override
                        public void onNext(BadgeLiveDetailBean badgeLiveDetailBean) {
                            // Same mapping again, read from the live detail bean.
                            if (badgeLiveDetailBean.getErrno() == 0 && badgeLiveDetailBean.getData() != null) {
                                shareTitle = badgeLiveDetailBean.getData().getShare_info().getTitle();
                                shareDesc = badgeLiveDetailBean.getData().getShare_info().getDesc();
                                shareImg = badgeLiveDetailBean.getData().getShare_info().getImg();
                                shareUrl = badgeLiveDetailBean.getData().getShare_info().getShare_url();

                                status = badgeLiveDetailBean.getData().getBadge_info().getStatus();
                                imageUrl = status == 1 ? badgeLiveDetailBean.getData().getBadge_info().getImg_light() :
                                        badgeLiveDetailBean.getData().getBadge_info().getImg_dark();
                                name = badgeLiveDetailBean.getData().getBadge_info().getName();
                                date = status == 1 ? badgeLiveDetailBean.getData().getBadge_info().getUser_badge().getCtime() : "";
                                allNumber = badgeLiveDetailBean.getData().getBadge_info().getUser_count();

                                setViewByData();
                            }
                        }
                    });
        }
    }

    /**
     * Pushes the stored fields into the views on the main thread. Example: an allNumber of "12"
     * becomes "12" followed by the has-earned-this-badge text.
     */
    private void setViewByData() {
        Glide.with(this).load(imageUrl).into(contentImv);
        nameTv.setText(name);
        allNumberTv.setText(allNumber + "人已获得该勋章");
        if (status == 1) {
            // date is formatted by TimeUtil as yyyy.MM.dd plus the earned suffix; this branch runs
            // only when status is 1, which is exactly when date was set from ctime rather than to
            // an empty string.
            dateTv.setText(AppUtils.TimeUtil.timeStampFormat(date, "yyyy.MM.dd") + "获得");
            dateTv.setVisibility(View.VISIBLE);
            contentView.setBackground(getResources().getDrawable(R.mipmap.badge_detail_light_icon));
        } else {
            contentView.setBackground(getResources().getDrawable(R.mipmap.badge_detail_dark_icon));
            // GONE removes the date row's space for an unearned badge.
            dateTv.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        // Defaults to -1 when the extra is missing, which matches no branch in loadData.
        type = getIntent().getIntExtra("type", -1);
        badgeId = getIntent().getStringExtra("badge_id");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callback from reaching views of a destroyed activity; the null
        // check covers the case where no request was started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int setContentLayout() {
        // Layout handed to BaseActivity; it must contain every view id bound by the annotations
        // above.
        return R.layout.activity_common_badge_detail;
    }
}
