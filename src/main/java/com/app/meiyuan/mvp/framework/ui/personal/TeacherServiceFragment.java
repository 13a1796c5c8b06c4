/*
 * Shows one teacher's services as sections: big classes, recorded video lessons, a one-to-one
 * painting-correction card, the correction reviews and the works from the teacher's corrections.
 * initView reads the teacher uid, sets up the lists and starts three loads: presenter data, a
 * teacher-info request and the review request. The teacher-info response fills the correction card
 * and, when correction data exists, starts a second request for the works list. Big-class and
 * video lists reach the view through the contract callbacks. Four boolean flags shared by those
 * callbacks decide whether the page-wide empty image shows.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GetSearchKWEvent;
import com.app.meiyuan.account.SearchCCEvent;
import com.app.meiyuan.adapter.BigClassAdapter;
import com.app.meiyuan.adapter.VideoClassAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.adapter.ProductAdapter;
import com.app.meiyuan.mvp.framework.adapter.TeacherCommentListAdapter;
import com.app.meiyuan.mvp.framework.adapter.manage.FullyGridLayoutManager;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.app.meiyuan.mvp.framework.bean.BigClassBean;
import com.app.meiyuan.mvp.framework.bean.TeacherInfo;
import com.app.meiyuan.mvp.framework.bean.VideoLessonBean;
import com.app.meiyuan.mvp.framework.contract.TeacherServiceContract;
import com.app.meiyuan.mvp.framework.model.TeacherServiceModel;
import com.app.meiyuan.mvp.framework.presenter.TeacherServicePresenter;
import com.app.meiyuan.mvp.framework.ui.coach.BuyHourActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * 老师主页
 */

public class TeacherServiceFragment extends BaseMVPFragment<TeacherServicePresenter, TeacherServiceModel> implements TeacherServiceContract.View {
    /**
     * 大课部分
     */
    private BigClassAdapter bigClassAdapter;

    /**
     * The same list object is handed to BigClassAdapter in initView, so rows appear by appending
     * here and notifying the adapter, and the item click handler reads it by adapter position.
     */
    private List<BigClassBean.DataBean> bigClassData = new ArrayList<>();
    /**
     * 录播课部分
     */
    private VideoClassAdapter videoAdapter;

    /**
     * Shared with VideoClassAdapter in the same way as bigClassData; the video item click reads
     * the course id from this list by position.
     */
    private List<VideoLessonBean.DataBean.ListBean> videoData = new ArrayList<>();

    /**
     * 获奖作品
     */
    private ProductAdapter productAdapter;
    /**
     * Backs ProductAdapter; loadCoachList's success handler appends server works here, so each
     * successful load adds items after the existing ones.
     */
    private ArrayList<WorksListHotObject.Works> worksList = new ArrayList<>();
    @BindView(R.id.more_iv)
    ImageView moreIv;
    @BindView(R.id.product_recycle)
    RecyclerView productRecycle;
    @BindView(R.id.product_view)
    View product_view;

    @BindView(R.id.empty_view)
    ImageView emptyView;

    /**
     * 0 不可约 ；1 可约
     */
    int hasOrNot = 0;//1 可约 0不可约

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so bound views must
     * not be touched after the view is destroyed.
     */
    Unbinder unbinder;

    @BindView(R.id.video_layout)
    LinearLayout videoLayout;

    @BindView(R.id.big_class_layout)
    LinearLayout bigClassLayout;

    @BindView(R.id.correct_layout)
    LinearLayout correctLayout;//一对一批改课

    /**
     * Each flag starts true, meaning that section has no data. A section's handler clears its flag
     * when data arrives. The empty image shows only while all four are still true, so any one
     * section with data hides it.
     */
    boolean isVideoNull = true;
    boolean isLiveNull = true;
    boolean isCoachoNull = true;
    boolean isCorrectNull = true;

    @BindView(R.id.big_class_recycle)
    RecyclerView bigClassRecycle;

