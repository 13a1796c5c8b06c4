/*
 * Shows one ability material: the header with its image, author, likes, publisher books and
 * comments, plus an endless two-column grid of recommended materials below it. onCreate reads the
 * id from the intent, then starts the detail request and the first recommendation request at the
 * same time. When the detail response succeeds, it stores the author uid, catalog id, like state
 * and server-side material id in fields, then chains the like-list and publisher-book requests
 * that read them. The grid page is fetched by sendMaterialRecommend and filled by DelHandler2,
 * which share the isold flag. Like, follow and comment actions send their own requests and update
 * the header views in place.
 */
package com.app.meiyuan.ui.personal.student_my_correct_list;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.TuijianMaterialListAdapter;
import com.app.meiyuan.adapter.WorkDetaiComlListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseGestureDetectorActivity;
import com.app.meiyuan.bean.AbilityMaterialTuijianObject;
import com.app.meiyuan.bean.AbilityMatgerialDetialObject;
import com.app.meiyuan.bean.CommentObject;
import com.app.meiyuan.bean.FollowResultObject;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.PublishDetailBooksObject;
import com.app.meiyuan.bean.WorksDetailObject;
import com.app.meiyuan.bean.ZanObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.gongyong.FollowButtonController;
import com.app.meiyuan.ui.gongyong.WithVoiceCommentActivity;
import com.app.meiyuan.ui.personal.ZanActivity;
import com.app.meiyuan.ui.study.BookDetailActivity;
import com.app.meiyuan.ui.study.PressMoreBooksActivity;
import com.app.meiyuan.util.BitmapPersistence;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.ListViewForScrollView;
import com.app.meiyuan.widgets.TopCropImageView;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 能力素材详情页面
 */
public class AbilityMaterialDetailActivity extends BaseGestureDetectorActivity implements View.OnClickListener {

    //view相关
    private View closeView;
    private ImageView iv_share, iv_titlebar_back, iv_collect, iv_comment;

    private DynamicHeightImageView iv_pic;
    private LinearLayout layout_zan_user;
    private RelativeLayout btn_more_book;
    private ImageView iv_icon;
    private ImageView iv_follow;
    private ImageView iv_letter;
    private TextView tv_name, tv_follow_draw, tv_zaned_num;
    private TextView tv_time;
    private TextView tv_work_detail;
    private ImageView ic_v, ic_press, ic_redpen;
    private ImageView btn_zan;
    private TextView btn_more_comment;//跳转添加评论的入口

    /**
     * mUrl, mTitle, mName and the layouts list are index-aligned: entry i of each belongs to the
     * same book slot. initview fills them in slot order 1, 2, 3, and setPublishingBooksData reads
     * them together by index.
     */
    private List<ImageView> mUrl = new ArrayList<>();
    private List<TextView> mTitle = new ArrayList<>();
    private List<TextView> mName = new ArrayList<>();

    private LinearLayout tuijian_book_layout, tuijian_header_text;


    private TopCropImageView book_1;
    private TopCropImageView book_2;
    private TopCropImageView book_3;
    private LinearLayout book_ly_1;
    private TextView book_name_1;
    private TextView book_press_1;
    private LinearLayout book_ly_2;
    private TextView book_name_2;
    private TextView book_press_2;
    private LinearLayout book_ly_3;
    private TextView book_name_3;
    private TextView book_press_3;

    private ArrayList<LinearLayout> layouts = new ArrayList<>();

    private XRecyclerView tuijian_list;
    private TuijianMaterialListAdapter mAdapter;


    private ListViewForScrollView mListview;
    private WorkDetaiComlListAdapter listAdapter;
    /**
     * Recommendation items behind the grid adapter. A first-page response replaces them and a
     * load-more response appends to them. The first item is the swipe target in toNextPager, and
     * the last item's id is the load-more cursor.
     */
    private ArrayList<AbilityMaterialTuijianObject.DataBean.ContentBean> tuijianData = new ArrayList<>();


