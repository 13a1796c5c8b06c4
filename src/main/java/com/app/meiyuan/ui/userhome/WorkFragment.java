/*
 * Builds one user's profile page inside a single XRecyclerView: a header inflated in initView
 * holds the team strip, up to two live-class cards, a two-course grid and the works title, and the
 * recycler's own staggered adapter lists the works below it. The response handlers pass the work
 * along by each issuing the next request, so the section fields fill in the order team, live,
 * courses, works. The field lastid is a cursor shared by the course and works steps, and the
 * course handler resets it before works paging begins. The isWork flag is handed to the host
 * screen's userStateController, which decides whether the empty view shows.
 */
package com.app.meiyuan.ui.userhome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewLessonListAdapter;
import com.app.meiyuan.adapter.UserWorkListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.GroupInfoObject;
import com.app.meiyuan.bean.LiveListObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherContractFragment;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.personal.group.GroupTalkActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * Shows one user's home: team, live classes, courses and works in a single scrolling list. Loading
 * is a fixed chain in which each handler starts the next request: team info (only for some users),
 * then live list, then courses, then works. The progress dialog opened in onCreateView is closed
 * by the works handler, or when the view is destroyed.
 */
@Deprecated
public class WorkFragment extends Fragment {

    /**
     * Backing list of userWorkListAdapter, held by reference. Each works page is appended here and
     * followed by notifyDataSetChanged, and nothing in this class clears it.
     */
    private ArrayList<WorksListHotObject.Works> worksData = new ArrayList<>();
    /**
     * Holds at most two courses per course response, because the handler copies only subList(0,
     * 2). They are shown in the header grid.
     */
    private ArrayList<PublicLessonListObject.DataBean> lessonData = new ArrayList<>();
    private UserWorkListAdapter userWorkListAdapter;
    private NewLessonListAdapter userLessonListAdapter;
    private XRecyclerView worklist;
    private RelativeLayout empty;
    private View collectionView;
    private TextView tv_foll_empty, team_num;
    private XRecyclerView lessonlist;

    /**
     * Set to 1 once a works response carried items, and read by setRequestStatus to report whether
     * the user has works.
     */
    private int isWork;
    /**
     * Set to 1 when the course response had at least one entry, otherwise 0.
     */
    private int isLesson;
    /**
     * Set to 1 when the live response parsed with errno 0 and non-null data, otherwise 0.
     */
    private int isLive;
    /**
     * Set to 1 only when the team response had errno 0 and non-null data.
     */
    private int isGroup;
    /**
     * Copied from the fragment arguments. ukind_verify, role_type and identity_flag decide in
     * onCreateView whether the team request is sent at all.
     */
    private String featureflag, ukind_verify, identity_flag, role_type;
    /**
     * Uid is the profile owner's id and is sent with every request. lastid is the paging cursor:
     * it is reset to "" after courses, then holds the tid of the last loaded work for onLoadMore.
     */
    private String Uid, lastid;
    private String userName;
    private ImageView zhibo_img, zhibo_state;
    private ImageView zhibo_img2, zhibo_state2;
    private RelativeLayout ly_zhibo_img2, ly_zhibo_img;
    TextView videoPrice1Tv, videoPrice2Tv, classStatusTv1, classStatusTv2, liveSignStatusTv1, liveSignStatusTv2,
            livingTag1, livingTag2, shareTag1, shareTag2;
    private LinearLayout name_ly, name_ly2, team_layout, layout_zhibo_tuijian, btn_more_zhibo, btn_more_lesson,
            tuijian_zhibo_1, tuijian_zhibo_2, str_work, str_lesson, team_user_icon_list;
    private ImageView yifu_tag1, fufei_tag1;
    private ImageView yifu_tag2, fufei_tag2;
    private TextView zhibo_name, video_info, zhibo_name2, video_info2;
    private int commonwidth;
    /**
     * Root view from onCreateView. onDestroyView nulls it, and the live handler checks for null to
     * stop the chain once the view is gone.
     */
    private View view;