    @BindView(R.id.big_class_more)
    TextView bigClassMore;//大课更多

    @BindView(R.id.video_lesson_more)
    TextView videoLessonMore;//录播课更多

    /**
     * 一对一批改课
     */
    @BindView(R.id.correct_price_tv)
    TextView correctPriceTv;//价格

    @BindView(R.id.correct_info_tv)
    TextView correctInfoTv;//听说

    @BindView(R.id.go_correct_tv)
    TextView goCorrectTv;//立即改画

    @BindView(R.id.wait_num_tv)
    TextView waitNumTv;//等待人数

    @BindView(R.id.correct_price_unit_tv)
    TextView correctPriceUnitTv;//单位

    @BindView(R.id.correct_tv_tag)
    LinearLayout correctTvTag;// 标签

    @BindView(R.id.correct_tv_color)
    TextView correctTvColor;//涂色

    @BindView(R.id.correct_tv_write)
    TextView correctTvWrite;//素描

    @BindView(R.id.correct_tv_draw)
    TextView correctTvDraw;//速写

    @BindView(R.id.correct_tv_design)
    TextView correctTvDesign;//设计

    /**
     * 评论列表
     */
    private TeacherCommentListAdapter correctAdapter;
    @BindView(R.id.correct_recycler_view)
    XRecyclerView correctRecyclerView;
    private List<TutoringTeacherPinglunEntity.DataBean.ContentBean> correctListData = new ArrayList<>();
    @BindView(R.id.correct_empty)
    RelativeLayout correctEmpty;
    /**
     * Set true once a review response reaches getCorrectDataSuccess while the view still exists.
     */
    boolean isCorrectDataComplete = false;

    @BindView(R.id.correct_comment_layout)
    LinearLayout correctCommentLayout;

    @BindView(R.id.correct_comment_more)
    TextView correctCommentMore;//更多评价

    @BindView(R.id.correct_comment_num)
    TextView correctCommentNum;//改画评价 (数量)

    @BindView(R.id.star)
    RatingStarView star;

    @BindView(R.id.tv_fenshu)
    TextView tvScore;//分数

    //标签
    @BindView(R.id.comment_flow_layout)
    FlowLayout commentLayout;

    @BindView(R.id.correct_desc_tv)
    TextView correctDescTv;//说明

