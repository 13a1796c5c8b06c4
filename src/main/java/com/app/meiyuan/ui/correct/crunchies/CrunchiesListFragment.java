/*
 * Shows a two-column ranking of corrected works for one work type and one period (day, week or
 * month), with a header for the signed-in user's own rank. The type and period start from the
 * fragment arguments; popups opened in onClick report new choices through onItem, onTimeSelect and
 * onOptionsSelect, which store them in shared fields and call requestCrunchies again.
 * requestCrunchies builds the query from those fields and passes each successful response to
 * uploadData, which fills the header and replaces or appends to contentList depending on isOld.
 * Load-more uses the last item's correctid as its cursor.
 */
package com.app.meiyuan.ui.correct.crunchies;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CrunchiesListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.CorrectObject;
import com.app.meiyuan.bean.CrunchiesTypeObject;
import com.app.meiyuan.bean.MoreCrunchiesObject;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.RecycleViewUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.TopCropImageView;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lvfq.pickerview.TimeType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import rx.Subscriber;

/**
 * Serves as its own click listener and as the listener for both selection popups, so every choice
 * the user makes is written into this instance's fields before the next request reads them.
 */
public class CrunchiesListFragment extends BaseFragment implements View.OnClickListener, DatePickerPopWindow.OnTimeSelectListener, DatePickerPopWindow.OnOptionsSelectListener ,CrunchiesTypePopWindow.OnItemTypeListener{
    private LinearLayout ly_choose_type, ly_choose_time;
    private TextView tv_choose_type, tv_choose_time;
    private ImageView iv_arrow, iv_arrow2, iv_scroll_top;
    private LinearLayout crunchies_header_layout;
    private TopCropImageView my_work;
    private ImageView crunchies_chenghao,btn_share;
    private TextView tv_my_score, tv_paiming, tv_jinbu;//我的分数,我的排名,进步名次
    private XRecyclerView crunchies_lise;
    private RelativeLayout empty;//没有数据时布局
    private CrunchiesListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; uploadData mutates it in place and then notifies the
     * adapter, so it must not be replaced by a new list.
     */
    private ArrayList<CorrectObject> contentList = new ArrayList<>();
    private LinearLayout rl_crunchies_change;
    private String ranktype;//1今日2本周3本月
    private String correcttype;//1色彩4素描5速写
    /**
     * Set after each non-empty page; uploadData uses it to tell a first page with no results (show
     * the empty view) from a later page with no more results (toast only).
     */
    private String lasttid;//请求xrecycleview需要的最后一条数据的id
    /**
     * True while the latest request is a load-more, so uploadData appends instead of clearing the
     * list and does not scroll back to the top.
     */
    private boolean isOld = false;
    /**
     * wheelindex and wheelindex2 are handed back to DatePickerPopWindow so the week picker reopens
     * on the last choice; status is sent to the server only when it equals 1.
     */
    private int week, wheelindex, wheelindex2, day, month, year, status;//本周,本周的下标,截止本周的下标,几号,几月,几年
    private Date date;