    /**
     * Written by each sendMaterialRecommend call and read by DelHandler2 when the response
     * arrives: false clears tuijianData before adding the page, true appends. Overlapping requests
     * share this one flag.
     */
    private boolean isold;
    private WorksDetailObject mWorksDetail = new WorksDetailObject();
    /**
     * HWIDTH and MaxWIDTH are only meaningful after SetZanList has run; together they give
     * avater_num, the number of like avatars that fit in one row.
     */
    int HWIDTH;//头像宽度
    int MaxWIDTH;
    /**
     * Starts at 0, is set from the detail response, and is flipped only after a like or unlike
     * request returns errno 0. btn_zan reads it to choose between the add and cancel paths.
     */
    private int is_zan;//是否点赞 0：否 1：是
    private int SWIDTH = Constants.getScreenWidth();
    /**
     * materialid comes from the detail response and keys the like and collection requests.
     * materialids below is the id taken from the intent and keys the detail, recommendation and
     * comment requests.
     */
    private String materialid;
    private String materialids;
    private String uid;
    /**
     * Catalog id from the detail response; sendRequestPublishingBooksData sends it as adv_type, so
     * it must be set before that call.
     */
    private String adv_type;
    /**
     * Comments shown in the header list. updataCommentLbject only appends to it, and setCmtAdapter
     * wraps it in a new adapter.
     */
    private ArrayList<CommentObject.CommentContent> list = new ArrayList<CommentObject.CommentContent>();
    /**
     * Stays null until a detail request succeeds. The share button reads its share fields and does
     * nothing while it is null.
     */
    private AbilityMatgerialDetialObject aMDObject;
    int avater_num;
    /**
     * Number of filled book slots, at most 3. It keeps its previous value when the server returns
     * an empty book list.
     */
    private int booknum;

