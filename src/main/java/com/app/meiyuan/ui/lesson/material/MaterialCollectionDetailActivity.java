/*
 * Shows the detail page for one material subject: a cover, title and description header, a
 * staggered grid of its images, and a footer with recommended subjects, favorite users and a view
 * count, plus a bottom bar for comments, sharing, favorites and likes. onCreate reads the subject
 * id from a link URI or an intent extra, builds the views and adapters, and then posts the id to
 * the server. A successful response is stored in materalData, and setData fills every section from
 * it. putList holds the images shown so far, revealed eight at a time. imgNList and imgSList hold
 * the URLs of every image in the same order, for the full-screen pager. isScheme decides how back
 * navigation leaves the page.
 */
package com.app.meiyuan.ui.lesson.material;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.MaterialRecommGridViewAdapter;
import com.app.meiyuan.adapter.MaterialRemmonPullAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.MaterialCollectionDetailBean;
import com.app.meiyuan.bean.ZanObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppEvaluationDialog;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionItemUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.gongyong.WithVoiceCommentActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SchemeOpenPager;
import com.bumptech.glide.Glide;
import com.etsy.android.StaggeredGridView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MaterialCollectionDetailActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key for the subject id; recommended items also use it to open another instance
     * of this same activity.
     */
    public static final String SUBJECT_ID = "SUBJECT_ID";
    /**
     * Page size: addLoadImgPut(false) appends at most this many images per call.
     */
    private static final int ITEM_NUMBER = 8;


    private LayoutInflater inflater;
    private View headerView; //headerView的布局
    private ImageView topImv, msgView, appreciatesView, shareView, collectionView;
    private View        appreciatesRlv;
    private LinearLayout collectionGroup;
    private TextView    titleTv, contentTv, msgNumberTv, inputMsgTv, lookTv;
    private TextView collectionNumberTv;
    private StaggeredGridView grid_view;

    private View backView;
    private View closeView;

    private View    footerView; //footerView布局
    private GridView materialRecommGv;
    private View     loadMoreView;

    /**
     * Backing list of mAdapter; it is always a prefix of materalData.getImgs_list(), because each
     * load appends the sublist that starts at putList.size().
     */
    private List<MaterialCollectionDetailBean.DataBean.ContentBean.ImgsListBean> putList = new ArrayList<>();
    private MaterialRemmonPullAdapter mAdapter;

    /**
     * Shared with gridViewAdapter and filled once in setData, so its order matches
     * other_subject_list.
     */
    private List<MaterialCollectionDetailBean.DataBean.ContentBean.OtherSubjectListBean> recommDatas = new ArrayList<>();
    private MaterialRecommGridViewAdapter                                                gridViewAdapter;

    /**
     * Null until the detail request succeeds; addLoadImgPut returns early while it is null.
     */
    private MaterialCollectionDetailBean.DataBean.ContentBean materalData;
    private String                                            subjectId;
    /**
     * Filled for every image in imgs_list, not only the ones shown, so a grid position minus one
     * indexes both URL lists.
     */
    private ArrayList<String>                                 imgSList = new ArrayList<>();
    private ArrayList<String>                                 imgNList = new ArrayList<>();
    /**
     * True when the page was opened from URI data; the back arrow and the back key then go through
     * SchemeOpenPager.checkPager instead of a plain finish.
     */
    private boolean                                           isScheme = false;
    /**
     * Favorite status from the server, kept current by the collection controller's status
     * listener.
     */
    private int                                                 fav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this call comes
        // first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On Lollipop and later the layout extends under the status and navigation bars, and the
        // status bar is transparent; LAYOUT_STABLE keeps the insets from changing when the bars
        // show or hide.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(attributes);
        }

        setContentView(R.layout.activity_material_collection_detail);
        // Registers this page in the application's detail stack; onDestroy removes it again, and
        // the stack state decides whether the close button shows.
        BaseApplication.getInstance().addDetailActivity(this);

        // Order matters: subjectId must be read before getNetworkData posts it, and initView must
        // create the views and adapters before the response callback calls setData.
        getIntentData();
        initView();
        getNetworkData();
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
//        通过inflate方法将外部的布局文件转成View，然后可以通过findViewById来查找子控件
        headerView = inflater.inflate(R.layout.materail_collection_header_layout, null);
        footerView = inflater.inflate(R.layout.materail_collection_footer_layout, null);
        collectionGroup = (LinearLayout) footerView.findViewById(R.id.collection_item_content_group);
        lookTv = (TextView) footerView.findViewById(R.id.lesson_about_look);

        collectionNumberTv = (TextView) findViewById(R.id.collection_number_tv);

        backView = findViewById(R.id.material_back_view);
        closeView = findViewById(R.id.material_close_view);
        // The close button appears only when the application reports a detail stack to show, and
        // it closes the detail activities through the application.
        if (BaseApplication.getInstance().isDetailStackShow()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().closeDetailActivity();
            }
        });
        grid_view = (StaggeredGridView) findViewById(R.id.grid_view);
        inputMsgTv = (TextView) findViewById(R.id.btn_comment);
        msgView = (ImageView) findViewById(R.id.bottom_msg_imv);
        msgNumberTv = (TextView) findViewById(R.id.con_det_comnum);
        findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