    /**
     * Taken from the "uid" argument and passed to every request and every screen this fragment
     * opens; stays null when no arguments were supplied.
     */
    private String uid;
    private String teacherName;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_service_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Arguments are optional; without them uid and teacherName remain null for all later
        // requests and intents.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            teacherName = getArguments().getString("teacherName");
        }
        // Big classes and video lessons each use their own two-column grid manager; one manager
        // instance cannot be attached to two RecyclerViews.
        FullyGridLayoutManager gridLayoutManager1 = new FullyGridLayoutManager(getContext(), 2);
        bigClassRecycle.setLayoutManager(gridLayoutManager1);

        FullyGridLayoutManager gridLayoutManager2 = new FullyGridLayoutManager(getContext(), 2);
        videoLessonRecycle.setLayoutManager(gridLayoutManager2);

        // The adapters wrap the field lists directly rather than copies, which is what lets the
        // load callbacks update them with addAll plus notifyDataSetChanged.
        bigClassAdapter = new BigClassAdapter(getContext(), bigClassData, R.layout.item_big_class);
        videoAdapter = new VideoClassAdapter(getContext(), videoData, R.layout.item_home_video);

        bigClassRecycle.setAdapter(bigClassAdapter);
        videoLessonRecycle.setAdapter(videoAdapter);

        // Works scroll sideways in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productRecycle.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(getContext(), worksList);
        productRecycle.setAdapter(productAdapter);
        // Asks the presenter for this teacher's lesson data; the lists come back through
        // loadBigClassData and loadVideoData.
        mPresenter.loadData(uid, "6", "");
        // Starts the teacher-info request whose handler, httpHandler, builds the correction card.
        initTeacherInfo();
        // The review list and its adapter must exist before loadCorrectData is requested, because
        // getCorrectDataSuccess notifies correctAdapter.
        initCorrectData();
        mPresenter.loadCorrectData(uid, "", "3");
        // Runs last because it attaches item listeners to adapters that are only created above.
        setListener();
    }

    /**
     * Prepares the review list as a plain list: pull-to-refresh and load-more are both switched
     * off, so only rows from the first review response appear. The "more" link, the whole review
     * block and any single row all open CommentActivity with the teacher uid and type "0".
     */
    private void initCorrectData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        correctRecyclerView.setLayoutManager(layoutManager);
        correctRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        correctRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        correctRecyclerView.setPullRefreshEnabled(false);
        correctRecyclerView.setLoadingMoreEnabled(false);
        correctAdapter = new TeacherCommentListAdapter(getActivity(), correctListData);
        correctRecyclerView.setAdapter(correctAdapter);
        correctCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });

        correctCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        correctAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
    }

    /**
     * Handles the teacher-info response. An empty body does nothing. A body that fails to parse
     * shows a failure toast. A body with data goes to updateTeacherView. A body without data but
     * with a non-zero errno goes to ErrorResponseHandler.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The response can arrive after the fragment's view is gone; bound views would then be
            // unusable, so the reply is dropped.
            if (getRootView() == null) {
                return;
            }
            if (!TextUtils.isEmpty(responseString)) {
                TeacherInfo obj = null;
                try {
                    obj = JSONObject.parseObject(responseString, TeacherInfo.class);
                } catch (JSONException e) {
                    Log.e("--", e.toString());
                }
                // Parse errors leave obj null. When data is null and errno is 0, nothing is shown.
                if (obj == null) {
                    LToast.showToast("获取数据失败");
                } else if (obj.getData() != null) {
                    updateTeacherView(obj);
                } else if (obj.getErrno() != 0) {
                    ErrorResponseHandler.handleError(obj.getErrno(), obj.msg);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }

        // Fills the correction card when the response carries correction data and hides it
        // otherwise, then recomputes the page empty state with the other sections' flags.
        public void updateTeacherView(TeacherInfo teacherInfo) {
            if (getRootView() == null) {
                return;
            }
            if (teacherInfo.getData().getCorrect_data() != null) {
                isCorrectNull = false;
                // Correction data being present is what triggers the works request for this
                // teacher, with empty lastid, catalog and row-count values.
                loadCoachList("", uid, "", "");
                correctLayout.setVisibility(View.VISIBLE);
                if (teacherInfo.getData().getCorrect_data() != null
                        && !TextUtils.isEmpty(teacherInfo.getData().getCorrect_data().getCorrectnum())) {

                }
                // An empty fee or one that parses to zero or less shows "免费" in small text with
                // the unit hidden. A positive fee such as "30" shows "￥30" at size 20 with "/次".
                // The fee must be empty or numeric for Double.valueOf to succeed.
                if (TextUtils.isEmpty(teacherInfo.getData().getCorrect_data().getCorrect_fee())) {
                    correctPriceTv.setText("免费");
                    correctPriceTv.setTextSize(12);
                    correctPriceUnitTv.setVisibility(View.GONE);
                } else if (Double.valueOf(teacherInfo.getData().getCorrect_data().getCorrect_fee()) > 0) {
                    correctPriceTv.setText("￥" + teacherInfo.getData().getCorrect_data().getCorrect_fee());
                    correctPriceTv.setTextSize(20);
                    correctPriceUnitTv.setText("/次");
                } else {
                    correctPriceTv.setText("免费");
                    correctPriceTv.setTextSize(12);
                    correctPriceUnitTv.setVisibility(View.GONE);
                }
                // The queue count is shown as a number followed by a suffix, for example 4 becomes
                // "4人排队中".
                waitNumTv.setText(teacherInfo.getData().getCorrect_data().getQueuenum() + "人排队中");

                // Status "2" (resting) and "3" (busy) disable the button with that label. "0" and
                // every other value, including null, since the literal is the receiver of equals,
                // leave it enabled as "立即改画".
                if ("0".equals(teacherInfo.getData().getCorrect_data().getStatus())) {//可报名
                    goCorrectTv.setText("立即改画");
                    goCorrectTv.setEnabled(true);
                } else if ("2".equals(teacherInfo.getData().getCorrect_data().getStatus())) {//休息中
                    goCorrectTv.setText("休息中");
                    goCorrectTv.setEnabled(false);
                } else if ("3".equals(teacherInfo.getData().getCorrect_data().getStatus())) {//忙碌中
                    goCorrectTv.setText("忙碌中");
                    goCorrectTv.setEnabled(false);
                } else {
                    goCorrectTv.setText("立即改画");
                    goCorrectTv.setEnabled(true);
                }
                // The listener keeps this response, so the submit screen is filled from the
                // teacher info current when the card was built; a disabled button receives no
                // clicks.
                goCorrectTv.setOnClickListener(v -> gotoCorrect(teacherInfo));

                // Each category tag shows only when its flag is exactly "1". The flag string is
                // the receiver of equals, so each of the four must be non-null.
                if (teacherInfo.getData().getCorrect_data().getIscolor().equals("1")) {
                    correctTvColor.setVisibility(View.VISIBLE);
                } else {
                    correctTvColor.setVisibility(View.GONE);
                }

                if (teacherInfo.getData().getCorrect_data().getIssketch().equals("1")) {
                    correctTvWrite.setVisibility(View.VISIBLE);
                } else {
                    correctTvWrite.setVisibility(View.GONE);
                }

                if (teacherInfo.getData().getCorrect_data().getIsdrawing().equals("1")) {
                    correctTvDraw.setVisibility(View.VISIBLE);
                } else {
                    correctTvDraw.setVisibility(View.GONE);
                }

                if (teacherInfo.getData().getCorrect_data().getIsdesign().equals("1")) {
                    correctTvDesign.setVisibility(View.VISIBLE);
                } else {
                    correctTvDesign.setVisibility(View.GONE);
                }

            } else {
                // Without correction data the card is hidden and the works request is not started.
                isCorrectNull = true;
                correctLayout.setVisibility(View.GONE);
            }

            //粗略判断是否空数据
            if (!isLiveNull || !isCoachoNull || !isCorrectNull || !isVideoNull) {
                // The empty image is hidden as soon as any section has data.
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

        }
    };


    /**
     * 批改课数据
     */
    private void initTeacherInfo() {
        // GET to the teacher-info path with the session token and the teacher uid; the reply goes
        // to httpHandler.
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v3_3_1/teacher/get_teacher_info";
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        httpRequestParam.addGetParameter("teacheruid", uid);
        HttpUtil.get(httpRequestParam, httpHandler);
    }

    /**
     * 获奖作品
     */
    public void loadCoachList(String lastid, String teacherUid, String f_catalog_id, String row_num) {
        // Requests works from the teacher's corrections. Empty lastid and rn strings are sent as
        // given. The reply shows or hides productRecycle and moreIv together and appends any works
        // to worksList.
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.addGetParameter("f_catalog_id", f_catalog_id);

        httpRequestParam.path = "/v3_3_1/teacher/teacher_has_correct_list";
        httpRequestParam.addGetParameter("lastid", lastid);
        httpRequestParam.addGetParameter("teacheruid", teacherUid);
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        httpRequestParam.addGetParameter("rn", row_num);

        HttpUtil.get(httpRequestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LToast.showToast("获取批改数据失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Same guard as httpHandler: a reply arriving after the view is destroyed is
                // logged and ignored.
                if (getRootView() == null) {
                    Log.i("test", "null");
                    return;
                }
                if (!TextUtils.isEmpty(responseString)) {

                    WorksListHotObject obj = null;
                    try {
                        obj = JSONObject
                                .parseObject(responseString,
                                        WorksListHotObject.class);
                    } catch (JSONException e) {
                        Log.e("--e", e.toString());
                    }
                    // An unparseable body hides the works row and its "more" arrow and shows a
                    // parse-failure toast.
                    if (obj == null) {
                        productRecycle.setVisibility(View.GONE);
                        moreIv.setVisibility(View.GONE);
                        LToast.showToast("数据解析失败");
                    } else {
                        // Success needs errno 0 and a non-empty content list; with errno 0 and no
                        // content, the row is hidden without a toast.
                        if (obj.errno == 0 && obj != null) {
                            if (obj.data != null && obj.data.content != null && obj.data.content.size() > 0) {
                                if (productRecycle != null) {
                                    productRecycle.setVisibility(View.VISIBLE);
                                }
                                moreIv.setVisibility(View.VISIBLE);
                                // Appends rather than replaces, so repeated successful calls
                                // accumulate works.
                                worksList.addAll(obj.data.content);
                                productAdapter.notifyDataSetChanged();
                            } else {
                                if (productRecycle != null) {
                                    productRecycle.setVisibility(View.GONE);
                                }
                                moreIv.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-zero errno hides the row and reports that errno in a toast,
                            // for example "获取数据失败 errno=5".
                            productRecycle.setVisibility(View.GONE);
                            moreIv.setVisibility(View.GONE);
                            LToast.showToast("获取数据失败 errno=" + obj.errno);
                        }
                    }
                }
            }
        });
    }


    /**
     * Opens the paid work-submission screen for this teacher. It passes the name, kind, flag and
     * avatar from the user info, the fee as an int, and the four category flags. A null
     * teacherInfo opens nothing; the user-info and correction-data parts must both be non-null.
     */
    private void gotoCorrect(TeacherInfo teacherInfo) {
        if (teacherInfo == null) {
            return;
        }
        Intent intent = new Intent(getContext(), FufeiWorkSubmitActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("teacher_id", uid);
        intent.putExtra("teacher_name", teacherInfo.getData().getUserinfo_data().getSname());
        intent.putExtra("teacher_v", teacherInfo.getData().getUserinfo_data().getUkind());
        intent.putExtra("teacher_red", teacherInfo.getData().getUserinfo_data().getFeatureflag());
        intent.putExtra("teacher_avater", teacherInfo.getData().getUserinfo_data().getAvatar());
        // 没有价格按免费处理
        String correctFee = teacherInfo.getData().getCorrect_data().getCorrect_fee();
        // The fee goes in as an Integer extra, so the receiver must read it as an int. An empty
        // fee becomes 0, "30" becomes 30 and "12.5" becomes 12.
        intent.putExtra("correct_fee", TextUtils.isEmpty(correctFee) ? Integer.valueOf(0) : Integer.valueOf(Double.valueOf(correctFee).intValue()));
        intent.putExtra("issketch", teacherInfo.getData().getCorrect_data().getIssketch());
        intent.putExtra("isdrawing", teacherInfo.getData().getCorrect_data().getIsdrawing());
        intent.putExtra("iscolor", teacherInfo.getData().getCorrect_data().getIscolor());
        intent.putExtra("isdesign", teacherInfo.getData().getCorrect_data().getIsdesign());
        intent.putExtra("fromwhere", 5);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Requires login, otherwise it sends the user to the login flow. An empty coach uid stops with
     * a toast. With hasOrNot 0 it opens BuyHourActivity with the user-info uid; any other value
     * opens AppointmentTimeActivity with the coach's uid, name and avatar.
     */
    private void gotoOrder(TeacherInfo teacherInfo) {
        if (AccountManager.getInstance().isLogin()) {
            if (TextUtils.isEmpty(teacherInfo.getData().getCoach_data().getUid())) {
                LToast.showToast("老师ID不存在");
                return;
            } else {
                if (hasOrNot == 0) {
                    Intent intent = new Intent(getContext(), BuyHourActivity.class);
                    intent.putExtra("teacherId", teacherInfo.getData().getUserinfo_data().getUid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), AppointmentTimeActivity.class);
                    intent.putExtra("teacheruid", teacherInfo.getData().getCoach_data().getUid());
                    intent.putExtra("teachername", teacherInfo.getData().getCoach_data().getSname());
                    intent.putExtra("teachericon", teacherInfo.getData().getCoach_data().getAvatar());
                    intent.putExtra("from_tag", "TutoringTeacherListActivity");
                    startActivity(intent);
                }
            }
        } else {
            AccountManager.getInstance().gotoLogin(getContext());
        }
    }

    /**
     * Video lesson grid, bound by ButterKnife like the fields above; initView gives it its layout
     * manager and adapter.
     */
    @BindView(R.id.video_lesson_recycle)
    RecyclerView videoLessonRecycle;

    /**
     * Wires navigation. The two "more" links open the full big-class and video lists for this
     * teacher. Item clicks open the lesson detail. Any work, or the arrow beside the row, opens
     * the teacher's full works list. The correction info text opens a web page.
     */
    public void setListener() {
        bigClassMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TeacherBigClassActivity.class);
                intent.putExtra("teacherid", uid);
                intent.putExtra("teacherName", teacherName);
                startActivity(intent);
            }
        });

        videoLessonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TeacherVideoClassActivity.class);
                intent.putExtra("teacherid", uid);
                intent.putExtra("teacherName", teacherName);
                startActivity(intent);
            }
        });


        //大课
        bigClassAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                Intent intent = new Intent(getContext(), BigClassDetailActivity.class);
                // Position indexes bigClassData directly, which holds because the adapter displays
                // that same list.
                intent.putExtra("liveId", bigClassData.get(position).liveid);
                intent.putExtra("teacherUid", uid);
                startActivity(intent);
            }
        });
        //录播课
        videoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                Intent intent = new Intent(getContext(), LessonDetailsActivity.class);
                // Position maps into videoData, the list the video adapter shows, to get the
                // course id.
                intent.putExtra("LESSON_ID", videoData.get(position).courseid);
                getActivity().startActivity(intent);
            }
        });
        //获奖作品
        productAdapter.setOnItemClickListener(new ProductAdapter.onItemClickListener() {
            // The callback receives no position, so every work opens the same screen for this
            // teacher rather than the tapped item.
            @Override
            public void onItemClick() {
                Intent intent = new Intent(getContext(), GreatCoachActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("teacherName", teacherName);
                startActivity(intent);
            }
        });

        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GreatCoachActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("teacherName", teacherName);
                startActivity(intent);
            }
        });

        correctInfoTv.setOnClickListener(new ADOnClickListener(getContext(), "1", URLDefine.BASE_URL_ALL + "/mactivity/correct", null, null, null, null));
    }


    @Override
    public void loadVideoClassDataSuccess(String readmessage) {

    }

    @Override
    public void loadVideoData(List<VideoLessonBean.DataBean.ListBean> data) {
        // Non-empty data shows the video section and appends the lessons; null or empty hides it
        // and sets the flag back to true. The page empty image is then recomputed from all four
        // flags.
        if (data != null && data.size() > 0) {
            isVideoNull = false;
            videoLayout.setVisibility(View.VISIBLE);
            videoData.addAll(data);
            videoAdapter.notifyDataSetChanged();
        } else {
            isVideoNull = true;
            videoLayout.setVisibility(View.GONE);
        }

        // Same check as in updateTeacherView, phrased the other way round: the empty image shows
        // only when every section has no data.
        if (isLiveNull && isCoachoNull && isCorrectNull && isVideoNull) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }


    }

    @Override
    public void loadVideoClassDataFail(String errormessage) {

    }

    @Override
    public void loadBigClassDataSuccess(String readmessage) {

    }

    @Override
    public void loadBigClassData(List<BigClassBean.DataBean> data) {
        // Mirrors loadVideoData for big classes, using isLiveNull and bigClassLayout; data is
        // appended, not replaced.
        if (data != null && data.size() > 0) {
            isLiveNull = false;
            bigClassLayout.setVisibility(View.VISIBLE);
            bigClassData.addAll(data);
            bigClassAdapter.notifyDataSetChanged();
        } else {
            isLiveNull = true;
            bigClassLayout.setVisibility(View.GONE);
        }

        if (isLiveNull && isCoachoNull && isCorrectNull && isVideoNull) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadBigClassDataFail(String errormessage) {

    }

    /**
     * Builds one review tag chip: 13sp grey text, 15dp horizontal and 5dp vertical padding, and
     * the label background. Tapping it posts two sticky EventBus events carrying the tag text;
     * being sticky, they stay available to subscribers that register later.
     */
    private TextView buildLabel(String text) {
        TextView lbl = new TextView(getContext());
        lbl.setText(text);
        lbl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        lbl.setTextColor(Color.parseColor("#ff666666"));
        int dpValue = 5;
        // For example, on a display with density 2.0 the 5dp vertical padding becomes 10px and the
        // 15dp side padding becomes 30px.
        int d = (int) dpToPx(dpValue);
        lbl.setPadding((int) dpToPx(15), d, (int) dpToPx(15), d);
        lbl.setBackgroundResource(R.drawable.label_bg);
        lbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new GetSearchKWEvent(text));
                EventBus.getDefault().postSticky(new SearchCCEvent(text));
            }
        });

        return lbl;
    }


    private float dpToPx(float dp) {
        // Converts dp to pixels with the current display metrics, for example 15dp at density 3.0
        // gives 45.0px; callers cast the result to int.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void loadCorrectDataComplete() {

    }

    /**
     * Fills the review block only when the response has at least one review. It shows the total
     * count, the average score as stars and text, and the praise tags. It then appends the reviews
     * to the list; with no reviews the block is hidden.
     */
    @Override
    public void getCorrectDataSuccess(TutoringTeacherPinglunEntity data) {
        if (getRootView() == null) {
            return;
        }
        isCorrectDataComplete = true;
        if (data != null && data.getData() != null && data.getData().getContent() != null && data.getData().getContent().size() > 0) {
            correctCommentLayout.setVisibility(View.VISIBLE);
            correctCommentNum.setText("改画评价 (" + data.getData().getTeacher_comment_total() + ")");
            // The score string is parsed as a float for the star view, so the server must send a
            // numeric score such as "4.5".
            star.setRating(Float.parseFloat(data.getData().getComment_evaluation_score()));
            tvScore.setText(data.getData().getComment_evaluation_score());

            if (data.getData().getTag_praise_num() != null && data.getData().getTag_praise_num().size() > 0) {
                commentLayout.setVisibility(View.VISIBLE);
                // Tags are cleared before being re-added, so a second response replaces them,
                // while the review rows below are appended.
                commentLayout.removeAllViews();
                for (int i = 0; i < data.getData().getTag_praise_num().size(); i++) {
                    // Each tag name is trimmed before it becomes the chip text and the text of the
                    // events posted on tap.
                    String tag = data.getData().getTag_praise_num().get(i).getTag_name().trim();
                    TextView lab = buildLabel(tag);
                    commentLayout.addView(lab);
                }
            } else {
                commentLayout.setVisibility(View.GONE);
            }
            correctListData.addAll(data.getData().getContent());
            correctAdapter.notifyDataSetChanged();
        } else {
            correctCommentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCorrectDataFail(String errormessage) {
        // Any failure from the presenter reveals the empty-reviews placeholder; the review block
        // itself is left as it was.
        correctEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void noCorrectMoreLoad(String errormessage) {

    }

    @Override
    public void loadCorrectMoreSuccess(boolean hasMore, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> data) {

    }

    @Override
    public void loadCorrectMoreFail(String errormessage) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showHintToast(String msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding it here fills every @BindView field from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, releasing the bound view references so they are not held
        // past the view's lifetime.
        unbinder.unbind();
    }
}