    /**
     * Passes the id under the "materialid" extra, the key that getIntentData, toNextPager and the
     * grid click handler also use.
     */
    public static void startActivity(Context activity, String materialid) {
        Bundle bundle = new Bundle();
        bundle.putString("materialid", materialid);
        Intent intent = new Intent(activity, AbilityMaterialDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        // Registers this page with the application's stack of detail pages; onDestroy removes it
        // again and the title-bar close button closes the stack.
        BaseApplication.getInstance().addDetailActivity(this);
        // Must run before both requests below, because they send materialids.
        getIntentData();
        showProgressDialog();
        // Views are bound here before any request is sent, since every response callback writes
        // into them.
        initview();
        requestPressData();
        //获取推荐列表
        sendMaterialRecommend(false, "");
    }

    @Override
    protected void finishCourrentPager() {
        finish();
    }

    @Override
    protected void toNextPager() {
        Intent intent = new Intent(this, AbilityMaterialDetailActivity.class);
        // Opens the first recommended material. Does nothing until at least one recommendation
        // has loaded.
        if (tuijianData.isEmpty()) {
            return;
        }
        intent.putExtra("materialid", tuijianData.get(0).getMaterialid());
        startActivity(intent);
    }

    private void getIntentData() {

        // Reads the extra as a CharSequence and casts it to String. The intent must carry extras,
        // as startActivity and the grid click both provide.
        materialids = (String) getIntent().getExtras().getCharSequence("materialid");

    }

    private void initview() {

        ((TextView) findViewById(R.id.tv_titlebar_title)).setVisibility(View.GONE);
        closeView = findViewById(R.id.iv_titlebar_close);
        if (BaseApplication.getInstance().isDetailStackShow()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }

        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the detail pages tracked by BaseApplication rather than only this one.
                BaseApplication.getInstance().closeDetailActivity();
            }
        });
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        iv_share.setOnClickListener(this);
        iv_comment.setOnClickListener(this);
        iv_titlebar_back.setOnClickListener(this);
        // The header is inflated without a parent and later attached with addHeaderView. The
        // material details, likes, books and comments therefore scroll above the recommendation
        // grid as its first row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.abmater_detail_header, null);
        btn_more_comment = (TextView) headerView.findViewById(R.id.btn_more_comment);
        mListview = (ListViewForScrollView) headerView.findViewById(R.id.correct_comment_list);
        iv_pic = (DynamicHeightImageView) headerView.findViewById(R.id.iv_pic);
        btn_more_comment.setOnClickListener(this);
        btn_more_book = (RelativeLayout) headerView.findViewById(R.id.btn_more_book);
        btn_more_book.setOnClickListener(this);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        ic_press = (ImageView) headerView.findViewById(R.id.ic_press);
        ic_v = (ImageView) headerView.findViewById(R.id.ic_v);
        ic_redpen = (ImageView) headerView.findViewById(R.id.ic_redpen);
        iv_icon = (ImageView) headerView.findViewById(R.id.iv_header_pic);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_time = (TextView) headerView.findViewById(R.id.tv_time);
        tv_work_detail = (TextView) headerView.findViewById(R.id.tv_work_info);//作品详情
        iv_follow = (ImageView) headerView.findViewById(R.id.iv_attention);
        iv_letter = (ImageView) headerView.findViewById(R.id.iv_letter);
        tv_follow_draw = (TextView) headerView.findViewById(R.id.tv_follow_draw);
        tv_follow_draw.setOnClickListener(this);
        btn_zan = (ImageView) headerView.findViewById(R.id.btn_zan);
        tuijian_header_text = (LinearLayout) headerView.findViewById(R.id.tuijian_header_text);
        layout_zan_user = (LinearLayout) headerView.findViewById(R.id.layout_zan_user);
        tv_zaned_num = (TextView) headerView.findViewById(R.id.tv_zaned_num);

        iv_icon.setOnClickListener(new View.OnClickListener() {//跳转个人资料

            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(AbilityMaterialDetailActivity.this, uid, true);
            }
        });

        btn_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // materialid and is_zan are only filled once the detail response has been handled.
                if (is_zan == 0) {
                    ZanButton(materialid, "/v2_3_7/capacity/zan_add");
                } else {
                    ZanButton(materialid, "/v2_3_7/capacity/zan_cancle");
                }
            }
        });

        tuijian_book_layout = (LinearLayout) headerView.findViewById(R.id.tuijian_book_layout);
        book_1 = (TopCropImageView) headerView.findViewById(R.id.book_1);
        book_2 = (TopCropImageView) headerView.findViewById(R.id.book_2);
        book_3 = (TopCropImageView) headerView.findViewById(R.id.book_3);
        book_name_1 = (TextView) headerView.findViewById(R.id.book_name_1);
        book_press_1 = (TextView) headerView.findViewById(R.id.book_press_1);
        book_name_2 = (TextView) headerView.findViewById(R.id.book_name_2);
        book_press_2 = (TextView) headerView.findViewById(R.id.book_press_2);
        book_name_3 = (TextView) headerView.findViewById(R.id.book_name_3);
        book_press_3 = (TextView) headerView.findViewById(R.id.book_press_3);
        book_ly_1 = (LinearLayout) headerView.findViewById(R.id.book_ly_1);
        book_ly_2 = (LinearLayout) headerView.findViewById(R.id.book_ly_2);
        book_ly_3 = (LinearLayout) headerView.findViewById(R.id.book_ly_3);
        mUrl.add(book_1);
        mUrl.add(book_2);
        mUrl.add(book_3);
        mTitle.add(book_name_1);
        mTitle.add(book_name_2);
        mTitle.add(book_name_3);

        mName.add(book_press_1);
        mName.add(book_press_2);
        mName.add(book_press_3);

        layouts.add(book_ly_1);
        layouts.add(book_ly_2);
        layouts.add(book_ly_3);

        // Replaces the click listener set on btn_more_book earlier in this method. Taps open the
        // publisher's book list for the author uid instead of reaching the shared onClick switch.
        btn_more_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        AbilityMaterialDetailActivity.this,
                        PressMoreBooksActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });


        tuijian_list = (XRecyclerView) findViewById(R.id.tuijian_list);

        // Two vertical staggered columns. Pull-to-refresh is turned off and load-more is on, so
        // the loading listener below is normally reached through onLoadMore.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        tuijian_list.setLayoutManager(staggeredGridLayoutManager);
        tuijian_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new TuijianMaterialListAdapter(this, tuijianData, 1);
        tuijian_list.setPullRefreshEnabled(false);
        tuijian_list.setLoadingMoreEnabled(true);
        tuijian_list.addHeaderView(headerView);
        tuijian_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener2(new TuijianMaterialListAdapter.OnRecyclerViewItemClickListener2() {
            @Override
            public void onItemClick2(View view, AbilityMaterialTuijianObject.DataBean.ContentBean data) {
                // Each recommendation opens another instance of this activity on top of the
                // current one, keyed by that item's material id.
                Intent intent = new Intent(
                        AbilityMaterialDetailActivity.this,
                        AbilityMaterialDetailActivity.class);
                intent.putExtra("materialid", data.getMaterialid());
                startActivity(intent);
            }
        });

        tuijian_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads the first page: isold false with no cursor, so DelHandler2 replaces the
                // list.
                sendMaterialRecommend(false, "");
            }

            @Override
            public void onLoadMore() {
                // Uses the last loaded item's id as the cursor. With no recommendations loaded yet
                // there is no cursor, so the footer is just reset.
                if (tuijianData.isEmpty()) {
                    tuijian_list.loadMoreComplete();
                    return;
                }
                sendMaterialRecommend(true, tuijianData.get(tuijianData.size() - 1).getMaterialid());
            }
        });

    }


    /**
     * 获得能力素材详情页面内容
     */
    private void requestPressData() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // Sends the session token and the intent id. The response holds material info, the first
        // comments and share data.
        param.path = "/v2_3_7/capacity/material_info";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("materialid", materialids);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissProgressDialog();
                // The parsed object is kept in aMDObject for the share button. A nonzero errno
                // only shows a toast, and the header stays empty.
                aMDObject = JSONObject.parseObject(responseString, AbilityMatgerialDetialObject.class);
                if (aMDObject.errno == 0) {
                    if (aMDObject.getData() != null) {
                        // These fields are assigned before the chained calls below, because
                        // sendRequestPublishingBooksData reads adv_type from its field and the
                        // like button reads materialid and is_zan.
                        uid = aMDObject.getData().getMatreial_info().getUid();
                        adv_type = aMDObject.getData().getMatreial_info().getF_catalog_id();
                        is_zan = aMDObject.getData().getMatreial_info().getIs_zan();
                        materialid = aMDObject.getData().getMatreial_info().getMaterialid();
                        if (aMDObject.getData().getMatreial_info().getIs_zan() == 0) {
                            btn_zan.setImageResource(R.drawable.bt_zan_n);
                        } else {
                            btn_zan.setImageResource(R.drawable.bt_zan_h);
                        }
                        // updataView fills the header first; the like-list and book requests then
                        // run on their own and update their sections whenever they return.
                        updataView(aMDObject.getData());//获取创作信息
                        requestZanList(aMDObject.getData().getMatreial_info().getMaterialid());
                        sendRequestPublishingBooksData(aMDObject.getData().getMatreial_info().getUid());
                        // With at least one comment, the list is filled and the button shows the
                        // total count. Without any, the button becomes an invitation to comment.
                        // Either way it stays visible.
                        if (aMDObject.getData().getCmt().getCmt_list().size() > 0) {
                            updataCommentLbject(aMDObject.getData().getCmt().getCmt_list(), aMDObject.getData().getCmt().getTotal_count());
                            // This runs after updataCommentLbject, so the button ends up visible
                            // with the total count, whatever that method set.
                            btn_more_comment.setText("更多评论(" + aMDObject.getData().getCmt().getTotal_count() + ")");
                            btn_more_comment.setVisibility(View.VISIBLE);
                        } else {
                            btn_more_comment.setText("暂无评论,快来说两句");
                            btn_more_comment.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * 更新作品详情数据
     */
    private void updataView(final AbilityMatgerialDetialObject.DataBean object) {
        // The name is run through the emoji parser and then turned into a spannable, so emoji
        // codes in the author name appear as images.
        uid = object.getMatreial_info().getUid();
        Glide.with(AbilityMaterialDetailActivity.this.getApplicationContext())
                .load(object.getMatreial_info().getAvatar()).transform(new GlideCircleTransform(AbilityMaterialDetailActivity.this)).into(iv_icon);
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(AbilityMaterialDetailActivity.this, EmojiParser.getInstance(AbilityMaterialDetailActivity.this).parseEmoji(object.getMatreial_info().getSname()));
        tv_name.setText(spannableString);
        // Only one badge is shown, in priority order: ukind "1" shows ic_v, otherwise role_type
        // "2" shows ic_press, otherwise bit 0 of featureflag shows ic_redpen.
        if (object.getMatreial_info().getUkind().equals("1")) {
            ic_v.setVisibility(View.VISIBLE);
        } else if (object.getMatreial_info().getRole_type().equals("2")){
            ic_press.setVisibility(View.VISIBLE);
        } else {
            if ((object.getMatreial_info().getFeatureflag() & 1) == 1) {
                ic_redpen.setVisibility(View.VISIBLE);
            }
        }
        //按原图宽高比设置图片高度

        int H = (Constants.getScreenWidth() * object.getMatreial_info().getImgs().getN().getH())/ object.getMatreial_info().getImgs().getN().getW();

        // H keeps the image's aspect ratio at full screen width. For a 1080 px screen and an 800 ×
        // 600 image, H = 1080 × 600 / 800 = 810. The integer division truncates and needs a
        // nonzero width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                Constants.getScreenWidth(), H);
        iv_pic.setLayoutParams(layoutParams);
        // The header loads the "s" image resized to the computed box, while a tap opens the "n"
        // image in the pager.
        Glide.with(getApplicationContext()).load(object.getMatreial_info().getImgs().getS().getUrl()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).override(Constants.getScreenWidth(), H).into(iv_pic);

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BitmapPersistence's shared lists are cleared and seeded with the drawable on
                // screen, so the pager can show it at once. The pager gets a one-item URL list
                // starting at index 0.
                BitmapPersistence.getInstance().mDrawable.clear();
                BitmapPersistence.getInstance().mDrawableUrl.clear();
                BitmapPersistence.getInstance().mDrawable.add(iv_pic.getDrawable());
                Bundle bundle = new Bundle();
                ArrayList<String> m_url = new ArrayList<>();
                m_url.add(object.getMatreial_info().getImgs().getN().getUrl());
                bundle.putSerializable("data_s_image", m_url);
                bundle.putInt("index_image", 0);
                Intent intent = new Intent(AbilityMaterialDetailActivity.this,
                        FindImagePagerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        tv_time.setText(TimeUtils.getStandardDate(object.getMatreial_info().getUtime()));

        // When the viewer is logged in with ukind 1, ukind_verify 1 or bit 0 of featureflag, this
        // page drives the follow and letter buttons itself. All other viewers get
        // FollowButtonController.
        if (AccountManager.getInstance().getUserData() != null
                && ((AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData().ukind_verify == 1) || (AccountManager.getInstance().getUserData().featureflag & 1) == 1)) {
            // follow_type 0 means not yet followed: the follow button shows and the letter button
            // hides. Any other value shows the letter button instead.
            if (object.getMatreial_info().getFollow_type() == 0) {
                iv_letter.setVisibility(View.GONE);
                iv_follow.setVisibility(View.VISIBLE);
            } else {
                iv_letter.setVisibility(View.VISIBLE);
                iv_follow.setVisibility(View.GONE);
            }
            iv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountManager.getInstance().isLogin()) {
                        // The follow request chain ends in completeHttpHandler, which swaps the
                        // follow button for the letter button.
                        sendAttentionRequest(uid);//关注
                    } else {
                        AccountManager.getInstance().gotoLogin(AbilityMaterialDetailActivity.this);
                    }
                }
            });

            iv_letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateUtil.gotoLetterTalkActivity(AbilityMaterialDetailActivity.this, uid, object.getMatreial_info().getSname());
                }
            });
        } else {
            // FollowButtonController takes over iv_follow with the author's uid and current follow
            // type. The change listener is empty, so this page keeps no follow state of its own.
            FollowButtonController.bind(this, iv_follow, null, object.getMatreial_info().getUid(), object.getMatreial_info().getFollow_type(),
                    new FollowButtonController.OnFollowChangeListener() {

                        @Override
                        public void onFollowChange(int nowFollowType) {
                        }
                    }, true);
        }
        // Authors never see a follow button on their own material; this check runs after either
        // branch above.
        if (AccountManager.getInstance().isLogin()) {
            if (AccountManager.getInstance().getUserId().equals(object.getMatreial_info().getUid()))
                iv_follow.setVisibility(View.GONE);
        }
        SpannableString spannableString_content = ParseEmojiMsgUtil.getExpressionString(AbilityMaterialDetailActivity.this, EmojiParser.getInstance(AbilityMaterialDetailActivity.this).parseEmoji(object.getMatreial_info().getContent()));
        tv_work_detail.setText(spannableString_content);

        /**
         * 作品收藏按钮
         */
        new CollectionControllerUtils(this, iv_collect).bind(materialid, "5", object.getMatreial_info().getFav(), new CollectionControllerUtils.OnStatusChangeListener() {
            @Override
            public void onStatusChange(int isFav) {
                // Writes the new favourite state back into the material object that the collection
                // button was bound with.
                object.getMatreial_info().setFav(isFav);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void SetZanList(final ZanObject object) {
        // Old avatars are removed first, because this runs again after every successful like or
        // unlike.
        layout_zan_user.removeAllViews();
        // Avatars that fit = (screen width − zan_list_width) / zan_avater_width, by integer
        // division. With 1080 px, 200 px and 80 px that gives 880 / 80 = 11.
        MaxWIDTH = SWIDTH - getResources().getDimensionPixelSize(R.dimen.zan_list_width);
        HWIDTH = getResources().getDimensionPixelSize(R.dimen.zan_avater_width);
        avater_num = MaxWIDTH / HWIDTH;
        int num = object.getData().getContent().size();
        // With more likers than fit, only the first avater_num are drawn and tv_zaned_num becomes
        // a link to the full list in ZanActivity. Otherwise every liker is drawn and the count
        // text is hidden.
        if (avater_num < num) {
            layout_zan_user.setVisibility(View.VISIBLE);
            for (int i = 0; i < avater_num; i++) {
                // The loop index is copied to a final local so each click listener opens the liker
                // at its own position.
                final int position = i;
                View mView = LayoutInflater.from(this).inflate(R.layout.item_zan_avater, null);
                RelativeLayout rl_avater = (RelativeLayout) mView.findViewById(R.id.rl_item_avater);
                ImageView iv_avater = (ImageView) mView.findViewById(R.id.iv_item_zan_avater);
                Glide.with(AbilityMaterialDetailActivity.this.getApplicationContext())
                        .load(object.getData().getContent().get(i).getAvatar())
                        .transform(new GlideCircleTransform(AbilityMaterialDetailActivity.this)).into(iv_avater);
                layout_zan_user.addView(rl_avater);
                iv_avater.setOnClickListener(new View.OnClickListener() {//跳转个人资料
                    @Override
                    public void onClick(View v) {
                        if (AccountManager.getInstance().isLogin()) {
                            NavigateUtil.gotoUserInfo(AbilityMaterialDetailActivity.this, object.getData().getContent().get(position).getUid(), true);
                        } else {
                            AccountManager.getInstance().gotoLogin(AbilityMaterialDetailActivity.this);
                        }
                    }
                });
            }
            tv_zaned_num.setVisibility(View.VISIBLE);

            tv_zaned_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AbilityMaterialDetailActivity.this, ZanActivity.class);
                    intent.putExtra("materialid", materialid);
                    startActivity(intent);
                }
            });
        } else {
            layout_zan_user.setVisibility(View.VISIBLE);
            for (int i = 0; i < num; i++) {
                final int position = i;
                View mView = LayoutInflater.from(this).inflate(R.layout.item_zan_avater, null);
                RelativeLayout rl_avater = (RelativeLayout) mView.findViewById(R.id.rl_item_avater);
                ImageView iv_avater = (ImageView) mView.findViewById(R.id.iv_item_zan_avater);
                // In this branch the avatar image is requested only on API 17 or later and while
                // the activity is not destroyed. Otherwise the inflated slot is still added
                // without a loaded image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                    Glide.with(AbilityMaterialDetailActivity.this.getApplicationContext())
                            .load(object.getData().getContent().get(i).getAvatar())
                            .transform(new GlideCircleTransform(AbilityMaterialDetailActivity.this)).into(iv_avater);
                }
                layout_zan_user.addView(rl_avater);
                iv_avater.setOnClickListener(new View.OnClickListener() {//跳转个人资料
                    @Override
                    public void onClick(View v) {
                        if (AccountManager.getInstance().isLogin()) {
                            NavigateUtil.gotoUserInfo(AbilityMaterialDetailActivity.this, object.getData().getContent().get(position).getUid(), true);
                        } else {
                            AccountManager.getInstance().gotoLogin(AbilityMaterialDetailActivity.this);
                        }
                    }
                });
            }
            tv_zaned_num.setVisibility(View.GONE);
        }

    }

    /**
     * 更新作品评论列表
     */
    private void updataCommentLbject(List<CommentObject.CommentContent> object, String totalCount) {

        // Three or more comments show only the first two, since subList excludes index 2, together
        // with the "more" button; for 5 comments, items 0 and 1 appear. Fewer than three are all
        // shown and the button is hidden.
        if (object.size() >= 3) {
            list.addAll(object.subList(0, 2));
            btn_more_comment.setText("更多评论(" + totalCount + ")");
            btn_more_comment.setVisibility(View.VISIBLE);
        } else {
            list.addAll(object);
            btn_more_comment.setVisibility(View.GONE);
        }
        setCmtAdapter();
    }

    /**
     * 设置评论列表
     */
    private void setCmtAdapter() {
        // Builds a fresh adapter over the shared list each time, passing the author uid along with
        // it.
        listAdapter = new WorkDetaiComlListAdapter(uid, list, this);
        mListview.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    private void requestZanList(String ids) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_7/capacity/zan_list";
        param.addGetParameter("materialid", ids);
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("requestZanList", responseString);
                ZanObject zanlist = JSONObject.parseObject(responseString, ZanObject.class);
                // Only errno 0 with a data object redraws the avatars; a nonzero errno shows the
                // number in a toast, and a transport failure is ignored.
                if (zanlist.errno == 0) {
                    if (zanlist.getData() != null) {
                        SetZanList(zanlist);
                    }

                } else {
                    LToast.showToast("获取数据失败 errno=" + zanlist.errno);
                }
            }
        });
    }

    private void sendRequestPublishingBooksData(String uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_7/publishing/publishing_books_adv";
        // Sends the author uid and the catalog id stored from the detail response.
        param.addGetParameter("uid", uid);
        param.addGetParameter("adv_type", adv_type);
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                PublishDetailBooksObject object = JSONObject.parseObject(responseString, PublishDetailBooksObject.class);
                if (object.errno == 0) {
                    // A null data object hides the whole book section; a nonzero errno shows a
                    // toast and leaves the section as it was.
                    if (object.getData() != null) {
                        tuijian_book_layout.setVisibility(View.VISIBLE);
                        setPublishingBooksData(object);
                    } else {
                        tuijian_book_layout.setVisibility(View.GONE);
                    }


                } else {
                    LToast.showToast("获取数据失败 errno=" + object.errno);
                }
            }
        });
    }

    private void setPublishingBooksData(final PublishDetailBooksObject object) {
        // Three covers share the screen width less 50 px, each 1.3 times as tall as it is wide.
        // For 1080 px: (1080 − 50) / 3 = 343.3, giving 343 wide by 445 tall after truncation.
        int WIDTH = (int) ((Constants.getScreenWidth() - 50) / 3f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WIDTH, (int) (WIDTH * 1.3));
        // booknum = min(size, 3). Slots past booknum keep their layout defaults, and an empty list
        // leaves booknum unchanged.
        if (object.getData().size() > 0 && object.getData().size() >= 3) {
            booknum = 3;
        } else if (object.getData().size() > 0 && object.getData().size() < 3) {
            booknum = object.getData().size();
        }
        for (int i = 0; i < booknum; i++) {
            // All filled covers share the same LayoutParams instance.
            mUrl.get(i).setLayoutParams(layoutParams);
            Glide.with(AbilityMaterialDetailActivity.this.getApplicationContext()).load(object.getData().get(i).getImg().getL().getUrl()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(mUrl.get(i));
            mTitle.get(i).setText(object.getData().get(i).getTitle());
            mName.get(i).setText(object.getData().get(i).getPublishing_name());
            final int postion = i;
            // Each slot opens the book detail for the book at its own index, captured in postion.
            layouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(
                            AbilityMaterialDetailActivity.this,
                            BookDetailActivity.class);
                    intent.putExtra("bookid", object.getData().get(postion).getBookid());
                    startActivity(intent);
                }
            });

        }
    }

    public void sendMaterialRecommend(boolean isold, String lastid) {
        // Stored before sending so DelHandler2 knows, when the response arrives, whether to
        // replace or append.
        this.isold = isold;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_4_2/capacity/materialrecommend";
        // The material id and token go as POST parameters, and the cursor goes as a GET parameter
        // only when one is given. rn asks for 6 items per page.
        param.addPostParameter("materialid", materialids);
        if (!TextUtils.isEmpty(lastid)) {
            param.addGetParameter("lastid", lastid);
        }
        param.addPostParameter("rn", "6");
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, new DelHandler2());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more_comment:
                // Both comment entries require login, then open the comment screen for the intent
                // id with subject type "9".
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(this);
                    return;
                }
                Intent intent = new Intent(AbilityMaterialDetailActivity.this, WithVoiceCommentActivity.class);
                intent.putExtra("materialid", materialids);
                intent.putExtra("subjecttype", "9");
                startActivity(intent);
                break;
            case R.id.iv_share:
                // The share button does nothing until a detail response with data has been stored.
                if (aMDObject == null || aMDObject.getData() == null) {
                    break;
                }
                ShareUtils.getInstance().share(AbilityMaterialDetailActivity.this, aMDObject.getData().getShare().getTitle(), aMDObject.getData().getShare().getDesc(), "", aMDObject.getData().getShare().getUrl(), aMDObject.getData().getShare().getImg(), true, "");
                break;
            case R.id.iv_comment:
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(this);
                    return;
                }
                Intent tent = new Intent(AbilityMaterialDetailActivity.this, WithVoiceCommentActivity.class);
                tent.putExtra("materialid", materialids);
                tent.putExtra("subjecttype", "9");
                startActivity(tent);
                break;
            case R.id.iv_titlebar_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Handles every recommendation page response. The first page replaces tuijianData and a
     * load-more page extends it; both go through the isold flag.
     */
    private class DelHandler2 extends BaseTextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {
            // The footer is reset on a transport failure so load-more can be triggered again.
            tuijian_list.loadMoreComplete();
            if (TextUtils.isEmpty(responseString))
                return;

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString))
                return;
            // A JSON parse error is swallowed and leaves mData null, which falls through to the
            // "request failed" toast.
            AbilityMaterialTuijianObject mData = null;
            try {
                mData = JSONObject.parseObject(
                        responseString, AbilityMaterialTuijianObject.class);
            } catch (JSONException e) {
            }
            if (mData != null && mData.getErrno() == 0) {
                if (mData.getData() != null && mData.getData().getContent() != null) {
                    // An empty page only shows a "no more" toast and leaves the current list as it
                    // is, even on a first-page request.
                    if (mData.getData().getContent().size() == 0) {
                        LToast.showToast("没有更多");
                    } else {
                        if (!isold) {//第一页数据 ，清空原有的
                            tuijianData.clear();
                        }

                        tuijianData.addAll(mData.getData().getContent());

                        mAdapter.notifyDataSetChanged();
                    }
                    // The "recommended" header text is shown only while at least one
                    // recommendation is loaded.
                    if (tuijianData.size() == 0) {
                        tuijian_header_text.setVisibility(View.GONE);
                    } else {
                        tuijian_header_text.setVisibility(View.VISIBLE);
                    }


                }
            } else {
                LToast.showToast("请求失败");
            }
            // Resets the load-more footer after any parsed or failed response. The early return
            // on an empty body skips this step.
            tuijian_list.loadMoreComplete();

        }

    }

    /**
     * 关注
     */
    private void sendAttentionRequest(String uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // Follows the author as the logged-in user through a GET request whose result goes to
        // attentionHttpHandler.
        param.path = "/relation/follow";
        param.addGetParameter("followee_uid", uid);
        param.addGetParameter("follower_uid",
                AccountManager.getInstance().getUserId());
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, attentionHttpHandler);
    }

    private AsyncHttpResponseHandler attentionHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("关注失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString))
                return;
            FollowResultObject mData = null;
            try {
                mData = JSONObject.parseObject(responseString,
                        FollowResultObject.class);
            } catch (JSONException e) {
            }
            // A successful follow does not update the buttons yet; it first reports the completed
            // task through FollowSuccess.
            if (mData != null && mData.errno == 0) {
                FollowSuccess();
            } else {
                LToast.showToast("关注失败");
            }
        }
    };

    private void FollowSuccess() {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        // Only the session token is posted. The follow buttons change only if this second request
        // returns errno 0.
        params.path = "/v2_3_2/relation/cointask";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(params, completeHttpHandler);
    }

    private AsyncHttpResponseHandler completeHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString))
                return;
            PubTweetObject object = null;
            try {
                object = JSONObject.parseObject(responseString, PubTweetObject.class);
            } catch (JSONException e) {
            }

            // Swaps the follow button for the letter button. The success toast appears only when
            // the response carries no data object.
            if (object != null && object.errno == 0) {
                iv_letter.setVisibility(View.VISIBLE);
                iv_follow.setVisibility(View.GONE);
                if (object.data == null) {
                    LToast.showToast("关注成功");
                }
            }

        }
    };

    /**
     * urlZan is either the add or the cancel path, and the success handler compares it with the
     * add path to decide the new state.
     */
    private void ZanButton(final String id, final String urlZan) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = urlZan;
        params.addGetParameter("materialid", id);
        params.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(params, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The body is parsed as a generic JSONObject, and errno is cast straight from the
                // value it holds. A request failure leaves the button and counts unchanged.
                JSONObject object = (JSONObject) JSONObject.parse(responseString);
                Log.e("ZanButton", responseString);
                int errno = (int) object.get("errno");
                if (errno == 0) {
                    // The like list is requested again for the same id before is_zan and the icon
                    // are flipped, so the avatar row redraws from the server's current list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestZanList(id);
                            if (urlZan.equals("/v2_3_7/capacity/zan_add")) {
                                is_zan = 1;
                                btn_zan.setImageResource(R.drawable.bt_zan_h);
                            } else {
                                is_zan = 0;
                                btn_zan.setImageResource(R.drawable.bt_zan_n);
                            }
                        }
                    });


                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this page from the application's detail stack that onCreate added it to.
        BaseApplication.getInstance().closeThisDetailActivity(this);
    }


}
