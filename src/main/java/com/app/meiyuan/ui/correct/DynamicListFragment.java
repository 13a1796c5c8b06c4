/*
 * Shows the signed-in user's feed as a pull-to-refresh, load-more list, with a header of
 * recommended users when the feed is empty. Every list request goes through sendListRequest, whose
 * reply lands in numHttpHandler and then updateView. updateView reads the isOld flag and the
 * last_dynic_id cursor that the request stored, so the call order matters. When a refresh brings
 * no items, the fragment attaches the empty_dynamic header and asks for recommended users, which
 * updateFriendsView fills. Pull-to-refresh also asks for a count of new items and shows it as a
 * toast at the top of the screen.
 */
package com.app.meiyuan.ui.correct;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.AccountObtainEvent;
import com.app.meiyuan.account.LoginOutEvent;
import com.app.meiyuan.adapter.DynamicListAdapter;
import com.app.meiyuan.adapter.FriendsAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.DynamicListObject;
import com.app.meiyuan.bean.DynamicNumObject;
import com.app.meiyuan.bean.TuijianfriendsListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.ui.lesson.material.MaterialCollectionDetailActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.welcome.HomeActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.RecycleViewUtil;
import com.app.meiyuan.util.StringUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself on the default EventBus to react to account events. It also acts as the click
 * listener for the scroll-to-top button.
 */
public class DynamicListFragment extends BaseFragment implements View.OnClickListener {


    private XRecyclerView lv_dynamic_work;
    private LinearLayout net_empty_layout;

    private ImageView iv_scroll_top;
    private LinearLayout empty_dynamic;
    private LinearLayout friends_remmend_layout;
    private TextView btn_look_tongxunlu;
    private TextView btn_huanyipi;
    private RecyclerView tuijian_friends;

    private FriendsAdapter friendsAdapter;

    /**
     * Backs mAdapter, so the adapter sees every change to it once notifyDataSetChanged is called.
     * Besides the server items it may hold one extra entry with subjecttype "10", added locally.
     */
    private ArrayList<DynamicListObject.DyDynamicItemObject> dynamicList = new ArrayList<>();
    /**
     * Backs friendsAdapter. It is replaced, not appended to, on each non-empty batch of
     * recommended users.
     */
    private ArrayList<TuijianfriendsListObject.DataBean> friendsList = new ArrayList<>();

    private DynamicListAdapter mAdapter;

    /**
     * Set by sendListRequest and read later by updateView when the reply arrives. If two list
     * requests overlap, both replies are handled with whichever value was set last.
     */
    private boolean isOld;

