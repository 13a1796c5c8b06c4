/*
 * Fills a publisher-style user home page: a header holding a group strip, an ad pager, up to three
 * books, two live cards and two lessons sits above a paged two-column works list. loadView must
 * run before loadData, because loadData and the response handlers write to the views that loadView
 * looks up. loadData sets the shared Uid and starts a chain in which a reply or a failure normally
 * starts the next request: group info for some accounts, then top ads, books, live list, lessons
 * and finally the first works page. The works handler closes the progress dialog, and later works
 * pages use lastid as their cursor.
 */
package com.app.meiyuan.ui.userhome.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GroupExitEvent;
import com.app.meiyuan.account.GroupJoinEvent;
import com.app.meiyuan.adapter.NewLessonListAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.adapter.UserWorkListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.GroupInfoObject;
import com.app.meiyuan.bean.LiveListObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.PublishDetailBooksObject;
import com.app.meiyuan.bean.PublishDetailTopImagesObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.bean.TeacherInfo;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.personal.group.GroupTalkActivity;
import com.app.meiyuan.ui.study.BookDetailActivity;
import com.app.meiyuan.ui.study.PressMoreBooksActivity;
import com.app.meiyuan.ui.userhome.UserHomeMoreLessonActivity;
import com.app.meiyuan.ui.userhome.UserMoreLiveListActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.TopCropImageView;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reads and writes mContext, rootView, Uid, isWork and userName, which it inherits from
 * UserStateController; two EventBus handlers keep the cached group info in step with group exits
 * and joins.
 */
public class PublisherController extends UserStateController {

    /**
     * worklist is the outer scrolling list that carries the whole header, while lessonlist sits
     * inside that header and only ever shows the lessons kept in lessonData.
     */
    private XRecyclerView worklist, lessonlist;
    private UserWorkListAdapter workRecyclerViewAdapter;
    private NewLessonListAdapter userLessonListAdapter;
    /**
     * Works paging cursor: the tid of the last work appended to worksData, sent as last_tid on
     * load-more; null or empty means no works page has arrived yet, and in that case the empty
     * view is shown.
     */
    private String lastid;
    private View publisherview;
    private RelativeLayout empty;
    private TextView tv_foll_empty;
    private View collectionView;
    /**
     * Backing list of the lesson adapter; the lessons handler appends at most two entries per
     * reply, and only the GroupJoinEvent handler clears it.
     */
    private ArrayList<PublicLessonListObject.DataBean> lessonData = new ArrayList<>();
    /**
     * Ad image views for the pager, rebuilt from scratch on each top-ads reply.
     */
    private ArrayList<ImageView> pagers = new ArrayList<>();
    private LinearLayout str_lesson,str_work;
    private RelativeLayout team_list;
    private LinearLayout team_layout;
    private TextView team_num;
    private LinearLayout team_user_icon_list;
    private LinearLayout  rl_vp_ad,ad_layout;
    private PublicViewPagerAdapter viewPagerAdapter;
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private TopCropImageView book_1,book_2,book_3;
    /**
     * Number of book slots filled by the last books reply, the smaller of the reply size and 3; it
     * keeps its old value when a reply does not reassign it.
     */
    private int booknum;
    private TextView book_name_1,book_name_2,book_name_3,book_press_1,book_press_2,book_press_3;
    /**
     * mUrl, mTitle, mName and mView are parallel lists filled in loadView in slot order 1, 2, 3,
     * so index j in each of them refers to the same book slot.
     */
    private List<ImageView> mUrl = new ArrayList<ImageView>();
    private List<TextView> mTitle= new ArrayList<TextView>();
    private List<TextView> mName= new ArrayList<TextView>();
    private List<LinearLayout> mView = new ArrayList<LinearLayout>();
    private LinearLayout book_ly_1,book_ly_2,book_ly_3;
    private RelativeLayout btn_more_book;
    private LinearLayout tuijian_book_layout;
    private LinearLayout btn_more_lesson;
    private LinearLayout layout_zhibo_tuijian;
    private LinearLayout btn_more_zhibo;
    private LinearLayout tuijian_zhibo_1,tuijian_zhibo_2;
    private RelativeLayout ly_zhibo_img,ly_zhibo_img2;
    private ImageView zhibo_img,zhibo_img2,zhibo_state,zhibo_state2,fufei_tag1,fufei_tag2,yifu_tag1,yifu_tag2;
    private LinearLayout name_ly,name_ly2;
    private TextView video_info,zhibo_name,video_info2,zhibo_name2;
    /**
     * Backing list of the works adapter; each works reply is appended to it and only the
     * GroupJoinEvent handler clears it.
     */
    private ArrayList<WorksListHotObject.Works> worksData = new ArrayList<>();

    /**
     * App version string, sent to the top-ads request with its dots removed.
     */
    private String versionName;

