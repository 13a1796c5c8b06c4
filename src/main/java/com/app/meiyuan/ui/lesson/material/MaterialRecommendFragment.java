/*
 * Shows the current recommended material subjects in a two-column staggered list, with an
 * auto-scrolling ad banner as the list header and a category filter above it. On creation it sends
 * three independent requests: the subcategory list kept in tData for the filter popup, the banner
 * ads, and the first page of subjects for category 0. Pull-to-refresh reloads page one, load-more
 * asks for the next 20 after the last subject id, and picking a category in MaterialPopWindow
 * reloads page one of that category. The isOld flag set when a page request is sent tells
 * UpdatePalaceView whether to replace or append. Scroll direction is posted as a Boolean on
 * EventBus.
 */
package com.app.meiyuan.ui.lesson.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewMaterialRecommendListAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.MaterialRecommendObject;
import com.app.meiyuan.bean.MaterialSubjectTypeObject;
import com.app.meiyuan.bean.MaterialTypeObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.app.meiyuan.util.RequestAdDataUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc 本期推荐
 */
public class MaterialRecommendFragment extends BaseFragment implements MaterialPopWindow.OnItemTypeListener, View.OnClickListener {


    //main页面header相关
    private ImageView iv_scroll_top;
    /**
     * Banner container; hidden when there are no ads or when a subcategory is selected.
     */
    private RelativeLayout rl_vp_ad; // article_pager
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private PublicViewPagerAdapter viewPagerAdapter;
    private LinearLayout rl_material_change;
    private LinearLayout ly_choose;
    private TextView tv_material_change;
    private ImageView iv_arrow;
    private XRecyclerView grid_view;
    private NewMaterialRecommendListAdapter mAdapter;

    private String f_catalog_name;
    /**
     * 0 means all categories; it is sent with every page request and decides whether the banner is
     * shown and refreshed.
     */
    private int f_catalog_id = 0;

