/*
 * Shows one top-level material category as a two-column grid that pages through the server's
 * results with a cursor. onCreateView reads the category id from the arguments, then starts a
 * subcategory request, which fills the drop-down choices, and a first list request. Picking a
 * subcategory in the drop-down or tags in the filter window calls back into onItem or getTag.
 * Those update slevel and mTags and restart the list from the top; pull-to-refresh does the same
 * with the current filters, and load-more sends the id of the last shown item. All list replies go
 * through listHttpHandler to updataView, which replaces or appends mData according to isOld.
 */
package com.app.meiyuan.ui.lesson.material;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewMaterialListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.FindMaterialListObject;
import com.app.meiyuan.bean.MaterialTagObject;
import com.app.meiyuan.bean.MaterialTypeObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.study.WorkDetailActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class MaterialListFragment extends BaseFragment implements View.OnClickListener, MaterialPopWindow.OnItemTypeListener, MaterialSxPopWindow.OnItemTypeListener2 {
    private XRecyclerView grid_view;
    private ImageView iv_scroll_top;
    private NewMaterialListAdapter mAdapter;
    /**
     * Items shown by the grid; the adapter is given this same list, so changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<FindMaterialListObject.DataEntity.ContentEntity> mData = new ArrayList<>();
    /**
     * Subcategories from the last subtype reply; drop-down row n (n ≥ 1) maps to entry n - 1.
     */
    private ArrayList<MaterialTypeObject.TypeData> tData = new ArrayList<>();
    private LinearLayout rl_material_change;
    private LinearLayout ly_choose;
    private ImageView iv_arrow;
    private ImageView btn_shaixuan;
    /**
     * Filter tags from the filter window, each expected as two parts joined by ">>"; only the part
     * after it is sent.
     */
    private ArrayList<String> mTags = new ArrayList<>();
    private String tags;

    private boolean isOld = false;
    /**
     * True only after getTag; a subcategory change resets it, so the old tags are dropped on the
     * next request.
     */
    private boolean hasTags = false;
    private int mlevel = 0;
    private String mlevelname;
    /**
     * Subcategory id; 0 means none, which hides the filter button and sends no tags.
     */
    private int slevel = 0;
    /**
     * Id of the last loaded item, the cursor for load-more; null or empty when nothing has been
     * loaded since the last fresh load.
     */
    private String lasttid;
    private String slevelname;
    private MaterialTagObject materialTagObject = null;
    private TextView tv_material_change;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_material_list, null);
        initView(view);
        // Defaults to 1 when the key is absent; getArguments() must not be null here.
        mlevel = getArguments().getInt("mlevel", 1);
        showProgressDialog();
        // Both requests run in parallel, so the grid can fill before the drop-down choices arrive.
        sendSubTypeRequest();
        sendListRequest(false, "", slevel, hasTags);
        return view;
    }


    public void initView(View view) {
        tv_material_change = (TextView) view.findViewById(R.id.tv_material_change);
        ly_choose = (LinearLayout) view.findViewById(R.id.ly_choose);
        rl_material_change = (LinearLayout) view.findViewById(R.id.rl_material_change);
        rl_material_change.setOnClickListener(this);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        btn_shaixuan = (ImageView) view.findViewById(R.id.btn_shaixuan);
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);
        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        grid_view.setLayoutManager(manager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new NewMaterialListAdapter(getActivity(), mData);
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);
        grid_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // posts false when scrolling down, true otherwise
                if (dy > 0) {
                    Log.e("--scrollY", "+++++dy====" + dy);
                    EventBus.getDefault().post(false);
                } else {
                    Log.e("--scrollY", "---dy====" + dy);
                    EventBus.getDefault().post(true);
                }
            }
        });
        mAdapter.setOnItemClickListener(new NewMaterialListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FindMaterialListObject.DataEntity.ContentEntity data) {
                UMEventActionUtils.uMEventAction(getContext(), "click_material_other_content");
                WorkDetailActivity.startActivity(getActivity(), data.uid, data.tid, "1", 1);

            }
        });

        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page with the current subcategory and tags.
                sendListRequest(false, "", slevel, hasTags);
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the cursor saved by updataView.
                sendListRequest(true, lasttid, slevel, hasTags);

            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top, grid_view);
    }


    private void sendListRequest(boolean isLoadMore, String loadId, int slevelId, boolean hasTags) {
        // Without tags (a fresh load or a subcategory change) the stored tags are emptied before
        // they are read below.
        if (hasTags == false) {
            mTags.clear();
        }
        // updataView reads this field to decide between replacing and appending. Each response
        // sets it back to the mode of the request that produced it.
        this.isOld = isLoadMore;
        HttpRequestParam request = new HttpRequestParam();
        request.scheme = URLDefine.SCHEME;
        request.host = URLDefine.HOST;

        // Load-more goes to the getold path with the cursor; every other request goes to getnew
        // without one.
        if (isOld) {
            request.path = "/v1_3/material/getold";
            request.addPostParameter("lasttid", loadId);
        } else {
            request.path = "/v1_3/material/getnew";
        }
        request.addPostParameter("token", AccountManager.getInstance().getSession());
        request.addPostParameter("mlevel", mlevel + "");
        // mlevelname stays null until updataView sets it from a reply; slevelname is also set by
        // onItem.
        request.addPostParameter("mlevelname", mlevelname);
        request.addPostParameter("slevel", slevelId + "");
        request.addPostParameter("slevelname", slevelname);
        // Tags are sent only when a subcategory is chosen.
        if (slevelId != 0) {
            btn_shaixuan.setVisibility(View.VISIBLE);
            if (mTags != null && mTags.size() > 0) {
                StringBuilder TagBuilder = new StringBuilder();
                tags = null;
                // Example: mTags ["x>>1", "y>>2"] gives tags "1,2". An entry that does not split
                // into exactly two parts adds no value.
                for (int i = 0; i < mTags.size(); i++) {
                    String[] StringName = mTags.get(i).split(">>");
                    if (StringName.length == 2) {
                        TagBuilder.append(StringName[1]);
                        if (i != mTags.size() - 1) {
                            TagBuilder.append(",");
                        }
                        tags = TagBuilder.toString();
                    }
                }
                if (tags != null && !"".equals(tags)) {
                    request.addPostParameter("tag", tags);
                }
            }
        } else {
            btn_shaixuan.setVisibility(View.GONE);
        }
        final boolean loadMore = isLoadMore;
        HttpUtil.post(request, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                isOld = loadMore;
                listHttpHandler.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                listHttpHandler.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // When view is null the handler returns before touching any widget or the dialog.
            if (view == null) {
                return;
            }
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
            dismissProgressDialog();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (view == null) {
                return;
            }
            // An empty body skips parsing and shows no message; the indicators and dialog are
            // still stopped below.
            if (!TextUtils.isEmpty(responseString)) {
                FindMaterialListObject costumeTypeObject = null;
                // A parse failure leaves the object null, which falls through to the failure
                // toast.
                try {
                    costumeTypeObject = JSONObject.parseObject(responseString, FindMaterialListObject.class);
                } catch (JSONException e) {

                }
                if (costumeTypeObject != null && costumeTypeObject.getErrno() == 0) {
                    updataView(costumeTypeObject);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }

            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
            dismissProgressDialog();
        }
    };

    private void updataView(FindMaterialListObject obj) {

        // A fresh load replaces the list and forgets the cursor; load-more appends to it.
        if (!isOld) {
            mData.clear();
            lasttid = null;
        }

        if (obj.getData() != null && obj.getData().getContent() != null
                && obj.getData().getContent().size() > 0) {

            mData.addAll(obj.getData().getContent());

            // The cursor and the category names come from the last item. The names are
            // posted with later requests.
            this.lasttid = obj.getData().getContent().get(obj.getData().getContent().size() - 1).tid;
            this.mlevelname = obj.getData().getContent().get(obj.getData().getContent().size() - 1).f_catalog;
            this.slevelname = obj.getData().getContent().get(obj.getData().getContent().size() - 1).s_catalog;
        } else {
            // An empty page turns off load-more either way; the "no more" toast appears only when
            // a cursor existed, so an empty first page stays silent.
            if (lasttid == null || "".equals(lasttid)) {
                grid_view.setNoMore(true);
            } else {
                grid_view.setNoMore(true);
                LToast.showToast("没有更多");
            }

        }
        // notifyDataSetChanged redraws the whole grid, both after replacing and after appending.
        mAdapter.notifyDataSetChanged();
        grid_view.refreshComplete();
        grid_view.loadMoreComplete();
    }

    /*选取标签请求*/
    private AsyncHttpResponseHandler tagHttpHandler = new BaseTextHttpResponseHandler() {
        // On a valid reply the tag set is stored and the filter button starts opening the filter
        // window; until that reply the button has no click listener from this class.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                MaterialTagObject costumeTypeObject = null;
                try {
                    costumeTypeObject = JSONObject.parseObject(responseString, MaterialTagObject .class);
                } catch (JSONException e) {

                }
                if (costumeTypeObject != null && costumeTypeObject.errno == 0) {
                    materialTagObject = costumeTypeObject;
                    btn_shaixuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (materialTagObject != null) {
                                // The window gets mTags to show the current selection and reports
                                // the new one back through getTag.
                                MaterialSxPopWindow sxPop = new MaterialSxPopWindow(getActivity(), materialTagObject, mTags ,false);
                                sxPop.showAtLocation(MaterialListFragment.this.view, Gravity.CENTER, 0, 0);
                                sxPop.setOnItemTypeListener2(MaterialListFragment.this);
                            }
                        }
                    });
                } else {
                    LToast.showToast("获取数据失败");

                }
            }
        }

        // Failures are ignored, so the button keeps whatever tag set and listener it already had.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }

    };

    /**
     * Fetches the tags for the given top-level and subcategory ids; onItem calls it each time a
     * real subcategory is picked.
     */
    public void Tagrequest(int mlevel, int slevel) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3_0_2/material/get_material_tag";
        requestParam.addPostParameter("f_catalog_id", mlevel + "");
        requestParam.addPostParameter("s_catalog_id", slevel + "");
        HttpUtil.post(requestParam, tagHttpHandler);
    }

    /**
     * Fills tData, which the drop-down and onItem read; a failed or invalid reply leaves tData as
     * it was.
     */
    private AsyncHttpResponseHandler typeHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                MaterialTypeObject costumeTypeObject = null;
                Log.e("s", responseString);
                try {
                    costumeTypeObject = JSONObject.parseObject(responseString, MaterialTypeObject.class);
                } catch (JSONException e) {

                }
                if (costumeTypeObject != null && costumeTypeObject.errno == 0) {
                    tData.clear();
                    tData.addAll(costumeTypeObject.data);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }
    };

    private void sendSubTypeRequest() {

        HttpRequestParam request = new HttpRequestParam();
        request.scheme = URLDefine.SCHEME;
        request.host = URLDefine.HOST;
        request.path = "/v1_3/material/subtypelist";
        request.addPostParameter("token", AccountManager.getInstance().getSession());
        request.addPostParameter("mlevel", mlevel + "");
        HttpUtil.post(request, typeHttpHandler);

    }


    @Override
    public void onItem(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the reset row. Example: row 3 selects tData[2]. The tag request is sent only
        // for a real subcategory.
        if (position != 0) {
            slevel = tData.get(position - 1).id;
            slevelname =tData.get(position - 1).name;
            tv_material_change.setText(slevelname);
            Tagrequest(mlevel, slevel);
        } else {
            slevel = 0;
            slevelname ="选择详细分类";
            tv_material_change.setText(slevelname);
        }
        // Any subcategory change drops the tags and reloads from the top.
        hasTags = false;
        sendListRequest(false, "", slevel, hasTags);

    }

    @Override
    public void getTag(ArrayList<String> mSxtag) {
        // The selection is copied into mTags, so later changes to the window's list do not alter
        // it.
        mTags.clear();
        mTags.addAll(mSxtag);
        // An empty cursor makes an empty filtered result show no "no more" toast.
        lasttid = "";
        hasTags = true;
        sendListRequest(false, "", slevel, hasTags);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scroll_top: {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                RecycleViewUtil.MoveToPosition(layoutManager, grid_view, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;

            }
            case R.id.rl_material_change: {
                // The window is built from tData as it is at the moment of the tap.
                MaterialPopWindow PopWindow = new MaterialPopWindow(getActivity(), tData);
                PopWindow.showAsDropDown(ly_choose);
                PopWindow.setOnItemTypeListener(MaterialListFragment.this);
                // The arrow points up while the window is open and turns back down when it is
                // dismissed.
                iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                PopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                    }
                });

            }

        }
    }

    CommonProgressDialog progressDialog = null;

    public CommonProgressDialog showProgressDialog() {
        // Cancelling any earlier dialog first keeps at most one dialog open.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view when a request has not
        // finished.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