//        拦截点击,防穿透
        appreciatesView = (ImageView) findViewById(R.id.iv_zan_pic);
        appreciatesRlv = findViewById(R.id.view_zan_pic);
        collectionView = (ImageView) findViewById(R.id.iv_collect);
        shareView = (ImageView) findViewById(R.id.con_det_share);

        //添加headerview的子控件
        topImv = (ImageView) headerView.findViewById(R.id.material_top_imv);
        titleTv = (TextView) headerView.findViewById(R.id.material_title_tv);
        contentTv = (TextView) headerView.findViewById(R.id.material_content_tv);

        int screenWidth = Constants.getScreenWidth();
        // Height is width * 189 / 375 in integer math, for example a width of 1080 gives 204120 /
        // 375 = 544.
        topImv.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                screenWidth * 189 / 375 //比例为375 * 189
        ));
        loadMoreView = footerView.findViewById(R.id.material_load_more_view);
        materialRecommGv = (GridView) footerView.findViewById(R.id.material_recommended_gv);
        materialRecommGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MaterialCollectionDetailActivity.this, MaterialCollectionDetailActivity.class);
                // The clicked position indexes other_subject_list directly, which holds the same
                // items in the same order as recommDatas.
                intent.putExtra(SUBJECT_ID, materalData.getOther_subject_list().get(position).getSubjectid());
                startActivity(intent);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isScheme) {
                    SchemeOpenPager.checkPager(MaterialCollectionDetailActivity.this, isScheme);
                } else {
                    finish();
                }
            }
        });
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and putList.size() + 1 is the footer, so image i sits
                // at position i + 1; with 8 images shown, positions 1 to 8 open the pager and
                // position 9 is ignored.
                if (position == 0 || position == putList.size() + 1) {
                    return;
                }
                // The pager receives the URL lists for all images, so it can page past the ones
                // not yet revealed in the grid; index_image is the zero-based image index.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data_n_image", imgNList);
                bundle.putSerializable("data_s_image", imgSList);
                bundle.putInt("index_image", position - 1);
                Intent intent = new Intent(MaterialCollectionDetailActivity.this, FindImagePagerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        //为grid_view加入头布局
        grid_view.addHeaderView(headerView);
        //为grid_view加入尾布局
        grid_view.addFooterView(footerView);
        //设置为对应的适配器
        gridViewAdapter = new MaterialRecommGridViewAdapter(MaterialCollectionDetailActivity.this, recommDatas);
        materialRecommGv.setAdapter(gridViewAdapter);

        // The adapter reads putList itself, so each append must be followed by
        // notifyDataSetChanged.
        mAdapter = new MaterialRemmonPullAdapter(this, putList);
        grid_view.setAdapter(mAdapter);
//        加载更多View的点击事件
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLoadImgPut(true);
            }
        });
    }

    /**
     * 获得跳转到这个页面时，intent中的数据
     */
    private void getIntentData() {
        // URI data takes precedence over extras; if the link lacks a subjectid query parameter,
        // subjectId stays null.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            subjectId = uri.getQueryParameter("subjectid");
            Log.e("Host", uri.getHost());
            Log.e("path", uri.getPath());
            isScheme = true;
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                subjectId = intent.getStringExtra(SUBJECT_ID);
            }
        }
    }


    /**
     * Posts the subject id as sid; the page is filled only when errno is 0 and data is present,
     * otherwise it stays empty apart from the base handler's failure handling.
     */
    private void getNetworkData() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_2/material/get_subject_detail";
        param.addPostParameter("sid", subjectId);

        HttpUtil.post(param, new ParsedHttpResponseHandler<MaterialCollectionDetailBean>() {
            @Override
            public void success(MaterialCollectionDetailBean responseBean) {
                if (responseBean.errno == 0 && responseBean.getData() != null) {
                    materalData = responseBean.getData().getContent();
                    setData();
                }
            }

            @Override
            public void failed(MaterialCollectionDetailBean responseBean, String msg, String response) {
                super.failed(responseBean, msg, response);
            }
        });
    }

    /**
     * Fills the header, the recommendation footer, the URL lists, the first image page and the
     * bottom bar, in that order.
     */
    private void setData() {
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(materalData.getSubject_pic())
                .centerCrop().into(topImv);
        titleTv.setText(materalData.getTitle());
        //前端区分当desc为null时 返回""
        contentTv.setText(materalData.getMaterial_desc() != null ? materalData.getMaterial_desc() : "");

//        设置推荐的gridView
        if (materalData.getOther_subject_list() == null || materalData.getOther_subject_list().size() == 0) {
            footerView.findViewById(R.id.material_recommended_hit_tv).setVisibility(View.GONE);
            footerView.findViewById(R.id.material_separated_view).setVisibility(View.GONE);
        } else {
            recommDatas.addAll(materalData.getOther_subject_list());
            gridViewAdapter.notifyDataSetChanged();
        }
//        设置图片 imgNList imgSList
        for (int i = 0; i < materalData.getImgs_list().size(); i++) {
            imgNList.add(materalData.getImgs_list().get(i).getImg().getN().getUrl());
            imgSList.add(materalData.getImgs_list().get(i).getImg().getS().getUrl());
        }
        addLoadImgPut();
        setBottomData();
    }

    private void addLoadImgPut() {
        addLoadImgPut(false);
    }

    /**
     * Appends the next slice of imgs_list to putList. Without loadAll the slice ends at
     * putList.size() + 8, or at the list end if that comes first. For 20 images, calls give 0 to 8
     * and then 8 to 16, and a loadAll call then takes 16 to 20. For 5 images the first call takes
     * all 5 and the load-more view is hidden. The view stays visible while any image is still
     * unshown.
     */
    private void addLoadImgPut(boolean loadAll) {
        if (materalData == null) {
            return;
        }
        List<MaterialCollectionDetailBean.DataBean.ContentBean.ImgsListBean> list;
        if (loadAll) {
            list = materalData.getImgs_list().subList(putList.size(), materalData.getImgs_list().size());
        } else {
            // The strict comparison only changes which branch supplies the end: with 16 images and
            // 8 shown, 16 > 16 is false, and the list size gives the same end of 16.
            list = materalData.getImgs_list().subList(putList.size(),
                    (materalData.getImgs_list().size() > putList.size() + ITEM_NUMBER) ? putList.size() + ITEM_NUMBER :
                            materalData.getImgs_list().size());
        }
        putList.addAll(list);
        if (materalData.getImgs_list().size() == putList.size()) {
            loadMoreView.setVisibility(View.GONE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void setBottomData() {
        // An empty count or "0" shows as blank text rather than a zero.
        if (TextUtils.isEmpty(materalData.getCmtcount()) || TextUtils.equals(materalData.getCmtcount(), "0")) {
            msgNumberTv.setText("");
        } else {
            msgNumberTv.setText(materalData.getCmtcount());
        }

        // The comment input and the comment icon both lead to toMessage for this subject.
        inputMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMessage(subjectId);
            }
        });
        msgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMessage(subjectId);
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFaction();
            }
        });
