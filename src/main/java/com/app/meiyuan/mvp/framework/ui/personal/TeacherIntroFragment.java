/*
 * Shows a teacher's profile tab: an HTML introduction in a WebView above a two-column list of that
 * teacher's corrected works. onAfterSetView reads the teacher uid from the arguments, creates the
 * GreatCoachPresenter, configures the WebView and the list, then starts two independent loads. The
 * first is a direct HTTP GET for the teacher info, handled by httpHandler, which renders the
 * intro. The second is presenter.loadCoachList, whose results come back through the
 * GreatCoachContract.View callbacks, chiefly updateView and onComplete. worksList is shared by the
 * adapter, updateView and the long-press bubble actions, which index into it by adapter position.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewCorrectListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.TeacherInfo;
import com.app.meiyuan.mvp.utils.collection.CollectionDialogUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.correct.contract.GreatCoachContract;
import com.app.meiyuan.ui.correct.presenter.GreatCoachPresenter;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.bubbleactions.BubbleActions;
import com.app.meiyuan.widgets.bubbleactions.Callback;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class TeacherIntroFragment extends BaseFragment implements GreatCoachContract.View {

    Unbinder unbinder;
    @BindView(R.id.lv_correct_work)
    XRecyclerView lvCorrectWork;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_foll_empty)
    ImageView ivFollEmpty;
    @BindView(R.id.tv_foll_empty)
    TextView tvFollEmpty;
    @BindView(R.id.net_empty_layout)
    LinearLayout netEmptyLayout;
    @BindView(R.id.intro_web)
    WebView introWeb;
    @BindView(R.id.intro_more_tv)
    TextView introMoreTv;
    @BindView(R.id.correct_more)
    TextView correctMore;


    private GreatCoachPresenter mCorrectListPresenter;
    /**
     * Passed to NewCorrectListAdapter when it is built and read by index in the long-press
     * actions; updateView clears it on a first page and appends to it otherwise.
     */
    private ArrayList<WorksListHotObject.Works> worksList = new ArrayList<>();
    private NewCorrectListAdapter mAdapter;
    /**
     * correctid of the last work appended by updateView. While it is empty, updateView treats an
     * incoming page as the first page and clears worksList before appending.
     */
    private String lastId;
    int webHeigh;
    /**
     * Read from the "uid" argument in onAfterSetView and stays null when the fragment has no
     * arguments; it is sent with both loads and forwarded to GreatCoachActivity.
     */
    private String uid;   //老师的uid

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_teacher_intro_layout;
    }

    @Override
    protected void onAfterSetView(View rootView) {
        // uid has to be read before initIntro and loadCoachList because both send it; the view
        // setup runs before either request so that responses find a configured WebView and
        // adapter.
        super.onAfterSetView(rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
        mCorrectListPresenter = new GreatCoachPresenter(TeacherIntroFragment.this);
        initVebView();

        initIntro();
        //大神精修
        initGreatCoach();
        // Results arrive later through updateView, and onComplete ends the loading indicators.
        mCorrectListPresenter.loadCoachList("", uid, "", "3");

        viewClick();
    }

    /**
     * The "more" link opens GreatCoachActivity and passes the same teacher uid under the "uid"
     * extra.
     */
    public void viewClick() {
        //查看更多精修
        correctMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GreatCoachActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends a GET to URLDefine's scheme and host on the teacher-info path, with the session token
     * and this teacher's uid. httpHandler is set by a field initializer, so it already exists when
     * this runs.
     */
    public void initIntro() {
        HttpRequestParam params = new HttpRequestParam();

        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_3_1/teacher/get_teacher_info";
        params.addGetParameter("token", AccountManager.getInstance().getSession());
        params.addGetParameter("teacheruid", uid);
        HttpUtil.get(params, httpHandler);
    }

    /**
     * Wide viewport together with overview mode fits the page to the view's width. JavaScript and
     * DOM storage are enabled for the intro HTML, zoom is turned off, and UTF-8 is the default
     * text encoding.
     */
    public void initVebView() {
        introWeb.getSettings().setUseWideViewPort(true);
        introWeb.getSettings().setLoadWithOverviewMode(true);
        introWeb.getSettings().setJavaScriptEnabled(true);
        introWeb.getSettings().setSupportZoom(false);
        introWeb.getSettings().setBuiltInZoomControls(false);
        introWeb.getSettings().setDefaultTextEncodingName("utf-8");
        introWeb.getSettings().setDomStorageEnabled(true); // 开启 DOM 存储

        // 允许加载网络图片
        introWeb.getSettings().setBlockNetworkImage(false);

    }

    /**
     * Lays out the works in two vertical staggered columns. Pull-to-refresh and load-more are both
     * off, so the list shows only what onAfterSetView's single request returns.
     */
    public void initGreatCoach() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lvCorrectWork.setLayoutManager(staggeredGridLayoutManager);
        lvCorrectWork.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        lvCorrectWork.setRefreshProgressStyle(ProgressStyle.BallBeat);

        lvCorrectWork.setPullRefreshEnabled(false);
        lvCorrectWork.setLoadingMoreEnabled(false);

        // The adapter's prepare and complete callbacks show and hide the loading overlay.
        mAdapter = new NewCorrectListAdapter(getActivity(), worksList,
                new NewCorrectListAdapter.PreparedListener() {
                    @Override
                    public void onPrepares() {
                        showLoadView();
                    }

                    @Override
                    public void onCompletions() {
                        hideLoadView();
                    }
                });

        lvCorrectWork.setAdapter(mAdapter);
        mAdapter.setOnLongClickListener(new NewCorrectListAdapter.OnRecyclerViewLongClickListener() {
            @Override
            public void onLongClick(View v, final WorksListHotObject.Works works, final int position) {
                //列表的 position 需要 -2 才对应数据下标，否则越界
                final int currentPosition = position - 2;
                // Worked example: adapter position 2 maps to worksList index 0. Positions 0 and 1,
                // or any position past the end of the list, return here without showing the
                // bubble.
                if (currentPosition < 0 || currentPosition >= worksList.size()) {
                    return;
                }
                int favIcon, praiseIcon;
                // Icons reflect the current state: correct.fav == 0 selects bubble_collection and
                // a false praise.flag selects bubble_star. The two icons go to the last two
                // actions below.
                favIcon = worksList.get(currentPosition).correct.fav == 0 ?
                        R.drawable.bubble_collection : R.drawable.popup_item_collection_normal;
                praiseIcon = !worksList.get(currentPosition).praise.flag ?
                        R.drawable.bubble_star : R.drawable.popup_item_star_normal;

                // Opens a bubble menu on the pressed view with four actions in this order. Each
                // action reads worksList again at currentPosition when it is tapped.
                BubbleActions.on(v)
                        .addAction(
                                "求改画",
                                R.drawable.bubble_correct,
                                new Callback() {
                                    @Override
                                    public void doAction() {
                                        // A user who is not logged in is sent to the login screen
                                        // and no further checks run.
                                        if (!AccountManager.getInstance().isLogin()) {
                                            AccountManager.getInstance().gotoLogin(getActivity());
                                            return;
                                        }
                                        //检查当前用户身份
                                        if (AccountManager.getInstance().getUserData() != null &&
                                                AccountManager.getInstance().getUserData().role_type != 2 &&
                                                AccountManager.getInstance().getUserData().ukind == 0 &&
                                                (AccountManager.getInstance().getUserData().featureflag & 0x0001) == 0) {
                                            //老师是否休息中
                                            if ((worksList.get(currentPosition).correct.teacher_info.featureflag & 0x0001) == 1) {
                                                // The work's teacher uid and the list index go to
                                                // the presenter, which reports back through
                                                // updateTeacherInfo.
                                                mCorrectListPresenter.sendTeacherInfoRequest(worksList.get(currentPosition).correct.teacher_info.uid, currentPosition);
                                            } else {
                                                LToast.showToast("老师休息中");
                                            }
                                        } else {
                                            // Reached when user data is null, role_type is 2,
                                            // ukind is non-zero or bit 0x0001 of the user's
                                            // featureflag is set.
                                            LToast.showToast("当前身份不支持此功能");
                                        }
                                    }
                                }
                        )
                        .addAction(
                                "分享",
                                R.drawable.bubble_share,
                                new Callback() {
                                    @Override
                                    public void doAction() {

                                        // Shares the work's title, content, teacher name, share
                                        // URL and large image URL, plus its correctid.
                                        ShareUtils.getInstance().share(
                                                getActivity(),
                                                worksList.get(currentPosition).correct.title,
                                                worksList.get(currentPosition).correct.content,
                                                worksList.get(currentPosition).correct.teacher_info.sname,
                                                worksList.get(currentPosition).correct.share_url,
                                                worksList.get(currentPosition).correct.correct_pic.img.l.url,
                                                true, worksList.get(currentPosition).correct.correctid, "0");
                                    }
                                }
                        )
                        .addAction(
                                !worksList.get(currentPosition).praise.flag ? "收藏" : "取消收藏", praiseIcon,
                                new Callback() {
                                    @Override
                                    public void doAction() {
                                        // When praise.flag is already true this sends
                                        // sendFavRequest with 0 and false. Otherwise it opens the
                                        // collection dialog, whose success callback reports
                                        // through updateFav(true, ...).
                                        if (AccountManager.getInstance().isLogin()) {
                                            if (worksList.get(currentPosition).praise.flag) {
                                                mCorrectListPresenter.sendFavRequest(worksList.get(currentPosition).correct.tid, 0, currentPosition, false);
                                            } else {
                                                CollectionDialogUtils collectionDialogUtils = new CollectionDialogUtils(getActivity(), null);
                                                collectionDialogUtils.showAddDialog(worksList.get(currentPosition).correct.tid, "0", new CollectionDialogUtils.CollectionActionStateListener() {

                                                    @Override
                                                    public void startAction() {

                                                    }

                                                    //收藏成功的回调
                                                    @Override
                                                    public void successAction() {
                                                        updateFav(true, currentPosition, "收藏成功");

                                                    }

                                                    @Override
                                                    public void failAction() {

                                                    }

                                                    @Override
                                                    public void endAction() {

                                                    }
                                                });
                                            }
                                        } else {
                                            AccountManager.getInstance().gotoLogin(getActivity());
                                        }
                                    }
                                }
                        )
                        .addAction(
                                worksList.get(currentPosition).correct.fav == 0 ? "点赞" : "取消点赞", favIcon,
                                new Callback() {
                                    @Override
                                    public void doAction() {
                                        if (AccountManager.getInstance().isLogin()) {
                                            // fav == 1 sends the like request with false; any
                                            // other value sends it with true. Both requests use
                                            // the work's tid and the list index.
                                            if (worksList.get(currentPosition).correct.fav == 1) {
                                                mCorrectListPresenter.sendLikeRequest(worksList.get(currentPosition).tid, currentPosition, false);
                                            } else {
                                                mCorrectListPresenter.sendLikeRequest(worksList.get(currentPosition).tid, currentPosition, true);
                                            }
                                        } else {
                                            AccountManager.getInstance().gotoLogin(getActivity());
                                        }
                                    }
                                }
                        )
                        .show();
            }
        });


        // A tap opens the correction detail page for the tapped work's correctid.
        mAdapter.setOnItemClickListener(new NewCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works correct) {
                //feeds 流的对应的详情页
                NavigateUtil.gotoCorrectWorkDetailActivity(getActivity(), correct.correctid);
            }
        });

    }


    /**
     * 获取老师个人信息回调
     */
    @Override
    public void updateTeacherInfo(GetTeacherInfoObject getTeacherInfoObject, int position) {

    }

    /**
     * 收藏回调
     *
     * @param isSucess true 收藏成功  false 收藏失败
     */
    @Override
    public void updateFav(boolean isSucess, int position, String msg) {

    }

    /**
     * 取消收藏回调
     */
    @Override
    public void updateUnFav(boolean isSucess, int position, String msg) {

    }

    /**
     * 点赞回调
     */
    @Override
    public void updateLike(boolean isSucess, int position, String msg) {

    }

    /**
     * 取消点赞回调
     */
    @Override
    public void updateUnLike(boolean isSucess, int position, String msg) {

    }

    protected void showLoadView() {
        // With an unknown network type the overlay is left as it is; otherwise it becomes visible.
        // hideLoadView hides it in every case.
        if (BaseApplication.netType == NetworkUtils.NetType.NETWORK_UNKNOWN) {
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoadView() {
        loadingView.setVisibility(View.GONE);
    }


    /**
     * 数据刷新
     */
    @Override
    public void updateView(WorksListHotObject worksListObject, boolean isRefresh) {
        // A null response is ignored. A non-empty page is appended, its last correctid becomes
        // lastId, and the adapter is refreshed. An empty page marks the list as having no more
        // items, and the toast appears only when earlier pages exist. Example: a first call with 5
        // items gives a list of 5 with lastId set to the fifth correctid; a following call with 0
        // items sets no-more and shows the toast.
        if (worksListObject != null) {
            if (TextUtils.isEmpty(lastId)) {
                worksList.clear();
            }

            if (worksListObject.data.content != null && worksListObject.data.content.size() > 0) {
                worksList.addAll(worksListObject.data.content);
                lastId = worksList.get(worksList.size() - 1).correctid;
                mAdapter.notifyDataSetChanged();
            } else {
                if (TextUtils.isEmpty(lastId)) {
                    lvCorrectWork.setNoMore(true);
                } else {
                    lvCorrectWork.setNoMore(true);
                    LToast.showToast("没有更多");
                }
            }

        }
    }

    @Override
    public void hideMoreLoading() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }


    @Override
    public void onComplete() {
        // Returns early once the root view is null. Otherwise it stops the refresh and load-more
        // indicators and hides the overlay.
        if (getRootView() == null) {
            return;
        }
        dismissProgressDialog();
        lvCorrectWork.refreshComplete();
        lvCorrectWork.loadMoreComplete();
        hideLoadView();
    }

    @Override
    public void showListView() {
        // Null-checked because the bound view field can be null when this callback arrives.
        if (lvCorrectWork != null) {
            lvCorrectWork.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Handles the teacher-info GET sent by initIntro. Both paths return without touching the UI
     * once the fragment's root view is null.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
            if (getRootView() == null) {
                return;
            }
            Toast.makeText(getContext(), "获取数据失败。", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            if (getRootView() == null) {
                return;
            }
            // An empty response does nothing. A parse error is logged and then handled like a null
            // result, which shows the failure toast.
            if (!TextUtils.isEmpty(response)) {
                TeacherInfo teacherInfo = null;
                try {
                    teacherInfo = JSONObject.parseObject(response, TeacherInfo.class);
                } catch (JSONException e) {
                    Log.e("--", e.toString());
                }
                if (teacherInfo == null) {
                    LToast.showToast("获取数据失败");
                    return;
                }
                // Present data is rendered. Missing data with a non-zero errno goes to
                // ErrorResponseHandler, and missing data with errno 0 shows nothing.
                if (teacherInfo.getData() != null) {
                    updateTeacherView(teacherInfo);
                } else {
                    if (teacherInfo.getErrno() != 0) {
                        ErrorResponseHandler.handleError(teacherInfo.getErrno(), teacherInfo.msg);
                    }
                }
            }
        }

        public void updateTeacherView(final TeacherInfo myInfo) {
            String intro = "";

            // Falls back to placeholder text when userinfo_data is null or its teacher_intro is
            // empty.
            if (myInfo.getData().getUserinfo_data() != null && !TextUtils.isEmpty(myInfo.getData().getUserinfo_data().getTeacher_intro())) {
                intro = myInfo.getData().getUserinfo_data().getTeacher_intro();
            } else {
                intro = "暂无介绍";
            }

            // Loads the intro as HTML decoded as UTF-8, with an empty base URL and an empty
            // history URL.
            introWeb.loadDataWithBaseURL("", intro, "text/html", "UTF-8", "");
        }
    };


}
