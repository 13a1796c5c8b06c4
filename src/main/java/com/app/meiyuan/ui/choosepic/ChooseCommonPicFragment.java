/*
 * Shows the common sample pictures returned by the get_teacher_pic endpoint for the chosen catalog
 * pair in a two-column staggered list, and lets the user toggle pictures into the host
 * ChoosePicActivity's selection strip. Category ids, names and the catalog tree come from the
 * fragment arguments. The first page is requested in onCreateView and each later page by the
 * list's load-more callback; the shared isOld flag tells updataView whether to replace the rows or
 * append them. Toggling posts ChoosePicEvent1 to the activity, and the activity posts
 * ChoosePicEvent2 back when a picture leaves the strip so its mark is cleared here. Picking
 * another category in ChoosePicPopWindow calls onItem, which reloads from the first page.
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
import com.app.meiyuan.adapter.ChooseCommonPicListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.ChoosePicTypeObject;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.bean.MaterialTagObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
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

/**
 * 描述： 范例图常用图片
 */

public class ChooseCommonPicFragment extends BaseFragment implements View.OnClickListener, ChoosePicPopWindow.OnItemTypeListener {
    private RelativeLayout rl_material_change;
    private ImageView iv_arrow;
    private StaggeredGridView grideView;
    private XRecyclerView grid_view;
    private ChooseCommonPicListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same instance.
     */
    private ArrayList<CommenUsePhotoObject.Content> mData = new ArrayList<>();
    /**
     * Catalog tree for the category popup, overwritten from the "typelist" argument; when that
     * argument is absent this becomes null and the popup is not offered.
     */
    private ArrayList<ChoosePicTypeObject.TopCatalogObject> tData = new ArrayList<>();

    /**
     * Paging cursor: the utime of the last loaded row. It is empty right after a first-page reset,
     * so an empty first response shows the empty view rather than a no-more toast.
     */
    private String lasttid;
    private TextView tv_material_change;
    private RelativeLayout empty;
    private String f_catalog_id;//大分类
    private String s_catalog_id;//小分类
    private String mlevelname;
    private String slevelname;
    /**
     * Set by each sendListRequest and read when a response arrives: false replaces the list, true
     * appends a page.
     */
    private boolean isOld = false;

