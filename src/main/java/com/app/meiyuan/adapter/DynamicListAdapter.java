/*
 * Shows a mixed activity feed in a RecyclerView, picking one of eight row layouts for each item
 * from its numeric subjecttype string. getItemViewType maps each item to a type constant through
 * getType. onCreateViewHolder inflates the matching layout and makes the adapter the click
 * listener of every row except the recommendation row. onBindViewHolder fills the row and stores
 * the item as the row's tag, so onClick can hand it to the registered listener. The recommendation
 * row loads its own content: SendFriendsRequest posts a request, listfriendHttpHandler parses the
 * reply, and updateFriendsView fills a horizontal list, using the shared fields last_friends_id
 * and dy_friendsViewHolder.
 */
package com.app.meiyuan.adapter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.Dy_ArticleViewHolder;
import com.app.meiyuan.adapter.ViewHolder.Dy_CorrectViewHolder;
import com.app.meiyuan.adapter.ViewHolder.Dy_FollowDrawnViewHolder;
import com.app.meiyuan.adapter.ViewHolder.Dy_FriendsViewHolder;
import com.app.meiyuan.adapter.ViewHolder.Dy_LessonViewHolder;
import com.app.meiyuan.adapter.ViewHolder.Dy_LiveViewHolder;
import com.app.meiyuan.adapter.ViewHolder.Dy_MaterialSubjectViewHolder;
import com.app.meiyuan.adapter.ViewHolder.Dy_WorkViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.DynamicListObject;
import com.app.meiyuan.bean.TuijianfriendsListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.StringUtils;
import com.app.meiyuan.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * The adapter is itself the OnClickListener of the item views, so every row click ends in onClick
 * below, which reads the bound item back from the view tag.
 */