    /**
     * Date pattern and picker mode for the time popup, both chosen from ranktype each time the
     * time selector is clicked.
     */
    private String format = "";
    private TimeType.Type type = null;
    private ArrayList<CrunchiesTypeObject> tData = new ArrayList<>();
    /**
     * Week options from the server, stored in reverse order of the response and passed to the week
     * picker.
     */
    public ArrayList<MoreCrunchiesObject.WeekCrunchiesObject> weekesData=new ArrayList<>();
    /**
     * Two-digit month followed by two-digit day, sent as the period value when ranktype is "1";
     * for example month 3, day 5 gives "0305".
     */
    private String dayStr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ranktype and correcttype must be in the arguments before initView runs, because initView
        // uses them to set the selector labels.
        view = inflater.inflate(R.layout.fragment_crunchies_list, null);
        ranktype = getArguments().getString("ranktype");
        correcttype = getArguments().getString("correcttype");
        initView(view);
        // Must run before the first request, because requestCrunchies reads year, week, month and
        // dayStr from these fields.
        getNowDate();
        initTypeData();
        // This first request clears the list (isOld false) and passes no cursor.
        showProgressDialog();
        requestCrunchies(false, "");
        return view;
    }

    /**
     * Fills the period fields with today's date. The Calendar counts weeks from Monday and only
     * counts a week as week 1 when all seven days fall in the new year, so WEEK_OF_YEAR follows
     * that rule. setTime runs after the DAY_OF_WEEK set, so the date read back is today's, not
     * Monday's.
     */
    private void getNowDate() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        date = new Date();
        c.setTime(date);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so one is added to get 1 to 12.
        month = month + 1;
        day = c.get(Calendar.DATE);
        week = c.get(Calendar.WEEK_OF_YEAR);
        dayStr=String.format("%02d", month)+String.format("%02d",day);
    }

    /**
     * Builds the three type choices for the type popup, in the order id 4, 1, 5, and marks the one
     * that matches the current correcttype as checked. If correcttype matches none of them, none
     * is checked.
     */
    private void initTypeData() {
        tData.clear();
        CrunchiesTypeObject ct = new CrunchiesTypeObject();
        ct.setId("1");
        ct.setName("色彩");
        if ("1".equals(correcttype)) {
            ct.setChecked(true);
        }

        CrunchiesTypeObject ct2 = new CrunchiesTypeObject();
        ct2.setId("4");
        ct2.setName("素描");
        if ("4".equals(correcttype)) {
            ct2.setChecked(true);
        }
        CrunchiesTypeObject ct3 = new CrunchiesTypeObject();
        ct3.setId("5");
        ct3.setName("速写");
        if ("5".equals(correcttype)) {
            ct3.setChecked(true);
        }

        tData.add(ct2);
        tData.add(ct);
        tData.add(ct3);
    }

    public void initView(View view) {
        //选择类型或者、周、月的Layout、控件
        tv_choose_type = (TextView) view.findViewById(R.id.tv_choose_type);
        tv_choose_time = (TextView) view.findViewById(R.id.tv_choose_time);
        // Labels are only set for known ids; any other value leaves the label from the layout in
        // place.
        if ("1".equals(correcttype)) {
            tv_choose_type.setText("色彩");
        }
        if ("4".equals(correcttype)) {
            tv_choose_type.setText("素描");
        }
        if ("5".equals(correcttype)) {
            tv_choose_type.setText("速写");
        }
        if ("1".equals(ranktype)) {
            tv_choose_time.setText("今日");
        }
        if ("2".equals(ranktype)) {
            tv_choose_time.setText("本周");
        }
        if ("3".equals(ranktype)) {
            tv_choose_time.setText("本月");
        }

        //设置点击操作的父Layout
        rl_crunchies_change = (LinearLayout) view.findViewById(R.id.rl_crunchies_change);
        ly_choose_type = (LinearLayout) view.findViewById(R.id.ly_choose_type);
        ly_choose_time = (LinearLayout) view.findViewById(R.id.ly_choose_time);

        //设置点击事件
        ly_choose_type.setOnClickListener(this);
        ly_choose_time.setOnClickListener(this);

        //右边的箭头
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        iv_arrow2 = (ImageView) view.findViewById(R.id.iv_arrow2);

        //回到顶部的箭头
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);

        // The header is inflated without a parent and added to the list below, so it scrolls with
        // the items instead of staying fixed.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.crunchies_header, null);
        //我的排名的头部布局，无排名时隐藏
        crunchies_header_layout = (LinearLayout) headerView.findViewById(R.id.crunchies_header_layout);
        //我的分数
        tv_my_score = (TextView) headerView.findViewById(R.id.tv_first_score);
        //我的排名
        tv_paiming = (TextView) headerView.findViewById(R.id.tv_paiming);
        //比上次进步了多少名
        tv_jinbu = (TextView) headerView.findViewById(R.id.tv_jinbu);
        //我的作品图片
        my_work = (TopCropImageView) headerView.findViewById(R.id.my_work);
        //我的称号
        crunchies_chenghao = (ImageView) headerView.findViewById(R.id.crunchies_chenghao);
        //分享按钮
        btn_share= (ImageView) headerView.findViewById(R.id.btn_share);

        //无数据时显示的布局
        empty = (RelativeLayout) view.findViewById(R.id.empty);

        //曝光列表
        crunchies_lise = (XRecyclerView) view.findViewById(R.id.crunchies_lise);

        //设置成流式布局
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //layoutManager设置RecyclerView的布局方式两行錯落式样
        crunchies_lise.setLayoutManager(layoutManager);
        //设置底部的样式
        crunchies_lise.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        //设置头部的样式
        crunchies_lise.setRefreshProgressStyle(ProgressStyle.BallBeat);

        // Both preparation callbacks are left empty, so the adapter's preparation events have no
        // effect here.
        mAdapter = new CrunchiesListAdapter(getActivity(), contentList, new CrunchiesListAdapter.PreparedListener() {
            @Override
            public void onCompletions() {
            }

            @Override
            public void onPrepares() {
            }
        });


        //支持下拉刷新（也是加载最新）
        crunchies_lise.setPullRefreshEnabled(true);
        //支持加载更多
        crunchies_lise.setLoadingMoreEnabled(true);

        // The header is added before setAdapter, so it is in place when the list is first bound.
        crunchies_lise.addHeaderView(headerView);

        //把适配器加到列表上
        crunchies_lise.setAdapter(mAdapter);

        //listitem点击事件
        mAdapter.setOnItemClickListener(new CrunchiesListAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, CorrectObject data) {
                //表示点击Item,跳转到作品详情
                NavigateUtil.gotoCorrectWorkDetailActivity(CrunchiesListFragment.this.getActivity(), data.correctid);
            }
        });

        //刷新或者加载更多
        crunchies_lise.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新
                requestCrunchies(false, "");

            }

            @Override
            public void onLoadMore() {

                // Load-more uses the correctid of the last item shown as the cursor. With an empty
                // list there is nothing to page from, so the footer spinner is stopped at once and
                // no request is sent.
                if (contentList.size() > 0) {
                    requestCrunchies(true, contentList.get(contentList.size() - 1).correctid);
                } else {
                    crunchies_lise.loadMoreComplete();
                    LToast.showToast("没有更多");
                }
            }
        });

        //点击回到顶部
        RecycleViewUtil.GotoTop(iv_scroll_top, crunchies_lise);
    }


    /**
     * 请求获取数据
     */
    private void requestCrunchies(final boolean isOld, String lastId) {
        // The flag is stored right away and set again in onNext; uploadData reads the field, not
        // the parameter.
        this.isOld = isOld;
        String yearStr = year + "";

        String last = !TextUtils.isEmpty(lastId) ? lastId : "";

        String statusStr;
        // Any status other than 1, including the default 0, is sent as an empty string.
        if (status == 1) {
            statusStr = status + "";
        } else {
            statusStr = "";
        }

        // The three ternaries pick the one period value the server gets in its last argument. With
        // ranktype "3" it is the month number; with "2" the week number; with "1" dayStr; anything
        // else gives "". For example, ranktype "2" with week 14 sends "14".
        String day = "1".equals(ranktype) ? dayStr : "";
        String week = "2".equals(ranktype) ? this.week + "" : day;
        String month = "3".equals(ranktype) ? this.month + "" : week;
        // The request asks for 20 items per page; the session identifies the user whose own rank
        // fills the header.
        HttpManager.getInstance().apiService.setCrunchiesData(AccountManager.getInstance().getSession(),
                "20",
                this.ranktype,
                this.correcttype,
                last,
                statusStr, yearStr, month).compose(RxSchedulers.<MoreCrunchiesObject>switchThread()).subscribe(new Subscriber<MoreCrunchiesObject>() {
            // Both the pull-to-refresh and load-more spinners are stopped whichever one started
            // the request, along with the progress dialog.
            @Override
            public void onCompleted() {
                crunchies_lise.refreshComplete();
                crunchies_lise.loadMoreComplete();
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                LToast.showToast("获取数据失败");
                crunchies_lise.refreshComplete();
                crunchies_lise.loadMoreComplete();
                dismissProgressDialog();
            }

            @Override
            public void onNext(final MoreCrunchiesObject object) {
                // The view field is checked first so a response that arrives after the layout is
                // gone is dropped without touching any widgets.
                if (view == null) {
                    return;
                }
                // A response only counts as success when errno is 0; any other value, or a null
                // body, is handled like a failure.
                if (object != null && object.errno == 0) {
                    CrunchiesListFragment.this.isOld = isOld;
                    uploadData(object);
                } else {
                    LToast.showToast("获取数据失败");
                    crunchies_lise.refreshComplete();
                    crunchies_lise.loadMoreComplete();
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Fills the header from user_rank and the list from content. When data is null only the two
     * spinners below are stopped, and the header and list stay as they were.
     */
    private void uploadData(final MoreCrunchiesObject object) {
        if (object.data != null) {
            if (object.data.user_rank != null) {
                crunchies_header_layout.setVisibility(View.VISIBLE);


                // A fresh load scrolls back to the first position; load-more leaves the scroll
                // position where it is.
                if (!isOld) {
                    RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), crunchies_lise, 0);
                }
                Glide.with(getActivity()).load(object.data.user_rank.correct_img).into(my_work);
                // The number font is read from assets on every successful response before the
                // score is shown.
                Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                tv_my_score.setTypeface(fontFace);
                // A max_score of 0 hides the score instead of showing "0".
                if (object.data.user_rank.max_score == 0) {
                    tv_my_score.setVisibility(View.GONE);
                } else {
                    tv_my_score.setVisibility(View.VISIBLE);
                    tv_my_score.setText(object.data.user_rank.max_score + "");
                }

                crunchies_chenghao.setVisibility(View.VISIBLE);
                // The badge image is the one for the list entry whose key matches the user's
                // appellation. Keys 1 to 10 each have a drawable. If no key matches, the view
                // keeps the background set by an earlier response.
                for (int i = 0; i < object.data.user_appellation.size(); i++) {
                    if (object.data.user_rank.appellation == object.data.user_appellation.get(i).key) {
                        if (object.data.user_appellation.get(i).key == 1) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.qingtonghuazha);
                        }
                        if (object.data.user_appellation.get(i).key == 2) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.baiyinhuatu);
                        }
                        if (object.data.user_appellation.get(i).key == 3) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.huangjinhuashi);
                        }
                        if (object.data.user_appellation.get(i).key == 4) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.bojinhuaba);
                        }
                        if (object.data.user_appellation.get(i).key == 5) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.zuanshihuasheng);
                        }
                        if (object.data.user_appellation.get(i).key == 6) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.chaofanhuashen);
                        }
                        if (object.data.user_appellation.get(i).key == 7) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.meiyuanwangzhe);
                        }
                        if (object.data.user_appellation.get(i).key == 8) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.dafangyicai);
                        }
                        if (object.data.user_appellation.get(i).key == 9) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.jiyaqunxiong);
                        }
                        if (object.data.user_appellation.get(i).key == 10) {
                            crunchies_chenghao.setBackgroundResource(R.drawable.duguqiubai);
                        }
                    }
                }



                // The listener is replaced on every load, so sharing always uses the share fields
                // of the most recent response.
                btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.getInstance().share(getActivity(),
                                object.data.user_rank.share_title,
                                object.data.user_rank.share_desc,
                                "",
                                object.data.user_rank.share_url,
                                object.data.user_rank.correct_img,
                                false,
                                "");
                    }
                });


                // The rank sentence differs only in the period word chosen by ranktype; any other
                // ranktype leaves the previous text.
                if ("1".equals(ranktype)) {
                    tv_paiming.setText("你今日排名" + object.data.user_rank.score_rank_new + "名" + "，碾压了" + object.data.user_rank.out_rand + "%小伙伴");
                }
                if ("2".equals(ranktype)) {
                    tv_paiming.setText("你本周排名" + object.data.user_rank.score_rank_new + "名" + "，碾压了" + object.data.user_rank.out_rand + "%小伙伴");
                }
                if ("3".equals(ranktype)) {
                    tv_paiming.setText("你本月排名" + object.data.user_rank.score_rank_new + "名" + "，碾压了" + object.data.user_rank.out_rand + "%小伙伴");
                }
                // The improvement line is shown only when the rank moved up (a positive value);
                // zero or negative hides it.
                if (object.data.user_rank.rand_forward > 0) {
                    tv_jinbu.setVisibility(View.VISIBLE);
                    tv_jinbu.setText("比上次进步了" + object.data.user_rank.rand_forward + "名");
                } else {
                    tv_jinbu.setVisibility(View.GONE);
                }
            } else {
                // A response without user_rank hides the whole header block, though the header row
                // stays in the list.
                crunchies_header_layout.setVisibility(View.GONE);
            }

            // The week list is reversed and the outer selection index set to its last entry. For
            // example, 30 weeks give wheelindex 29, and with week 14 the inner index becomes 13.
            if (object.data.weekes != null) {
                weekesData.clear();
                weekesData.addAll(object.data.weekes);
                Collections.reverse(weekesData);
                wheelindex = weekesData.size() - 1;
                wheelindex2 = week - 1;
            }
            // On a fresh load the old items and cursor are cleared before the new page is added,
            // so refresh replaces the list instead of growing it.
            if (!isOld) {
                contentList.clear();
                lasttid = "";
            }
            if (object.data.content != null && object.data.content.size() > 0) {
                contentList.addAll(object.data.content);
                // The cursor moves to the correctid of the last item now in the list.
                lasttid = contentList.get(contentList.size() - 1).correctid;
                mAdapter.notifyDataSetChanged();
            } else {
                // An empty page after a reset means no results at all, so the empty view is shown.
                // An empty page with a cursor still set means the end of paging was reached.
                if (lasttid == null || "".equals(lasttid)) {
                    mAdapter.notifyDataSetChanged();
                    crunchies_lise.setEmptyView(empty);
                } else {
                    LToast.showToast("没有更多");
                }
            }

        }
        // These also run after the Subscriber's onCompleted, which stops the same spinners again.
        crunchies_lise.refreshComplete();
        crunchies_lise.loadMoreComplete();

    }

    /**
     * Called from the type popup. The type is changed and the list reloaded from the start,
     * without a cursor.
     */
    @Override
    public void onItem(String id, String name) {
        // id is the type id sent as correcttype, and name is its label.
        tv_choose_type.setText(name);
        correcttype = id;
        showProgressDialog();
        requestCrunchies(false, "");
        RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), crunchies_lise, 0);
    }

    @Override
    public void onTimeSelect(String ranktype, int status, Date date) {
        this.ranktype = ranktype;
        this.status = status;
        this.date = date;
        String debuf = TimeUtils.ConverToString(this.date);
        String[] debuf2 = debuf.split(" ");
        String[] debuf3 = debuf2[0].split("-");
        this.year = Integer.parseInt(debuf3[0]);
        this.month = Integer.parseInt(debuf3[1]);
        this.day = Integer.parseInt(debuf3[2]);

        // For a day ranking the request key and label are rebuilt from the picked date. For
        // example, month 3, day 5 gives dayStr "0305" and a label of 3月5日. For a month ranking
        // only the label changes, since requestCrunchies sends the month field.
        if ("1".equals(ranktype)) {
            dayStr = String.format("%02d", month) + String.format("%02d", day);
            tv_choose_time.setText(month + "月" + day + "日");
        }
        if ("3".equals(ranktype)) {
            tv_choose_time.setText(month + "月");
        }
        showProgressDialog();
        requestCrunchies(false, "");
        RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), crunchies_lise, 0);
    }

    @Override
    public void onOptionsSelect(String year, String week, String range, int wheelindex, int wheelindex2, int status) {
        this.status = status;
        this.wheelindex = wheelindex;
        this.wheelindex2 = wheelindex2;
        this.year = Integer.parseInt(year);
        this.week = Integer.parseInt(week);
        tv_choose_time.setText(range);
        requestCrunchies(false, "");
        RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), crunchies_lise, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_choose_type://切换类型
                // The selector is greyed while its popup is open; the dismiss listener below
                // restores white and the down arrow.
                ly_choose_type.setBackgroundColor(Color.parseColor("#eeeeee"));
                CrunchiesTypePopWindow workTypePopwindow = new CrunchiesTypePopWindow(getActivity(), tData);
                //这里是设置下来时位置
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    workTypePopwindow.showAsDropDown(rl_crunchies_change);
                } else {
                    int[] a = new int[2];
                    rl_crunchies_change.getLocationOnScreen(a);
                    workTypePopwindow.showAtLocation(rl_crunchies_change, Gravity.NO_GRAVITY, 0, rl_crunchies_change.getHeight() + a[1]);
                }
                // The listener is set after show; the popup only calls it when the user picks an
                // item.
                workTypePopwindow.setOnItemTypeListener(this);
                iv_arrow.setBackgroundResource(R.drawable.arrow2_up_tab_hdpi);
                workTypePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        ly_choose_type.setBackgroundColor(Color.parseColor("#ffffff"));
                        iv_arrow.setBackgroundResource(R.drawable.arrow2_tab_hdpi);
                    }
                });
                break;

            case R.id.ly_choose_time:
                ly_choose_time.setBackgroundColor(Color.parseColor("#eeeeee"));
                // Picker mode and pattern follow ranktype: a full date for day rankings, year and
                // month for month rankings, and no date type for weeks, where the picker uses
                // weekesData and the wheel indexes instead.
                if ("1".equals(ranktype)) {
                    type = TimeType.Type.YEAR_MONTH_DAY;
                    format = "yyyy-MM-dd";
                }
                if ("2".equals(ranktype)) {
                    type = null;
                    format = "";
                }
                if ("3".equals(ranktype)) {
                    type = TimeType.Type.YEAR_MONTH;
                    format = "yyyy-MM";
                }
                // The picker gets the current week, wheel indexes and date so it can open on the
                // current selection.
                DatePickerPopWindow timePopWindow = new DatePickerPopWindow(getActivity(), ranktype, type, format, weekesData, week, wheelindex, wheelindex2, date);
                //这里是设置下来时位置
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    timePopWindow.showAsDropDown(rl_crunchies_change);
                } else {
                    int[] a = new int[2];
                    rl_crunchies_change.getLocationOnScreen(a);
                    timePopWindow.showAtLocation(rl_crunchies_change, Gravity.NO_GRAVITY, 0, a[1] + rl_crunchies_change.getHeight());
                }
                // Both listeners are set because the picker reports day and month choices through
                // onTimeSelect and week choices through onOptionsSelect.
                timePopWindow.setOnTimeSelectListener(this);
                timePopWindow.setOnoptionsSelectListener(this);
                iv_arrow2.setBackgroundResource(R.drawable.arrow2_up_tab_hdpi);
                timePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        ly_choose_time.setBackgroundColor(Color.parseColor("#ffffff"));
                        iv_arrow2.setBackgroundResource(R.drawable.arrow2_tab_hdpi);
                    }
                });
                break;

            case R.id.iv_scroll_top:
                //表示回到顶部
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), crunchies_lise, 0);
                break;
            default:
                break;
        }
    }

    CommonProgressDialog progressDialog = null;

    /**
     * Any dialog already tracked is cancelled before a new one is made, so only the latest dialog
     * is kept and can later be dismissed.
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
        // Dismisses only a dialog that is still showing, so calling this again from onNext,
        // onError and onCompleted does nothing extra.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