    /**
     * Registers on the default EventBus right away so that the two onEvent handlers receive group
     * exit and join events for the whole life of this instance.
     */
    public PublisherController(AppCompatActivity mContext, View rootView, String versionName) {
        super(mContext, rootView);
        this.versionName = versionName;
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadView() {
        // Shows the student layout and hides the teacher one; this controller only ever fills the
        // student layout.
        rootView.findViewById(R.id.layout_student_userhome).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.layout_teacher_userhome).setVisibility(View.GONE);
        publisherview = rootView.findViewById(R.id.layout_student_userhome);

        // The header is inflated without a parent and every widget below it is looked up inside
        // it; it is then attached to worklist as a header view, so the header scrolls together
        // with the works.
        View header = LayoutInflater.from(mContext).inflate(R.layout.user_home_worklist_header,null);
        collectionView = header.findViewById(R.id.ly_collect);
        worklist = (XRecyclerView) publisherview.findViewById(R.id.worklist);
        empty = (RelativeLayout) header.findViewById(R.id.empty);
        tv_foll_empty = (TextView) header.findViewById(R.id.tv_foll_empty);
        // Empty-state text; the empty view itself is only shown by isShowEmpty once a works reply
        // leaves lastid unset.
        tv_foll_empty.setText("暂无动态");
        layout_zhibo_tuijian = (LinearLayout) header.findViewById(R.id.layout_zhibo_tuijian);
        btn_more_zhibo = (LinearLayout) header.findViewById(R.id.btn_more_zhibo);
        btn_more_lesson = (LinearLayout) header.findViewById(R.id.btn_more_lesson);
        tuijian_zhibo_1 = (LinearLayout) header.findViewById(R.id.tuijian_zhibo_1);
        tuijian_zhibo_2 = (LinearLayout) header.findViewById(R.id.tuijian_zhibo_2);
        zhibo_state = (ImageView) header.findViewById(R.id.zhibo_state);
        ly_zhibo_img = (RelativeLayout) header.findViewById(R.id.ly_zhibo_img);
        fufei_tag1 = (ImageView) header.findViewById(R.id.fufei_tag);
        yifu_tag1 = (ImageView) header.findViewById(R.id.yifu_tag1);
        ly_zhibo_img2 = (RelativeLayout) header.findViewById(R.id.ly_zhibo_img2);
        zhibo_img = (ImageView) header.findViewById(R.id.zhibo_img);
        zhibo_state2 = (ImageView) header.findViewById(R.id.zhibo_state2);
        zhibo_img2 = (ImageView) header.findViewById(R.id.zhibo_img2);
        fufei_tag2 = (ImageView) header.findViewById(R.id.fufei_tag2);
        yifu_tag2 = (ImageView) header.findViewById(R.id.yifu_tag2);
        name_ly = (LinearLayout) header.findViewById(R.id.name_ly);
        name_ly2 = (LinearLayout) header.findViewById(R.id.name_ly2);
        video_info = (TextView) header.findViewById(R.id.video_info);
        zhibo_name = (TextView) header.findViewById(R.id.zhibo_name);
        video_info2 = (TextView) header.findViewById(R.id.video_info2);
        zhibo_name2 = (TextView) header.findViewById(R.id.zhibo_name2);
        lessonlist = (XRecyclerView) header.findViewById(R.id.fg_lessonlist);
        str_lesson = (LinearLayout) header.findViewById(R.id.str_lesson);
        // Two-column grid with load-more turned off, because the lessons handler never keeps more
        // than two lessons here.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        lessonlist.setLayoutManager(layoutManager);
        lessonlist.
                setLoadingMoreEnabled(false);

        userLessonListAdapter = new NewLessonListAdapter(mContext,lessonData);
        lessonlist.setAdapter(userLessonListAdapter);
        // A lesson tap opens LessonDetailsActivity and passes the course id as LESSON_ID.
        userLessonListAdapter.setOnItemClickListener(new NewLessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean data) {
                Intent intent = new Intent(mContext, LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", data.getCourseid());
                mContext.startActivity(intent);
            }
        });


        team_num = (TextView) header.findViewById(R.id.team_num);
        team_user_icon_list = (LinearLayout) header.findViewById(R.id.team_user_icon_list);
        team_layout = (LinearLayout) header.findViewById(R.id.team_layout);
        team_list = (RelativeLayout) header.findViewById(R.id.team_list);