public class DynamicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View-type constants returned by getType and tested in onCreateViewHolder. They are not the
     * server's subjecttype values: subjecttype 1 maps to TYPE_CORRECT (0), subjecttype 4 maps to
     * TYPE_ARTICLE (3), and so on. TYPE_FRIENDS (10) is also the fallback for any subjecttype
     * getType does not list.
     */
    public static final int TYPE_CORRECT = 0;
    public static final int TYPE_WORK = 1;
    public static final int TYPE_MATERIAL_SUBJECT = 2;
    public static final int TYPE_ARTICLE = 3;
    public static final int TYPE_FOLLOWDRAW = 4;
    public static final int TYPE_LIVE = 5;
    public static final int TYPE_LESSON = 6;
    /**
     * Any subjecttype outside 1 to 7 becomes TYPE_FRIENDS in getType, so an unknown server value
     * shows up as a recommendation row.
     */
    public static final int TYPE_FRIENDS = 10;


    /**
     * The constructor replaces this list with the caller's own list reference, so items the caller
     * adds or removes are seen here once the caller notifies the adapter.
     */
    private ArrayList<DynamicListObject.DyDynamicItemObject> dynamicData = new ArrayList<DynamicListObject.DyDynamicItemObject>();

    /**
     * Holds only the grid adapter built by the most recent multi-image work bind; each grid row
     * keeps the adapter that was set on it at bind time.
     */
    private DynamicWorkImgAdapter dynamicWorkImgAdapter;
    /**
     * Rebuilt on each multi-image work bind; it ends up holding the thumbnail urls of the last
     * such row bound.
     */
    private ArrayList<String> workimglists = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Width in pixels left for a row's content: the screen width minus 95 dp of margins. Each row
     * type derives its image width from this value.
     */
    private int contentWidth;
    /**
     * Set on each bind of a recommendation row. The HTTP callback writes into it, so the results
     * go to whichever recommendation holder was bound most recently.
     */
    private Dy_FriendsViewHolder dy_friendsViewHolder;
    /**
     * Uid of the last user in the latest non-empty batch. It is sent as lastid to page forward,
     * and while it is empty an empty reply hides the recommendation block instead of showing a
     * toast.
     */
    private String last_friends_id = "";
    /**
     * Backing list of the recommendation strip. It is cleared and refilled on each non-empty
     * reply, and may end with one extra entry of type 1.
     */
    private ArrayList<TuijianfriendsListObject.DataBean> friendsList = new ArrayList<>();
    private FriendsAdapter friendsAdapter;

    public DynamicListAdapter(Context context, ArrayList<DynamicListObject.DyDynamicItemObject> dynamicData) {
        this.context = context;
        this.dynamicData = dynamicData;
        inflater = LayoutInflater.from(context);
        // Example: on a 1080 px wide screen where dp2px(65 + 30) returns 285, contentWidth is 795
        // px.
        contentWidth = AppUtils.ScreenUtil.getScreenWidth(context) - AppUtils.ScreenUtil.dp2px(65 + 30);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The chain covers every value getType can return. The null at the end is reached only if
        // a type outside those values is passed in.
        if (viewType == TYPE_CORRECT) {
            View itemView = inflater.inflate(R.layout.item_dynamic_correct, parent, false);
            Dy_CorrectViewHolder correctViewHolder = new Dy_CorrectViewHolder(itemView);
            // Each content row sends its clicks to this adapter; the item to report is taken from
            // the tag set in onBindViewHolder.
            itemView.setOnClickListener(this);
            return correctViewHolder;
        } else if (viewType == TYPE_WORK) {
            View itemView = inflater.inflate(R.layout.item_dynamic_work, parent, false);
            Dy_WorkViewHolder correctViewHolder = new Dy_WorkViewHolder(itemView);
            itemView.setOnClickListener(this);
            return correctViewHolder;
        } else if (viewType == TYPE_MATERIAL_SUBJECT) {
            View itemView = inflater.inflate(R.layout.item_dynamic_material_subject, parent, false);
            Dy_MaterialSubjectViewHolder correctViewHolder = new Dy_MaterialSubjectViewHolder(itemView);
            itemView.setOnClickListener(this);
            return correctViewHolder;
        } else if (viewType == TYPE_ARTICLE) {
            View itemView = inflater.inflate(R.layout.item_dynamic_article, parent, false);
            Dy_ArticleViewHolder correctViewHolder = new Dy_ArticleViewHolder(itemView);
            itemView.setOnClickListener(this);
            return correctViewHolder;
        } else if (viewType == TYPE_FOLLOWDRAW) {
            View itemView = inflater.inflate(R.layout.item_dynamic_followdraw, parent, false);
            Dy_FollowDrawnViewHolder correctViewHolder = new Dy_FollowDrawnViewHolder(itemView);
            itemView.setOnClickListener(this);
            return correctViewHolder;
        } else if (viewType == TYPE_LIVE) {
            View itemView = inflater.inflate(R.layout.item_dynamic_live, parent, false);
            Dy_LiveViewHolder correctViewHolder = new Dy_LiveViewHolder(itemView);
            itemView.setOnClickListener(this);
            return correctViewHolder;
        } else if (viewType == TYPE_LESSON) {
            View itemView = inflater.inflate(R.layout.item_dynamic_lesson, parent, false);
            Dy_LessonViewHolder correctViewHolder = new Dy_LessonViewHolder(itemView);
            itemView.setOnClickListener(this);
            return correctViewHolder;
        } else if (viewType == TYPE_FRIENDS) {
            // The recommendation row gets no adapter click listener; its only interaction is the
            // refresh button wired up in onBindViewHolder.
            View itemView = inflater.inflate(R.layout.layout_fridents_tuijian, parent, false);
            Dy_FriendsViewHolder friendsViewHolder = new Dy_FriendsViewHolder(itemView);
            return friendsViewHolder;
        }

        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String imgurl = "";
        int dynamicPicW;
        int dynamicPicH;
        LinearLayout.LayoutParams layoutParams;
        Typeface typeface;
        int imgWidth;

        // With an empty data list nothing is bound. Otherwise the item at position is fetched once
        // and shared by every branch below.
        if (dynamicData.size() > 0) {
            final DynamicListObject.DyDynamicItemObject dynamicItemObject = dynamicData.get(position);
            // Branches test the holder's class rather than the view type; each holder class is
            // created by exactly one view type in onCreateViewHolder.
            if (holder instanceof Dy_CorrectViewHolder) {

                if (dynamicItemObject != null) {
                    final Dy_CorrectViewHolder view = (Dy_CorrectViewHolder) holder;
                    view.tv_name.setText(dynamicItemObject.userinfo.sname);
                    Glide.with(context).load(dynamicItemObject.userinfo.avatar).transform(new GlideCircleTransform(context)).into(view.iv_header_pic);
                    // Tapping the avatar records an analytics event and opens that user's profile.
                    // The listener is replaced on every bind, so a recycled holder never opens the
                    // previous item's user.
                    view.iv_header_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(context, "click_dynamic_item_touxiang");
                            NavigateUtil.gotoUserInfo(context, dynamicItemObject.userinfo.uid, true);
                        }
                    });
                    // Recycled holders still carry the tags of the item they showed before, so the
                    // tag row is emptied before it is rebuilt.
                    view.ll_user_tag.removeAllViews();
                    // 用户所在省
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.province) && !TextUtils.equals("false", dynamicItemObject.userinfo.province)) {
                        View viewProvince = initTag(dynamicItemObject.userinfo.province);
                        view.ll_user_tag.addView(viewProvince);
                    }
                    // 用户职称
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.profession) && !TextUtils.equals("false", dynamicItemObject.userinfo.profession)) {
                        View viewProfession = initTag(dynamicItemObject.userinfo.profession);
                        view.ll_user_tag.addView(viewProfession);
                    }
                    view.publich_time.setText(TimeUtils.getStandardDate(dynamicItemObject.ctime));
                    view.user_action.setText(dynamicItemObject.title);
                    // Correction rows show no view count, and the text is cleared so a recycled
                    // holder shows no stale value.
                    view.look_num.setText("");
                    view.dynamic_title.setText(dynamicItemObject.correct_info.content);


                    // Example: with contentWidth 795 and dp2px(28) returning 84, imgWidth is (795
                    // - 84) * 2 / 3 = 474 px.
                    imgWidth = (contentWidth - AppUtils.ScreenUtil.dp2px(14 * 2)) * 2 / 3;
                    // Status 0 shows only the submitted picture. Any other status shows the score
                    // and prefers the corrected picture, falling back to the submitted one when
                    // correct_pic has no img.
                    if (dynamicItemObject.correct_info.status == 0) {
                        imgurl = dynamicItemObject.correct_info.source_pic.img.l.url;

                        dynamicPicW = dynamicItemObject.correct_info.source_pic.img.l.w;
                        dynamicPicH = dynamicItemObject.correct_info.source_pic.img.l.h;
                        // Height keeps the source aspect ratio. Example: an 800 x 1200 image at
                        // width 474 gives 1200 / 800 * 474 = 711. The division is done in float,
                        // so a width of 0 gives an infinite quotient, which the int cast turns
                        // into Integer.MAX_VALUE.
                        int viewHeight = (int) (dynamicPicH / (float) dynamicPicW * imgWidth);
                        LinearLayout.LayoutParams dynamicpicLayoutParams = new LinearLayout.LayoutParams(imgWidth, viewHeight);
                        view.rl_layout.setLayoutParams(dynamicpicLayoutParams);

                    } else {
                        // The font is loaded from the app assets on every bind of a scored
                        // correction row.
                        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                        view.scoreView.setTypeface(typeface);
                        // A score of "" or "0" hides the score view. A null score leaves its
                        // visibility as the recycled holder last had it.
                        if (dynamicItemObject.correct_info.score != null) {
                            if (!dynamicItemObject.correct_info.score.equals("") && !dynamicItemObject.correct_info.score.equals("0")) {
                                view.scoreView.setVisibility(View.VISIBLE);
                                view.scoreView.setText(dynamicItemObject.correct_info.score);
                            } else {
                                view.scoreView.setVisibility(View.GONE);
                            }
                        }

                        if (dynamicItemObject.correct_info.correct_pic.img != null) {
                            imgurl = dynamicItemObject.correct_info.correct_pic.img.l.url;
                            dynamicPicW = dynamicItemObject.correct_info.correct_pic.img.l.w;
                            dynamicPicH = dynamicItemObject.correct_info.correct_pic.img.l.h;
                            int viewHeight = (int) (dynamicPicH / (float) dynamicPicW * imgWidth);
                            LinearLayout.LayoutParams dynamicpicLayoutParams = new LinearLayout.LayoutParams(imgWidth, viewHeight);
                            view.rl_layout.setLayoutParams(dynamicpicLayoutParams);
                        } else {
                            imgurl = dynamicItemObject.correct_info.source_pic.img.l.url;
                            dynamicPicW = dynamicItemObject.correct_info.source_pic.img.l.w;
                            dynamicPicH = dynamicItemObject.correct_info.source_pic.img.l.h;
                            int viewHeight = (int) (dynamicPicH / (float) dynamicPicW * imgWidth);
                            LinearLayout.LayoutParams dynamicpicLayoutParams = new LinearLayout.LayoutParams(imgWidth, viewHeight);
                            view.rl_layout.setLayoutParams(dynamicpicLayoutParams);
                        }
                    }

                    // imgurl was chosen by the branch above; the placeholder is shown until Glide
                    // finishes loading.
                    Glide.with(context).load(imgurl).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(view.dynamic_pic);
                    // The tag is what onClick passes to the item listener, so every content branch
                    // sets it after filling the row.
                    view.itemView.setTag(dynamicItemObject);
                }

            } else if (holder instanceof Dy_WorkViewHolder) {
                if (dynamicItemObject != null) {
                    final Dy_WorkViewHolder view = (Dy_WorkViewHolder) holder;
                    view.tv_name.setText(dynamicItemObject.userinfo.sname);
                    Glide.with(context).load(dynamicItemObject.userinfo.avatar).transform(new GlideCircleTransform(context)).into(view.iv_header_pic);
                    view.iv_header_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(context, "click_dynamic_item_touxiang");
                            NavigateUtil.gotoUserInfo(context, dynamicItemObject.userinfo.uid, true);
                        }
                    });
                    view.ll_user_tag.removeAllViews();
                    // 用户所在省
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.province) && !TextUtils.equals("false", dynamicItemObject.userinfo.province)) {
                        View viewProvince = initTag(dynamicItemObject.userinfo.province);
                        view.ll_user_tag.addView(viewProvince);
                    }
                    // 用户职称
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.profession) && !TextUtils.equals("false", dynamicItemObject.userinfo.profession)) {
                        View viewProfession = initTag(dynamicItemObject.userinfo.profession);
                        view.ll_user_tag.addView(viewProfession);
                    }
                    view.publich_time.setText(TimeUtils.getStandardDate(dynamicItemObject.ctime));
                    view.user_action.setText(dynamicItemObject.title);
                    // View counts are shown as the hit number followed by the fixed suffix "人看过".
                    view.look_num.setText(dynamicItemObject.tweet_info.hits + "人看过");
                    view.dynamic_title.setText(dynamicItemObject.tweet_info.content);

                    // Exactly one image shows a single large picture at 2/3 width; two or more
                    // show a grid of thumbnails. With an empty list neither branch runs, and both
                    // views keep the visibility last set on this holder.
                    if (dynamicItemObject.tweet_info.imgs_list.size() > 0 && dynamicItemObject.tweet_info.imgs_list.size() == 1) {
                        view.dynamic_pic.setVisibility(View.VISIBLE);
                        view.work_gride.setVisibility(View.GONE);
                        imgWidth = (contentWidth - AppUtils.ScreenUtil.dp2px(14 * 2)) * 2 / 3;
                        dynamicPicW = dynamicItemObject.tweet_info.imgs_list.get(0).l.w;
                        dynamicPicH = dynamicItemObject.tweet_info.imgs_list.get(0).l.h;
                        // Uses the large (l) variant's size for the aspect ratio, while the grid
                        // branch below uses the thumbnail (t) urls.
                        int viewHeight = (int) (dynamicPicH / (float) dynamicPicW * imgWidth);
                        LinearLayout.LayoutParams dynamicpicLayoutParams = new LinearLayout.LayoutParams(imgWidth, viewHeight);
                        view.dynamic_pic.setLayoutParams(dynamicpicLayoutParams);
                        Glide.with(context).load(dynamicItemObject.tweet_info.imgs_list.get(0).l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(view.dynamic_pic);
                    } else if (dynamicItemObject.tweet_info.imgs_list.size() > 0 && dynamicItemObject.tweet_info.imgs_list.size() > 1) {
                        view.dynamic_pic.setVisibility(View.GONE);
                        view.work_gride.setVisibility(View.VISIBLE);
                        // Each bind fills a new url list, so the grids of other rows keep their own.
                        workimglists = new ArrayList<>();

                        for (int i = 0; i < dynamicItemObject.tweet_info.imgs_list.size(); i++) {
                            workimglists.add(dynamicItemObject.tweet_info.imgs_list.get(i).t.url);
                        }
                        // A new grid adapter is created on each bind and takes the freshly built
                        // url list.
                        dynamicWorkImgAdapter = new DynamicWorkImgAdapter(workimglists, context);
                        view.work_gride.setAdapter(dynamicWorkImgAdapter);
                    }
                    view.itemView.setTag(dynamicItemObject);
                }

            } else if (holder instanceof Dy_MaterialSubjectViewHolder) {

                if (dynamicItemObject != null) {
                    final Dy_MaterialSubjectViewHolder view = (Dy_MaterialSubjectViewHolder) holder;
                    view.tv_name.setText(dynamicItemObject.userinfo.sname);
                    Glide.with(context).load(dynamicItemObject.userinfo.avatar).transform(new GlideCircleTransform(context)).into(view.iv_header_pic);
                    view.iv_header_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(context, "click_dynamic_item_touxiang");
                            NavigateUtil.gotoUserInfo(context, dynamicItemObject.userinfo.uid, true);
                        }
                    });
                    view.ll_user_tag.removeAllViews();
                    // 用户所在省
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.province) && !TextUtils.equals("false", dynamicItemObject.userinfo.province)) {
                        View viewProvince = initTag(dynamicItemObject.userinfo.province);
                        view.ll_user_tag.addView(viewProvince);
                    }
                    // 用户职称
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.profession) && !TextUtils.equals("false", dynamicItemObject.userinfo.profession)) {
                        View viewProfession = initTag(dynamicItemObject.userinfo.profession);
                        view.ll_user_tag.addView(viewProfession);
                    }
                    view.user_action.setText(dynamicItemObject.title);
                    view.look_num.setText(dynamicItemObject.material_info.hits + "人看过");
                    view.dynamic_title.setText(dynamicItemObject.material_info.title);
                    view.publich_time.setText(TimeUtils.getStandardDate(dynamicItemObject.ctime));
                    // Material pictures use the full content width, without the 2/3 factor used
                    // for correction and work rows.
                    imgWidth = contentWidth - AppUtils.ScreenUtil.dp2px(14 * 2);
                    // With no picurl the image view keeps its previous size and picture.
                    if (dynamicItemObject.material_info.picurl != null) {
                        dynamicPicW = dynamicItemObject.material_info.picurl.l.w;
                        dynamicPicH = dynamicItemObject.material_info.picurl.l.h;
                        int imgHeight = (int) (dynamicPicH / (float) dynamicPicW * imgWidth);
                        LinearLayout.LayoutParams dynamicpicLayoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                        view.dynamic_pic.setLayoutParams(dynamicpicLayoutParams);
                        Glide.with(context).load(dynamicItemObject.material_info.picurl.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(view.dynamic_pic);
                    }
                    view.itemView.setTag(dynamicItemObject);
                }


            } else if (holder instanceof Dy_ArticleViewHolder) {
                if (dynamicItemObject != null) {
                    final Dy_ArticleViewHolder view = (Dy_ArticleViewHolder) holder;
                    view.tv_name.setText(dynamicItemObject.userinfo.sname);
                    view.user_action.setText(dynamicItemObject.title);
                    Glide.with(context).load(dynamicItemObject.userinfo.avatar).transform(new GlideCircleTransform(context)).into(view.iv_header_pic);
                    view.iv_header_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(context, "click_dynamic_item_touxiang");
                            NavigateUtil.gotoUserInfo(context, dynamicItemObject.userinfo.uid, true);
                        }
                    });
                    view.ll_user_tag.removeAllViews();
                    // 用户所在省
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.province) && !TextUtils.equals("false", dynamicItemObject.userinfo.province)) {
                        View viewProvince = initTag(dynamicItemObject.userinfo.province);
                        view.ll_user_tag.addView(viewProvince);
                    }
                    // 用户职称
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.profession) && !TextUtils.equals("false", dynamicItemObject.userinfo.profession)) {
                        View viewProfession = initTag(dynamicItemObject.userinfo.profession);
                        view.ll_user_tag.addView(viewProfession);
                    }
                    view.look_num.setText(dynamicItemObject.lecture_info.hits + "人看过");
                    // The same title is written into all three layouts, so whichever layout
                    // thumbtype makes visible already has its text.
                    view.dynamic_title1.setText(dynamicItemObject.lecture_info.title);
                    view.dynamic_title2.setText(dynamicItemObject.lecture_info.title);
                    view.dynamic_title3.setText(dynamicItemObject.lecture_info.title);
                    view.publich_time.setText(TimeUtils.getStandardDate(dynamicItemObject.ctime));
                    imgWidth = contentWidth - AppUtils.ScreenUtil.dp2px(14 * 2);
                    // thumbtype arrives as a string. A value that is not numeric makes
                    // Integer.valueOf throw, and any number other than 1 or 2 selects the
                    // three-image layout.
                    int thumbtype = Integer.valueOf(dynamicItemObject.lecture_info.thumbtype);
                    if (thumbtype == 1) {
                        view.article_type1.setVisibility(View.VISIBLE);
                        view.article_type2.setVisibility(View.GONE);
                        view.article_type3.setVisibility(View.GONE);
                        // The large cover is half as tall as it is wide; for example, a width of
                        // 711 px gives a height of 355 px.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, (int) (imgWidth * 0.5));
                        view.type1_dynamic_img.setLayoutParams(params);
                        //文章没有封面的保护
                        if (dynamicItemObject.lecture_info.img != null && dynamicItemObject.lecture_info.img.size() > 0 && !TextUtils.isEmpty(dynamicItemObject.lecture_info.img.get(0).img)) {
                            // This request is tied to the application context rather than the
                            // adapter's context, so its lifetime follows the app, not the screen.
                            // Memory caching is skipped for article covers.
                            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(dynamicItemObject.lecture_info.img.get(0).img)
                                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true)
                                    .into(view.type1_dynamic_img);
                        }
                        // content_type "2" and "3" put a video or audio badge over the cover; any
                        // other value hides the badge.
                        if ("2".equals(dynamicItemObject.lecture_info.content_type)) {//视频
                            view.content_type1.setVisibility(View.VISIBLE);
                            view.content_type1.setBackgroundResource(R.drawable.jingjiang_shipin_da);
                        } else if ("3".equals(dynamicItemObject.lecture_info.content_type)) {//音频
                            view.content_type1.setVisibility(View.VISIBLE);
                            view.content_type1.setBackgroundResource(R.drawable.jingjiang_yinpin_da);
                        } else {//文章
                            view.content_type1.setVisibility(View.GONE);
                        }
                    } else if (thumbtype == 2) {
                        view.article_type1.setVisibility(View.GONE);
                        view.article_type2.setVisibility(View.VISIBLE);
                        view.article_type3.setVisibility(View.GONE);
                        //文章没有封面的保护
                        if (dynamicItemObject.lecture_info.img != null && dynamicItemObject.lecture_info.img.size() > 0 && !TextUtils.isEmpty(dynamicItemObject.lecture_info.img.get(0).img)) {
                            Glide.with(context).load(dynamicItemObject.lecture_info.img.get(0).img)
                                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true)
                                    .into(view.type2_dynamic_img);
                        }
                        if ("2".equals(dynamicItemObject.lecture_info.content_type)) {//视频
                            view.content_type2.setVisibility(View.VISIBLE);
                            view.content_type2.setBackgroundResource(R.drawable.jingjiang_shipin_xiao);
                        } else if ("3".equals(dynamicItemObject.lecture_info.content_type)) {//音频
                            view.content_type2.setVisibility(View.VISIBLE);
                            view.content_type2.setBackgroundResource(R.drawable.jingjiang_yinpin_xiao);
                        } else {//文章
                            view.content_type2.setVisibility(View.GONE);
                        }
                    } else {
                        view.article_type1.setVisibility(View.GONE);
                        view.article_type2.setVisibility(View.GONE);
                        view.article_type3.setVisibility(View.VISIBLE);
                        // Two margins between three images are subtracted first. Example: imgWidth
                        // 711 and a 12 px margin give (711 - 24) / 3 = 229 px per image, and the
                        // height comes out the same 229.
                        int threeImgWidth = (imgWidth - context.getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin) * 2) / 3;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(threeImgWidth, (int) ((imgWidth - context.getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin) * 2) * 1.0 / 3));
                        view.type3_dynamic_img.setLayoutParams(params);
                        view.type3_dynamic_img2.setLayoutParams(params);
                        view.type3_dynamic_img3.setLayoutParams(params);
                        // This layout reads the first image without the null or empty checks the
                        // other two layouts make, so it expects lecture_info.img to hold at least
                        // one entry.
                        Glide.with(context).load(dynamicItemObject.lecture_info.img.get(0).img)
                                .skipMemoryCache(true).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                                .override(params.width, params.height).into(view.type3_dynamic_img);
                        // The second and third cells load only when that many images exist;
                        // otherwise they keep whatever the recycled holder showed.
                        if (dynamicItemObject.lecture_info.img.size() > 1) {
                            Glide.with(context).load(dynamicItemObject.lecture_info.img.get(1).img)
                                    .skipMemoryCache(true)
                                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                                    .override(params.width, params.height)
                                    .into(view.type3_dynamic_img2);

                        }
                        if (dynamicItemObject.lecture_info.img.size() > 2) {
                            Glide.with(context).load(dynamicItemObject.lecture_info.img.get(2).img)
                                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true)
                                    .override(params.width, params.height)
                                    .into(view.type3_dynamic_img3);
                        }
                    }
                    view.itemView.setTag(dynamicItemObject);
                }
            } else if (holder instanceof Dy_FollowDrawnViewHolder) {
                if (dynamicItemObject != null) {
                    final Dy_FollowDrawnViewHolder view = (Dy_FollowDrawnViewHolder) holder;
                    view.tv_name.setText(dynamicItemObject.userinfo.sname);
                    Glide.with(context).load(dynamicItemObject.userinfo.avatar).transform(new GlideCircleTransform(context)).into(view.iv_header_pic);
                    view.iv_header_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(context, "click_dynamic_item_touxiang");
                            NavigateUtil.gotoUserInfo(context, dynamicItemObject.userinfo.uid, true);
                        }
                    });
                    view.ll_user_tag.removeAllViews();
                    // 用户所在省
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.province) && !TextUtils.equals("false", dynamicItemObject.userinfo.province)) {
                        View viewProvince = initTag(dynamicItemObject.userinfo.province);
                        view.ll_user_tag.addView(viewProvince);
                    }
                    // 用户职称
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.profession) && !TextUtils.equals("false", dynamicItemObject.userinfo.profession)) {
                        View viewProfession = initTag(dynamicItemObject.userinfo.profession);
                        view.ll_user_tag.addView(viewProfession);
                    }
                    view.user_action.setText(dynamicItemObject.title);
                    view.look_num.setText(dynamicItemObject.lesson_info.getHits() + "人看过");
                    view.dynamic_title.setText(dynamicItemObject.lesson_info.getTitle());
                    view.publich_time.setText(TimeUtils.getStandardDate(dynamicItemObject.ctime));
                    imgWidth = (contentWidth - AppUtils.ScreenUtil.dp2px(14 * 2)) * 2 / 3;
                    // The drawing frame uses a fixed height-to-width factor; for example, a width
                    // of 474 px gives a height of 622 px.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, (int) (imgWidth * 1.3137254901960784));
                    view.img_content_layout.setLayoutParams(params);
                    if (dynamicItemObject.lesson_info.getImgs() != null) {
                        Glide.with(context).load(dynamicItemObject.lesson_info.getImgs().l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(view.img_drawing);
                    } else {
                        // Without an image, any pending Glide request on the view is cleared
                        // first. Otherwise a late load from the previous item could replace the
                        // default picture.
                        Glide.clear(view.img_drawing);
                        view.img_drawing.setImageDrawable(null);
                        view.img_drawing.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    view.itemView.setTag(dynamicItemObject);
                }

            } else if (holder instanceof Dy_LiveViewHolder) {
                if (dynamicItemObject != null) {
                    final Dy_LiveViewHolder view = (Dy_LiveViewHolder) holder;
                    view.tv_name.setText(dynamicItemObject.userinfo.sname);
                    Glide.with(context).load(dynamicItemObject.userinfo.avatar).transform(new GlideCircleTransform(context)).into(view.iv_header_pic);
                    view.iv_header_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(context, "click_dynamic_item_touxiang");
                            NavigateUtil.gotoUserInfo(context, dynamicItemObject.userinfo.uid, true);
                        }
                    });
                    view.ll_user_tag.removeAllViews();
                    // 用户所在省
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.province) && !TextUtils.equals("false", dynamicItemObject.userinfo.province)) {
                        View viewProvince = initTag(dynamicItemObject.userinfo.province);
                        view.ll_user_tag.addView(viewProvince);
                    }
                    // 用户职称
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.profession) && !TextUtils.equals("false", dynamicItemObject.userinfo.profession)) {
                        View viewProfession = initTag(dynamicItemObject.userinfo.profession);
                        view.ll_user_tag.addView(viewProfession);
                    }
                    view.user_action.setText(dynamicItemObject.title);
                    view.look_num.setText(dynamicItemObject.live_info.hits + "人看过");
                    view.dynamic_title.setText(dynamicItemObject.live_info.live_title);
                    view.publich_time.setText(TimeUtils.getStandardDate(dynamicItemObject.ctime));

                    // live_status 1, 2 and 3 each pick a badge. The first two use live_price for
                    // the paid tag and 3 uses recording_price. Any other status leaves the badge
                    // and tags as the holder last had them.
                    if (dynamicItemObject.live_info.live_status == 1){
                        //直播预告
                        view.zhibo_state.setBackgroundResource(R.drawable.biaoqian_yugao);
                        FufeiTagController.setLiveFufeiTag(view.fufei_tag, view.yifu_tag, dynamicItemObject.live_info.live_price, dynamicItemObject.live_info.buy_status);
                    }
                    if (dynamicItemObject.live_info.live_status == 2){
                        //直播中
                        view.zhibo_state.setBackgroundResource(R.drawable.biaoqian_zhibo);
                        FufeiTagController.setLiveFufeiTag(view.fufei_tag, view.yifu_tag, dynamicItemObject.live_info.live_price, dynamicItemObject.live_info.buy_status);
                    }
                    if (dynamicItemObject.live_info.live_status == 3){
                        //直播回放
                        view.zhibo_state.setBackgroundResource(R.drawable.biaoqian_huifang);
                        FufeiTagController.setLiveFufeiTag(view.fufei_tag, view.yifu_tag, dynamicItemObject.live_info.recording_price, dynamicItemObject.live_info.buy_status);
                    }

                    // Same width as dp2px(14 * 2) used by the other rows. The height becomes 0.56
                    // of it; for example, a width of 711 px gives a height of 398 px.
                    imgWidth = contentWidth - AppUtils.ScreenUtil.dp2px(28);
                    // The view's existing params are cast to LinearLayout.LayoutParams, so the
                    // layout file must place img_content_layout inside a LinearLayout.
                    layoutParams = (LinearLayout.LayoutParams) view.img_content_layout.getLayoutParams();
                    layoutParams.height = (int) (imgWidth * 0.56);
                    view.img_content_layout.setLayoutParams(layoutParams);
                    // A non-null live thumbnail wins. The recording thumbnail is used only if it
                    // is non-empty, and if neither applies the previous picture stays.
                    if (dynamicItemObject.live_info.live_thumb_url != null) {
                        Glide.with(context).load(dynamicItemObject.live_info.live_thumb_url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(view.zhibo_img);
                    } else if (!TextUtils.isEmpty(dynamicItemObject.live_info.recording_thumb_url)) {
                        Glide.with(context).load(dynamicItemObject.live_info.recording_thumb_url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(view.zhibo_img);
                    }
                    view.itemView.setTag(dynamicItemObject);
                }

            } else if (holder instanceof Dy_LessonViewHolder) {
                if (dynamicItemObject != null) {
                    final Dy_LessonViewHolder view = (Dy_LessonViewHolder) holder;
                    view.tv_name.setText(dynamicItemObject.userinfo.sname);
                    Glide.with(context).load(dynamicItemObject.userinfo.avatar).transform(new GlideCircleTransform(context)).into(view.iv_header_pic);
                    view.iv_header_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(context, "click_dynamic_item_touxiang");
                            NavigateUtil.gotoUserInfo(context, dynamicItemObject.userinfo.uid, true);
                        }
                    });
                    view.ll_user_tag.removeAllViews();
                    // 用户所在省
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.province) && !TextUtils.equals("false", dynamicItemObject.userinfo.province)) {
                        View viewProvince = initTag(dynamicItemObject.userinfo.province);
                        view.ll_user_tag.addView(viewProvince);
                    }
                    // 用户职称
                    if (!TextUtils.isEmpty(dynamicItemObject.userinfo.profession) && !TextUtils.equals("false", dynamicItemObject.userinfo.profession)) {
                        View viewProfession = initTag(dynamicItemObject.userinfo.profession);
                        view.ll_user_tag.addView(viewProfession);
                    }
                    view.user_action.setText(dynamicItemObject.title);
                    view.look_num.setText(dynamicItemObject.course_info.hits + "人看过");
                    view.dynamic_title.setText(dynamicItemObject.course_info.title);
                    view.publich_time.setText(TimeUtils.getStandardDate(dynamicItemObject.ctime));
                    // The controller gets the group-buy data, the free flag and the purchase
                    // status, and sets the group-buy countdown and the paid or purchased tags from
                    // them.
                    FufeiTagController.setFufeiTag(view.tuanggou_tag_ly, view.tv_shengyu_time, view.fufei_tag, view.yifu_tag, dynamicItemObject.course_info.groupbuy, dynamicItemObject.course_info.is_free, dynamicItemObject.course_info.buy_status);
                    if (dynamicItemObject.course_info.video_legth != null && !TextUtils.isEmpty(dynamicItemObject.course_info.video_legth)) {
                        // video_legth is a count of seconds stored as a string. Example: "125"
                        // shows 2分5秒. A value that is not numeric makes Long.valueOf throw.
                        int video_fenzhong = (int) (Long.valueOf(dynamicItemObject.course_info.video_legth) / 60);    //分
                        int jifenzhong_miao = (int) (Long.valueOf(dynamicItemObject.course_info.video_legth) % 60); // 秒
                        view.video_time.setText(video_fenzhong + "分" + jifenzhong_miao + "秒");
                    } else {
                        view.video_time.setText("");
                    }
                    imgWidth = contentWidth - AppUtils.ScreenUtil.dp2px(14 * 2);
                    // The height is written into the view's own params object in place;
                    // setLayoutParams is not called for it here.
                    LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) view.img_content_layout.getLayoutParams();
                    imgLayoutParams.height = (int) (imgWidth * 0.56);
                    if (dynamicItemObject.course_info.thumb_url != null) {
                        Glide.with(context).load(dynamicItemObject.course_info.thumb_url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(view.video_img);
                    } else {
                        // Without a thumbnail url only the background is set, and any picture
                        // already on the holder is not cleared.
                        view.video_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    view.itemView.setTag(dynamicItemObject);
                }
            } else if (holder instanceof Dy_FriendsViewHolder) {
                // The holder is kept in a field so the asynchronous reply can reach it. Each bind
                // of this row starts a fresh first-page request with an empty lastid.
                dy_friendsViewHolder = (Dy_FriendsViewHolder) holder;
                SendFriendsRequest("");
                dy_friendsViewHolder.btn_huanyipi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The refresh button asks for the batch after the last uid shown, which
                        // updateFriendsView stored in last_friends_id.
                        SendFriendsRequest(last_friends_id);
                    }
                });
                dy_friendsViewHolder.itemView.setTag(dynamicItemObject);
            }

        }
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the item stored at bind time. Row views get this listener only for the
            // content types, and each of those binds sets the tag.
            mOnItemClickListener.onItemClick(v, (DynamicListObject.DyDynamicItemObject) v.getTag());
        }
    }

    /**
     * 设置动态list选中监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener item) {
        mOnItemClickListener = item;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, though getItemViewType itself does not check for null.
        return dynamicData != null ? dynamicData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // subjecttype is a string; it is parsed with Integer.valueOf, which throws on a value that
        // is not numeric, then mapped through getType.
        return getType(Integer.valueOf(dynamicData.get(position).subjecttype));
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, DynamicListObject.DyDynamicItemObject data);
    }


    /**
     * Builds one tag chip from item_user_tag with the given text. Inflating with no parent means
     * the attributes of the layout root are not applied, and the container that adds the chip
     * supplies default parameters.
     */
    private View initTag(String label) {
        View itemTag = LayoutInflater.from(context).inflate(R.layout.item_user_tag, null);
        TextView tv_tag = (TextView) itemTag.findViewById(R.id.tv_tag);
        tv_tag.setText(label);
        return itemTag;
    }

    /**
     * 推荐关注用户api请求
     */
    private void SendFriendsRequest(String last_id) {
        // Posts to the recommend-follow endpoint with the paging uid, the current session token
        // and a page size of 10. The shared listfriendHttpHandler handles the reply.
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_2_4/feed/recommend_follow_user";
        params.addPostParameter("lastid", last_id);
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("rn", "10");
        HttpUtil.post(params, listfriendHttpHandler);
    }

    /**
     * A single handler serves every recommendation request, so replies to overlapping requests are
     * applied in the order they arrive.
     */
    private AsyncHttpResponseHandler listfriendHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取数据失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            TuijianfriendsListObject searchListObjectData;
            // An empty body is ignored without a message. A parse error shows a toast and stops,
            // and a non-zero errno shows a toast that includes the errno value.
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    searchListObjectData = JSONObject.parseObject(responseString, TuijianfriendsListObject.class);
                } catch (JSONException e) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                if (searchListObjectData != null && searchListObjectData.errno == 0) {
                    updateFriendsView(searchListObjectData);
                } else {
                    LToast.showToast("获取数据失败" + (searchListObjectData != null ? " errno=" + searchListObjectData.errno : ""));
                }
            }
        }
    };

    /**
     * 更新推荐关注用户页面
     */
    private void updateFriendsView(TuijianfriendsListObject data) {
        // An empty batch hides the whole block if this was the first page (no last uid yet); after
        // paging it only shows a toast and keeps the current list.
        if (data.getData() == null || data.getData() == null || data.getData().size() <= 0) {
            if (TextUtils.isEmpty(last_friends_id)) {
                dy_friendsViewHolder.friends_remmend_layout.setVisibility(View.GONE);
            } else {
                AppUtils.ToastUtil.showToast(context, "没有更多推荐用户了");
            }
        } else {
            friendsList.clear();
            dy_friendsViewHolder.friends_remmend_layout.setVisibility(View.VISIBLE);
            friendsList.addAll(data.getData());
            // The uid of the last real user becomes the cursor for the next page. It is read
            // before the extra entry is appended.
            last_friends_id = friendsList.get(friendsList.size() - 1).getUid();
            // When getPersimmions returns true, an extra DataBean with type 1 is appended after
            // the users.
            if (getPersimmions()) {
                TuijianfriendsListObject.DataBean selectData = new TuijianfriendsListObject.DataBean();
                selectData.setType(1);
                friendsList.add(selectData);
            }
        }

        // The strip is always given a new horizontal layout manager and a new FriendsAdapter over
        // friendsList, even after an empty reply, in which case it shows the list's previous
        // contents.
        dy_friendsViewHolder.tuijian_friends.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        friendsAdapter = new FriendsAdapter(context, friendsList);
        dy_friendsViewHolder.tuijian_friends.setAdapter(friendsAdapter);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean getPersimmions() {
        // Below Android 6.0 (M) this returns false, since runtime permissions do not exist there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            if (ContextCompat.checkSelfPermission(context, Manifest
                    .permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }
            // Returns true when READ_CONTACTS is not granted, or on MIUI when the read-contacts
            // app operation for this uid and package is not MODE_ALLOWED. Returns false only when
            // both checks pass.
            if (permissions.size() > 0 ||(StringUtils.isMIUI() && ((AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE)).checkOp(AppOpsManager.OPSTR_READ_CONTACTS,
                    android.os.Process.myUid(), ContextUtil.getPackageName()) != AppOpsManager.MODE_ALLOWED)){
                return true;
            }else{
                return false;
            }
        } else {
            return false;
        }

    }



    /**
     * Static so other classes can map a subjecttype to a view type without an adapter instance.
     * The result starts as TYPE_FRIENDS, so any value that no case matches stays TYPE_FRIENDS.
     * Example: 6 gives TYPE_LIVE (5), and 9 gives TYPE_FRIENDS (10).
     */
    public static int getType(int subjecttype) {

        int type = DynamicListAdapter.TYPE_FRIENDS;
        switch (subjecttype) {
            //改错
            case 1:
                type = DynamicListAdapter.TYPE_CORRECT;
                break;
            //作业
            case 2:
                type = DynamicListAdapter.TYPE_WORK;
                break;
            //素材
            case 3:
                type = DynamicListAdapter.TYPE_MATERIAL_SUBJECT;
                break;
            // Subjecttype 5 maps to the follow-drawing row.
            case 5:
                type = DynamicListAdapter.TYPE_FOLLOWDRAW;
                break;
            //直播
            case 6:
                type = DynamicListAdapter.TYPE_LIVE;
                break;
            // Subjecttype 7 maps to the lesson row.
            case 7:
                type = DynamicListAdapter.TYPE_LESSON;
                break;
            //文章
            case 4:
                type = DynamicListAdapter.TYPE_ARTICLE;
                break;
            // Unlisted values keep the initial TYPE_FRIENDS.
            default:
                break;
        }
        return type;
    }
}