    /**
     * Last parsed team response. The team_list click listener reads its data only at click time,
     * so it must still be set when the user taps.
     */
    private GroupInfoObject groupInfoObject;
    private RelativeLayout team_list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout_* attributes are not resolved
        // against the container.
        view = inflater.inflate(R.layout.layout_student_userhome, null);
        // Must run before the branch below, which tests the argument values. getArguments() must
        // be non-null, so the fragment has to be created with a Bundle.
        getIntentData();
        // Shown before any request is sent. Only the works handler or onDestroyView closes it.
        showProgressDialog();
        initView(view);
        // The team request goes first when ukind_verify is "1", role_type is "2" or identity_flag
        // is "2". For example, role_type "2" with the other two null still sends it, and its
        // handler then starts the live step.
        if (TextUtils.equals(ukind_verify, "1") || TextUtils.equals(role_type, "2") ||
                TextUtils.equals(identity_flag, "2")) {
            sendGroupInfoRequest(Uid);
        } else {
            // Other users skip the team step: the section is hidden and the chain starts directly
            // at the live list.
            isGroup = 0;
            team_layout.setVisibility(View.GONE);
            sendUserLiveRequest(Uid);
        }
        return view;
    }

    private void getIntentData() {
        Uid = getArguments().getString("uid");
        featureflag = getArguments().getString("featureflag");
        ukind_verify = getArguments().getString("ukind_verify");
        role_type = getArguments().getString("role_type");
        identity_flag = getArguments().getString("identity_flag");
        userName = getArguments().getString("USER_NAME");
    }

    private void initView(View view) {
        // The header is a separate layout that addHeaderView later attaches to worklist, so every
        // section widget below is looked up in inflate. Only worklist comes from the fragment's
        // own view.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout
                .user_home_worklist_header, null);
        worklist = view.findViewById(R.id.worklist);
        collectionView = inflate.findViewById(R.id.ly_collect);
        empty = inflate.findViewById(R.id.empty);
        tv_foll_empty = inflate.findViewById(R.id.tv_foll_empty);
        team_num = inflate.findViewById(R.id.team_num);
        tv_foll_empty.setText("暂无作品");
        str_work = inflate.findViewById(R.id.str_work);
        str_lesson = inflate.findViewById(R.id.str_lesson);
        team_user_icon_list = inflate.findViewById(R.id.team_user_icon_list);
        team_layout = inflate.findViewById(R.id.team_layout);
        team_list = inflate.findViewById(R.id.team_list);
        lessonlist = inflate.findViewById(R.id.fg_lessonlist);

        //直播
        layout_zhibo_tuijian = inflate.findViewById(R.id.layout_zhibo_tuijian);
        btn_more_zhibo = inflate.findViewById(R.id.btn_more_zhibo);
        btn_more_lesson = inflate.findViewById(R.id.btn_more_lesson);
        tuijian_zhibo_1 = inflate.findViewById(R.id.tuijian_zhibo_1);
        tuijian_zhibo_2 = inflate.findViewById(R.id.tuijian_zhibo_2);
        zhibo_state = inflate.findViewById(R.id.zhibo_state);
        ly_zhibo_img = inflate.findViewById(R.id.ly_zhibo_img);
        fufei_tag1 = inflate.findViewById(R.id.fufei_tag);
        yifu_tag1 = inflate.findViewById(R.id.yifu_tag1);
        ly_zhibo_img2 = inflate.findViewById(R.id.ly_zhibo_img2);
        zhibo_img = inflate.findViewById(R.id.zhibo_img);
        zhibo_state2 = inflate.findViewById(R.id.zhibo_state2);
        zhibo_img2 = inflate.findViewById(R.id.zhibo_img2);
        fufei_tag2 = inflate.findViewById(R.id.fufei_tag2);
        yifu_tag2 = inflate.findViewById(R.id.yifu_tag2);
        name_ly = inflate.findViewById(R.id.name_ly);
        name_ly2 = inflate.findViewById(R.id.name_ly2);
        video_info = inflate.findViewById(R.id.video_info);
        zhibo_name = inflate.findViewById(R.id.zhibo_name);
        video_info2 = inflate.findViewById(R.id.video_info2);
        zhibo_name2 = inflate.findViewById(R.id.zhibo_name2);
        shareTag1 = inflate.findViewById(R.id.share_tag1);
        shareTag2 = inflate.findViewById(R.id.share_tag2);
        livingTag1 = inflate.findViewById(R.id.living_tag1);
        livingTag2 = inflate.findViewById(R.id.living_tag2);
        videoPrice1Tv = inflate.findViewById(R.id.live_price_tv);
        videoPrice2Tv = inflate.findViewById(R.id.live_price2_tv);
        classStatusTv1 = inflate.findViewById(R.id.class_status_tv1);
        classStatusTv2 = inflate.findViewById(R.id.class_status_tv2);
        liveSignStatusTv1 = inflate.findViewById(R.id.live_sign_status_tv1);
        liveSignStatusTv2 = inflate.findViewById(R.id.live_sign_status_tv2);
        // The courses use a two-column grid with load-more off, since only the first two are shown
        // here and the more button opens a separate screen.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        lessonlist.setLayoutManager(manager);
        lessonlist.setLoadingMoreEnabled(false);
        userLessonListAdapter = new NewLessonListAdapter(getActivity(), lessonData);
        lessonlist.setAdapter(userLessonListAdapter);
        userLessonListAdapter.setOnItemClickListener(new NewLessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean data) {
                Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", data.getCourseid());
                getActivity().startActivity(intent);
            }
        });

        // Works are laid out in two staggered vertical columns, so items of different heights pack
        // tightly.
        StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        worklist.setLayoutManager(staggeredLayoutManager);
        userWorkListAdapter = new UserWorkListAdapter(getActivity(), worksData);
        userWorkListAdapter.setOnItemClickListener(new UserWorkListAdapter.OnRecyclerViewItemClickListener
                () {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works data) {
                // Types 3 and 4 open the correction detail by correctid. Every other type opens
                // the plain work detail by uid and tid.
                if (data.type == 3 || data.type == 4) {
                    NavigateUtil.gotoCorrectWorkDetailActivity(getActivity(), data.correctid);
                } else {
                    NavigateUtil.gotoWorkDetailActivity(getActivity(), data.uid, data.tid, "1");
                }
            }
        });
        // The header becomes the first row of the works list, so team, live, course and works
        // scroll together as one list.
        worklist.addHeaderView(inflate);
        worklist.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh is off, so the empty onRefresh below is never triggered. Only load-more
        // paging is active.
        worklist.setPullRefreshEnabled(false);
        worklist.setLoadingMoreEnabled(true);
        worklist.setAdapter(userWorkListAdapter);

        worklist.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Pages from lastid, which after the first works response holds the tid of the
                // last work already shown.
                sendUserWorksRequest(Uid, lastid);
            }
        });

    }

    private void sendGroupInfoRequest(String uid) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v1_2/team/get_team_info";

        params.addGetParameter("team_uid", uid);
        // rn "6" asks for six members, the same count that updateTeamListLayout caps the avatar
        // row at.
        params.addGetParameter("rn", "6");

        // The team endpoint also receives the session token as a GET parameter.
        String token = AccountManager.getInstance().getSession();
        params.addGetParameter("token", token);
        HttpUtil.get(params, httpGroupInfoHandler);
    }

    private AsyncHttpResponseHandler httpGroupInfoHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, String response) {
            // Reset first, so that an empty body, a parse failure or an error code all leave the
            // flag at 0.
            isGroup = 0;
            if (!TextUtils.isEmpty(response)) {
                try {
                    // A JSONException is swallowed here. On the first load groupInfoObject then
                    // stays null and triggers the toast below.
                    groupInfoObject = JSONObject.parseObject(response, GroupInfoObject.class);
                } catch (JSONException e) {
                }
                if (null == groupInfoObject) {
                    LToast.showToast("获取数据失败");
                } else if (groupInfoObject.errno != 0) {
                    ErrorResponseHandler.handleError(groupInfoObject.errno, groupInfoObject.msg);
                } else {
                    if (groupInfoObject.data != null) {
                        isGroup = 1;
                        // The response can arrive after the fragment is detached, and
                        // updateTeamListLayout needs getActivity() to inflate the avatar items.
                        if (isAdded()) {
                            updateTeamListLayout(groupInfoObject);
                        }
                    }
                }
            }
            // Runs after every success outcome, including an empty body or an error code, so the
            // live, course and works steps still follow.
            sendUserLiveRequest(Uid);
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            isGroup = 0;
            LToast.showToast("小组数据获取失败");
            // On a network failure the team section is hidden and the chain goes on to the live
            // list.
            team_layout.setVisibility(View.GONE);
            sendUserLiveRequest(Uid);
        }
    };

    private void updateTeamListLayout(GroupInfoObject groupObj) {
        // Callers pass groupObj only when data is non-null. An empty members_list or a membercount
        // of "0" hides the section.
        if (groupObj == null || groupObj.data.members_list.size() == 0 || groupObj.data.membercount.equals("0")) {
            team_layout.setVisibility(View.GONE);
        } else {
            team_num.setText(groupObj.data.membercount + "人");
            team_user_icon_list.removeAllViews();
            team_user_icon_list.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.item_members_head_size),
                    BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.item_members_head_size));

            // At most six avatars are drawn, while the count text comes from membercount. For
            // example, 9 members show "9人" with 6 icons.
            int iconSize = groupObj.data.members_list.size();
            if (iconSize > 6) {
                iconSize = 6;
            }

            for (int i = 0; i < iconSize; i++) {
                View v = getActivity().getLayoutInflater().inflate(R.layout.item_members_pic, null);
                ImageView mImgUserHead = v.findViewById(R.id.iv_user_photo);
                mImgUserHead.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each icon gets a copy of the base params, so the 20px left margin given to icons
                // after the first does not leak into the shared params.
                LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(param);
                if (i > 0) {
                    itemParam.setMargins(20, 0, 0, 0);
                }
                mImgUserHead.setLayoutParams(itemParam);
                Glide.with(BaseApplication.getInstance()).load(groupObj.data.members_list.get(i).avatar).transform(new
                        GlideCircleTransform(getActivity())).into(mImgUserHead);
                team_user_icon_list.addView(mImgUserHead);
            }
        }

        // The listener is attached in both branches and reads groupInfoObject.data when clicked,
        // not when attached.
        team_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GroupTalkActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("fromwhere", 1);
                mBundle.putSerializable("infoObject", groupInfoObject.data);
                intent.putExtras(mBundle);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Keeps the last live list that had at least one entry, and is assigned in setLiveData.
     */
    private LiveListObject liveListObject;

    private void sendUserLiveRequest(String uid) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3/user/live_list";

        // The live list is a POST with the uid only, without a session token.
        params.addPostParameter("uid", uid);
        HttpUtil.post(params, httpLiveHandler);
    }

    private AsyncHttpResponseHandler httpLiveHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            // A null view means onDestroyView already ran. Returning here ends the chain, so no
            // course or works request is made.
            if (view == null) {
                return;
            }
            if (!TextUtils.isEmpty(s)) {
                LiveListObject liveObj = null;
                try {
                    liveObj = JSONObject.parseObject(s, LiveListObject.class);
                } catch (JSONException e) {
                }
                // Reset only after a non-empty body was received.
                isLive = 0;
                if (null == liveObj) {
                    LToast.showToast("数据解析失败");
                    // If parsing fails, the chain stops here: courses and works are not requested,
                    // and the dialog stays open until onDestroyView.
                    return;
                } else {
                    if (liveObj.getErrno() == 0) {
                        if (liveObj.getData() != null) {
                            isLive = 1;
                            // The data may be an empty list. setLiveData then hides the whole live
                            // section.
                            setLiveData(liveObj);
                        }
                    }
                }
            }
            // Runs for an empty body, a non-zero errno or null data too, and passes "" so the
            // course request carries no lastid.
            sendUserLessonRequest(Uid, "");
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            if (view == null) {
                return;
            }
            // A network failure still moves on to courses, so the works list and the dialog
            // dismissal are still reached.
            sendUserLessonRequest(Uid, "");
            isLive = 0;
        }
    };


    private void setLiveData(LiveListObject mList) {
        // The card width is half of the screen width minus 30dp of spacing. At 1080px and density
        // 3 that is (1080 - 90) / 2 = 495px, and the image height is 495 * 0.56 = 277px.
        int itemWidth = (int) ((Constants.getScreenWidth() - (Constants.getScreenDensity() * 30)) / 2);//每条项目的宽度
        // An empty list hides the live section. Otherwise at most the first two entries fill
        // cards, and a third or later one only enables the more button.
        if (mList.getData().size() <= 0) {
            layout_zhibo_tuijian.setVisibility(View.GONE);
        } else {
            liveListObject = mList;
            layout_zhibo_tuijian.setVisibility(View.VISIBLE);
            String livePrice = "";
            if (mList.getData().size() >= 1) {
                tuijian_zhibo_1.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth * (0.56)));
                ly_zhibo_img.setLayoutParams(param);
                zhibo_img.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load(mList.getData().get(0).getLive_thumb_url())
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .into(zhibo_img);
                name_ly.setVisibility(View.GONE);
                zhibo_name.setText(mList.getData().get(0).getLive_title());

                // Status 1 shows the start date in orange and takes live_price, status 2 shows the
                // live tag, status 3 takes recording_price, and any other status hides the status
                // text.
                if (mList.getData().get(0).getLive_status() == 1) {//预告
                    livePrice = mList.getData().get(0).getLive_price();
                    // This price text is replaced by the common price block below, which decides
                    // between a price and 免费.
                    videoPrice1Tv.setText("￥" + mList.getData().get(0).getLive_price());
                    livingTag1.setVisibility(View.GONE);
                    classStatusTv1.setText("开课时间：" + AppUtils.TimeUtil.timeStampFormat(mList.getData().get(0).getStart_time(),
                            "MM月dd日"));
                    classStatusTv1.setTextColor(Color.parseColor("#FFF5A623"));
                } else if (mList.getData().get(0).getLive_status() == 2) {//直播
                    livePrice = mList.getData().get(0).getLive_price();
                    livingTag1.setVisibility(View.VISIBLE);
                    livingTag1.setText("正在直播");
                    classStatusTv1.setText("已开课");
                    classStatusTv1.setTextColor(Color.parseColor("#FF999999"));
                    shareTag1.setVisibility(View.GONE);
                } else if (mList.getData().get(0).getLive_status() == 3) {//回放
                    livePrice = mList.getData().get(0).getRecording_price();
                    livingTag1.setVisibility(View.GONE);
                    shareTag1.setVisibility(View.GONE);
                    classStatusTv1.setText("已结课");
                    classStatusTv1.setTextColor(Color.parseColor("#FF999999"));
                    classStatusTv1.setVisibility(View.VISIBLE);
                } else {
                    livePrice = mList.getData().get(0).getLive_price();
                    classStatusTv1.setVisibility(View.GONE);
                }
                // A numeric price above zero shows as ￥price, and zero, null or "" shows 免费. For
                // example, "0.00" gives 免费 and "29.9" gives ￥29.9. A non-numeric string would make
                // Double.valueOf throw.
                if (livePrice != null && !TextUtils.isEmpty(livePrice)) {
                    if (Double.valueOf(livePrice) > 0) {
                        videoPrice1Tv.setText("￥" + livePrice);
                    } else {
                        videoPrice1Tv.setText("免费");
                    }
                } else {
                    videoPrice1Tv.setText("免费");
                }

                // The share tag appears only when is_share_free is "1", the living tag is hidden,
                // and the price is above zero. For a status outside 1 to 3 the living tag keeps
                // whatever visibility it had.
                if (TextUtils.equals(mList.getData().get(0).getIs_share_free(), "1") && livingTag1.getVisibility() == View.GONE
                        && livePrice != null && !TextUtils.isEmpty(livePrice) && Double.valueOf(livePrice) > 0) {
                    shareTag1.setVisibility(View.VISIBLE);
                } else {
                    shareTag1.setVisibility(View.GONE);
                }

                tuijian_zhibo_1.setOnClickListener(new View.OnClickListener() {//直播列表点击
                    @Override
                    public void onClick(View v) {
                        // The listener reads from the captured list on click. An empty liveid only
                        // shows a toast.
                        String liveid = mList.getData().get(0).getLiveid();
                        if (liveid != null && !TextUtils.isEmpty(liveid)) {
                            Intent mIntent = new Intent(getActivity(), BigClassDetailActivity.class);
                            mIntent.putExtra("liveId", mList.getData().get(0).getLiveid());
                            mIntent.putExtra("teacherUid", mList.getData().get(0).getTeacheruid());
                            getActivity().startActivity(mIntent);
                        } else {
                            LToast.showToast("课程不存在");
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the card's space in the row.
                tuijian_zhibo_1.setVisibility(View.INVISIBLE);
            }
            if (mList.getData().size() >= 2) {
                tuijian_zhibo_2.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth * (0.56)));
                ly_zhibo_img2.setLayoutParams(param);
                zhibo_img2.setScaleType(ImageView.ScaleType.FIT_XY);
                // The second card's image loads through the application context and without the
                // placeholder used for the first card.
                Glide.with(BaseApplication.getInstance()).load(mList.getData().get(1).getLive_thumb_url()).into(zhibo_img2);
                name_ly2.setVisibility(View.GONE);
                zhibo_name2.setText(mList.getData().get(1).getLive_title());

                if (mList.getData().get(1).getLive_status() == 1) {//预告
                    livePrice = mList.getData().get(1).getLive_price();

                    livingTag2.setVisibility(View.GONE);
                    classStatusTv2.setText("开课时间：" + AppUtils.TimeUtil.timeStampFormat(mList.getData().get(1).getStart_time(),
                            "MM月dd日"));
                    classStatusTv2.setTextColor(Color.parseColor("#FFF5A623"));

                } else if (mList.getData().get(1).getLive_status() == 2) {//直播
                    livePrice = mList.getData().get(1).getLive_price();
                    livingTag2.setVisibility(View.VISIBLE);
                    livingTag2.setText("正在直播");
                    classStatusTv2.setText("已开课");
                    classStatusTv2.setTextColor(Color.parseColor("#FF999999"));
                    shareTag2.setVisibility(View.GONE);
                } else if (mList.getData().get(1).getLive_status() == 3) {//回放
                    livePrice = mList.getData().get(1).getRecording_price();
                    livingTag2.setVisibility(View.GONE);
                    shareTag2.setVisibility(View.GONE);
                    classStatusTv2.setText("已结课");
                    classStatusTv2.setTextColor(Color.parseColor("#FF999999"));
                    classStatusTv2.setVisibility(View.VISIBLE);
                } else {
                    livePrice = mList.getData().get(1).getLive_price();
                    classStatusTv2.setVisibility(View.GONE);
                }
                if (livePrice != null && !TextUtils.isEmpty(livePrice)) {
                    if (Double.valueOf(livePrice) > 0) {
                        videoPrice2Tv.setText("￥" + livePrice);
                    } else {
                        videoPrice2Tv.setText("免费");
                    }
                } else {
                    videoPrice2Tv.setText("免费");
                }

                if (TextUtils.equals(mList.getData().get(1).getIs_share_free(), "1") && livingTag2.getVisibility() == View.GONE
                        && livePrice != null && !TextUtils.isEmpty(livePrice) && Double.valueOf(livePrice) > 0) {
                    shareTag2.setVisibility(View.VISIBLE);
                } else {
                    shareTag2.setVisibility(View.GONE);
                }

                tuijian_zhibo_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String liveid = mList.getData().get(1).getLiveid();
                        if (liveid != null && !TextUtils.isEmpty(liveid)) {
                            // Only this second card logs the "click_home_live_item" analytics
                            // event before opening the detail.
                            UMEventActionUtils.uMEventAction(getContext(), "click_home_live_item");
                            Intent mIntent = new Intent(getActivity(), BigClassDetailActivity.class);
                            mIntent.putExtra("liveId", mList.getData().get(1).getLiveid());
                            mIntent.putExtra("teacherUid", mList.getData().get(1).getTeacheruid());
                            getActivity().startActivity(mIntent);
                        } else {
                            LToast.showToast("课程不存在");
                        }
                    }
                });
            } else {
                // With a single live entry, the second image area is shortened to 0.2 of the width
                // before the card is hidden. For example, 495px wide gives 99px high.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth * (0.2)));
                ly_zhibo_img2.setLayoutParams(param);
                tuijian_zhibo_2.setVisibility(View.INVISIBLE);
            }
            // The more button is shown only for three or more entries and opens the full live list
            // for the same uid.
            if (mList.getData().size() > 2) {
                btn_more_zhibo.setVisibility(View.VISIBLE);
                btn_more_zhibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UserMoreLiveListActivity.class);
                        intent.putExtra("uid", Uid);
                        startActivity(intent);
                    }
                });
            } else {
                btn_more_zhibo.setVisibility(View.INVISIBLE);
            }
        }
    }


    private void sendUserLessonRequest(String uid, String lastid) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3/user/course_list";

        params.addPostParameter("uid", uid);
        // The cursor is sent only when non-empty. This class always passes "", so only the first
        // page is requested.
        if (!TextUtils.isEmpty(lastid)) params.addPostParameter("lastid", lastid);
        HttpUtil.post(params, httpLessonsHandler);
    }

    private AsyncHttpResponseHandler httpLessonsHandler = new BaseTextHttpResponseHandler() {
        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
            // A failure marks no courses and still starts the first works page.
            isLesson = 0;
            sendUserWorksRequest(Uid, "");
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            isLesson = 0;
            if (!TextUtils.isEmpty(s)) {
                PublicLessonListObject listObject = null;
                try {
                    listObject = JSONObject.parseObject(s, PublicLessonListObject.class);
                } catch (JSONException e) {
                }

                if (null == listObject) {
                    LToast.showToast("数据解析失败");
                    // If parsing fails, the chain stops here, so works are never requested and the
                    // dialog is left to onDestroyView.
                    return;
                } else {
                    if (listObject.getErrno() == 0) {
                        // Only the first two courses are kept. For example, 5 returned add 2 and
                        // show the more button, while 2 returned add both and hide it.
                        if (listObject.getData() != null && listObject.getData().size() > 0) {
                            //有更多
                            isLesson = 1;
                            str_lesson.setVisibility(View.VISIBLE);
                            if (listObject.getData().size() <= 2) {
                                lessonData.addAll(listObject.getData());
                            } else {
                                lessonData.addAll(listObject.getData().subList(0, 2));
                            }
                            if (listObject.getData().size() > 2) {
                                btn_more_lesson.setVisibility(View.VISIBLE);
                                btn_more_lesson.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), UserHomeMoreLessonActivity.class);
                                        intent.putExtra("USER_ID", Uid);
                                        intent.putExtra("USER_NAME", userName);
                                        getActivity().startActivity(intent);
                                    }
                                });
                            } else {
                                btn_more_lesson.setVisibility(View.INVISIBLE);
                            }
                            // The last course id is stored, but the reset below clears lastid
                            // again before works paging starts.
                            lastid = lessonData.get(lessonData.size() - 1).getCourseid();
                        } else if (lastid != null && !"".equals(lastid)) {
                            LToast.showToast("没有更多");
                        }
                        userLessonListAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Clears the cursor so the first works request has no last_tid and the works check
            // "lastid non-empty" means a page was already loaded.
            lastid = "";
            sendUserWorksRequest(Uid, "");
        }


    };

    private void sendUserWorksRequest(String uid, String last_tid) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "v1_2/thread/usertweet";

        String token = AccountManager.getInstance().getSession();
        params.addPostParameter("token", token);
        params.addPostParameter("uid", uid);
        if (!TextUtils.isEmpty(last_tid)) params.addPostParameter("last_tid", last_tid);
        // Five works per page. type "0" is sent with every works request.
        params.addPostParameter("rn", "5");
        params.addPostParameter("type", "0");
        HttpUtil.post(params, httpWorksHandler);
    }

    private AsyncHttpResponseHandler httpWorksHandler = new BaseTextHttpResponseHandler() {
        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
            if (isWork == 0) {
                isWork = 0;
            }
            LToast.showToast("获取用户作品数据失败");
            // Ends the load-more spinner, which covers both the first page and later onLoadMore
            // pages.
            worklist.loadMoreComplete();
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            if (isWork == 0) {
                isWork = 0;
            }
            if (!TextUtils.isEmpty(s)) {
                WorksListHotObject objs = null;
                try {
                    objs = JSONObject.parseObject(s, WorksListHotObject.class);
                } catch (JSONException e) {
                }

                if (null == objs) {
                    LToast.showToast("数据解析失败");
                    worklist.loadMoreComplete();
                    return;
                } else {
                    if (0 == objs.errno) {
                        // Items are appended and lastid becomes the last tid. For example, a page
                        // ending with tid "t5" makes the next onLoadMore send last_tid "t5".
                        if (objs.data != null && objs.data.content != null && objs.data.content.size() > 0) {
                            //有更多
                            isWork = 1;
                            str_work.setVisibility(View.VISIBLE);
                            worksData.addAll(objs.data.content);
                            lastid = worksData.get(worksData.size() - 1).tid;
                            userWorkListAdapter.notifyDataSetChanged();
                        } else if (lastid != null && !"".equals(lastid)) {
                            worklist.setNoMore(true);
                            LToast.showToast("没有更多");
                        }

                        // The host is told about isWork only when errno is 0.
                        setRequestStatus();
                    }
                    worklist.loadMoreComplete();
                }
            }
            // Reached after an empty body or any non-null parse. A null parse returns earlier
            // without dismissing.
            dismissProgressDialog();
        }

    };

    CommonProgressDialog progressDialog = null;

    /**
     * Cancels any earlier dialog so that only one stays open. getActivity() must be non-null, so
     * the fragment must be attached.
     */
    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so both the works handler and
     * onDestroyView can call it.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns the header's ly_collect view, or null before onCreateView has run initView.
     */
    public View getCollectionView() {
        return collectionView;
    }

    /**
     * Sends isWork and the header's empty view to the host's userStateController.
     * NewUserHomeActivity is used directly, while TeacherInformationActivity goes through the
     * parent fragment cast to TeacherContractFragment. Any other host gets nothing.
     */
    public void setRequestStatus() {
        if (getActivity() instanceof NewUserHomeActivity) {
            NewUserHomeActivity activity = (NewUserHomeActivity) getActivity();
            if (activity != null) {
                activity.userStateController.setIsWork(isWork);
                activity.userStateController.isShowEmpty(empty);
            }
        } else if (getActivity() instanceof TeacherInformationActivity) {
            TeacherContractFragment fragment = (TeacherContractFragment) getParentFragment();
            if (fragment != null) {
                fragment.userStateController.setIsWork(isWork);
                fragment.userStateController.isShowEmpty(empty);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the view lets a late live response see that the page is gone, and the dialog is
        // closed so it does not outlive the view.
        view = null;
        dismissProgressDialog();
    }

}