    private int ScreenWidth = Constants.getScreenWidth();
    /**
     * Subject id of the last loaded item; null after a first-page load until results arrive, which
     * UpdatePalaceView uses to decide whether to toast that there is no more.
     */
    private String lasttid;
    /**
     * Set by each sendNewRequest and read when its reply arrives; true means append to the list,
     * false means replace it.
     */
    private boolean isOld = false;
    private List<ImageView> pagers = new ArrayList<>();
    /**
     * The same list object is held by the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MaterialRecommendObject.ReContent> mData2 = new ArrayList<>();
    /**
     * Subcategories without the all row; popup position p maps to index p-1 here.
     */
    private ArrayList<MaterialTypeObject.TypeData> tData = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_material_recommend, null);
        initView(view);
        // Only the list request's completion dismisses this dialog: in UpdatePalaceView, in
        // onFailure, or when the reply does not parse.
        showProgressDialog();
        // The three requests run independently, so the banner, the filter data and the list can
        // arrive in any order.
        sendSubTypeRequest();
        sendHeaderImageRequest();
        sendNewRequest(false, "", f_catalog_id);
        return view;
    }

    private void initView(View view) {
        tv_material_change = (TextView) view.findViewById(R.id.tv_material_change);
        ly_choose = (LinearLayout) view.findViewById(R.id.ly_choose);
        rl_material_change = (LinearLayout) view.findViewById(R.id.rl_material_change);
        rl_material_change.setOnClickListener(this);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        View vPager = LayoutInflater.from(getActivity()).inflate(R.layout.article_pager_layout, null);
        rl_vp_ad = (RelativeLayout) vPager.findViewById(R.id.rl_vp_ad);
        mViewPager = (AutoScrollViewPager) vPager.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) vPager.findViewById(R.id.mindicator);
        // Banner pages advance every 5000 ms.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // Banner height is 0.312 of the screen width; for a 1080 px wide screen that is 336 px
        // after the int cast.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
                (int) (ScreenWidth * 0.312f)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);
        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        grid_view.setLayoutManager(mLayoutManager);
        grid_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Content moving up (dy greater than 0) posts false; dy of zero or less posts
                // true.
                if (dy > 0) {
                    Log.e("--scrollY", "+++++dy====" + dy);
                    EventBus.getDefault().post(false);
                } else {
                    Log.e("--scrollY", "---dy====" + dy);
                    EventBus.getDefault().post(true);
                }
            }
        });
        grid_view.addHeaderView(vPager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);

        mAdapter = new NewMaterialRecommendListAdapter(getActivity(), mData2);
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewMaterialRecommendListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MaterialRecommendObject.ReContent data) {
                UMEventActionUtils.uMEventAction(getContext(), "click_material_recommend_content");
                Intent it = new Intent(getContext(), MaterialCollectionDetailActivity.class);
                it.putExtra("SUBJECT_ID", data.subjectid);
                getActivity().startActivity(it);
            }
        });
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendNewRequest(false, "", f_catalog_id);
                // Ads are re-requested only for the all category, because a subcategory keeps the
                // banner hidden.
                if (f_catalog_id == 0) {
                    sendHeaderImageRequest();
                }
            }

            @Override
            public void onLoadMore() {
                // The cursor is the subject id of the last item currently in the list.
                sendNewRequest(true, mData2.get(mData2.size() - 1).subjectid, f_catalog_id);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top, grid_view);
    }

    /**
     * Builds a POST for one page of 20 subjects in the given category and records isOld for the
     * reply handler.
     */
    private void sendNewRequest(boolean isOld, String lasttid, int id) {
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.path = "/v3_0_2/material/get_material_subject";
        // A first page sends no cursor; a load-more request sends one only when it is non-empty.
        if (isOld && !TextUtils.isEmpty(lasttid)) {
            param.addPostParameter("lastid", lasttid);
        }
        param.addPostParameter("rn", "20");
        param.addPostParameter("f_catalog_id", id + "");
        HttpUtil.post(param, listnewHttpHandler);
    }

    /**
     * Reply handler for page requests; each exit path that ends loading stops both the refresh and
     * load-more indicators and the progress dialog.
     */
    private AsyncHttpResponseHandler listnewHttpHandler = new BaseTextHttpResponseHandler() {
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Returns without touching widgets when the fragment has no view.
            if (view == null) {
                return;
            }
            LToast.showToast("获取数据失败");
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
            dismissProgressDialog();
        }

        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (view == null) {
                return;
            }
            if (!TextUtils.isEmpty(responseString)) {
                MaterialRecommendObject mMaterialRecommendObject = null;
                try {
                    mMaterialRecommendObject = JSONObject.parseObject(responseString, MaterialRecommendObject.class);
                } catch (JSONException e) {
                }
                // A parse exception is swallowed above, so a null object here covers both bad JSON
                // and a null parse result.
                if (mMaterialRecommendObject == null) {
                    LToast.showToast("数据解析失败");
                    grid_view.refreshComplete();
                    grid_view.loadMoreComplete();
                    dismissProgressDialog();
                    return;
                }
                // Only errno 0 counts as success; any other value is shown to the user in a toast.
                if (mMaterialRecommendObject != null && mMaterialRecommendObject.errno == 0) {
                    UpdatePalaceView(mMaterialRecommendObject);
                } else {
                    LToast.showToast("获取数据失败 errno=" + mMaterialRecommendObject.errno);
                }
            }
        }
    };

    /**
     * Merges one page into mData2: a first page replaces the list and resets the cursor, a later
     * page appends and moves the cursor to its last subject id.
     */
    private void UpdatePalaceView(MaterialRecommendObject mMaterialRecommendObject) {
        if (!isOld) {
            mData2.clear();
            lasttid = null;
        }
        if (mMaterialRecommendObject.data != null && mMaterialRecommendObject.data.content != null && mMaterialRecommendObject.data.content.size() > 0) {
            mData2.addAll(mMaterialRecommendObject.data.content);
            lasttid = mMaterialRecommendObject.data.content.get(mMaterialRecommendObject.data.content.size() - 1).subjectid;
        } else {
            // An empty reply always stops further loading; the no-more toast appears only when
            // earlier items exist, so an empty first page stays silent.
            if (lasttid == null || "".equals(lasttid)) {
                grid_view.setNoMore(true);
            } else {
                grid_view.setNoMore(true);
                LToast.showToast("没有更多");
            }
        }
        // Indicators and the dialog end here for every reply that reaches this method.
        mAdapter.notifyDataSetChanged();
        grid_view.refreshComplete();
        grid_view.loadMoreComplete();
        dismissProgressDialog();
    }

    /**
     * 获取子分类
     */
    private void sendSubTypeRequest() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_2/material/get_subject_category";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, listHttpHandler3);
    }

    /**
     * 广告
     */
    private void sendHeaderImageRequest() {
        // The callback ignores results once the fragment is detached, and a failure leaves the
        // banner as it was.
        RequestAdDataUtils.requestData("1",
                "3",
                "108",
                "",
                new RequestAdDataUtils.ResultCallBack() {
                    @Override
                    public void resultSuccess(List<HeadAdList.Content> content) {
                        if (!isAdded()) {
                            return;
                        }
                        updateHeader(content);
                    }

                    @Override
                    public void resultFailure(String msg) {

                    }
                });
    }

    /**
     * Rebuilds the banner from scratch: one image page per ad, each with its own click handler,
     * then a new adapter bound to the pager and indicator.
     */
    private void updateHeader(List<HeadAdList.Content> content) {
        pagers.clear();
        if (content == null || content.size() == 0) {
            rl_vp_ad.setVisibility(View.GONE);
        } else {
            rl_vp_ad.setVisibility(View.VISIBLE);
            for (int i = 0; i < content.size(); i++) {
                View adView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.item_adv, null);
                ImageView iv_banner = (ImageView) adView.findViewById(R.id.iv_adv);
                // The view tag holds the image URL last loaded into this view; both branches load
                // the URL, and the else branch also records it.
                final Object tag = iv_banner.getTag(R.id.viewpager_icon_id);
                if (content.get(i).topimage1.equals(tag)) {
                    Glide.with(getActivity().getApplicationContext())
                            .load(content.get(i).topimage1).centerCrop().into(iv_banner);
                } else {
                    Glide.with(getActivity().getApplicationContext()).load(content.get(i).topimage1).centerCrop()
                            .into(iv_banner);
                    iv_banner.setTag(R.id.viewpager_icon_id, content.get(i).topimage1);
                }
                pagers.add(iv_banner);
                String typeid = content.get(i).typeid;
                String param1 = content.get(i).param1;
                String param2 = content.get(i).param2;
                String param3 = content.get(i).param3;
                String param4 = content.get(i).param4;
                String param5 = content.get(i).param5;
                iv_banner.setOnClickListener(new ADOnClickListener(getActivity(),
                        typeid, param1, param2, param3, param4, param5));
            }
            // The indicator is shown only when there is more than one page.
            if (content.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }
        // This runs even for an empty list, so the pager is reset to no pages when ads disappear.
        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        viewPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Reply handler for the subcategory list; network failures are ignored, leaving tData as it
     * was.
     */
    private AsyncHttpResponseHandler listHttpHandler3 = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                MaterialSubjectTypeObject materialSubTypeObject = null;
                try {
                    materialSubTypeObject = JSONObject.parseObject(responseString, MaterialSubjectTypeObject.class);
                } catch (JSONException e) {
                }
                if (materialSubTypeObject != null && materialSubTypeObject.errno == 0) {
                    // Cleared before filling, so a repeated reply never duplicates categories.
                    tData.clear();
                    tData.addAll(materialSubTypeObject.data.s_catalog);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }
    };

    CommonProgressDialog progressDialog = null;

    /**
     * Cancels any dialog still open before showing a new one, so only one is ever held in
     * progressDialog.
     */
    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null)
            progressDialog.cancel();
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scroll_top:
                // Jumps the list back to the top and hides the button.
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), grid_view, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_material_change:
                // A new popup is built on every tap from tData as it stands; if the subcategory
                // reply has not arrived yet, only the all row appears.
                MaterialPopWindow mPopWindow = new MaterialPopWindow(getActivity(), tData);
                mPopWindow.showAsDropDown(ly_choose);
                // Setting the listener after showing is enough, since rows can only be tapped
                // afterwards.
                mPopWindow.setOnItemTypeListener(this);
                iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                // The arrow points up while the popup is open and is set back to down whenever it
                // closes, whether by a row, the backdrop or the back key.
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                    }
                });
                break;
        }
    }

    @Override
    public void onItem(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the all row the popup prepends; for example position 3 selects
        // tData.get(2).
        if (position != 0) {
            rl_vp_ad.setVisibility(View.GONE);
            f_catalog_id = tData.get(position - 1).id;
            f_catalog_name = tData.get(position - 1).name;
            tv_material_change.setText(f_catalog_name);
        } else {
            // The banner comes back only if ads were loaded earlier.
            if (pagers != null && pagers.size() > 0)
                rl_vp_ad.setVisibility(View.VISIBLE);
            f_catalog_id = 0;
            f_catalog_name = "选择详细分类";
            tv_material_change.setText(f_catalog_name);

        }
        // Any category change, including picking the current one again, reloads page one with a
        // fresh dialog.
        showProgressDialog();
        sendNewRequest(false, "", f_catalog_id);
    }
}