    /**
     * Paging cursor for the feed: the feedid of the last real item shown, or empty or null before
     * the first page. updateView also uses it to tell an empty load-more apart from an empty first
     * page.
     */
    private String last_dynic_id;
    /**
     * uid of the last recommended user shown. It is sent as lastid when the user asks for another
     * batch, and stays null until the first non-empty batch arrives.
     */
    private String last_friends_id;
    /**
     * Holds at most one dialog. showProgressDialog cancels the old one before replacing it.
     */
    CommonProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with no parent. The registration check matters because the view
        // can be created more than once per fragment instance, and EventBus rejects registering
        // the same subscriber twice.
        view = inflater.inflate(R.layout.fragment_dynamic_list, null);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);

        // With no network, the list is hidden and the empty-network layout is shown instead.
        // Tapping that layout checks the network again and loads the feed only once it is
        // available.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            lv_dynamic_work.setVisibility(View.GONE);
            net_empty_layout.setVisibility(View.VISIBLE);
            net_empty_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        LToast.showToast("没有网络");
                    } else {
                        lv_dynamic_work.setVisibility(View.VISIBLE);
                        net_empty_layout.setVisibility(View.GONE);
                        sendData();
                    }
                }
            });
        } else {
            lv_dynamic_work.setVisibility(View.VISIBLE);
            net_empty_layout.setVisibility(View.GONE);
            sendData();

        }


        return view;
    }

    /**
     * Only a logged-in user gets a request. Otherwise the user is sent to login, and the
     * AccountObtainEvent handler reloads the feed afterwards.
     */
    public void sendData() {
        if (AccountManager.getInstance().isLogin()) {
            showProgressDialog();
            sendListRequest(false, last_dynic_id);
            // Runs right after the list request is posted, without waiting for its reply. The
            // false flag is passed through to the home activity together with empty callbacks.
            checkPermission();
        } else {
            AccountManager.getInstance().gotoLogin(getActivity());
        }
    }

    /**
     * 检查权限
     */
    public void checkPermission() {
        AppManager.getInstance().getHomeActivity().getAddressBookPermission(new HomeActivity.OnUploadTelephoneBookListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        },false);

    }

    @Subscribe
    public void onEvent(LoginOutEvent event) {
    }

    /**
     * After an account is obtained, the cursor is reset and the first page is requested again with
     * a progress dialog.
     */
    @Subscribe
    public void onEvent(AccountObtainEvent event) {
        showProgressDialog();
        last_dynic_id="";
        sendListRequest(false, last_dynic_id);
    }



    private void initView(View view) {
        net_empty_layout = (LinearLayout) view.findViewById(R.id.net_empty_layout);

        // Inflated separately from the fragment layout. It only enters the list as an
        // XRecyclerView header when a refresh returns no items, and updateView removes it again
        // once items arrive.
        empty_dynamic = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_dynamic, null);
        friends_remmend_layout = (LinearLayout) empty_dynamic.findViewById(R.id.friends_remmend_layout);
        btn_huanyipi = (TextView) empty_dynamic.findViewById(R.id.btn_huanyipi);
        // Asks for the next batch of recommended users after the last one shown. Before any batch
        // has arrived, last_friends_id is null.
        btn_huanyipi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendFriendsRequest(last_friends_id);
            }
        });
        btn_look_tongxunlu = (TextView) empty_dynamic.findViewById(R.id.btn_look_tongxunlu);
        // getPersimmions returns true when contacts access is missing. So the sync button shows
        // only while access is missing, and it hides itself after a successful sync.
        if (!getPersimmions()) {
            btn_look_tongxunlu.setVisibility(View.GONE);
        } else {
            btn_look_tongxunlu.setVisibility(View.VISIBLE);
            btn_look_tongxunlu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same home-activity call as checkPermission but with the flag true, and here
                    // the callbacks report the result with a toast.
                    AppManager.getInstance().getHomeActivity().getAddressBookPermission(new HomeActivity.OnUploadTelephoneBookListener() {
                        @Override
                        public void onSuccess() {
                            LToast.showToast("同步成功");
                            btn_look_tongxunlu.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure() {
                            LToast.showToast("同步失败");
                        }
                    },true);
                }
            });
        }
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);
        lv_dynamic_work = (XRecyclerView) view.findViewById(R.id.lv_dynamic_work);
        // A single-column vertical staggered grid, so items lie one per row.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        lv_dynamic_work.setLayoutManager(staggeredGridLayoutManager);
        //设置刷新样式
        lv_dynamic_work.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        lv_dynamic_work.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new DynamicListAdapter(getActivity(), dynamicList);

        //动态item点击
        mAdapter.setOnItemClickListener(new DynamicListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, DynamicListObject.DyDynamicItemObject object) {
                UMEventActionUtils.uMEventAction(getContext(), "click_dynamic_item_content");
                // subjecttype must be a numeric string, or parseInt throws NumberFormatException.
                // getType maps it to one of the cases below, and any other value falls to default
                // and opens nothing. Each case reads a different nested info object from the item.
                switch (DynamicListAdapter.getType(Integer.parseInt(object.subjecttype))) {
                    case 0://点评
                        NavigateUtil.gotoCorrectWorkDetailActivity(getActivity(), object.correct_info.correctid);
                        break;
                    case 1://晒单
                        NavigateUtil.gotoWorkDetailActivity(getActivity(), object.tweet_info.uid, object.tweet_info.tid, "1");
                        break;
                    case 2://素材
                        String material_id=object.material_info.subjectid;
                        Intent intent = new Intent(getActivity(), MaterialCollectionDetailActivity.class);
                        intent.putExtra("SUBJECT_ID", material_id);
                        startActivity(intent);
                        break;
                    case 3://文章
                        Intent it = new Intent(getActivity(), ArticleDetailActivity.class);
                        it.putExtra("newsid", object.lecture_info.newsid);
                        startActivity(it);
                        break;
                    case 4://跟画
                        DrawDetailActivity.startActivity(getActivity(),object.lesson_info.getLessonid());
                        break;
                    case 5://直播
                        // A live_status of 1 opens the live screen with the stream URL. Any other
                        // status opens the playback screen, which takes the id under the key
                        // "live_id" rather than "liveid".
                        if (object.live_info.live_status==1){//直播中
                            Intent intent_live = new Intent(getActivity(), LiveDetailActivity.class);
                            intent_live.putExtra("liveid", object.live_info.liveid);
                            intent_live.putExtra("url", object.live_info.live_url);
                            startActivity(intent_live);
                        }else {
                            Intent intent_playback = new Intent(getActivity(), LiveWithPlaybackActivity.class);
                            intent_playback.putExtra("live_id", object.live_info.liveid);
                            startActivity(intent_playback);
                        }
                        break;
                    case 6://课程
                        Intent intent_course = new Intent(getActivity(), LessonDetailsActivity.class);
                        intent_course.putExtra("LESSON_ID", object.course_info.courseid);
                        startActivity(intent_course);
                        break;
                    default:
                        break;
                }
            }
        });
        lv_dynamic_work.setPullRefreshEnabled(true);
        lv_dynamic_work.setLoadingMoreEnabled(true);
        lv_dynamic_work.setAdapter(mAdapter);
        lv_dynamic_work.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for the first page. The cursor is cleared only when the refresh
                // succeeds, so a failed refresh leaves load-more continuing after the items shown.
                if (AccountManager.getInstance().isLogin()) {
                    sendListRequest(false, "");
                } else {
                    lv_dynamic_work.refreshComplete();
                    AccountManager.getInstance().gotoLogin(getActivity());
                }
                // The new-item count is fetched on every logged-in refresh, on its own and in
                // parallel with the list request.
                if (AccountManager.getInstance().isLogin()) {
                    sendDynamicNumRequest();
                }
            }

            @Override
            public void onLoadMore() {
                if (AccountManager.getInstance().isLogin()) {
                    // Load-more continues after last_dynic_id. updateView then appends instead of
                    // clearing because isOld is true.
                    sendListRequest(true, last_dynic_id);
                } else {
                    lv_dynamic_work.loadMoreComplete();
                    AccountManager.getInstance().gotoLogin(getActivity());
                }

            }
        });

        /******************推荐的*************/
        tuijian_friends = (RecyclerView) empty_dynamic.findViewById(R.id.tuijian_friends);
        // Horizontal, non-reversed row of recommended users inside the empty header.
        tuijian_friends.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        friendsAdapter = new FriendsAdapter(getActivity(), friendsList);
        tuijian_friends.setAdapter(friendsAdapter);

    }

    /**
     * 判断是否缺少通讯录权限
     *
     * @return 缺少权限时为 true
     */
    @TargetApi(value = Build.VERSION_CODES.M)
    private boolean getPersimmions() {
        // Below API 23 permissions are granted at install, so this returns false and the sync
        // button stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // 读取联系人权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }
            // On MIUI the runtime permission can report granted while the app-op for reading
            // contacts is not allowed. For that reason the AppOpsManager result for this uid and
            // package is checked as well.
            if (permissions.size() > 0 || StringUtils.isMIUI() && (((AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE)).
                    checkOp("android:read_contacts",
                            android.os.Process.myUid(),
                            ContextUtil.getPackageName()) != AppOpsManager.MODE_ALLOWED)
                    ) {

                return true;
            }

        }
        return false;
    }


    // 动态列表请求响应处理
    private AsyncHttpResponseHandler numHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取动态数据失败");
            // Both completions are called because the handler cannot tell whether a refresh or a
            // load-more spinner is running.
            lv_dynamic_work.refreshComplete();
            lv_dynamic_work.loadMoreComplete();
            dismissProgressDialog();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                DynamicListObject dataObj;
                try {
                    dataObj = JSONObject.parseObject(responseString,
                            DynamicListObject.class);
                } catch (JSONException e) {
                    LToast.showToast("动态数据解析失败");
                    lv_dynamic_work.refreshComplete();
                    lv_dynamic_work.loadMoreComplete();
                    dismissProgressDialog();
                    return;
                }
                // Only errno 0 reaches updateView. Any other errno just shows it in a toast.
                if (dataObj.errno == 0 && dataObj != null) {
                    updateView(dataObj);


                } else {
                    LToast.showToast("获取动态数据失败 errno=" + dataObj.errno);
                }
            }
            dismissProgressDialog();

        }

    };

    /**
     * 申请动态内容列表接口
     *
     * @param isOld
     * @param last_dynic_id
     */
    public void sendListRequest(boolean isOld, String last_dynic_id) {
        // The flag is stored before posting so that updateView, which runs when the reply arrives,
        // knows whether to clear or append.
        this.isOld = isOld;
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_2_4/feed/list";
        // An empty lastid asks for the first page, and rn is sent as 10.
        params.addPostParameter("lastid", last_dynic_id);
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("rn", "10");
        HttpUtil.post(params, numHttpHandler);
    }

    private void updateView(DynamicListObject dataObj) {
        // A first-page reply drops the old items and the cursor. An empty reply then leads to the
        // empty-state branch below rather than the "no more" toast.
        if (!isOld) {
            dynamicList.clear();//将之前的list清空
            last_dynic_id = "";
        }
        if (dataObj.data != null && dataObj.data != null && dataObj.data.size() > 0) {

            // The header is removed only when it is attached and visible. This mirrors the check
            // in the empty branch, so it is never added or removed twice.
            if (empty_dynamic.getParent() != null && empty_dynamic.getVisibility() == View.VISIBLE) {
                empty_dynamic.setVisibility(View.GONE);
                lv_dynamic_work.removeHeaderView(empty_dynamic);
            }

            dynamicList.addAll(dataObj.data);

            // Read before the extra entry is inserted, so the cursor is always a real item's
            // feedid. On load-more the last element is still a server item, because the extra
            // entry is only added on first pages.
            last_dynic_id = dynamicList.get(dynamicList.size() - 1).feedid;
            if (!isOld) {
                // A first page gets one local entry of subjecttype "10". With 10 items it goes in
                // at index 7, after the seventh item. With 5 items it is appended at index 5.
                // Exactly 7 items also takes the append branch, giving index 7.
                DynamicListObject.DyDynamicItemObject spobj = new DynamicListObject.DyDynamicItemObject();
                spobj.subjecttype = "10";
                if (dynamicList.size() > 7) {//是否大于7条数据
                    dynamicList.add(7, spobj);
                } else {
                    dynamicList.add(spobj);
                }
            }

            mAdapter.notifyDataSetChanged();
        } else {
            // A refresh that brings nothing has cleared the list above, so the adapter is told here too.
            mAdapter.notifyDataSetChanged();

            // A non-empty cursor here can only come from load-more, since a first page reset it
            // above. So this means the end of the feed, not an empty feed.
            if (last_dynic_id != null && !"".equals(last_dynic_id)) {
                LToast.showToast("没有更多");
            } else {
                // The header is attached only if it is not already in the list, and it is then
                // made visible.
                if (empty_dynamic.getParent() == null && empty_dynamic.getVisibility() == View.GONE) {

                    lv_dynamic_work.addHeaderView(empty_dynamic);
                    empty_dynamic.setVisibility(View.VISIBLE);


                }
                // Recommendations always start from the beginning when the empty state is entered.
                SendFriendsRequest("");
            }
        }
        lv_dynamic_work.refreshComplete();
        lv_dynamic_work.loadMoreComplete();
    }

    //申请推荐朋友
    private void SendFriendsRequest(String last_id) {

        // Asks for up to 7 recommended users (rn 7) after last_id, with the session token.
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_2_4/feed/recommend_follow_user";
        params.addPostParameter("lastid", last_id);
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("rn", "7");
        HttpUtil.post(params, listfriendHttpHandler);
    }

    private AsyncHttpResponseHandler listfriendHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取加载感兴趣的人数据失败");

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                TuijianfriendsListObject dataObj;
                try {
                    dataObj = JSONObject.parseObject(responseString,
                            TuijianfriendsListObject.class);
                } catch (JSONException e) {
                    LToast.showToast("加载感兴趣的人数据解析失败");
                    return;
                }
                if (dataObj.errno == 0 && dataObj != null) {
                    updateFriendsView(dataObj);
                } else {
                    LToast.showToast("获取加载感兴趣的人数据失败 errno=" + dataObj.errno);
                }
            }

        }

    };

    private void updateFriendsView(TuijianfriendsListObject dataObj) {

        // Each non-empty batch replaces the row rather than extending it, and the cursor moves to
        // the last uid. For example, after users A to G the next tap sends lastid G.
        if (dataObj.getData() != null && dataObj.getData() != null && dataObj.getData().size() > 0) {
            friendsList.clear();
            friends_remmend_layout.setVisibility(View.VISIBLE);
            friendsList.addAll(dataObj.getData());
            last_friends_id = friendsList.get(friendsList.size() - 1).getUid();
        } else {
            //无朋友可推荐
            if (TextUtils.isEmpty(last_friends_id)) {
                friends_remmend_layout.setVisibility(View.GONE);
            } else {
                AppUtils.ToastUtil.showToast(getActivity(), "没有更多推荐用户了");
            }
        }
        friendsAdapter.notifyDataSetChanged();
    }

    /**
     * 申请新动态数量接口
     */
    private void sendDynamicNumRequest() {
        // Sends only the session token. The reply goes to listhotHttpHandler, which shows nothing
        // when the count is zero.
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_2_4/feed/feed_count";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(params, listhotHttpHandler);
    }

    private AsyncHttpResponseHandler listhotHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取动态数量失败");

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                DynamicNumObject dataObj;
                try {
                    dataObj = JSONObject.parseObject(responseString,
                            DynamicNumObject.class);
                } catch (JSONException e) {
                    LToast.showToast("动态数量数据解析失败");
                    return;
                }
                if (dataObj.errno == 0 && dataObj != null) {
                    // feed_count arrives as a string and goes through Integer.valueOf, so a
                    // non-numeric value throws NumberFormatException. A count of 3 inflates the
                    // custom layout with "3" before the suffix text and shows it as a toast at the
                    // top.
                    if (Integer.valueOf(dataObj.getData().getFeed_count()) > 0) {
                        String showStr = dataObj.getData().getFeed_count() + "条新动态";
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dynamic_num, null);
                        ((TextView) v.findViewById(R.id.tv_num)).setText(showStr);
                        AppUtils.ToastUtil.showToast(getActivity(), "", v, Gravity.TOP);
                    }

                } else {
                    LToast.showToast("获取动态数量失败 errno=" + dataObj.errno);
                }
            }

        }

    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scroll_top:
                // 回到列表顶部
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), lv_dynamic_work, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
        }
    }



    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView, and closes any open dialog before the fragment
        // goes away.
        EventBus.getDefault().unregister(this);
        dismissProgressDialog();
        super.onDestroy();
    }
    /**
     * Cancelling first keeps one dialog per fragment. Without it, a second request would leave the
     * first dialog open with no field pointing at it.
     */
    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }
    public void dismissProgressDialog() {
        // Safe to call when no dialog exists or it is already closed. The null and isShowing
        // checks skip the dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
