/*
 * Abstract base for the role-specific user home controllers. It holds the activity, the root view,
 * the uid and the user name, and declares loadView plus two loadData overloads. It also provides
 * the shared featured-collection strip and an empty-view helper. loadCollection fetches the
 * collection images for Uid when collectionView is set, then either fills up to seven cover slots
 * or hides the strip. The constructor watches the root view: detaching cancels a running fetch and
 * marks it pending, and reattaching starts it again.
 */
package com.app.meiyuan.ui.userhome.controller;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.framework.bean.TeacherInfo;
import com.app.meiyuan.mvp.framework.ui.personal.MeCollectionMvpActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.MainPagerCollectionEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人主页不同身份布局的控制器基类
 */
public abstract class UserStateController {
    /**
     * The activity used for fragment managers, Glide loads and starting the collection screen.
     */
    AppCompatActivity mContext;
    View rootView;
    protected String Uid;
    protected String userName;
    /**
     * When this is null, loadCollection only records the name, and the strip methods do nothing.
     */
    protected View collectionView;
    /**
     * The fetch in flight, kept so a detach can cancel it; collectionPending records that a
     * cancelled fetch should be rerun on attach.
     */
    private Subscription collectionSubscription;
    private boolean collectionPending;

    /**
     * 加载布局
     */
    public abstract void loadView();


    public abstract void loadData(UserInfoObject baseObj, String uid);

    public abstract void loadData(TeacherInfo.DataBean.UserinfoDataBean baseObj, String uid);

    /**
     * 所有个人中心都拥有的属性
     * 精选集
     */
    public void loadCollection(String userName) {
        this.userName = userName;
        if (collectionView != null) {
            getData();
        }
    }

    /**
     * Results are observed on the main thread because every callback changes view visibility.
     */
    private void getData() {
        collectionSubscription = HttpManager.getInstance().create(ApiService.class).getMainPagerCollectionList(Uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainPagerCollectionEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure hides the strip; the onCompleted called next has no body.
                        goneCollection();
                        onCompleted();
                    }

                    @Override
                    public void onNext(MainPagerCollectionEntity entity) {
                        // The strip is shown only for errno 0 with a non-empty image list; every
                        // other outcome hides it.
                        if (entity != null && entity.getErrno() == 0) {
                            if (entity.getData() == null || entity.getData().getImages().size() == 0) {
                                goneCollection();
                            } else {
                                showCollection(entity.getData().getImages());
                            }
                        } else {
                            goneCollection();
                        }
                    }
                });
    }

    /**
     * 显示精选集
     *
     * @param images 图片
     */
    private void showCollection(List<String> images) {
        if (collectionView == null || images == null || images.size() <= 0) {
            return;
        }
        collectionView.setVisibility(View.VISIBLE);
        // Row height is two fifths of the screen width minus three 4dp gaps and two 10dp margins.
        // For example, on a 1080px screen where 4dp is 12px and 10dp is 30px, the result is (1080
        // - 36 - 60) * 2 / 5 = 393 in integer division.
        int height = (AppUtils.ScreenUtil.getScreenWidth(mContext) - AppUtils.ScreenUtil.dp2px(4) * 3 - AppUtils.ScreenUtil.dp2px(10) * 2) * 2 / 5;
        View typeView = collectionView.findViewById(R.id.collection_cover_type1);
        typeView.setVisibility(View.VISIBLE);
        typeView.getLayoutParams().height = height;
        // Fills at most as many slots as collectionImageIDs has (seven) and ignores extra images;
        // with fewer images, the remaining slots are left untouched.
        for (int i = 0; i < images.size(); i++) {
            if (i >= collectionImageIDs.length) {
                break;
            }
            ImageView iv = (ImageView) typeView.findViewById(collectionImageIDs[i]);
            Glide.with(mContext)
                    .load(images.get(i))
                    .into(iv);
        }
        // Reads Uid and userName when the click happens, so a later change to either shows up in
        // the opened screen.
        collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MeCollectionMvpActivity.class);
                intent.putExtra("user_id", Uid);
                intent.putExtra("user_name", userName);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Cover slot ids in display order; the array length caps how many images showCollection loads.
     */
    private int[] collectionImageIDs = new int[]{
            R.id.collection_cover_type1_1,
            R.id.collection_cover_type1_2,
            R.id.collection_cover_type1_3,
            R.id.collection_cover_type1_4,
            R.id.collection_cover_type1_5,
            R.id.collection_cover_type1_6,
            R.id.collection_cover_type1_7,
    };

    private void goneCollection() {
        if (collectionView != null) {
            collectionView.setVisibility(View.GONE);
        }
    }

    /**
     * 0表示空值
     */
    protected int isWork = -1;

    /**
     * Only ever shows the empty view and never hides it.
     */
    public void isShowEmpty(View empty, int isWork) {
        if (empty != null && isWork == 0) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 空页面
     *
     * @param emptyView
     */
    public void isShowEmpty(View emptyView) {
        isShowEmpty(emptyView, isWork);
    }

    public void setIsWork(int isWork) {
        this.isWork = isWork;
    }

    /**
     * The attach listener pauses the collection fetch while the root is off screen and resumes it
     * when the root returns.
     */
    public UserStateController(AppCompatActivity mContext, View rootView) {
        this.mContext = mContext;
        this.rootView = rootView;
        if (rootView != null) {
            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (collectionPending) {
                        collectionPending = false;
                        getData();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Pending is set only when a running subscription was actually cancelled, so a
                    // fetch that already finished is not repeated on reattach.
                    if (collectionSubscription != null && !collectionSubscription.isUnsubscribed()) {
                        collectionSubscription.unsubscribe();
                        collectionPending = true;
                    }
                }
            });
        }
    }
}
