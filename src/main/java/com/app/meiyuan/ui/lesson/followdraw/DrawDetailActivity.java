/*
 * Shows the follow-drawing detail page for one lesson. The lesson id comes either from an intent
 * extra or from the query of a deep-link URI, and a GET request then loads the lesson detail. On
 * success the response fills three lists and several header and share fields, and two fragments
 * are added into the frames of the drag layout; public getters expose the lists and header fields.
 * When there is no connection or the request fails, a no-network layout replaces the drag layout,
 * and tapping it retries. The activity joins the application's detail stack in onCreate and leaves
 * it in onDestroy, and that stack decides whether the close button shows.
 */
package com.app.meiyuan.ui.lesson.followdraw;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.FollowDrawDetailObject;
import com.app.meiyuan.bean.FollowDrawRecommendObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.AppEvaluationDialog;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.SchemeOpenPager;
import com.app.meiyuan.widgets.draglayout.DragTwoLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class DrawDetailActivity extends BaseAppCompatActivity {

    public static final String TAG = DrawDetailActivity.class.getSimpleName();
    private FollowDrawDetailBetweenFragment betweenFragment;
    private Fragment bottomFragment;
    /**
     * Filled from the response's recommend entries and returned by getRemmendList.
     */
    private List<FollowDrawRecommendObject.DataBean> list;
    /**
     * This list and listImags receive the same lessondesc entries in the same order, but they are
     * separate list objects, one per getter.
     */
    private List<FollowDrawDetailObject.DataBean.LessonDesc> listSectionBean;
    private List<FollowDrawDetailObject.DataBean.LessonDesc> listImags;
    private LinearLayout noNetWork;
    private DragTwoLayout dragLayout;
    private ImageView ivBack;
    private View titleBackgroundView;
    private TextView titleTv;
    private ImageView ivClose;
    private String lessonid;//传入的lessonid
    private String sharedesc;
    private String shareimage;
    private String sharelessonid;
    private String shareurl;
    private String title;
    private int fav;
    private String desc;
    private String coverurl;
    private String cmdCount;
    private FollowDrawDetailObject.DataBean dataBean;
    private String lessonId;
    private boolean isScheme = false;//判断是否是scheme跳转进来的

    /**
     * Being static, this listener is shared by every instance of the activity, and each
     * setOnScrollListner call replaces the previous one.
     */
    public static OnScrollListner onScrollListner;

    public static void startActivity(Context context, String lessonId) {
        Intent intent = new Intent(context, DrawDetailActivity.class);
        // The extra key is "lessonid", which getIntentData reads when the intent carries no data
        // URI.
        intent.putExtra("lessonid", lessonId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_draw_detail);
        // Runs before initData, because initData copies lessonid into lessonId.
        getIntentData();
        BaseApplication.getInstance().addDetailActivity(this);
        noNetWork = findViewById(R.id.net_empty_layout);
        dragLayout = findViewById(R.id.draw_layout);
        ivBack = findViewById(R.id.iv_back);
        titleTv = findViewById(R.id.follow_title_tv);
        titleBackgroundView = findViewById(R.id.follow_title_background_view);
        ivClose = findViewById(R.id.iv_close);
        // The close button shows only when the application reports that the detail stack should be
        // shown.
        if (BaseApplication.getInstance().isDetailStackShow()) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        // The lists must exist before getNetworkData, whose success callback appends to them.
        initData();

        if (NetworkUtils.isNetworkAvailable(this)) {
            getNetworkData();
        } else {
            noNetWork.setVisibility(View.VISIBLE);
            dragLayout.setVisibility(View.GONE);
        }
        // Runs after the branch, so the retry listener on noNetWork is set whether or not the
        // first request was started.
        initEvent();
    }

    private void getIntentData() {
        // A data URI marks a deep-link launch: the id comes from its query (a query of lessonid=12
        // yields "12") and isScheme becomes true, which back navigation later passes to
        // SchemeOpenPager.
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            lessonid = data.getQueryParameter("lessonid");
            Log.e("Host", data.getHost());
            Log.e("path", data.getPath());
            isScheme = true;
        } else {
            lessonid = getIntent().getStringExtra("lessonid");
        }
    }

    private void getNetworkData() {
        showProgressDialog();
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3_2_7/lesson/lessondetail";
        requestParam.addGetParameter("lessonid", lessonid);
        HttpUtil.get(requestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure (the base handler also sends a nonzero errno and an unparsable body
                // here) dismisses the dialog and shows the no-network layout, which retries on a
                // tap.
                dismissProgressDialog();
                noNetWork.setVisibility(View.VISIBLE);
                dragLayout.setVisibility(View.GONE);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Only a body that parses and has errno 0 continues past the next line.
                FollowDrawDetailObject obj = JSONObject.parseObject(responseString, FollowDrawDetailObject.class);
                if (null == obj || obj.getErrno() != 0) return;
                dismissProgressDialog();
                noNetWork.setVisibility(View.GONE);
                dragLayout.setVisibility(View.VISIBLE);
                dataBean = obj.getData();
                // Recommended items go into list, and each lessondesc entry is appended to
                // listImags and then to listSectionBean.
                list.addAll(obj.getData().recommend);
                if (obj.getData().lessondesc != null) {
                    for (int i = 0; i < obj.getData().lessondesc.size(); i++) {
                        listImags.add(obj.getData().lessondesc.get(i));
                    }
                    listSectionBean.addAll(obj.getData().lessondesc);
                }
                // The header and share fields are stored before initView runs, because initView
                // copies title, the share fields, cmdCount and fav into the fragment's arguments;
                // sharedesc holds the same text as desc.
                setCoverurl(obj.getData().getCoverurl());
                setHeaderTitle(obj.getData().getTitle());
                setHeaderDesc(obj.getData().getDesc());
                shareimage = obj.getData().getShareimg();
                shareurl = obj.getData().getShareurl();
                sharelessonid = obj.getData().getLessonid();
                sharedesc = obj.getData().getDesc();
                fav = obj.getData().fav;
                cmdCount = obj.getData().getCmtcount();
                // cointcount is a string parsed as an int, and the coin toast shows only for
                // values above zero; "5", for example, shows "+5".
                if (obj.getData().cointask != null && Integer.parseInt(obj.getData().cointask.cointcount) > 0) {
                    AppUtils.ToastUtil.showCoinToast(DrawDetailActivity.this, "观看跟着画", "+" + obj.getData().cointask.cointcount);
                }

                // isDestroyed exists only from API 17. Below that level initView always runs; from
                // API 17 on it is skipped when the activity was destroyed while the request was in
                // flight.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    initView();
                } else {
                    if (!DrawDetailActivity.this.isDestroyed()) {
                        initView();
                    }
                }
            }
        });
    }

    /**
     * Builds the middle fragment with its arguments bundle and the bottom recommend fragment, then
     * wires the drag and title views.
     */
    private void initView() {
        betweenFragment = new FollowDrawDetailBetweenFragment();
        Bundle betweenBundle = new Bundle();
        betweenBundle.putString("title", title);
        betweenBundle.putString("sharedesc", sharedesc);

        betweenBundle.putString("shareimage", shareimage);
        betweenBundle.putString("sharelessonid", sharelessonid);
        betweenBundle.putString("shareurl", shareurl);
        betweenBundle.putString("cmdCount", cmdCount);
        betweenBundle.putString("lessonId", lessonId);
        betweenBundle.putSerializable("data", dataBean);
        betweenBundle.putInt("fav", fav);
        betweenFragment.setArguments(betweenBundle);
        bottomFragment = new FollowDrawDetailRemmendFragment();
        // commitAllowingStateLoss lets the transaction go through even if instance state was
        // already saved, which can happen because this runs from the asynchronous request
        // callback.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.between_frame_layout, betweenFragment)
                .add(R.id.bottom_frame_layout, bottomFragment)
                .commitAllowingStateLoss();
        // Dragging through to the next page opens the app evaluation dialog.
        DragTwoLayout.ShowNextPageNotifier nextPageNotifier = new DragTwoLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                AppEvaluationDialog.appEvaluation(DrawDetailActivity.this);
            }
        };
        dragLayout.setNextPageListener(nextPageNotifier);
        titleTv.setText(title);
        contarlTitle(true);
        // The animation-cancel listener is attached only while the stored
        // "follow_detail_anim_show" value is empty, and the cancel view hides only when the middle
        // fragment's stopAnim returns true.
        if (TextUtils.isEmpty(BaseApplication.getInstance().getData("follow_detail_anim_show"))) {
            findViewById(R.id.anim_cancel_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (betweenFragment.stopAnim()) {
                        findViewById(R.id.anim_cancel_view).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the title text and its background view together.
     */
    public void contarlTitle(boolean isShow) {
        if (isShow) {
            titleTv.setVisibility(View.VISIBLE);
            titleBackgroundView.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
            titleBackgroundView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list itself; it stays empty until a request succeeds.
     */
    public List<FollowDrawDetailObject.DataBean.LessonDesc> getSectionList() {
        return listSectionBean;
    }

    public List<FollowDrawRecommendObject.DataBean> getRemmendList() {
        return list;
    }

    public List<FollowDrawDetailObject.DataBean.LessonDesc> getImagesList() {
        return listImags;
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through SchemeOpenPager with isScheme, so deep-link launches and
                // in-app launches can be handled differently.
                SchemeOpenPager.checkPager(DrawDetailActivity.this, isScheme);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is delegated to the application, which tracks the detail activities
                // registered in onCreate.
                BaseApplication.getInstance().closeDetailActivity();
            }
        });

        noNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry checks connectivity again first, and while it is still missing it
                // keeps the no-network layout and shows a toast.
                if (NetworkUtils.isNetworkAvailable(DrawDetailActivity.this)) {
                    getNetworkData();
                } else {
                    LToast.showToast("没有网络");
                    noNetWork.setVisibility(View.VISIBLE);
                    dragLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initData() {
        list = new ArrayList<>();
        listSectionBean = new ArrayList<>();
        listImags = new ArrayList<>();
        // lessonId takes the value of lessonid, which may come from the extra or the URI query. The
        // fragment receives this one.
        lessonId = lessonid;
    }

    public interface OnScrollListner {
        void onScrollListner(View view, int y);
    }

    private void setHeaderDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns null until a successful response has set it, and the same holds for the title and
     * cover getters.
     */
    public String getHeaderDesc() {
        return desc;
    }

    private void setHeaderTitle(String title) {
        this.title = title;
    }

    public String getHeaderTitle() {
        return title;
    }

    private void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addDetailActivity in onCreate, so the application's detail stack drops this
        // instance.
        BaseApplication.getInstance().closeThisDetailActivity(this);
    }

    public void setOnScrollListner(OnScrollListner onScrollListner){
        DrawDetailActivity.onScrollListner = onScrollListner;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, and SchemeOpenPager is then called with isScheme, as the
        // back button does.
        SchemeOpenPager.checkPager(this, isScheme);
    }
}
