/*
 * Shows the content related to a lesson: up to two recommended courses, up to two recommended live
 * sessions, and a vertical list of further courses, all from one network response. onCreateView
 * reads the lesson, catalog and teacher ids from the arguments, builds a header that sits above
 * the list, and then starts the request. The reply is stored in lessonAboutData, and setData fills
 * the header and attaches the list adapter. Taps on cards, avatars and rows start detail, profile
 * or live screens with the tapped item's id. The pending request is held in subscription and
 * cancelled when the view is destroyed.
 */
package com.app.meiyuan.ui.lesson.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.LessonAboutVideoListAdapter;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.LessonDetailAboutVideoBean;
import com.app.meiyuan.bean.LiveListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.ui.userhome.UserMoreLiveListActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonAboutVideoFragment extends BaseFragment {
    private XRecyclerView recyclerView;
    private LessonAboutVideoListAdapter adapter;
    private LinearLayout layout_lesson_video, str_lesson;

    /**
     * Ids copied from the fragment arguments by getArgumentData. All four are sent with the
     * request, and teacherId is also handed to the more-lives screen as "uid". A missing argument
     * leaves its field null.
     */
    private String lessonId;
    private String fCatalogId;
    private String sCatalogId;
    private String teacherId;

    /**
     * Views of the two recommended-course cards. Each left field has a right counterpart filled
     * from the second recommendation.
     */
    RelativeLayout imgRltLeft, imgRltRight;
    View lyLessonLeft, lyLessonRight;
    ImageView videoImgLeft, videoImgRight, teacherIconLeft, teacherIconRight, payImgLeft, payImgRight, payFinishImgLeft, payFinishImgRight;
    TextView videoTimeLeft, videoTimeRight, videoLooknumLeft, videoLooknumRight, videoTitleLeft, videoTitleRight, teacherNameLeft, teacherNameRight,
            leftPriceTv, rightPriceTv, leftPriceDeleteTv, rightPriceDeleteTv, tv_shengyu_time, tv_shengyu_time2;
    LinearLayout tuanggou_tag_ly, tuanggou_tag_ly2, newStatusLeftView, newStatusRightView;
    /**
     * Views of the live recommendation block: its container, the more button, and the two cards
     * tuijian_zhibo_1 and tuijian_zhibo_2 with their images, badges, titles, info texts and price
     * texts.
     */
    private LinearLayout layout_zhibo_tuijian, btn_more_zhibo, tuijian_zhibo_1, tuijian_zhibo_2;
    private View lessonVideoSpaceView, listTopSpaceView;

    private ImageView zhibo_state, zhibo_img, zhibo_state2, zhibo_img2, fufei_tag1, fufei_tag2, yifu_tag1, yifu_tag2;// 直播 状态  看回放

    private RelativeLayout ly_zhibo_img, ly_zhibo_img2;
    private LinearLayout name_ly, name_ly2;
    private TextView zhibo_name, zhibo_name2, video_info, video_info2, videoPriceTv, videoPrice2Tv;//直播信息

    /**
     * 直播推荐
     */
    private LiveListObject liveListObject;
    /**
     * 网络获取的数据
     */
    private LessonDetailAboutVideoBean.DataBean lessonAboutData;

    /**
     * Card width in pixels for both rows, recomputed at the start of setLessonVideo and
     * setLiveData as half of (screen width minus 30 times the screen density). For example, width
     * 1080 at density 3 gives (1080 - 90) / 2 = 495, and the image height is then 495 * 0.56 =
     * 277.2, truncated to 277.
     */
    private int commonwidth;

    /**
     * Handle of the request started in getNetWorkData. It stays null when lessonId was empty and
     * no request was made.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lesson_about_video, null);

        // Order matters here. The ids must be read before getNetWorkData sends them, and initView
        // must have found every header view before a response can reach setData.
        getArgumentData();
        initView(view);
        getNetWorkData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps onNext from running after the views are gone, since setData writes
        // into header views held in fields.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void getArgumentData() {
        // Without arguments every id stays null, and getNetWorkData then returns without sending a
        // request because lessonId is empty.
        if (getArguments() != null) {
            lessonId = getArguments().getString("LESSON_ID");
            fCatalogId = getArguments().getString("F_CATALOG_ID");
            sCatalogId = getArguments().getString("S_CATALOG_ID");
            teacherId = getArguments().getString("TEACHER_ID");
        }
    }

    private void initView(View v) {
        // The local view here is the header layout and shadows the fragment root field. Only the
        // recycler view is looked up in the root v; every other lookup runs on the header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lesson_about_video_header, null);

        recyclerView = (XRecyclerView) v.findViewById(R.id.lesson_about_video_rlv);
        layout_lesson_video = (LinearLayout) view.findViewById(R.id.layout_lesson_video);
        newStatusLeftView = (LinearLayout) view.findViewById(R.id.left_video_new_status_llt);
        newStatusRightView = (LinearLayout) view.findViewById(R.id.right_video_new_status_llt);
        leftPriceTv = (TextView) view.findViewById(R.id.left_video_price_tv);
        rightPriceTv = (TextView) view.findViewById(R.id.right_video_price_tv);
        leftPriceDeleteTv = (TextView) view.findViewById(R.id.left_video_price_delete_tv);
        rightPriceDeleteTv = (TextView) view.findViewById(R.id.right_video_price_delete_tv);
        newStatusRightView = (LinearLayout) view.findViewById(R.id.right_video_new_status_llt);
        // The new-status containers of both course cards are made visible regardless of the data.
        newStatusLeftView.setVisibility(View.VISIBLE);
        newStatusRightView.setVisibility(View.VISIBLE);
        lessonVideoSpaceView = view.findViewById(R.id.lesson_video_top_space_view);

        videoImgLeft = (ImageView) view.findViewById(R.id.left_video_img);
        teacherIconLeft = (ImageView) view.findViewById(R.id.left_teacher_icon);
        payImgLeft = (ImageView) view.findViewById(R.id.left_video_pay_imv);
        payFinishImgLeft = (ImageView) view.findViewById(R.id.left_video_finish_pay_imv);
        videoTimeLeft = (TextView) view.findViewById(R.id.left_video_time);
        videoLooknumLeft = (TextView) view.findViewById(R.id.left_video_looknum);
        videoTitleLeft = (TextView) view.findViewById(R.id.left_video_title);
        teacherNameLeft = (TextView) view.findViewById(R.id.left_teacher_name);
        lyLessonLeft = view.findViewById(R.id.lesson_about_video_left);
        imgRltLeft = (RelativeLayout) view.findViewById(R.id.left_video_rlt);
        // Both course cards use the ids tuanggou_tag_ly and tv_shengyu_time, so these lookups are
        // scoped to each card; a lookup on the whole header could not tell the two apart.
        tuanggou_tag_ly = (LinearLayout) lyLessonLeft.findViewById(R.id.tuanggou_tag_ly);
        tv_shengyu_time = (TextView) lyLessonLeft.findViewById(R.id.tv_shengyu_time);
        videoImgRight = (ImageView) view.findViewById(R.id.right_video_img);
        teacherIconRight = (ImageView) view.findViewById(R.id.right_teacher_icon);
        payImgRight = (ImageView) view.findViewById(R.id.right_video_pay_imv);
        payFinishImgRight = (ImageView) view.findViewById(R.id.right_video_finish_pay_imv);
        videoTimeRight = (TextView) view.findViewById(R.id.right_video_time);
        videoLooknumRight = (TextView) view.findViewById(R.id.right_video_looknum);
        videoTitleRight = (TextView) view.findViewById(R.id.right_video_title);
        teacherNameRight = (TextView) view.findViewById(R.id.right_teacher_name);
        lyLessonRight = view.findViewById(R.id.lesson_about_video_right);
        imgRltRight = (RelativeLayout) view.findViewById(R.id.right_video_rlt);
        tuanggou_tag_ly2 = (LinearLayout) lyLessonRight.findViewById(R.id.tuanggou_tag_ly);
        tv_shengyu_time2 = (TextView) lyLessonRight.findViewById(R.id.tv_shengyu_time);

        str_lesson = (LinearLayout) view.findViewById(R.id.str_lesson);

        listTopSpaceView = view.findViewById(R.id.lesson_about_list_top_space_view);

        layout_zhibo_tuijian = (LinearLayout) view.findViewById(R.id.layout_zhibo_tuijian);
        btn_more_zhibo = (LinearLayout) view.findViewById(R.id.btn_more_zhibo);

        tuijian_zhibo_1 = (LinearLayout) view.findViewById(R.id.tuijian_zhibo_1);
        tuijian_zhibo_2 = (LinearLayout) view.findViewById(R.id.tuijian_zhibo_2);

        zhibo_state = (ImageView) view.findViewById(R.id.zhibo_state);
        // The new-status containers of both live cards are shown unconditionally, like those of
        // the course cards.
        view.findViewById(R.id.live_new_status_llt).setVisibility(View.VISIBLE);
        view.findViewById(R.id.live_new_status2_llt).setVisibility(View.VISIBLE);

        videoPriceTv = (TextView) view.findViewById(R.id.live_price_tv);
        videoPrice2Tv = (TextView) view.findViewById(R.id.live_price2_tv);
        ly_zhibo_img = (RelativeLayout) view.findViewById(R.id.ly_zhibo_img);
        ly_zhibo_img2 = (RelativeLayout) view.findViewById(R.id.ly_zhibo_img2);
        zhibo_img = (ImageView) view.findViewById(R.id.zhibo_img);
        zhibo_state2 = (ImageView) view.findViewById(R.id.zhibo_state2);
        zhibo_img2 = (ImageView) view.findViewById(R.id.zhibo_img2);
        name_ly = (LinearLayout) view.findViewById(R.id.name_ly);
        name_ly2 = (LinearLayout) view.findViewById(R.id.name_ly2);
        video_info = (TextView) view.findViewById(R.id.video_info);
        zhibo_name = (TextView) view.findViewById(R.id.zhibo_name);
        video_info2 = (TextView) view.findViewById(R.id.video_info2);
        zhibo_name2 = (TextView) view.findViewById(R.id.zhibo_name2);
        fufei_tag1 = (ImageView) view.findViewById(R.id.fufei_tag);
        yifu_tag1 = (ImageView) view.findViewById(R.id.yifu_tag1);
        fufei_tag2 = (ImageView) view.findViewById(R.id.fufei_tag2);
        yifu_tag2 = (ImageView) view.findViewById(R.id.yifu_tag2);
        // The live recommendation title is replaced with a fixed label for this page.
        TextView title = (TextView) view.findViewById(R.id.live_recommend_title_tv);
        title.setText("老师其他大班课");

        // The header is attached before any adapter exists. Pull-to-refresh and load-more are
        // switched off, so the list is filled once from the single response.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addHeaderView(view);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Called from onNext on the main thread after lessonAboutData is set. The live block is filled
     * first, then the course cards, then the list. The list and its title row appear only when
     * course_list is non-null, and each call replaces any earlier adapter with a new one.
     */
    public void setData() {
        setLiveData(lessonAboutData);
        setLessonVideo(lessonAboutData);
        if (lessonAboutData != null && lessonAboutData.getCourse_list() != null) {
            str_lesson.setVisibility(View.VISIBLE);
            adapter = new LessonAboutVideoListAdapter(getActivity(), lessonAboutData.getCourse_list());
            recyclerView.setAdapter(adapter);
            // Each row reports its own lesson id. It is opened in a new LessonDetailsActivity
            // under the same LESSON_ID key this fragment reads from its arguments.
            adapter.setOnItemClickListener(new LessonAboutVideoListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, String lessonId) {
                    Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                    intent.putExtra("LESSON_ID", lessonId);
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * Fills the recommended-course cards from course_recommend. A missing or empty list hides the
     * row and its spacer. One item fills the left card and hides the right one. Two or more items
     * fill both cards, and items past index 1 are not shown.
     */
    private void setLessonVideo(final LessonDetailAboutVideoBean.DataBean obj) {
        commonwidth = (int) ((Constants.getScreenWidth() - 30 * Constants.getScreenDensity()) / 2);
        if (obj.getCourse_recommend() != null && obj.getCourse_recommend().size() > 0) {
            layout_lesson_video.setVisibility(View.VISIBLE);
            lessonVideoSpaceView.setVisibility(View.VISIBLE);
            // The thumbnail box is commonwidth wide and 0.56 of that high, for example 495 by 277
            // pixels.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
            imgRltLeft.setLayoutParams(layoutParams);
            videoImgLeft.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide loads go through the application context, so they are not bound to this
            // fragment's lifecycle. Thumbnails skip the memory cache and show a placeholder until
            // loaded; avatars are cropped to a circle by GlideCircleTransform.
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(obj.getCourse_recommend().get(0).getThumb_url())
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .skipMemoryCache(true)
                    .into(videoImgLeft);

            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(obj.getCourse_recommend().get(0).getUserinfo().getAvatar())
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(teacherIconLeft);

            // The listener captures obj and reads item 0 when tapped, then opens that teacher's
            // user page by uid.
            teacherIconLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateUtil.gotoUserInfo(getActivity(), obj.getCourse_recommend().get(0).getUserinfo().getUid(), false);
                }
            });
            teacherNameLeft.setText(obj.getCourse_recommend().get(0).getUserinfo().getSname());
            videoTitleLeft.setText(obj.getCourse_recommend().get(0).getTitle());
            // Hits are shown with a fixed suffix, and the video length is formatted by
            // AppUtils.TimeUtil.videoTimeFormat with its flag set to false.
            videoLooknumLeft.setText(obj.getCourse_recommend().get(0).getHits() + "人看过");
            videoTimeLeft.setText(AppUtils.TimeUtil.videoTimeFormat(obj.getCourse_recommend().get(0).getVideo_legth(), false));
            // Price choice: buy_type "1" takes video_price, and any other value, including null,
            // takes course_sale_price. The second price equals the first when a group-buy object
            // exists; otherwise it is course_price. For example, buy_type "2" with no groupbuy, a
            // sale price of 99 and a course price of 199 passes 99 and 199 to setVideoPriceTag.
            String vpmoney = "";
            String vpmoneyhistory = "";
            if (TextUtils.equals(obj.getCourse_recommend().get(0).buy_type, "1")) {
                vpmoney = obj.getCourse_recommend().get(0).getVideo_price();
            } else {
                vpmoney = obj.getCourse_recommend().get(0).course_sale_price;
            }
            if (obj.getCourse_recommend().get(0).groupbuy != null) {
                vpmoneyhistory = vpmoney;
            } else {
                vpmoneyhistory = obj.getCourse_recommend().get(0).course_price;
            }
            // The card's group-buy row and remaining-time text are passed together with its two
            // price views, the group-buy object, both prices, the free flag and the buy status.
            FufeiTagController.setVideoPriceTag(tuanggou_tag_ly, tv_shengyu_time, leftPriceTv, leftPriceDeleteTv, obj.getCourse_recommend().get(0).groupbuy,
                    vpmoney, vpmoneyhistory, obj.getCourse_recommend().get(0).getIs_free(), obj.getCourse_recommend().get(0).buy_status);
            // Tapping the card body opens the recommended course in LessonDetailsActivity by its
            // courseid.
            lyLessonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                    intent.putExtra("LESSON_ID", obj.getCourse_recommend().get(0).getCourseid());
                    startActivity(intent);
                }
            });

            // The right card repeats the left card's rules with item 1: same image size, Glide
            // options, avatar tap, price choice and detail screen.
            if (obj.getCourse_recommend() != null && obj.getCourse_recommend().size() > 1) {
                ViewGroup.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
                imgRltRight.setLayoutParams(layoutParams1);
                videoImgRight.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(BaseApplication.getInstance().getApplicationContext())
                        .load(obj.getCourse_recommend().get(1).getThumb_url())//缩略图
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .skipMemoryCache(true)
                        .into(videoImgRight);

                Glide.with(BaseApplication.getInstance().getApplicationContext())
                        .load(obj.getCourse_recommend().get(1).getUserinfo().getAvatar())
                        .transform(new GlideCircleTransform(getActivity()))
                        .into(teacherIconRight);

                teacherIconRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateUtil.gotoUserInfo(getActivity(), obj.getCourse_recommend().get(1).getUserinfo().getUid(), false);
                    }
                });
                teacherNameRight.setText(obj.getCourse_recommend().get(1).getUserinfo().getSname());
                videoTitleRight.setText(obj.getCourse_recommend().get(1).getTitle());
                videoLooknumRight.setText(obj.getCourse_recommend().get(1).getHits() + "人看过");
                videoTimeRight.setText(AppUtils.TimeUtil.videoTimeFormat(obj.getCourse_recommend().get(1).getVideo_legth(), false));
                String vpmoney1 = "";
                String vpmoneyhistory1 = "";
                // Same price rule as the left card: buy_type "1" means video_price, otherwise
                // course_sale_price, and the second price depends on whether groupbuy is present.
                if (TextUtils.equals(obj.getCourse_recommend().get(1).buy_type, "1")) {
                    vpmoney1 = obj.getCourse_recommend().get(1).getVideo_price();
                } else {
                    vpmoney1 = obj.getCourse_recommend().get(1).course_sale_price;
                }
                if (obj.getCourse_recommend().get(1).groupbuy != null) {
                    vpmoneyhistory1 = vpmoney1;
                } else {
                    vpmoneyhistory1 = obj.getCourse_recommend().get(1).course_price;
                }
                FufeiTagController.setVideoPriceTag(tuanggou_tag_ly2, tv_shengyu_time2, rightPriceTv, rightPriceDeleteTv, obj.getCourse_recommend().get(1).groupbuy,
                        vpmoney1, vpmoneyhistory1, obj.getCourse_recommend().get(1).getIs_free(), obj.getCourse_recommend().get(1).buy_status);
                lyLessonRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                        intent.putExtra("LESSON_ID", obj.getCourse_recommend().get(1).getCourseid());
                        startActivity(intent);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty slot in the row when there is only
                // one recommendation.
                lyLessonRight.setVisibility(View.INVISIBLE);
            }
        } else {
            layout_lesson_video.setVisibility(View.GONE);
            lessonVideoSpaceView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the live cards from live_list. An empty list hides the block and its top spacer.
     * Otherwise item 0 fills the first card, and item 1 fills the second when present. The more
     * button appears only when there are two or more items.
     */
    private void setLiveData(final LessonDetailAboutVideoBean.DataBean object) {
        commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 30) / 2);

        if (object.getLive_list().size() <= 0) {
            layout_zhibo_tuijian.setVisibility(View.GONE);
            listTopSpaceView.setVisibility(View.GONE);

        } else {
            layout_zhibo_tuijian.setVisibility(View.VISIBLE);

            if (object.getLive_list().size() >= 1) {
                tuijian_zhibo_1.setVisibility(View.VISIBLE);
                // Same size rule as the course thumbnails: commonwidth wide and 0.56 of it high.
                LinearLayout.LayoutParams bigimg_param = new LinearLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
                ly_zhibo_img.setLayoutParams(bigimg_param);
                zhibo_img.setScaleType(ImageView.ScaleType.FIT_XY);
                // Live thumbnails load without a placeholder and use the memory cache, unlike the
                // course thumbnails.
                Glide.with(BaseApplication.getInstance()).load(object.getLive_list().get(0).getLive_thumb_url()).into(zhibo_img);
                // The name row of a live card is always hidden; only the title, badge, info text
                // and price are filled.
                name_ly.setVisibility(View.GONE);
                zhibo_name.setText(object.getLive_list().get(0).getLive_title());
                // live_status selects the badge drawable and the info text. Status 1 shows the
                // sign-up count, and statuses 2 and 3 show hits with different wording. Each of
                // the three sets the price tag, with the buy status turned into a string. Any
                // other status leaves the badge, info and price as they are in the layout.
                if (object.getLive_list().get(0).getLive_status() == 1) {
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_yugao);
                    video_info.setText(object.getLive_list().get(0).getLive_sign_count() + "人已报名");
                    FufeiTagController.setLivePriceTag(videoPriceTv, object.getLive_list().get(0).getLive_price(), "" + object.getLive_list().get(0).getBuy_status());
                }
                if (object.getLive_list().get(0).getLive_status() == 2) {
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_zhibo);
                    video_info.setText(object.getLive_list().get(0).getHits() + "人在围观");
                    FufeiTagController.setLivePriceTag(videoPriceTv, object.getLive_list().get(0).getLive_price(), "" + object.getLive_list().get(0).getBuy_status());
                }
                if (object.getLive_list().get(0).getLive_status() == 3) {
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_huifang);
                    video_info.setText(object.getLive_list().get(0).getHits() + "人已看过");
                    FufeiTagController.setLivePriceTag(videoPriceTv, object.getLive_list().get(0).getLive_price(), "" + object.getLive_list().get(0).getBuy_status());
                }

                // The status is read again at tap time. Status 1 opens LiveDetailActivity with the
                // id under "liveid" plus the live url. Any other value opens
                // LiveWithPlaybackActivity with the id under "live_id"; the two screens use
                // different extra keys.
                tuijian_zhibo_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (object.getLive_list().get(0).getLive_status() == 1) {//预告
                            Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                            intent.putExtra("liveid", object.getLive_list().get(0).getLiveid());
                            intent.putExtra("url", object.getLive_list().get(0).getLive_url());
                            startActivity(intent);
                        } else {  // 直播中 和  回放
                            Intent intent = new Intent(getActivity(), LiveWithPlaybackActivity.class);
                            intent.putExtra("live_id", object.getLive_list().get(0).getLiveid());
                            startActivity(intent);
                        }
                    }
                });
            } else {
                tuijian_zhibo_1.setVisibility(View.INVISIBLE);
            }

            if (object.getLive_list().size() >= 2) {
                tuijian_zhibo_2.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams bigimg_param2 = new LinearLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
                ly_zhibo_img2.setLayoutParams(bigimg_param2);
                zhibo_img2.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(BaseApplication.getInstance()).load(object.getLive_list().get(1).getLive_thumb_url()).into(zhibo_img2);
                name_ly2.setVisibility(View.GONE);
                zhibo_name2.setText(object.getLive_list().get(1).getLive_title());

                // Same badge, info and price rules as the first card, applied to item 1.
                if (object.getLive_list().get(1).getLive_status() == 1) {
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_yugao);
                    video_info2.setText(object.getLive_list().get(1).getLive_sign_count() + "人已报名");
                    FufeiTagController.setLivePriceTag(videoPrice2Tv, object.getLive_list().get(1).getLive_price(), "" + object.getLive_list().get(1).getBuy_status());
                }
                if (object.getLive_list().get(1).getLive_status() == 2) {
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_zhibo);
                    video_info2.setText(object.getLive_list().get(1).getHits() + "人在围观");
                    FufeiTagController.setLivePriceTag(videoPrice2Tv, object.getLive_list().get(1).getLive_price(), "" + object.getLive_list().get(1).getBuy_status());
                }
                if (object.getLive_list().get(1).getLive_status() == 3) {
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_huifang);
                    video_info2.setText(object.getLive_list().get(1).getHits() + "人已看过");
                    FufeiTagController.setLivePriceTag(videoPrice2Tv, object.getLive_list().get(1).getLive_price(), "" + object.getLive_list().get(1).getBuy_status());
                }

                // Same tap routing as the first card, using item 1's id and url.
                tuijian_zhibo_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (object.getLive_list().get(1).getLive_status() == 1) {//预告
                            Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                            intent.putExtra("liveid", object.getLive_list().get(1).getLiveid());
                            intent.putExtra("url", object.getLive_list().get(1).getLive_url());
                            startActivity(intent);
                        } else {  // 直播中 和  回放
                            Intent intent = new Intent(getActivity(), LiveWithPlaybackActivity.class);
                            intent.putExtra("live_id", object.getLive_list().get(1).getLiveid());
                            startActivity(intent);
                        }
                    }
                });
            } else {
                // With a single live item, the second image box is shrunk to 0.2 of the width in
                // height (99 pixels for a width of 495), and the card is made invisible so its
                // slot in the row is kept.
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.2));
                ly_zhibo_img2.setLayoutParams(param1);
                tuijian_zhibo_2.setVisibility(View.INVISIBLE);
            }

            // The more button opens the teacher's live list with teacherId from the arguments
            // under "uid", not an id from the response.
            if (object.getLive_list().size() > 1) {
                btn_more_zhibo.setVisibility(View.VISIBLE);
                btn_more_zhibo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UserMoreLiveListActivity.class);
                        intent.putExtra("uid", teacherId);
                        startActivity(intent);
                    }
                });
            } else {
                btn_more_zhibo.setVisibility(View.INVISIBLE);
            }


        }
    }

    /**
     * Returns at once when lessonId is null or empty, so the header stays as inflated and no
     * adapter is set. Otherwise it builds the request through HttpManager's ApiService with the
     * four ids and the literal "20". The request runs on the io scheduler and delivers on the main
     * thread, so setData can touch views.
     */
    private void getNetWorkData() {
        if (TextUtils.isEmpty(lessonId)) {
            return;
        }
        subscription = HttpManager.getInstance().create(ApiService.class)
                .getLessonAboutData(lessonId, fCatalogId, sCatalogId, teacherId, "20")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LessonDetailAboutVideoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request leaves the page in its inflated state; nothing is shown or
                    // retried.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LessonDetailAboutVideoBean bean) {
                        // Only errno 0 stores the data and renders it. A null bean or any other
                        // errno leaves lessonAboutData unchanged and redraws nothing.
                        if (bean != null && bean.errno == 0) {
                            lessonAboutData = bean.getData();
                            setData();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });

    }
}