//收藏
        fav = materalData.getFav();
        CollectionControllerUtils controllerUtils = new CollectionControllerUtils(MaterialCollectionDetailActivity.this, collectionView);
        controllerUtils.bind(subjectId, "1", fav, new CollectionControllerUtils.OnStatusChangeListener() {
            @Override
            public void onStatusChange(int status) {
                fav = status;
            }
        });
        // The count and user list come from the response, and setCollectItemData receives the
        // initial fav, not later toggles.
        setCollectNumber(materalData.fav_count);
        setCollectItemData(MaterialCollectionDetailActivity.this, materalData.fav_users,
                materalData.fav_count, "1", subjectId, fav);
//设置浏览次数
        lookTv.setText("" + materalData.getHits());
        // The like area is made clickable on each bind; a successful like makes it unclickable
        // again.
        appreciatesRlv.setClickable(true);
        appreciatesRlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendZanRequest(subjectId);
            }
        });
    }

    /**
     * Shares the server-supplied title, description, URL and image; "12" is the same subject type
     * that toMessage sends.
     */
    private void shareFaction() {
        ShareUtils.getInstance().share(
                MaterialCollectionDetailActivity.this,
                materalData.getShare().getTitle(),
                materalData.getShare().getDesc(),
                "",
                materalData.getShare().getUrl(),
                materalData.getShare().getImg(),
                true, subjectId,
                "12"
        );

    }

    /**
     * 转到发表评论页面
     */
    private void toMessage(String id) {
        // A user who is not logged in is sent to login, and nothing else happens.
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().gotoLogin(this);
            return;
        }
        // An empty id opens nothing.
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(this, WithVoiceCommentActivity.class);
//            subjecttype (12)
            intent.putExtra("subjecttype", "12");
            intent.putExtra("materialid", id);
            startActivity(intent);
        }
    }


    /**
     * Posts the subject id; the shared zanHttpHandler handles the reply.
     */
    private void SendZanRequest(String id) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_2/material/get_subject_support";
        param.addPostParameter("subjectid", id);

        HttpUtil.post(param, zanHttpHandler);
    }

    /**
     * Parses the response text into ZanObject with fastjson and swallows parse errors, so a bad
     * body shows a toast through the null check. On errno 0 it disables both like views and
     * switches to the liked drawable; any other errno is shown in a toast. An empty body and a
     * transport failure produce no visible change.
     */
    private AsyncHttpResponseHandler zanHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                ZanObject zanObject = null;
                try {
                    zanObject = JSONObject.parseObject(responseString, ZanObject.class);
                } catch (JSONException ignored) {
                }
                if (zanObject == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                if (zanObject.errno == 0) {
                    LToast.showToast("点赞成功");
                    appreciatesView.setClickable(false);
                    appreciatesRlv.setClickable(false);
                    appreciatesView.setBackgroundResource(R.drawable.xq_yidianzan);
                } else {
                    LToast.showToast("获取数据失败 errno=" + zanObject.errno);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }
    };

    /**
     * The evaluation dialog check runs on every start, before super.onStart.
     */
    @Override
    protected void onStart() {
//        评价
        AppEvaluationDialog.appEvaluation(MaterialCollectionDetailActivity.this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this page from the detail stack it joined in onCreate.
        BaseApplication.getInstance().closeThisDetailActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The back key is handled entirely by SchemeOpenPager.checkPager, with isScheme telling it
        // whether the page was opened from a link.
        SchemeOpenPager.checkPager(this, isScheme);
    }

    /**
     * Each call replaces the footer group's content with a newly built favorite-users view.
     */
    private void setCollectItemData(Context context, List<UserInfoData> datas, String size, String type, String id, int fav) {
        View view = new CollectionItemUtils(context).loadView(datas, size, type, id, fav);
        collectionGroup.removeAllViews();
        collectionGroup.addView(view);
    }

    /**
     * Formats the favorite count to at least two characters. An empty value, zero or a negative
     * number shows two spaces, 1 to 9 gets a trailing space ("7" becomes "7 "), 10 to 99 shows as
     * is, and anything above 99 shows "99+" (for example, "150").
     */
    private void setCollectNumber(String collectNumber) {
        if (TextUtils.isEmpty(collectNumber)) {
            collectionNumberTv.setText("  ");
        } else {
            int number = Integer.parseInt(collectNumber);
            if (number > 99) {
                collectionNumberTv.setText("99+");
            } else {
                if (number > 0) {
                    if (number < 10) {
                        collectionNumberTv.setText(collectNumber + " ");
                    } else {
                        collectionNumberTv.setText(collectNumber);
                    }
                } else {
                    collectionNumberTv.setText("  ");
                }
            }
        }

    }

}
