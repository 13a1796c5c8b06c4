/*
 * Shows a two-column feed of corrected artworks, with a header holding an auto-scrolling ad pager,
 * a filter title and three ranking tiles whose avatars come from a rank-cover request.
 * onCreateView builds the views and, when online, starts the rank-cover request and asks
 * CorrectListPresenter for the first list page and the header ads. The presenter answers through
 * the contract callbacks: updataView fills worksList, updateHeader fills the ad pager, and
 * onComplete stops the spinners. The filter menu, pull-to-refresh, load-more and RefreshEvent all
 * reload through the same presenter call, using the shared `corrected` filter value. Long-press
 * actions and the update* callbacks address items by their index in worksList.
 */
package com.app.meiyuan.ui.correct;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.AccountObtainEvent;
import com.app.meiyuan.account.LoginOutEvent;
import com.app.meiyuan.account.RefreshEvent;
import com.app.meiyuan.adapter.NewCorrectListAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.adapter.TagsAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.TopCrunchiesObject;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionDialogUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.correct.contract.CorrectListContract;
import com.app.meiyuan.ui.correct.crunchies.CrunchiesActivity;
import com.app.meiyuan.ui.correct.presenter.CorrectListPresenter;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.RecycleViewUtil;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.bubbleactions.BubbleActions;
import com.app.meiyuan.widgets.bubbleactions.Callback;
import com.app.meiyuan.widgets.popmenu.DropDownMenu;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class CorrectListFragment extends BaseFragment implements View.OnClickListener, CorrectListContract.View {
    /**
     * Backing list for the feed; the same instance is handed to NewCorrectListAdapter, so changes
     * here appear after notifyDataSetChanged. It is cleared on first-page loads and appended on
     * load-more, and presenter callbacks index into it by position.
     */
    private ArrayList<WorksListHotObject.Works> worksList = new ArrayList<>();
    private CorrectListPresenter mCorrectListPresenter;
    /**
     * Container of the ad pager inside the header; showHeader and hideHeader toggle it without
     * touching the ranking tiles.
     */
    private RelativeLayout rl_vp_ad;
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private TextView tv_pigai;
    private RelativeLayout btn_crunchies_1;
    private RelativeLayout btn_crunchies_2;
    private RelativeLayout btn_crunchies_3;
    private ImageView iv_scroll_top;
    /**
     * Filter drop-down; it is closed in onPause and when the fragment is hidden, so it never stays
     * open over another screen.
     */
    public DropDownMenu mDropDownMenu;
    private TagsAdapter tagsAdapter;
    /**
     * Filter labels indexed by menu position; the item-click switch maps each index to a
     * `corrected` value, and setCorrectTitle reads the same index for the header title.
     */
    private String[] tags = new String[]{"全部", "已批改", "80-100分", "70-80分", "60-70分"};
    /**
     * Filter value sent with every list load: "" for all, "1" for corrected, and "80", "70" or
     * "60" for the score bands. The initial "80" matches the default menu position 2 set in
     * initView, so the two must change together.
     */
    private String corrected = "80";
    /**
     * tid of the last item after the latest non-empty page; updataView uses it only to decide
     * whether an empty page earns a "no more" toast.
     */
    private String lasttid;
    private XRecyclerView lv_correct_work;
    private NewCorrectListAdapter mAdapter;
    private PublicViewPagerAdapter viewPagerAdapter;
    private View headerView;
    /**
     * ImageViews for the ad pages; updateHeader clears and refills this list in place, and the
     * pager adapter wraps this same list.
     */
    private ArrayList<ImageView> pagers = new ArrayList<>();
    private RelativeLayout rlContent;
    private RelativeLayout loading_view;
    private LinearLayout net_empty_layout;

    /**
     * Read once when the fragment is created and used to size the ad pager height.
     */
    private int ScreenWidth = (int) Constants.getScreenWidth();
    private ImageView user_icon_sm;
    private TextView user_name_sm;
    private ImageView user_icon_sc;
    private TextView user_name_sc;
    private ImageView user_icon_sx;
    private TextView user_name_sx;

    /**
     * At most one dialog is tracked; showProgressDialog cancels the previous one before replacing
     * it.
     */
    CommonProgressDialog progressDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params come from wherever the fragment
        // places it.
        view = inflater.inflate(R.layout.fragment_fix_list, null);
        mCorrectListPresenter = new CorrectListPresenter(this);
        // Registered before any loading starts and unregistered in onDestroy; the account and
        // refresh handlers below rely on mAdapter, which initView creates next.
        EventBus.getDefault().register(this);
        initView(view);
        // When offline at creation, the content is hidden and the empty layout becomes a retry
        // button. Tapping it checks the network again and runs the same load sequence as the
        // online branch, or shows a "no network" toast.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            rlContent.setVisibility(View.GONE);
            net_empty_layout.setVisibility(View.VISIBLE);
            net_empty_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        rlContent.setVisibility(View.VISIBLE);
                        net_empty_layout.setVisibility(View.GONE);
                        showLoadView();
                        showProgressDialog();
                        sendTopCrunchiesRequest();
                        // isLoadingMore false with empty tid and utime means a first-page request
                        // for the current filter.
                        mCorrectListPresenter.loadCorrectList(false, "", corrected, "");
                        mCorrectListPresenter.loadCorrectHeader();
                    } else {
                        LToast.showToast("没有网络");
                    }
                }
            });
        } else {
            rlContent.setVisibility(View.VISIBLE);
            net_empty_layout.setVisibility(View.GONE);
            showLoadView();
            showProgressDialog();
            sendTopCrunchiesRequest();
            mCorrectListPresenter.loadCorrectList(false, "", corrected, "");
            mCorrectListPresenter.loadCorrectHeader();
        }
        return view;
    }

    /**
     * 获取排行榜封面
     */
    private AsyncHttpResponseHandler topHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                TopCrunchiesObject object=null;
                try{
                    // Parse failures are swallowed on purpose by the empty catch; the null check
                    // below then skips all UI updates.
                    object = JSONObject.parseObject(responseString, TopCrunchiesObject.class);
                }catch (JSONException e){

                }
              if (object!=null&&object.errno == 0) {
                  if (object.getData() != null && object.getData().size() > 0) {
                      // The reset comes first so a category missing from this response shows the
                      // default avatar instead of one from an earlier refresh; names are not reset
                      // here.
                      Glide.with(getActivity()).load(R.drawable.user_default).transform(new GlideCircleTransform(getActivity())).into(user_icon_sm);
                      Glide.with(getActivity()).load(R.drawable.user_default).transform(new GlideCircleTransform(getActivity())).into(user_icon_sc);
                      Glide.with(getActivity()).load(R.drawable.user_default).transform(new GlideCircleTransform(getActivity())).into(user_icon_sx);
                      for (int i = 0; i < object.getData().size(); i++) {
                          // Entries are matched one by one, so if two entries share a catalog id,
                          // the later one wins for that slot.
                          if ("4".equals(object.getData().get(i).getF_catalog_id())) {//素描
                              Glide.with(getActivity()).load(object.getData().get(i).getAvatar()).placeholder(R.drawable.user_default).error(R.drawable.user_default).transform(new GlideCircleTransform(getActivity())).into(user_icon_sm);
                              // A null or empty name shows the "暂无" placeholder text.
                              if (object.getData().get(i).getSname() != null && !TextUtils.isEmpty(object.getData().get(i).getSname())) {
                                  user_name_sm.setText(object.getData().get(i).getSname());
                              } else {
                                  user_name_sm.setText("暂无");
                              }
                          }
                          if ("1".equals(object.getData().get(i).getF_catalog_id())) {//色彩
                              Glide.with(getActivity()).load(object.getData().get(i).getAvatar()).placeholder(R.drawable.user_default).error(R.drawable.user_default).transform(new GlideCircleTransform(getActivity())).into(user_icon_sc);
                              if (object.getData().get(i).getSname() != null && !TextUtils.isEmpty(object.getData().get(i).getSname())) {
                                  user_name_sc.setText(object.getData().get(i).getSname());
                              } else {
                                  user_name_sc.setText("暂无");
                              }
                          }
                          if ("5".equals(object.getData().get(i).getF_catalog_id())) {//速写
                              Glide.with(getActivity()).load(object.getData().get(i).getAvatar()).placeholder(R.drawable.user_default).error(R.drawable.user_default).transform(new GlideCircleTransform(getActivity())).into(user_icon_sx);
                              if (object.getData().get(i).getSname() != null && !TextUtils.isEmpty(object.getData().get(i).getSname())) {
                                  user_name_sx.setText(object.getData().get(i).getSname());
                              } else {
                                  user_name_sx.setText("暂无");
                              }
                          }

                      }
                  } else {
                      // An empty or missing data list still resets all three avatars to the
                      // default image.
                      Glide.with(getActivity()).load(R.drawable.user_default).transform(new GlideCircleTransform(getActivity())).into(user_icon_sm);
                      Glide.with(getActivity()).load(R.drawable.user_default).transform(new GlideCircleTransform(getActivity())).into(user_icon_sc);
                      Glide.with(getActivity()).load(R.drawable.user_default).transform(new GlideCircleTransform(getActivity())).into(user_icon_sx);
                  }
              }
            }
        }

        // Failures are ignored, so the tiles keep whatever they last showed.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }
    };
    /**
     * 网络类型已知时显示加载视图
     */
    protected void showLoadView() {
        // The spinner overlay appears only once the application knows the network type; with
        // NETWORK_UNKNOWN the call does nothing.
        if (BaseApplication.getInstance().netType != NetworkUtils.NetType.NETWORK_UNKNOWN) {
            loading_view.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoadView() {
        loading_view.setVisibility(View.GONE);
    }
    @Override
    public void hideMoreLoading() {
    }

    @Subscribe
    public void onEvent(AccountObtainEvent actionEvent) {
        // Only redraws the existing items; no new data is requested.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(LoginOutEvent actionEvent) {
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(RefreshEvent actionEvent) {
        // Reloads the first page with the current filter, plus the ads; unlike pull-to-refresh, it
        // does not reload the rank covers.
        mCorrectListPresenter.loadCorrectList(false, "", corrected, "");
        mCorrectListPresenter.loadCorrectHeader();
    }

    private void initView(View view) {
        // The header is inflated separately and added to the list with addHeaderView, so the ad
        // pager, filter title and ranking tiles scroll with the feed.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_adv_pager, null);
        rl_vp_ad = (RelativeLayout) headerView.findViewById(R.id.rl_vp_ad);
        mViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) headerView.findViewById(R.id.mindicator);
        // The pager advances every 5000 ms while it is auto-scrolling.
        mViewPager.setInterval(5000L);
        mViewPager.startAutoScroll();

        // Pager height is 0.312 of the screen width; for example, 1080 px gives 336.96, which is
        // truncated to 336 px.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(),(int) (ScreenWidth * 0.312F)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
        tv_pigai = (TextView) headerView.findViewById(R.id.tv_pigai);

        View mCrunchies = headerView.findViewById(R.id.fragment_fix_list_crunchies);
        mCrunchies.setVisibility(View.VISIBLE);
        btn_crunchies_1 = (RelativeLayout) headerView.findViewById(R.id.tv_1);
        btn_crunchies_1.setOnClickListener(this);
        btn_crunchies_2 = (RelativeLayout) headerView.findViewById(R.id.tv_2);
        btn_crunchies_2.setOnClickListener(this);
        btn_crunchies_3 = (RelativeLayout) headerView.findViewById(R.id.tv_3);
        btn_crunchies_3.setOnClickListener(this);
        // Each tile is one third of the screen width minus 40 dp, with height in a 180:220 ratio.
        // For example, at 1080 px and density 3: (1080 - 120) / 3 = 320 px wide, and 180 * 320 /
        // 220 ≈ 261 px tall. All three tiles share one params object with 5 dp side margins.
        float boxHeight = (180 * ((Constants.getScreenWidth() - 40 * Constants.getScreenDensity()) / 3)) / 220;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((Constants.getScreenWidth() - 40 * Constants.getScreenDensity()) / 3), (int) boxHeight);
        layoutParams.setMargins((int) (5 * Constants.getScreenDensity()), 0, (int) (5 * Constants.getScreenDensity()), 0);
        btn_crunchies_1.setLayoutParams(layoutParams);
        btn_crunchies_2.setLayoutParams(layoutParams);
        btn_crunchies_3.setLayoutParams(layoutParams);
        user_icon_sm = (ImageView) headerView.findViewById(R.id.user_icon_sm);
        user_name_sm = (TextView) headerView.findViewById(R.id.user_name_sm);
        user_icon_sc = (ImageView) headerView.findViewById(R.id.user_icon_sc);
        user_name_sc = (TextView) headerView.findViewById(R.id.user_name_sc);
        user_icon_sx = (ImageView) headerView.findViewById(R.id.user_icon_sx);
        user_name_sx = (TextView) headerView.findViewById(R.id.user_name_sx);
        // From here on, views come from the fragment root rather than from the header.
        net_empty_layout=(LinearLayout)view.findViewById(R.id.net_empty_layout);
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        rlContent=(RelativeLayout)view.findViewById(R.id.rl_content);
        loading_view = (RelativeLayout) view.findViewById(R.id.loading_view);
        iv_scroll_top.setOnClickListener(this);
        mDropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        // 筛选
        View squareContentView = LayoutInflater.from(getActivity()).inflate(R.layout.square_pop, null);
        ListView tagsView = (ListView) squareContentView.findViewById(R.id.tagsView);
        tagsAdapter = new TagsAdapter(getActivity(), Arrays.asList(tags));
        tagsView.setDividerHeight(0);
        tagsView.setAdapter(tagsAdapter);
        // The default selection and title point at index 2 ("80-100分"), matching the initial
        // `corrected` value of "80".
        tagsAdapter.setCheckItem(2);
        setCorrectTitle(2);
        tagsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                MobclickAgent.onEvent(getActivity(), "click_correctFiltrate");
                tagsAdapter.setCheckItem(pos);
                mDropDownMenu.closeMenu();
                switch (pos) {
                    case 0:
                        corrected = "";
                        setCorrectTitle(pos);
                        mCorrectListPresenter.loadCorrectList(false, "", corrected, "");
                        break;
                    case 1:
                        corrected = "1";
                        setCorrectTitle(pos);
                        mCorrectListPresenter.loadCorrectList(false, "",corrected ,"");
                        break;
                    case 2:
                        corrected = "80";
                        setCorrectTitle(pos);
                        mCorrectListPresenter.loadCorrectList(false, "", corrected,"");
                        dismissProgressDialog();
                        break;
                    case 3:
                        corrected = "70";
                        setCorrectTitle(pos);
                        mCorrectListPresenter.loadCorrectList(false, "", corrected,"");
                        break;
                    case 4:
                        corrected = "60";
                        setCorrectTitle(pos);
                        mCorrectListPresenter.loadCorrectList(false, "", corrected,"");
                        break;
                }
            }
        });
        mDropDownMenu.setDropDownMenu(squareContentView);
        //文字数据
        lv_correct_work = (XRecyclerView) view.findViewById(R.id.lv_correct_work);
        // Two columns in a vertical staggered grid, so items of different heights pack unevenly.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lv_correct_work.setLayoutManager(layoutManager);
        lv_correct_work.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        lv_correct_work.setRefreshProgressStyle(ProgressStyle.BallBeat);
        lv_correct_work.setPullRefreshEnabled(true);
        lv_correct_work.setLoadingMoreEnabled(true);
        // The header must be added before the adapter is set; it then sits above the first item.
        lv_correct_work.addHeaderView(headerView);
        // The adapter shares worksList. Its prepare and complete callbacks show and hide the
        // loading overlay.
        mAdapter = new NewCorrectListAdapter(getActivity(), worksList, new NewCorrectListAdapter.PreparedListener() {

            @Override
            public void onPrepares() {
                showLoadView();
            }

            @Override
            public void onCompletions() {
                hideLoadView();
            }

        });
        lv_correct_work.setAdapter(mAdapter);
        mAdapter.setOnLongClickListener(new NewCorrectListAdapter.OnRecyclerViewLongClickListener() {
            @Override
            public void onLongClick(View view, WorksListHotObject.Works worksObject, int position) {
                // The adapter position is offset by two from worksList: position 2 maps to index
                // 0. Anything outside the list's range shows no actions. The final index is
                // captured for every callback below.
                final int currentPosition = position - 2;
                if (currentPosition >= 0 && currentPosition < worksList.size()) {
                    // Icons and labels reflect the current state. correct.fav 0 gives "点赞" with
                    // bubble_collection, and praise.flag true gives "取消收藏" with
                    // popup_item_star_normal, so liking goes by correct.fav and favouriting goes
                    // by praise.flag.
                    final int collectDrawable = (worksList.get(currentPosition).correct.fav == 0) ? R.drawable.bubble_collection : R.drawable.popup_item_collection_normal;
                    final int starDrawable = (worksList.get(currentPosition).praise.flag ? R.drawable.popup_item_star_normal : R.drawable.bubble_star);
                    BubbleActions.on(view) // the starting view of your bubble action
                            .addAction("求改画", R.drawable.bubble_correct, new Callback() {
                                @Override
                                public void doAction() {
                                    // A logged-out user is sent to login and nothing else happens.
                                    if (!AccountManager.getInstance().isLogin()) {
                                        AccountManager.getInstance().gotoLogin(getActivity());
                                        return;
                                    }
                                    // Only a user whose data exists, whose role_type is not 2,
                                    // whose ukind is 0 and whose featureflag bit 0 is clear may go
                                    // on. Others see "当前身份不支持此功能".
                                    if (AccountManager.getInstance().getUserData() != null && AccountManager.getInstance().getUserData().role_type != 2
                                            && AccountManager.getInstance().getUserData().ukind == 0
                                            && (AccountManager.getInstance().getUserData().featureflag & 0x1) == 0) {//学生,非认证,非红V
                                        // With bit 0 of the teacher's featureflag set, teacher
                                        // info is fetched and the index is passed along, so
                                        // updateTeacherInfo can read the teacher fields from
                                        // worksList. Otherwise "老师休息中" is shown.
                                        if ((worksList.get(currentPosition).correct.teacher_info.featureflag & 0x1) == 1) {//老师是否度假
                                            mCorrectListPresenter.sendTeacherInfoRequest(worksList.get(currentPosition).correct.teacher_info.uid, currentPosition);
                                        } else {
                                            LToast.showToast("老师休息中");
                                        }
                                    } else {
                                        LToast.showToast("当前身份不支持此功能");
                                    }
                                }
                            })
                            .addAction("分享", R.drawable.bubble_share, new Callback() {
                                @Override
                                public void doAction() {
                                    // Shares the correction's title, content, teacher name, share
                                    // URL, large image URL and correctid; the trailing true and
                                    // "0" go to ShareUtils unchanged.
                                    ShareUtils.getInstance().share(getActivity(), worksList.get(currentPosition).correct.title, worksList.get(currentPosition).correct.content,
                                            worksList.get(currentPosition).correct.teacher_info.sname, worksList.get(currentPosition).correct.share_url,
                                            worksList.get(currentPosition).correct.correct_pic.img.l.url, true, worksList.get(currentPosition).correct.correctid, "0");
                                }
                            })
                            .addAction((!worksList.get(currentPosition).praise.flag) ? "收藏" : "取消收藏", starDrawable, new Callback() {
                                @Override
                                public void doAction() {
                                    if (AccountManager.getInstance().isLogin()) {
                                        // An item already favourited is unfavourited through the
                                        // presenter with correct.tid. Otherwise the collection
                                        // dialog lets the user choose, and its success callback
                                        // marks the item via updateFav.
                                        if (worksList.get(currentPosition).praise.flag) {
                                            mCorrectListPresenter.sendFavRequest(worksList.get(currentPosition).correct.tid, 0, currentPosition, false);

                                        } else {
                                            CollectionDialogUtils collectionDialog = new CollectionDialogUtils(getActivity(), null);
                                            collectionDialog.showAddDialog(worksList.get(currentPosition).correct.tid, "0", new CollectionDialogUtils.CollectionActionStateListener() {
                                                @Override
                                                public void startAction() {

                                                }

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
                            })
                            .addAction((worksList.get(currentPosition).correct.fav == 0) ? "点赞" : "取消点赞", collectDrawable, new Callback() {
                                @Override
                                public void doAction() {
                                    if (AccountManager.getInstance().isLogin()) {
                                        // correct.fav 1 sends an unlike (false), and anything else
                                        // sends a like (true). This request uses the item's own
                                        // tid, not correct.tid.
                                        if ((worksList.get(currentPosition).correct.fav == 1)) {
                                            mCorrectListPresenter.sendLikeRequest(worksList.get(currentPosition).tid, currentPosition, false);
                                        } else {
                                            mCorrectListPresenter.sendLikeRequest(worksList.get(currentPosition).tid, currentPosition, true);
                                        }
                                    } else {
                                        AccountManager.getInstance().gotoLogin(getActivity());
                                    }
                                }
                            })
                            .show();
                }
            }
        });
        mAdapter.setOnItemClickListener(new NewCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works worksObject) {
                // Opens the detail screen by correctid, taken from the clicked object rather than
                // by looking up an index.
                NavigateUtil.gotoCorrectWorkDetailActivity(getActivity(), worksObject.correctid);
            }
        });
        lv_correct_work.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads everything the header and feed show: ads, page one and
                // rank covers.
                mCorrectListPresenter.loadCorrectHeader();
                mCorrectListPresenter.loadCorrectList(false, "", corrected,"");
                sendTopCrunchiesRequest();
            }

            @Override
            public void onLoadMore() {
                // Paging is keyed by the last loaded item's tid and utime. With an empty list
                // there is no cursor, so the load-more spinner is just stopped.
                if (worksList.size() > 0) {
                    mCorrectListPresenter.loadCorrectList(true, worksList.get(worksList.size() - 1).tid, corrected,worksList.get(worksList.size() - 1).utime);
                } else {
                    lv_correct_work.loadMoreComplete();
                }
            }
        });

        // Wires the floating button to scroll the list back to the top.
        RecycleViewUtil.GotoTop(iv_scroll_top, lv_correct_work);
    }

    /**
     * The title update is posted to a Handler on the calling thread's looper, so it runs after the
     * current message finishes. The result reads "精彩批改(" + tag + ")", for example "精彩批改(80-100分)"
     * for index 2.
     */
    private void setCorrectTitle(final int pos) {
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            public void run() {
                tv_pigai.setText("精彩批改(" + tags[pos] + ")");
            }
        });
    }

    @Override
    public void onPause() {
        // Closes the filter menu so it does not stay open when the fragment returns.
        if (mDropDownMenu != null && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The menu is closed only when becoming hidden; showing again leaves it closed.
        if (hidden) {
            if (mDropDownMenu != null && mDropDownMenu.isShowing()) {
                mDropDownMenu.closeMenu();
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Rebuilds the ad pages from scratch on each call. Non-empty data shows the header and adds
     * one item_adv image per entry, with a click handler built from its typeid and params. Empty
     * data hides the whole header view, including the filter title and ranking tiles.
     */
    @Override
    public void updateHeader(List<HeadAdList.Content> data) {
        pagers.clear();
        if (data.size() > 0) {//头部详情集合
            headerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {//顶部广告
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.item_adv, null);
                ImageView iv_adv = (ImageView) view.findViewById(R.id.iv_adv);
                // Images load only while the fragment is visible; otherwise the page is added
                // without an image.
                if (isVisible()) {
                    if (!data.get(i).topimage1.equals(iv_adv.getTag(R.id.viewpager_icon_id))) {
                        Glide.with(getActivity()).load(data.get(i).topimage1).centerCrop().into(iv_adv);
                        iv_adv.setTag(R.id.viewpager_icon_id, data.get(i).topimage1);
                    }else{
                        Glide.with(getActivity()).load(data.get(i).topimage1).centerCrop().into(iv_adv);
                    }
                }
                pagers.add(iv_adv);
                String typeid = data.get(i).typeid;
                String param1 = data.get(i).param1;
                // Blank param2 to param5 become null before reaching ADOnClickListener; param1 is
                // passed as it is.
                String param2 = (!TextUtils.isEmpty(data.get(i).param2)) ? data.get(i).param2 : null;
                String param3 = (!TextUtils.isEmpty(data.get(i).param3)) ? data.get(i).param3 : null;
                String param4 = (!TextUtils.isEmpty(data.get(i).param4)) ? data.get(i).param4 : null;
                String param5 = (!TextUtils.isEmpty(data.get(i).param5)) ? data.get(i).param5 : null;
                iv_adv.setOnClickListener(new ADOnClickListener(getActivity(), typeid, param1, param2, param3, param4, param5));
            }
            // A single ad needs no page dots, so the indicator shows only for two or more.
            if (data.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        } else {
            headerView.setVisibility(View.GONE);
        }
        // The adapter is built once around the pagers list. Later calls refill that same list and
        // only notify the adapter and indicator.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new PublicViewPagerAdapter(pagers);
            mViewPager.removeAllViews();
            mViewPager.setAdapter(viewPagerAdapter);
            mIndicator.setViewPager(mViewPager);
            viewPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        } else {
            viewPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        }


    }

    @TargetApi(21)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Scrolls to position 0 and hides the button until RecycleViewUtil shows it again.
            case R.id.iv_scroll_top://回到顶部
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), lv_correct_work, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
            // Each tile logs two analytics events and opens CrunchiesActivity with the catalog id
            // used for that slot in the rank-cover mapping: "4", "1" and "5".
            case R.id.tv_1://素描
                UMEventActionUtils.uMEventAction(getContext(), "click_remark_sumiao");
                MobclickAgent.onEvent(getContext(),"click_crunchiesSumiao");
                CrunchiesActivity.startActivity(getActivity(), "4");
                break;
            case R.id.tv_2://色彩
                UMEventActionUtils.uMEventAction(getContext(), "click_remark_secai");
                MobclickAgent.onEvent(getContext(),"click_crunchiesSecai");
                CrunchiesActivity.startActivity(getActivity(), "1");
                break;
            case R.id.tv_3://速写
                UMEventActionUtils.uMEventAction(getContext(), "click_remark_suxie");
                MobclickAgent.onEvent(getContext(),"click_crunchiesSuxie");
                CrunchiesActivity.startActivity(getActivity(), "5");
                break;

        }
    }


    /**
     * A null response changes nothing. A first-page response clears worksList before its content
     * is checked, so an empty first page leaves the list empty. A non-empty page is appended,
     * lasttid moves to its last item, and the adapter redraws.
     */
    @Override
    public void updataView(WorksListHotObject worksObject, boolean isLoadingMore, boolean hasMore) {
        if (worksObject != null) {
            if (!isLoadingMore) {
                worksList.clear();
            }
            if (worksObject.data.content != null && worksObject.data.content.size() > 0) {
                worksList.addAll(worksObject.data.content);
                lasttid=worksList.get(worksList.size()-1).tid;
                mAdapter.notifyDataSetChanged();
            } else {
                // An empty page always turns on the "no more" footer. The toast appears only if an
                // earlier page has set lasttid.
                if(lasttid!=null&&!"".equals(lasttid)){
                    lv_correct_work.setNoMore(true);
                    LToast.showToast("没有更多");
                }else{
                    lv_correct_work.setNoMore(true);
                }
            }
        }

    }

    /**
     * Ends the dialog, the pull-to-refresh and load-more spinners, and the overlay together, so
     * one call covers either kind of load.
     */
    @Override
    public void onComplete() {
        dismissProgressDialog();
        lv_correct_work.refreshComplete();
        lv_correct_work.loadMoreComplete();
        hideLoadView();
    }

    @Override
    public void showListView() {
        lv_correct_work.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHeader() {
        rl_vp_ad.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHeader() {
        rl_vp_ad.setVisibility(View.GONE);
    }

    /**
     * position is a worksList index. Success sets praise.flag and redraws; a failure sets the flag
     * to false without a redraw or toast.
     */
    @Override
    public void updateFav(boolean result, int position, String msg) {
        if (result) {
            worksList.get(position).praise.flag = true;
            mAdapter.notifyDataSetChanged();
        } else {
            worksList.get(position).praise.flag = false;
        }
    }

    /**
     * Success clears praise.flag and redraws; the presenter's message is shown in both cases.
     */
    @Override
    public void updateUnFav(boolean result, int position, String msg) {
        if (result) {
            worksList.get(position).praise.flag = false;
            mAdapter.notifyDataSetChanged();
            LToast.showToast(msg);
        } else {
            LToast.showToast(msg);
        }
    }

    /**
     * Success sets correct.fav to 1, which flips the next long-press label to "取消点赞"; msg is shown
     * either way.
     */
    @Override
    public void updateLike(boolean result, int position, String msg) {
        if (result) {
            worksList.get(position).correct.fav = 1;
            mAdapter.notifyDataSetChanged();
            LToast.showToast(msg);
        } else {
            LToast.showToast(msg);
        }
    }

    /**
     * Success sets correct.fav back to 0; msg is shown either way.
     */
    @Override
    public void updateUnLike(boolean result, int position, String msg) {
        if (result) {
            worksList.get(position).correct.fav = 0;
            mAdapter.notifyDataSetChanged();
            LToast.showToast(msg);
        } else {
            LToast.showToast(msg);
        }
    }

    /**
     * teacherTid is the worksList index passed from the long-press action. A non-zero errno goes
     * to ErrorResponseHandler. Status "2" or "3" shows a resting or busy toast. Any other status
     * opens WorkSubmitActivity with the teacher's fields from that list item and the four subject
     * flags from the response.
     */
    @Override
    public void updateTeacherInfo(GetTeacherInfoObject getTeacherInfoResponse, int teacherTid) {
        if (getTeacherInfoResponse != null) {
            if (getTeacherInfoResponse.errno != 0) {//显示错误
                ErrorResponseHandler.handleError(getTeacherInfoResponse.errno, getTeacherInfoResponse.msg);
            } else {
                if (getTeacherInfoResponse.data != null) {
                    if ("2".equals(getTeacherInfoResponse.data.status)) {//老师休息中
                        LToast.showToast("老师休息中");
                    } else if ("3".equals(getTeacherInfoResponse.data.status)) {//老师繁忙中
                        LToast.showToast("老师繁忙中");
                    } else {
                        Intent intent = new Intent(getActivity(), WorkSubmitActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("teacher_id", worksList.get(teacherTid).correct.teacher_info.uid);
                        intent.putExtra("teacher_name", worksList.get(teacherTid).correct.teacher_info.sname);
                        intent.putExtra("teacher_v", worksList.get(teacherTid).correct.teacher_info.ukind);
                        intent.putExtra("teacher_red", worksList.get(teacherTid).correct.teacher_info.featureflag);
                        intent.putExtra("teacher_avater", worksList.get(teacherTid).correct.teacher_info.avatar);
                        intent.putExtra("issketch", getTeacherInfoResponse.data.issketch);
                        intent.putExtra("isdrawing", getTeacherInfoResponse.data.isdrawing);
                        intent.putExtra("iscolor", getTeacherInfoResponse.data.iscolor);
                        intent.putExtra("isdesign", getTeacherInfoResponse.data.isdesign);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        }

    }

    @Override
    public void showDialog() {
        // Delegates to showProgressDialog, so it also replaces any dialog already showing.
        showProgressDialog();
    }

    @Override
    public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register in onCreateView; the dialog is dismissed
        // before the fragment is torn down.
        EventBus.getDefault().unregister(this);
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Any previous dialog is cancelled first, so only the newest one stays on screen; the new
     * dialog is returned as well as stored.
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
        // Dismisses only a showing dialog; the field keeps its reference until the next
        // showProgressDialog replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * 获取排行榜封面
     */
    private void sendTopCrunchiesRequest() {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v3_2_1/correct/rank_cover";
        HttpUtil.get(httpRequestParam, topHttpHandler);
    }

}
