/*
 * Builds a screen with an auto-scrolling ad banner, a row that reports how many corrections are
 * waiting, and a search button. Once the view is set up, initAdView sizes and styles the pager and
 * its dot indicator. getAdData then requests banner data through an Rx call, and both its success
 * and error callbacks go on to request the waiting-correction list through a separate async HTTP
 * client. The progress dialog spans both requests. Views come from ButterKnife bindings made in
 * onCreateView and released in onDestroyView, where the banner subscription is cancelled first.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.MyCorrectionListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.personal.teacher_my_correct_list.TeacherCorrectListActivity;
import com.app.meiyuan.ui.search.SearchActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FrameworkTeacherCoachFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search_button)
    ImageView searchButton;
    @BindView(R.id.mindicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.rl_vp_ad)
    RelativeLayout rlVpAd;
    @BindView(R.id.layout_ability_adv)
    LinearLayout layoutViewPager;
    @BindView(R.id.correct_task_count)
    TextView mCorrectCount;
    @BindView(R.id.correct_task_btn)
    TextView correctTaskBtn;
    @BindView(R.id.correct_task_layout)
    LinearLayout mCorrectTeacherView;
    @BindView(R.id.bottom_activity_task_line)
    View bottom_activity_task_line;
    @BindView(R.id.vp_adv)
    AutoScrollViewPager mViewPager;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    Unbinder unbinder;
    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * Image views for the current banner pages; updateAd clears and refills this list and hands it
     * to a new adapter.
     */
    private ArrayList<ImageView> pagers = new ArrayList<>();
    /**
     * Held so onDestroyView can cancel the banner request if it is still running.
     */
    private Subscription adSubscription;
    /**
     * Read once when the fragment object is constructed; initAdView derives the banner height from
     * it.
     */
    private int ScreenWidth = Constants.getScreenWidth();

    @Override
    protected int setContentLayout() {
        return R.layout.framework_teacher_coach_fragment_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the superclass has produced the view, so the @BindView fields and the
        // @OnClick handler are wired to that layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onAfterSetView(View view) {
        // The pager and indicator are configured before data is requested, so updateAd only has to
        // attach pages and an adapter.
        initAdView();
        getAdData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.ScreenUtil.getStatusBarHeight(getActivity());
        // Shifts the title bar down by a fixed 32 pixels by editing its existing layout params in
        // place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.setMargins(0, 32, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the banner request before unbind clears the views, so its callbacks are not
        // delivered to null fields; resetting to null lets a later call skip this step.
        if (adSubscription != null) {
            adSubscription.unsubscribe();
            adSubscription = null;
        }
        // The binding rejects a second unbind with an IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.correct_task_layout, R.id.search_button})
    public void onClick(View view) {
        // Both bound views route here, and the view id picks which activity starts.
        switch (view.getId()) {
            // 批改任务列表
            case R.id.correct_task_layout:
                Intent intent = new Intent();
                intent.setClass(getContext(), TeacherCorrectListActivity.class);
                startActivity(intent);
                break;
            // 搜索
            case R.id.search_button:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Called only from the ad request's callbacks, so the correction count always loads after the
     * banner request completes.
     */
    private void getCorrectListData() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/teacher_wait_correct_list";
        // The session token is the only query parameter, and httpHandler processes the response.
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, httpHandler);
    }

    /**
     * Shared handler for getCorrectListData; both outcomes dismiss the progress dialog that
     * getAdData showed.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissProgressDialog();
            // An empty body leaves the correction row unchanged and shows no toast.
            if (!TextUtils.isEmpty(responseString)) {
                MyCorrectionListObject response = null;
                try {
                    response = JSONObject.parseObject(responseString,
                            MyCorrectionListObject.class);
                } catch (JSONException e) {
                    // an unparsable response is reported below as a failure
                }
                // A null result covers both a parse failure and a body that parses to null, and
                // both give the same failure toast.
                if (response == null) {
                    LToast.showToast("获取数据失败");
                } else if (response.errno != 0) {
                    // A non-zero errno goes with the server message to the shared error handler,
                    // and the views stay as they are.
                    ErrorResponseHandler.handleError(response.errno, response.msg);
                } else {
                    // With no data object, the row keeps whatever visibility it already had.
                    if (response.data != null) {
                        if (response.data.content.size() > 0) {
                            // Shows the number of list entries; for example, three entries give
                            // 你有3个未批改待完成.
                            mCorrectCount.setText(
                                    String.format("你有%s个未批改待完成", response.data.content.size()));
                            mCorrectTeacherView.setVisibility(View.VISIBLE);
                            bottom_activity_task_line.setVisibility(View.VISIBLE);
                        } else {
                            // An empty list hides both the row and its divider line.
                            mCorrectTeacherView.setVisibility(View.GONE);
                            bottom_activity_task_line.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {
            LToast.showToast("获取数据失败");
            dismissProgressDialog();
        }
    };


    public void initAdView() {
        // Auto-scroll starts here, before any pages exist; updateAd supplies the adapter later.
        mViewPager.setInterval(5000L);
        mViewPager.startAutoScroll();
        // Width is the current screen width, and height is 0.312 of the width captured at
        // construction; for a width of 1080 the height is 336.96, truncated to 336.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.312F)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
    }


    private void getAdData() {
        // This dialog is dismissed by the correction-list handler, which runs only after this
        // request completes.
        showProgressDialog();
        // The four literal arguments and the stored province value are sent as given. The work
        // runs on the io scheduler and results arrive on the main thread, so the callbacks can
        // touch views.
        adSubscription = HttpManager.getInstance().apiService.getAdData("1", "4", "109", "",
                BaseApplication.getInstance().getData("province"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeadAdList>() {
                    @Override
                    public void call(HeadAdList headAdLists) {
                        // The banner is filled only when the response exists, errno is 0 and data
                        // is present; any other outcome hides the whole ad area.
                        if (headAdLists != null && headAdLists.errno == 0 && headAdLists.data != null) {
                            updateAd(headAdLists.data);
                        } else {
                            layoutViewPager.setVisibility(View.GONE);
                        }
                        // Called whether or not ads were shown, so an empty banner does not block
                        // the correction count.
                        getCorrectListData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A request error hides the ad area, the same as a bad response.
                        layoutViewPager.setVisibility(View.GONE);
                        getCorrectListData();
                    }
                });
    }

    private void updateAd(List<HeadAdList.Content> dataList) {
        // Old pages are dropped first, so repeated calls do not pile up images.
        pagers.clear();
        if (dataList != null && dataList.size() != 0) {
            layoutViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataList.size(); i++) {
                // Each ad inflates its own item layout, and only the inner ImageView is kept as
                // the page.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_adv, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_adv);
                // Loads through the application context, so the image request follows the
                // application's lifecycle rather than the fragment's; the placeholder shows until
                // the image arrives.
                Glide.with(getContext().getApplicationContext()).load(dataList.get(i).topimage1).
                        placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(imageView);
                pagers.add(imageView);
                String typeId = dataList.get(i).typeid;
                String param1 = dataList.get(i).param1;
                String param2 = dataList.get(i).param2;
                String param3 = dataList.get(i).param3;
                String param4 = dataList.get(i).param4;
                String param5 = dataList.get(i).param5;
                // Each page's listener captures that ad's type id and five parameters exactly as
                // received.
                imageView.setOnClickListener(new ADOnClickListener(getContext(), typeId, param1, param2, param3, param4, param5));
            }
            // The dot indicator shows only for two or more ads; a single banner hides it.
            if (dataList.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        } else {
            // A null or empty list hides the whole ad area, yet an empty adapter is still attached
            // below.
            layoutViewPager.setVisibility(View.GONE);
        }
        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        // Clears child views left by a previous adapter before the new one is set.
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        // Re-attaches the indicator so its dots match the new page count.
        mIndicator.setViewPager(mViewPager);
    }
}