    private MaterialTagObject materialTagObject = null;
    /**
     * Host activity, cast in onAttach; the item click reads its selection list to enforce the
     * limit of three.
     */
    private ChoosePicActivity materialAlbumActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ChoosePicActivity; any other context throws ClassCastException here.
        materialAlbumActivity = (ChoosePicActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_material_album, null);
        // The view can be rebuilt while the fragment instance lives on, and EventBus rejects
        // registering the same subscriber twice, so registration is guarded; it is undone only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        // getArguments must be non-null; ChoosePicActivity's pager adapter always sets these keys,
        // though their values can be null.
        f_catalog_id = getArguments().getString("f_catalog_id");
        mlevelname = getArguments().getString("mlevelname");
        s_catalog_id = getArguments().getString("s_catalog_id");
        slevelname = getArguments().getString("slevelname");
        // The header label keeps its layout text unless both names are present.
        if (!TextUtils.isEmpty(mlevelname) && !TextUtils.isEmpty(slevelname))
            tv_material_change.setText(mlevelname + " " + slevelname);
        tData = (ArrayList<ChoosePicTypeObject.TopCatalogObject>) getArguments().getSerializable("typelist");
        showProgressDialog();
        // First page: isOld is false and utime is empty, so no utime parameter is sent.
        sendListRequest(false, "", f_catalog_id, s_catalog_id);
        return view;
    }

    /**
     * A picture was removed from the activity's strip. Clear the selected mark of the first item
     * whose first rid id is equal.
     */
    @Subscribe
    public void onEvent(ChoosePicEvent2 event) {
        for (CommenUsePhotoObject.Content item : mData) {
            // Items can hold several rids joined by commas; only the first part is compared,
            // matching the rid the item click posts, e.g. an item rid "12,34" matches an event rid
            // "12".
            if (item.rid != null && event.getSamplePic().rid.equals(item.rid.split(",")[0])) {
                item.is_select = false;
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
        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        // Two vertical columns; item animations are off so notifyItemChanged redraws the cell
        // without animating it.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        grid_view.setItemAnimator(null);
        grid_view.setLayoutManager(layoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new ChooseCommonPicListAdapter(getActivity(), mData);
        // Pull to refresh is off; new data arrives only through the first request, load more or a
        // category change.
        grid_view.setPullRefreshEnabled(false);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChooseCommonPicListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CommenUsePhotoObject.Content item, int position) {
                // Deselecting is always allowed. Selecting works only while the activity strip
                // holds fewer than three pictures; otherwise a toast is shown and the mark stays
                // off.
                if (item.is_select) {
                    item.is_select = false;
                } else {
                    if (materialAlbumActivity.getSampleList().size() < 3) {
                        item.is_select = true;
                    } else {
                        LToast.showToast("最多选择3张范例图");
                    }

                }
                // Offset by one for the header row that XRecyclerView places before the adapter's
                // items.
                mAdapter.notifyItemChanged(position + 1);
                // The event is posted in every case, including when the limit blocked the
                // selection; the activity then finds no duplicate and, with three already held,
                // adds nothing. For rid "12,34" the posted copy carries rid "12" and the same img.
                CommenUsePhotoObject.Content selectPic = new CommenUsePhotoObject.Content();
                selectPic.img = item.img;
                if (item.rid.contains(",")) {
                    String ss[] = item.rid.split(",");
                    selectPic.rid = ss[0];
                } else {
                    selectPic.rid = item.rid;
                }

                EventBus.getDefault().postSticky(new ChoosePicEvent1(selectPic));
            }
        });

        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Uses the utime cursor and the current category; isOld true makes the response
                // append.
                sendListRequest(true, lasttid, f_catalog_id, s_catalog_id);
            }
        });
    }

    private void sendListRequest(boolean isOld, String utime, String f_catalog_id, String s_catalog_id) {
        // Stored on the fragment rather than passed to the handler, so each response is read with
        // the value from the most recent call.
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_3/correct/get_teacher_pic";
        // The utime parameter is the paging cursor and is omitted for first pages.
        if (!TextUtils.isEmpty(utime)) {
            param.addPostParameter("utime", utime);
        }
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("type", "1");
        param.addPostParameter("f_catalog_id", f_catalog_id);
        param.addPostParameter("s_catalog_id", s_catalog_id);
        HttpUtil.post(param, listHttpHandler);
    }

    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Both list footers are reset so load more can fire again after a network error; the
            // rows stay as they were.
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body skips parsing and leaves the list unchanged. A body fastjson cannot
            // parse yields null and gets the failure toast, as does any nonzero errno.
            if (!TextUtils.isEmpty(responseString)) {
                CommenUsePhotoObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, CommenUsePhotoObject.class);
                } catch (JSONException e) {
                }
                if (object != null && object.errno == 0) {
                    updataView(object);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
            grid_view.loadMoreComplete();
            dismissProgressDialog();
        }
    };

    private void updataView(CommenUsePhotoObject object) {
        // First page or category change: the old rows and the cursor are dropped before adding.
        if (!isOld) {
            mData.clear();
            lasttid = "";
        }
        // A non-empty page is appended and the cursor moves to its last row's utime, e.g. rows
        // ending with utime "t20" make the next load more send utime "t20".
        if (object.data.content != null && object.data.content.size() > 0) {
            mData.addAll(object.data.content);
            lasttid = object.data.content.get(object.data.content.size() - 1).utime;
            mAdapter.notifyDataSetChanged();
        } else if (lasttid != null && !"".equals(lasttid)) {
            LToast.showToast("没有更多");
        } else {
            grid_view.setEmptyView(empty);
            mAdapter.notifyDataSetChanged();
        }
        // Refresh and load-more states are finished on every path.
        grid_view.refreshComplete();
        grid_view.loadMoreComplete();
    }

    /**
     * 点击某条内容
     *
     * @param scid_downrid_key 一级分类id
     * @param name             一级分类名称
     * @param jid_downrid_key  二级分类id
     * @param slevelname       二级分类名称
     */
    @Override
    public void onItem(String scid_downrid_key, String name, String jid_downrid_key, String slevelname) {
        // Called by ChoosePicPopWindow after a pick. The new ids replace the stored ones so later
        // load-more pages use them, then the list restarts from the first page.
        f_catalog_id = scid_downrid_key;
        s_catalog_id = jid_downrid_key;
        mlevelname = name;
        this.slevelname = slevelname;
        tv_material_change.setText(mlevelname + " " + this.slevelname);
        sendListRequest(false, "", f_catalog_id, s_catalog_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_material_change:
                if (tData != null && tData.size() > 0) {
                    // The popup receives the current ids so it can mark the present choice, and it
                    // is only built when catalog data arrived.
                    ChoosePicPopWindow popWindow = new ChoosePicPopWindow(getActivity(), tData, f_catalog_id, s_catalog_id);
                    // Below API level N the popup drops down from the bar. From N on it is placed
                    // at the left edge with its top at the bar's bottom, computed from the bar's
                    // on-screen y plus its height, e.g. y 200 and height 96 gives 296.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        popWindow.showAsDropDown(rl_material_change);
                    } else {
                        int position[] = new int[2];
                        rl_material_change.getLocationOnScreen(position);
                        popWindow.showAtLocation(rl_material_change, Gravity.NO_GRAVITY, 0, position[1] + rl_material_change.getHeight());
                    }
                    popWindow.setOnItemTypeListener(this);
                    // The arrow points up while the popup is open and back down when it is
                    // dismissed.
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                        }
                    });
                }
                break;
        }
    }

    /**
     * At most one dialog is referenced, because showing a new one cancels the previous one first.
     */
    CommonProgressDialog progressDialog = null;

    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden, so both response paths can
        // call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