        mViewPager = (AutoScrollViewPager) header.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) header.findViewById(R.id.mindicator);
        // Auto-scroll is set to a 5000 ms interval and started before any page exists;
        // setViewPagerData later attaches the adapter holding the ad images.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        mIndicator.setStrokeColor(UIUtils.getResources().getColor(R.color.white));
        mIndicator.setFillColor(UIUtils.getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(UIUtils.getResources().getColor(R.color.white));
        mIndicator.setRadius(UIUtils.getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(UIUtils.getResources().getDimension(R.dimen.indicator_padding));

        tuijian_book_layout  =(LinearLayout) header.findViewById(R.id.tuijian_book_layout);
        book_1 = (TopCropImageView) header.findViewById(R.id.book_1);
        book_2 = (TopCropImageView) header.findViewById(R.id.book_2);
        book_3 = (TopCropImageView) header.findViewById(R.id.book_3);
        book_name_1 = (TextView) header.findViewById(R.id.book_name_1);
        book_press_1 = (TextView) header.findViewById(R.id.book_press_1);
        book_name_2 = (TextView) header.findViewById(R.id.book_name_2);
        book_press_2 = (TextView) header.findViewById(R.id.book_press_2);
        book_name_3 = (TextView) header.findViewById(R.id.book_name_3);
        book_press_3 = (TextView) header.findViewById(R.id.book_press_3);
        book_ly_1 = (LinearLayout) header.findViewById(R.id.book_ly_1);
        book_ly_2 = (LinearLayout) header.findViewById(R.id.book_ly_2);
        book_ly_3 = (LinearLayout) header.findViewById(R.id.book_ly_3);
        // The book slots start INVISIBLE, so they keep their space in the row, and
        // setPublishingBooksData reveals only the slots it fills.
        book_ly_1.setVisibility(View.INVISIBLE);
        book_ly_2.setVisibility(View.INVISIBLE);
        book_ly_3.setVisibility(View.INVISIBLE);
        // The order of the adds fixes the slot index, so the first book of a reply always goes to
        // book_ly_1, book_1, book_name_1 and book_press_1.
        mView.add(book_ly_1);
        mView.add(book_ly_2);
        mView.add(book_ly_3);

        mUrl.add(book_1);
        mUrl.add(book_2);
        mUrl.add(book_3);

        mTitle.add(book_name_1);
        mTitle.add(book_name_2);
        mTitle.add(book_name_3);

        mName.add(book_press_1);
        mName.add(book_press_2);
        mName.add(book_press_3);

        btn_more_book = (RelativeLayout) header.findViewById(R.id.btn_more_book);

        rl_vp_ad = (LinearLayout) header.findViewById(R.id.rl_vp_ad);
        ad_layout = (LinearLayout) header.findViewById(R.id.ad_layout);
        // Ad area height is (int)((int)(screenWidth + dip2px(100) - 20) * 0.21008404); for
        // example, with a 1080 px screen and dip2px(100) giving 300, this is 1360 * 0.21008404 =
        // 285.7, which becomes 285 px, while the width is the full screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.getScreenWidth(), (int)((int)((float)Constants.getScreenWidth()+ UIUtils.dip2px(100)-20f)*0.21008404f));
        rl_vp_ad.setLayoutParams(params);
        // The more-books screen receives the Uid field as it is at tap time, which loadData sets.
        btn_more_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PressMoreBooksActivity.class);
                intent.putExtra("uid",Uid);
                mContext.startActivity(intent);
            }
        });

        str_work = (LinearLayout) header.findViewById(R.id.str_work);
        // Works are shown as a vertical staggered grid with two columns, so cells of different
        // heights pack together.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        worklist.setLayoutManager(staggeredGridLayoutManager);
        workRecyclerViewAdapter = new UserWorkListAdapter(mContext, worksData);
        workRecyclerViewAdapter.setOnItemClickListener(new UserWorkListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works data) {
                // Works of type 3 or 4 open the correction detail screen by correctid; every other
                // type opens the normal work detail with uid, tid and the fixed argument "1".
                if (data.type == 3 || data.type == 4){
                    NavigateUtil.gotoCorrectWorkDetailActivity(mContext, data.correctid);
                }else {
                    NavigateUtil.gotoWorkDetailActivity(mContext, data.uid, data.tid, "1");
                }

            }
        });
        worklist.addHeaderView(header);
        worklist.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh is off and load-more is on, so after the first page new works only
        // arrive through onLoadMore.
        worklist.setPullRefreshEnabled(false);
        worklist.setLoadingMoreEnabled(true);
        worklist.setAdapter(workRecyclerViewAdapter);
        worklist.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Passes the current cursor; when lastid is still null or empty, no last_tid is
                // sent and the first page is requested again.
                sendUserWorksRequest(Uid, lastid);
            }
        });



    }

    @Override
    public void loadData(UserInfoObject model, String Uid) {
        // Stores Uid first, because the response handlers read the field rather than this
        // parameter when they start the next request.
        this.Uid = Uid;
        // The dialog stays up through the whole chain until the works handler dismisses it.
        showProgressDialog();
        // Accounts that have the low bit of featureflag set, have ukind_verify 1 or have role_type
        // 2 start the chain with group info; for example, featureflag 5 gives 5 & 1 = 1 and takes
        // this branch, while featureflag 4 gives 0 and, if the other two checks fail, goes
        // straight to the top ads.
        if (((model.data.featureflag & 1) == 1) || model.data.ukind_verify == 1 || model.data.role_type == 2) {

            team_layout.setVisibility(View.VISIBLE);
            sendGroupInfoRequest(Uid);
        } else {
            team_layout.setVisibility(View.GONE);
            sendPublishingBooksPagerData(this.Uid);
        }
        // Runs right after the first request is sent, without waiting for the chain.
        loadCollection(model.data.sname);

    }

    @Override
    public void loadData(TeacherInfo.DataBean.UserinfoDataBean model, String Uid) {

    }


    /**
     * Requests one page of the user's works: rn asks for 5 items, type is 0, and the reply goes to
     * the shared httpWorksHandler, which appends to worksData.
     */
    private void sendUserWorksRequest(String Uid, String lastTid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "v1_2/thread/usertweet";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("uid", Uid);

        // The first page is requested by leaving last_tid out entirely.
        if (!TextUtils.isEmpty(lastTid)) {
            param.addPostParameter("last_tid", lastTid);
        }
        param.addPostParameter("rn", "5");
        param.addPostParameter("type", "0");
        HttpUtil.post(param, httpWorksHandler);

    }

    /**
     * Fetches the publisher's recommended books (adv_type 0) and, on failure or on any parsed
     * reply, continues the chain with the live list.
     */
    private void sendPublishingBooksData(String Uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_7/publishing/publishing_books_adv";
        param.addGetParameter("uid", Uid);
        param.addGetParameter("adv_type", "0");
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed books request leaves tuijian_book_layout as it was and just moves on to
                // the live list.
                sendUserLiveRequest(PublisherController.this.Uid);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                PublishDetailBooksObject publishDetailBooksObject = null;
                publishDetailBooksObject = JSONObject.parseObject(responseString, PublishDetailBooksObject.class);
                // An unparsable reply shows a toast and returns before the live request, so the
                // rest of the chain is not started from here.
                if (publishDetailBooksObject == null) {
                    LToast.showToast("获取数据失败");
                    return;
                } else if (publishDetailBooksObject.errno == 0 && publishDetailBooksObject.getData() != null) {

                    // The book row is shown only for errno 0 with a non-empty list; every other
                    // parsed reply hides it.
                    if (publishDetailBooksObject.getData().size() > 0)
                    {
                        tuijian_book_layout.setVisibility(View.VISIBLE);
                        setPublishingBooksData(publishDetailBooksObject);
                    }else
                    {
                        tuijian_book_layout.setVisibility(View.GONE);
                    }
                }else {
                    tuijian_book_layout.setVisibility(View.GONE);
                }
                sendUserLiveRequest(PublisherController.this.Uid);

            }
        });
    }

    private void setPublishingBooksData(PublishDetailBooksObject publishDetailBooksObject) {
        // Three books share the screen width minus 50 px, with each cover 1.3 times as tall as it
        // is wide; for example, a 1080 px screen gives (1080 - 50) / 3 = 343 px wide and 343 * 1.3
        // = 445 px tall.
        int imageWidth = (int)((Constants.getScreenWidth()-50)/3f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth,
                (int)(imageWidth*1.3));
        // Caps the slots at three; a reply with 5 books fills 3 slots and a reply with 2 books
        // fills 2, and the third slot stays INVISIBLE from loadView.
        if (publishDetailBooksObject.getData().size() > 0 && publishDetailBooksObject.getData().size() >= 3)
        {
            booknum = 3;
        }else if (publishDetailBooksObject.getData().size() > 0 && publishDetailBooksObject.getData().size()< 3)
        {
            booknum = publishDetailBooksObject.getData().size();
        }

        // Each filled slot gets the computed size, becomes visible and is bound to book j of the
        // reply.
        for (int j = 0; j<booknum; j++) {
            mUrl.get(j).setLayoutParams(params);
            mView.get(j).setVisibility(View.VISIBLE);
            // Loads the cover from the large image URL, with the shared placeholder drawable shown
            // while it loads.
            Glide.with(mContext)
                    .load(publishDetailBooksObject.getData().get(j).getImg().getL().getUrl())
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .into(mUrl.get(j));
            mTitle.get(j).setText(publishDetailBooksObject.getData().get(j).getTitle());
            mName.get(j).setText(publishDetailBooksObject.getData().get(j).getPublishing_name());
            // The book id is copied into a final local so each slot's listener opens the book that
            // belongs to that slot.
            final String bookid = publishDetailBooksObject.getData().get(j).getBookid();
            mView.get(j).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intenttopic = new Intent(mContext, BookDetailActivity.class);
                    intenttopic.putExtra("bookid", bookid);
                    mContext.startActivity(intenttopic);
                }
            });
        }
    }

    //出版社图片广告位
    private void sendPublishingBooksPagerData(String Uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_7/publishing/top_adv";
        param.addGetParameter("uid", Uid);
        // The version is sent with its dots stripped, so a versionName of "1.2.3" is sent as
        // "123".
        param.addGetParameter("version",versionName.replace(".",""));
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        // After a failure or any parsed reply, the chain continues with the books request.
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                sendPublishingBooksData(PublisherController.this.Uid);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                PublishDetailTopImagesObject publishDetailTopImagesObject = null;
                publishDetailTopImagesObject = JSONObject.parseObject(responseString, PublishDetailTopImagesObject.class);
                // An unparsable reply shows a toast and returns before the books request, so the
                // later steps are not started from here.
                if (publishDetailTopImagesObject == null) {
                    LToast.showToast("获取数据失败");
                    return;
                } else if (publishDetailTopImagesObject.errno == 0 && publishDetailTopImagesObject.getData() != null) {
                    // An empty ad list hides the whole ad area; a non-empty list shows it and
                    // rebuilds the pager.
                    if (publishDetailTopImagesObject.getData().size() == 0)
                    {
                        ad_layout.setVisibility(View.GONE);
                    }else {
                        ad_layout.setVisibility(View.VISIBLE);
                        setViewPagerData(publishDetailTopImagesObject);
                    }

                }else {
                    ad_layout.setVisibility(View.GONE);
                }
                sendPublishingBooksData(PublisherController.this.Uid);
            }
        });
    }

    private void setViewPagerData(final PublishDetailTopImagesObject publishDetailTopImagesObject) {
        if (publishDetailTopImagesObject.getData().size() != 0) {
            // Clearing first keeps a repeated reply, such as the one after a group join, from
            // stacking old images in front of the new ones.
            pagers.clear();

            for (int i = 0; i < publishDetailTopImagesObject.getData().size(); i++) {

                // Each ad gets its own inflated item, and only its ImageView is kept as the page
                // view.
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_adv, null);
                ImageView iv_adv = (ImageView) item.findViewById(R.id.iv_adv);
                Glide.with(mContext)
                        .load(publishDetailTopImagesObject.getData().get(i).getImg())
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .into(iv_adv);
                pagers.add(iv_adv);
                // Copies i into a final local so each image's listener opens the URL of its own
                // entry.
                final int x = i;
                iv_adv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL is read from the reply object when the image is tapped, and it
                        // opens in ActivityWebViewActivity.
                        String url = publishDetailTopImagesObject.getData().get(x).getUrl();
                        mContext.startActivity(new Intent(mContext, ActivityWebViewActivity.class).putExtra("url", url));
                    }
                });
            }
            // A new adapter is built for every reply and attached to the pager, and the indicator
            // is then rebound to it.
            viewPagerAdapter = new PublicViewPagerAdapter(pagers);
            mViewPager.setAdapter(viewPagerAdapter);
            mIndicator.setViewPager(mViewPager);
            viewPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
            // The dots are only shown when there are at least two ads; a single ad hides the
            // indicator.
            if (publishDetailTopImagesObject.getData().size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shared handler for both the first works page and every load-more page; each path through it
     * ends the load-more spinner and closes the progress dialog.
     */
    private AsyncHttpResponseHandler httpWorksHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A first reply or failure moves isWork from -1 to 0, and the success path sets it to
            // 1 once a page with content arrives.
            if (isWork == -1) {
                isWork = 0;
            }
            LToast.showToast("获取用户作品数据失败");
            worklist.loadMoreComplete();
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {

            if (isWork == -1) {
                isWork = 0;
            }
            if (!TextUtils.isEmpty(responseString)) {

                WorksListHotObject models = null;
                try {
                    models = JSONObject.parseObject(responseString, WorksListHotObject.class);

                } catch (JSONException e) {
                }
                // Parse failure: the spinner and dialog are closed here because this branch
                // returns early.
                if (models == null) {
                    LToast.showToast("数据解析失败");
                    worklist.loadMoreComplete();
                    dismissProgressDialog();
                    return;
                } else if (models.errno == 0) {

                    // A page with content is appended to what is already shown, and the works
                    // header row is made visible.
                    if (models.data != null && models.data.content.size() > 0) {
                        isWork = 1;
                        worksData.addAll(models.data.content);
                        if (worksData.size()>0)
                        {
                            str_work.setVisibility(View.VISIBLE);
                        }else {
                            str_work.setVisibility(View.GONE);
                        }
                        // The cursor advances to the tid of the last appended work; for example,
                        // after a first page whose fifth work has tid "t5", the next load-more
                        // sends last_tid "t5".
                        lastid = worksData.get(worksData.size() - 1).tid;
                    } else if (lastid != null && !"".equals(lastid)) {
                        worklist.setNoMore(true);
                        LToast.showToast("没有更多");
                    }
                    workRecyclerViewAdapter.notifyDataSetChanged();
                }
                worklist.loadMoreComplete();

                // If no works page has ever set the cursor, the empty state inside the header is
                // shown.
                if (lastid == null || "".equals(lastid)) {
                    isShowEmpty(empty);
                }

            }
            dismissProgressDialog();
        }

    };

    /**
     * Marks the cached group data with isadmin -1; no views are redrawn, but the group screen
     * opened from the team strip receives this same data object.
     */
    @Subscribe
    public void onEvent(GroupExitEvent event) {
        // Does nothing until a group answer with data has arrived.
        if (groupInfoObject == null || groupInfoObject.data == null) {
            return;
        }
        groupInfoObject.data.isadmin = -1;

    }

    @Subscribe
    public void onEvent(GroupJoinEvent event) {
        // Refetching group info also reruns the rest of the chain from the top images onward, so
        // the lists it fills are emptied first.
        lessonData.clear();
        userLessonListAdapter.notifyDataSetChanged();
        worksData.clear();
        workRecyclerViewAdapter.notifyDataSetChanged();
        // Resetting the cursor makes the chain's works step start again from the first page and
        // lets the empty view appear if it returns nothing.
        lastid = null;
        // The chain restarts from group info even for accounts whose loadData call skipped it;
        // team_layout visibility is left to the group handlers.
        sendGroupInfoRequest(Uid);

    }

    /**
     * Fetches the group for the user through team_uid, with rn set to 6, which is the same count
     * that updateTeamListLayout caps its icons at.
     */
    private void sendGroupInfoRequest(String Uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/team/get_team_info";
        param.addPostParameter("team_uid", Uid);
        param.addPostParameter("rn", "6");
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpGroupInfoHandler);
    }

    /**
     * Last parsed group reply, or null after a parse failure; the exit event handler reads it.
     */
    private GroupInfoObject groupInfoObject;
    private AsyncHttpResponseHandler httpGroupInfoHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // On failure the team strip is hidden and the chain goes on to the top ads.
            LToast.showToast("小组数据获取失败");
            team_layout.setVisibility(View.GONE);
            sendPublishingBooksPagerData(Uid);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {

                // A parse exception leaves groupInfoObject null, which the next check reports with
                // a toast.
                try {
                    groupInfoObject = JSONObject.parseObject(responseString, GroupInfoObject.class);
                } catch (JSONException e) {
                    groupInfoObject = null;
                }
                if (groupInfoObject == null) {
                    LToast.showToast("获取数据失败");
                } else if (groupInfoObject.errno != 0) {
                    // A non-zero errno is passed to ErrorResponseHandler, and the team strip is
                    // left as it was.
                    ErrorResponseHandler.handleError(groupInfoObject.errno, groupInfoObject.msg);
                } else {
                    if (groupInfoObject.data != null) {
                        updateTeamListLayout(groupInfoObject);
                    }

                }

            }
            // Runs on every success path, including an empty response, so the chain always goes on
            // to the top ads.
            sendPublishingBooksPagerData(Uid);
        }
    };


    private void updateTeamListLayout(final GroupInfoObject groupInfoObject) {

        // The strip is hidden when the reply has no members or its member count string is "0".
        if (groupInfoObject == null || groupInfoObject.data.members_list.size() == 0 || groupInfoObject.data.membercount.equals("0")) {
            team_layout.setVisibility(View.GONE);
        } else {
            team_num.setText(groupInfoObject.data.membercount + "人");
            // Old icons are removed so that a repeat reply, such as after a join, replaces the
            // icons instead of adding to them.
            team_user_icon_list.removeAllViews();
            team_user_icon_list.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = null;

            layoutParams = new LinearLayout.LayoutParams(UIUtils.getResources().getDimensionPixelSize(R.dimen.item_members_head_size),
                    UIUtils.getResources().getDimensionPixelSize(R.dimen.item_members_head_size));

            int inSize = groupInfoObject.data.members_list.size();
            // At most six avatars are drawn; for example, a group with 10 members listed shows 6
            // icons next to the text "10人".
            if (inSize > 6) {
                inSize = 6;
            }

            for (int i = 0; i < inSize; i ++) {
                View view = mContext.getLayoutInflater().inflate(R.layout.item_members_pic, null);
                ImageView memberIcon = (ImageView) view.findViewById(R.id.iv_user_photo);
                memberIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each icon gets its own copy of the base size so that only icons after the first
                // carry the 20 px left margin.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(layoutParams);
                if (i > 0) {
                    itemParams.setMargins(20, 0, 0, 0);
                }
                memberIcon.setLayoutParams(itemParams);
                // Avatars are cropped to a circle by GlideCircleTransform.
                Glide.with(mContext)
                        .load(groupInfoObject.data.members_list.get(i).avatar)
                        .transform(new GlideCircleTransform(mContext))
                        .into(memberIcon);

                team_user_icon_list.addView(memberIcon);
            }
        }


        // The tap listener is attached even when the strip was just hidden; it opens the group
        // chat screen with fromwhere 1 and the group data passed as a Serializable.
        team_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GroupTalkActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("fromwhere", 1);
                bundle.putSerializable("infoObject", groupInfoObject.data);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Handles the user's live list; after a failure or any parsed reply, the chain continues with
     * the first lessons page.
     */
    private AsyncHttpResponseHandler httpLiveHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            sendUserLessonRequest(Uid, "");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            LiveListObject models = null;

            if (!TextUtils.isEmpty(responseString)) {
                try {
                    models = JSONObject.parseObject(responseString, LiveListObject.class);
                } catch (JSONException e) {
                }
                // An unparsable reply returns before the lessons request, so the chain is not
                // continued from here.
                if (models == null) {
                    LToast.showToast("数据解析失败");
                    return;
                } else if (models.getErrno() == 0) {
                    if (models.getData() != null) {
                        setLiveData(models);
                    }
                }
            }

            // An empty lastid is passed so the lessons request sends no lastid at all.
            sendUserLessonRequest(Uid, "");
        }
    };

    /**
     * Width of one live card in pixels, recomputed on each live reply.
     */
    private int commonwidth;

    /**
     * The live list is requested by uid only, without the session token.
     */
    private void sendUserLiveRequest(String uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/user/live_list";
        param.addPostParameter("uid", uid);

        HttpUtil.post(param, httpLiveHandler);
    }

    private void setLiveData(final LiveListObject liveListObject) {

        // Two cards share the screen width minus 30 dp; for example, a 1080 px screen at density 3
        // gives (1080 - 90) / 2 = 495 px per card and a 495 * 0.56 = 277 px image height.
        commonwidth = (int) ((Constants.getScreenWidth() - 30 * Constants.getScreenDensity()) / 2);
        if (liveListObject.getData().size() <= 0) {
            // An empty live list hides the whole live section.
            layout_zhibo_tuijian.setVisibility(View.GONE);

        } else {
            layout_zhibo_tuijian.setVisibility(View.VISIBLE);
            if (liveListObject.getData().size() >= 1) {
                tuijian_zhibo_1.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
                ly_zhibo_img.setLayoutParams(params);
                zhibo_img.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(BaseApplication.getInstance()).load(liveListObject.getData().get(0).getLive_thumb_url()).into(zhibo_img);
                // The name row is hidden, so each card shows only its image, status badge, title
                // and count text.
                name_ly.setVisibility(View.GONE);
                zhibo_name.setText(liveListObject.getData().get(0).getLive_title());
                // Status 1 shows a badge with the sign-up count, 2 shows a badge with the hits
                // watching now, and 3 shows a badge with the hits who have seen it; other values
                // leave the badge and text as they were.
                if (liveListObject.getData().get(0).getLive_status() == 1)
                {
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_yugao);
                    video_info.setText(liveListObject.getData().get(0).getLive_sign_count()+"个小伙伴已报名");
                    // For statuses 1 and 2 the paid/bought tags use the live price, while status 3
                    // uses the recording price instead.
                    FufeiTagController.setLiveFufeiTag(fufei_tag1, yifu_tag1,liveListObject.getData().get(0).getLive_price(), liveListObject.getData().get(0).getBuy_status());
                }
                if (liveListObject.getData().get(0).getLive_status() == 2)
                {
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_zhibo);
                    video_info.setText(liveListObject.getData().get(0).getHits()+"个小伙伴在围观");
                    FufeiTagController.setLiveFufeiTag(fufei_tag1, yifu_tag1,liveListObject.getData().get(0).getLive_price(), liveListObject.getData().get(0).getBuy_status());
                }
                if (liveListObject.getData().get(0).getLive_status() == 3) {
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_huifang);
                    video_info.setText(liveListObject.getData().get(0).getHits() + "个小伙伴已看过");
                    FufeiTagController.setLiveFufeiTag(fufei_tag1, yifu_tag1,liveListObject.getData().get(0).getRecording_price(), liveListObject.getData().get(0).getBuy_status());
                }
                tuijian_zhibo_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Status 1 opens LiveDetailActivity with liveid and the live URL, and
                        // every other status opens LiveWithPlaybackActivity with live_id.
                        if (liveListObject.getData().get(0).getLive_status() == 1) {
                            Intent intent = new Intent(mContext, LiveDetailActivity.class);
                            intent.putExtra("liveid", liveListObject.getData().get(0).getLiveid());
                            intent.putExtra("url", liveListObject.getData().get(0).getLive_url());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LiveWithPlaybackActivity.class);
                            intent.putExtra("live_id", liveListObject.getData().get(0).getLiveid());
                            mContext.startActivity(intent);
                        }

                    }
                });
            } else {
                tuijian_zhibo_1.setVisibility(View.INVISIBLE);
            }
            if (liveListObject.getData().size() >= 2) {
                tuijian_zhibo_2.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
                ly_zhibo_img2.setLayoutParams(params);
                zhibo_img2.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(BaseApplication.getInstance()).load(liveListObject.getData().get(1).getLive_thumb_url()).into(zhibo_img2);
                name_ly2.setVisibility(View.GONE);
                zhibo_name2.setText(liveListObject.getData().get(1).getLive_title());
                if (liveListObject.getData().get(1).getLive_status() == 1)
                {
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_yugao);
                    video_info2.setText(liveListObject.getData().get(1).getLive_sign_count()+"个小伙伴已报名");
                    FufeiTagController.setLiveFufeiTag(fufei_tag2, yifu_tag2,liveListObject.getData().get(1).getLive_price(), liveListObject.getData().get(1).getBuy_status());
                }
                if (liveListObject.getData().get(1).getLive_status() == 2)
                {
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_zhibo);
                    video_info2.setText(liveListObject.getData().get(1).getHits()+"个小伙伴在围观");
                    FufeiTagController.setLiveFufeiTag(fufei_tag2, yifu_tag2,liveListObject.getData().get(1).getLive_price(), liveListObject.getData().get(1).getBuy_status());
                }
                if (liveListObject.getData().get(1).getLive_status() == 3)
                {
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_huifang);
                    video_info2.setText(liveListObject.getData().get(1).getHits()+"个小伙伴已看过");
                    FufeiTagController.setLiveFufeiTag(fufei_tag2, yifu_tag2,liveListObject.getData().get(1).getRecording_price(), liveListObject.getData().get(1).getBuy_status());
                }

                tuijian_zhibo_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (liveListObject.getData().get(1).getLive_status() == 1) {
                            Intent intent = new Intent(mContext, LiveDetailActivity.class);
                            intent.putExtra("liveid", liveListObject.getData().get(1).getLiveid());
                            intent.putExtra("url", liveListObject.getData().get(1).getLive_url());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LiveWithPlaybackActivity.class);
                            intent.putExtra("live_id", liveListObject.getData().get(1).getLiveid());
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                // With only one live, the second image area is shrunk to 0.20 of the card width
                // (99 px in the 495 px example) and hidden while keeping its place in the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.20));
                ly_zhibo_img2.setLayoutParams(params);
                tuijian_zhibo_2.setVisibility(View.INVISIBLE);
            }

            // The more button only appears when there are more than the two lives shown, and it
            // opens the full live list for the Uid field.
            if (liveListObject.getData().size() > 2) {
                btn_more_zhibo.setVisibility(View.VISIBLE);
                btn_more_zhibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserMoreLiveListActivity.class);
                        intent.putExtra("uid",Uid);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                btn_more_zhibo.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Handles the user's lessons; after a failure or any parsed reply, the chain goes on to the
     * first works page.
     */
    private AsyncHttpResponseHandler httpLessonsHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            sendUserWorksRequest(Uid, "");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            PublicLessonListObject models = null;
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    models = JSONObject.parseObject(responseString, PublicLessonListObject.class);
                } catch (JSONException e) {
                }
                // An unparsable reply returns before the works request, so the dialog is not
                // closed by this path.
                if (models == null) {
                    LToast.showToast("数据解析失败");
                    return;
                } else if (models.getErrno() == 0) {
                    if (models.getData() != null && models.getData().size() > 0) {
                        str_lesson.setVisibility(View.VISIBLE);
                        // Only the first two lessons are kept; a reply with 5 lessons adds entries
                        // 0 and 1 via subList(0, 2).
                        if (models.getData().size() <= 2)
                        {
                            lessonData.addAll(models.getData());
                        }else {
                            lessonData.addAll(models.getData().subList(0,2));
                        }
                        // The more button appears only when the reply had more than the two
                        // lessons shown, and it passes the Uid and userName fields to the full
                        // lesson list.
                        if (models.getData().size() > 2) {
                            btn_more_lesson.setVisibility(View.VISIBLE);
                            btn_more_lesson.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext,UserHomeMoreLessonActivity.class);
                                    intent.putExtra("USER_ID", Uid);
                                    intent.putExtra("USER_NAME", userName);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            btn_more_lesson.setVisibility(View.INVISIBLE);
                        }
                    } else if (lastid != null && !"".equals(lastid)) {
                        LToast.showToast("没有更多");
                    }
                    userLessonListAdapter.notifyDataSetChanged();
                }

            }
            // Starts the works step from its first page by passing an empty cursor.
            sendUserWorksRequest(Uid, "");
        }
    };



    /**
     * The lastid parameter shadows the works cursor field; every caller passes "", so no lastid is
     * sent.
     */
    private void sendUserLessonRequest(String Uid, String lastid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/user/course_list";
        param.addPostParameter("uid", Uid);

        if (!TextUtils.isEmpty(lastid)) {
            param.addPostParameter("lastid", lastid);
        }
        HttpUtil.post(param, httpLessonsHandler);
    }


    /**
     * The single dialog this controller shows; showProgressDialog replaces it and
     * dismissProgressDialog closes it.
     */
    CommonProgressDialog progressDialog = null;

    /**
     * Any earlier dialog is cancelled before a new one is created, so a second loadData call never
     * leaves two dialogs open.
     */
    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(mContext);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Does nothing when no dialog was created or the current one is already closed, so repeated
     * calls from several handlers are harmless.
     */
    public void dismissProgressDialog() {
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

}
