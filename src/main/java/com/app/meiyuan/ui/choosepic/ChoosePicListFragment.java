/*
 * Shows a two-column staggered grid of material images loaded page by page from the server,
 * filtered by a first- and second-level catalog pair and optional tags, and lets the user toggle
 * up to three of them as sample pictures. The catalog ids, names and catalog tree arrive in the
 * fragment arguments. onCreateView sends a first getnew request, and load-more sends getold with
 * the last loaded tid. Each successful list response replaces or extends mData and then fetches
 * the tag tree used by the filter popup. Choosing a catalog in ChoosePicPopWindow or tags in
 * MaterialSxPopWindow calls back into onItem or getTag, which reload the first page. Item taps are
 * broadcast as sticky ChoosePicEvent1 events, and ChoosePicEvent2 events clear a selection again.
 */
package com.app.meiyuan.ui.choosepic;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.ChoosePicEvent1;
import com.app.meiyuan.account.ChoosePicEvent2;
import com.app.meiyuan.adapter.ChoosePicListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.ChoosePicTypeObject;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.bean.FindMaterialListObject;
import com.app.meiyuan.bean.MaterialTagObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.material.MaterialSxPopWindow;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.etsy.android.StaggeredGridView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoosePicListFragment extends BaseFragment implements View.OnClickListener, ChoosePicPopWindow.OnItemTypeListener, MaterialSxPopWindow.OnItemTypeListener2 {
    private ImageView iv_arrow, btn_shaixuan;
    private XRecyclerView grid_view;
    private StaggeredGridView grideView;
    /**
     * Backing list shared by reference with mAdapter; a fresh load clears it and a load-more
     * appends to it.
     */
    private ArrayList<FindMaterialListObject.DataEntity.ContentEntity> mData = new ArrayList<>();
    private ChoosePicListAdapter mAdapter;
    private RelativeLayout rl_material_change;
    private TextView tv_material_change;
    /**
     * tid of the last item of the most recent non-empty page, sent as lasttid on getold requests;
     * when null or empty, updataView treats an empty page as an empty list rather than the end of
     * paging.
     */
    private String lasttid;
    /**
     * Mode of the latest request, set by sendListRequest and read by updataView to choose between
     * replacing and appending.
     */
    private boolean isOld = false;
    /**
     * Catalog tree taken from the arguments and handed to ChoosePicPopWindow; the header tap does
     * nothing while it is null or empty.
     */
    private ArrayList<ChoosePicTypeObject.TopCatalogObject> tData = new ArrayList<>();
    /**
     * Host activity; its sample list size enforces the three-picture limit in the item click
     * handler.
     */
    private ChoosePicActivity materialAlbumActivity;
    private String f_catalog_id, s_catalog_id, mlevelname, slevelname;
    /**
     * Tag tree from the last successful tag request; the filter button opens nothing until this is
     * set.
     */
    private MaterialTagObject materialTagObject = null;
    /**
     * Tags chosen in the filter popup; only the part after ">>" of each entry is sent to the
     * server.
     */
    private ArrayList<String> mTags = new ArrayList<>();
    /**
     * When false, sendListRequest clears mTags before building the request, so the request carries
     * no tag filter.
     */
    private boolean hasTags = false;
    /**
     * Comma-joined tag values built by sendListRequest and sent as the tag parameter.
     */
    private String tags;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than ChoosePicActivity.
        materialAlbumActivity = (ChoosePicActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_material_album, null);
        // EventBus throws if the same subscriber registers twice, so a recreated view must check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        // Arguments are required; every read here calls getArguments() directly.
        f_catalog_id = getArguments().getString("f_catalog_id");
        mlevelname = getArguments().getString("mlevelname");
        s_catalog_id = getArguments().getString("s_catalog_id");
        slevelname = getArguments().getString("slevelname");
        initView(view);
        // The header keeps its layout text unless both level names were passed.
        if (!TextUtils.isEmpty(mlevelname) && !TextUtils.isEmpty(slevelname)) {
            tv_material_change.setText(mlevelname + " " + slevelname);
        }
        tData = (ArrayList<ChoosePicTypeObject.TopCatalogObject>) getArguments().getSerializable("typelist");
        showProgressDialog();
        // First page: empty tid and hasTags false, so any tags are dropped and getnew is used.
        sendListRequest(false, "", f_catalog_id, s_catalog_id, hasTags);
        return view;
    }

    @Subscribe
    public void onEvent(ChoosePicEvent2 event2) {
        // Only the first entity whose first resource_id id equals the removed sample's rid is
        // deselected.
        for (FindMaterialListObject.DataEntity.ContentEntity entity : mData) {
            // Taking the part before the first comma matches how the click handler derives rid
            // when it posts ChoosePicEvent1.
            if (entity.resource_id != null && event2.getSamplePic().rid.equals(entity.resource_id.split(",")[0])) {
                entity.is_select = false;
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    public void initView(View view) {
        tv_material_change = (TextView) view.findViewById(R.id.tv_material_change);
        rl_material_change = (RelativeLayout) view.findViewById(R.id.rl_material_change);
        rl_material_change.setOnClickListener(this);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        btn_shaixuan = (ImageView) view.findViewById(R.id.btn_shaixuan);
        btn_shaixuan.setOnClickListener(this);
        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);

        // Two columns laid out vertically, each item keeping its own height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no item animator, notifyItemChanged redraws a toggled cell without a change
        // animation.
        grid_view.setItemAnimator(null);
        grid_view.setLayoutManager(layoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);

        mAdapter = new ChoosePicListAdapter(getActivity(), mData);
        // Only load-more is enabled; fresh loads go through sendListRequest(false, ...) instead of
        // pull-to-refresh.
        grid_view.setPullRefreshEnabled(false);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ChoosePicListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FindMaterialListObject.DataEntity.ContentEntity data, int layoutPosition) {
                // Deselecting always succeeds; selecting needs fewer than three samples in the
                // activity, e.g. with three held the toast shows and is_select stays false.
                if (data.is_select) {
                    data.is_select = false;
                } else {
                    if (materialAlbumActivity.getSampleList().size() < 3) {
                        data.is_select = true;
                    } else {
                        LToast.showToast("最多选择3张范例图");
                    }
                }
                // XRecyclerView 带有头部，位置需加1
                mAdapter.notifyItemChanged(layoutPosition + 1);
                // The event is posted on every click, whether the item was selected, deselected or
                // refused by the limit; rid keeps the part before the first comma, e.g. "12,34"
                // gives "12".
                CommenUsePhotoObject.Content content = new CommenUsePhotoObject.Content();
                content.img = data.imgs;
                content.rid = data.resource_id.contains(",") ? data.resource_id.split(",")[0] : data.resource_id;
                // A sticky post keeps the latest event for subscribers that register later.
                EventBus.getDefault().postSticky(new ChoosePicEvent1(content));
            }
        });
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                {
                    // Continues after the last loaded tid with the current catalog ids and tag
                    // mode.
                    sendListRequest(true, lasttid, f_catalog_id, s_catalog_id, hasTags);
                }
            }
        });

    }


    /**
     * Builds and posts one list request whose response goes to listHttpHandler; the mode stored in
     * this.isOld must match the request just sent, because updataView reads it to decide whether
     * to replace or append.
     */
    private void sendListRequest(boolean isOld, String tid, String mlevel, String slevel, boolean hasTags) {
        // Without hasTags any earlier tag choice is discarded, so a catalog change starts
        // unfiltered.
        if (!hasTags) {
            mTags.clear();
        }

        this.isOld = isOld;
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        if (this.isOld) {
            // 往前翻页用getOld
            params.path = "/v1_3/material/getold";
            params.addPostParameter("lasttid", tid);
        } else {
            // 刷新用getnew
            params.path = "/v1_3/material/getnew";

        }
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("mlevel", mlevel);
        params.addPostParameter("slevel", slevel);
        // Filtering is offered and sent only when a second-level id exists; with an empty slevel
        // the filter button is hidden and no tag parameter is added.
        if (!TextUtils.isEmpty(slevel)) {
            btn_shaixuan.setVisibility(View.VISIBLE);
            if (mTags != null && mTags.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mTags.size(); i++) {
                    // Only entries with exactly two parts contribute their second part, e.g.
                    // ["color>>red", "size>>big"] yields "red,big".
                    String[] tagsStr = mTags.get(i).split(">>");
                    if (tagsStr.length == 2) {
                        sb.append(tagsStr[1]);
                        if (i != mTags.size() - 1) {
                            sb.append(",");
                        }
                        tags = sb.toString();
                    }
                }
                if (!"".equals(tags) && tags != null) {
                    params.addPostParameter("tag", tags);
                }
            }
        } else {
            btn_shaixuan.setVisibility(View.GONE);
        }
        HttpUtil.post(params, listHttpHandler);
    }


    /**
     * Handles both getnew and getold responses; every outcome ends the XRecyclerView loading
     * states and the progress dialog so further loads can start.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                FindMaterialListObject object = null;
                try {
                    // Malformed JSON is ignored and leaves object null, which falls through to the
                    // failure toast.
                    object = JSONObject.parseObject(responseString, FindMaterialListObject.class);
                } catch (JSONException ignored) {
                }

                if (object != null && object.getErrno() == 0) {
                    updataView(object);

                    // The tag tree is fetched again after every successful page, using the catalog
                    // ids current when the response arrives.
                    Tagrequest(f_catalog_id, s_catalog_id);

                } else {
                    LToast.showToast("获取数据失败");
                }
            }
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
            dismissProgressDialog();
        }
    };

    /**
     * On a fresh load the old items are cleared before the new ones are added, and lasttid moves
     * to the tid of the page's last item. An empty page shows "no more" only when lasttid is
     * non-empty; otherwise the grid is simply redrawn, empty after a fresh load.
     */
    private void updataView(FindMaterialListObject object) {
        if (!isOld) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (object.getData().getContent() != null && object.getData().getContent().size() > 0) {
            mData.addAll(object.getData().getContent());
            lasttid = object.getData().getContent().get(object.getData().getContent().size() - 1).tid;
            mAdapter.notifyDataSetChanged();
        } else {
            if (lasttid != null && !"".equals(lasttid)) {
                LToast.showToast("没有更多");
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
        grid_view.refreshComplete();
        grid_view.loadMoreComplete();
    }

    /**
     * Fetches the tag tree for one catalog pair; failures and non-zero errno leave
     * materialTagObject unchanged, so the filter keeps the previous tree.
     */
    public void Tagrequest(String mlevel, String slevel) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_0_2/material/get_material_tag";
        params.addPostParameter("f_catalog_id", mlevel);
        params.addPostParameter("s_catalog_id", slevel);
        HttpUtil.post(params, tagHttpHandler);
    }

    private AsyncHttpResponseHandler tagHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                MaterialTagObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, MaterialTagObject.class);
                } catch (JSONException ignored) {
                }

                if (object != null && object.errno == 0) {
                    materialTagObject = object;
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
        }
    };

    @Override
    public void onItem(String mlevelid, String mlevelname, String slevelid, String slevelname) {
        this.f_catalog_id = mlevelid;
        this.s_catalog_id = slevelid;
        this.mlevelname = mlevelname;
        this.slevelname = slevelname;
        tv_material_change.setText(mlevelname + " " + this.slevelname);
        this.hasTags = false;
        sendListRequest(false, "", f_catalog_id, s_catalog_id, hasTags);
    }

    @Override
    public void getTag(ArrayList<String> tags) {
        mTags.clear();
        mTags.addAll(tags);
        lasttid = "";
        hasTags = true;
        sendListRequest(false, "", f_catalog_id, s_catalog_id, hasTags);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shaixuan:
                if (materialTagObject != null) {
                    // The popup gets the current mTags list and reports its result back through
                    // getTag.
                    MaterialSxPopWindow sxPopWindow = new MaterialSxPopWindow(getActivity(), materialTagObject, mTags, false);
                    sxPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    sxPopWindow.setOnItemTypeListener2(ChoosePicListFragment.this);
                }
                break;
            case R.id.rl_material_change:
                if (tData != null && tData.size() > 0) {
                    ChoosePicPopWindow pop = new ChoosePicPopWindow(getActivity(), tData, f_catalog_id, s_catalog_id);
                    // Below Android N the popup is placed with showAsDropDown under the header;
                    // from N on, its y position is computed from the header's screen position plus
                    // its height and passed to showAtLocation.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        pop.showAsDropDown(rl_material_change);
                    } else {
                        int[] point = new int[2];
                        rl_material_change.getLocationOnScreen(point);
                        pop.showAtLocation(rl_material_change, Gravity.NO_GRAVITY, 0, point[1] + rl_material_change.getHeight());
                    }
                    pop.setOnItemTypeListener(this);
                    // The arrow points up while the catalog popup is open and switches back when
                    // it is dismissed.
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                        }
                    });
                }
                break;
        }
    }

    CommonProgressDialog progressDialog = null;

    /**
     * Any dialog still held is cancelled before a new one is created, so the field references one
     * dialog at a time.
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
