/*
 * Shows a lesson's step images in a pager driven by a seek bar, with section divider marks,
 * section captions, share, collect and comment controls. onCreateView reads the arguments and
 * binds the views, then startData builds the divider bars and flattens every section's images into
 * followImageList, which the pager pages and seek bar progress both index. Page changes and seek
 * bar releases go through itemImageLoad. It hands a page's view and image to FollowDrawTask the
 * first time, records that in imageLoads, and afterwards only re-adjusts the page. A first-run
 * hint animation is shown until stopAnim has stopped both of its stages, which stores a flag so it
 * is skipped afterwards.
 */
package com.app.meiyuan.ui.lesson.followdraw;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.ActiveTestObject;
import com.app.meiyuan.bean.FollowDrawDetailObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.WithoutVoiceCommentActivity;
import com.app.meiyuan.util.FollowDrawTask;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.photoview.PrImageView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowDrawDetailBetweenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Number of sections in the data; pieceData adds one fewer divider bar than this.
     */
    private int CLASS_SECTION = 0; //分几段
    /**
     * Taken from getImgcount rather than from followImageList, and used as both the pager's page
     * count and the seek bar maximum.
     */
    private int IMG_COUNT = 0; //有多少张图片
    private HackyViewPager viewPager;
    private SeekBar seekBar;
    private TextView numberPageTv;//页码
    private TextView numberAllPageTv;//总页数
    /**
     * Pixels along the bar track per image: the screen width less 20dp, divided by IMG_COUNT.
     */
    private int PER_WIDTH = 0; // 记录每一段占多宽
    private LinearLayout ll_dot;
    private LinearLayout bottomContentView;
    private TextView tv_desc_content;
    private TextView tv_desc_title;
    private ImageView iv_words;
    private ImageView iv_talk;
    /**
     * One PrImageView per page position, created once and reused whenever the pager
     * re-instantiates that page; the same view is handed to drawTask.
     */
    private SparseArray<PrImageView> views = new SparseArray<>();
    /**
     * True for positions whose load has already been started; absent means not yet started.
     */
    private SparseArray<Boolean> imageLoads = new SparseArray<>();
    /**
     * True from touch start to touch stop on the seek bar, so that page changes during a drag
     * update only the hint and leave loading to the release.
     */
    private boolean isSeekBarSlide = false;
    private boolean isFirstLoad = true;
    /**
     * Tracks whether the section caption panel is showing, toggled by iv_words.
     */
    private boolean isShowDesc = false;
    private RelativeLayout rl_section_desc;
    private RelativeLayout contentFrameLayout;
    private List<FollowDrawDetailObject.DataBean.SectionBean.ImgBean> followImageList;
    private FollowDrawTask drawTask;

    private ImageView ivCollect;
    private ImageView ivShare;
    private String title, shareimage, sharelessonid, sharedesc, cmdCount, lessonId, shareurl;
    private FollowDrawDetailObject.DataBean dataBean;
    private int fav;
    private TextView talkNumTv;

    private ImageView zoomImv;  // 缩放动画
    private ImageView slidingImv; // 滑动动画
    private View zoomAnimView;
    private View slidingAnimView;
    private ActiveTestObject actObject;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initData needs the views from initView and the share and collect
        // values from getIntentData, and startData needs drawTask from initData.
        view = inflater.inflate(R.layout.fragment_draw_detail_between, null);
        getIntentData();
        initView(view);
        initData();
        startData();
        showAnim();
        return view;
    }

    private void getIntentData() {
        // Expects arguments to be set; a missing string key reads as null.
        title = getArguments().getString("title");
        shareurl = getArguments().getString("shareurl");
        shareimage = getArguments().getString("shareimage");
        sharelessonid = getArguments().getString("sharelessonid");
        sharedesc = getArguments().getString("sharedesc");
        cmdCount = getArguments().getString("cmdCount");
        lessonId = getArguments().getString("lessonId");
        // The lesson data that pieceData and updateView read through startData.
        dataBean = (FollowDrawDetailObject.DataBean) getArguments().getSerializable("data");
        // Reads 0 when the key is absent.
        fav = getArguments().getInt("fav");
    }

    private void initData() {
        followImageList = new ArrayList<>();
        // Cleared so that image views and load marks left from an earlier view of this fragment
        // are not reused with the new pager.
        views.clear();
        imageLoads.clear();
        isFirstLoad = true;
        // The host activity must be a BaseAppCompatActivity, or this cast throws.
        drawTask = new FollowDrawTask((BaseAppCompatActivity) getActivity());
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is attempted only when the network is available; otherwise only a toast
                // is shown.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    ShareUtils.getInstance().share(getActivity(), title, sharedesc, "", shareurl, shareimage, true, sharelessonid, "4");
                } else {
                    LToast.showToast("没有网络");
                }
            }
        });

        // Draws the collected or uncollected icon from fav, and the listener keeps this fragment's
        // fav in step with each toggle.
        new CollectionControllerUtils(getActivity(), ivCollect)
                .addStatusIcon(R.drawable.follow_shoucang_yijing_icon, R.drawable.follow_shoucang_icon)
                .bind(sharelessonid, "9", fav, new CollectionControllerUtils.OnStatusChangeListener() {
                    @Override
                    public void onStatusChange(int fav) {
                        FollowDrawDetailBetweenFragment.this.fav = fav;
                    }
                });

        // The comment count badge is hidden when the count is null, empty or "0".
        if (!TextUtils.isEmpty(cmdCount) && !TextUtils.equals(cmdCount, "0")) {
            talkNumTv.setVisibility(View.VISIBLE);
            talkNumTv.setText(cmdCount);
        } else {
            talkNumTv.setVisibility(View.GONE);
        }

    }

    /**
     * Runs only once per created view. A second run would add the section bars again and append every
     * image to followImageList twice.
     */
    public void startData() {
        if (isFirstLoad) {
            isFirstLoad = false;
            pieceData(dataBean);
            updateView(dataBean);
        }
    }

    private void initView(View view) {
        contentFrameLayout = (RelativeLayout) view.findViewById(R.id.my_content_view);
        viewPager = (HackyViewPager) view.findViewById(R.id.vPager);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        ll_dot = (LinearLayout) view.findViewById(R.id.ll_dot);
        tv_desc_content = (TextView) view.findViewById(R.id.tv_desc_content);
        tv_desc_title = (TextView) view.findViewById(R.id.tv_desc_title);
        iv_words = (ImageView) view.findViewById(R.id.iv_words);
        numberPageTv = (TextView) view.findViewById(R.id.rl_page_number_tv);
        numberAllPageTv = (TextView) view.findViewById(R.id.rl_page_number_all_tv);
        iv_talk = (ImageView) view.findViewById(R.id.iv_talk);
        rl_section_desc = (RelativeLayout) view.findViewById(R.id.rl_section_desc);
        bottomContentView = (LinearLayout) view.findViewById(R.id.follow_bottom_content_llt);
        ivCollect = (ImageView) view.findViewById(R.id.iv_collect);
        ivShare = (ImageView) view.findViewById(R.id.iv_share);
        talkNumTv = (TextView) view.findViewById(R.id.tv_talk_num);
        zoomImv = (ImageView) view.findViewById(R.id.follow_zoom_imv);
        slidingImv = (ImageView) view.findViewById(R.id.follow_sliding_imv);
        zoomAnimView = view.findViewById(R.id.follow_zoom_anim_view);
        slidingAnimView = view.findViewById(R.id.follow_sliding_anim_view);
        iv_words.setOnClickListener(this);
        iv_talk.setOnClickListener(this);
        // Forces the content area to the full screen height before the pager height is derived
        // from it.
        contentFrameLayout.getLayoutParams().height = CommonUtil.getScreenHeight(getActivity());

        //frameLayout高度已确定，通过布局文件真实布局的高度减去该高度得到差值，然后将viewPager适当的缩小，保证界面元素的可见性
        bottomContentView.measure(0, 0);
        int bottomHeight = bottomContentView.getMeasuredHeight();
        // Pager height is the screen height less the bottom bar and 12dp; for example 1920 - 300 -
        // 36 = 1584px at 3x density.
        viewPager.getLayoutParams().height = CommonUtil.getScreenHeight(getActivity()) - bottomHeight - AppUtils.ScreenUtil.dp2px(12);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The host must be a DrawDetailActivity. Its title is shown on the first page
                // only.
                if (position == 0) {
                    ((DrawDetailActivity) getActivity()).contarlTitle(true);
                } else {
                    ((DrawDetailActivity) getActivity()).contarlTitle(false);
                }
                //记录当前页码
                numberPageTv.setText("" + (position + 1));
                numberAllPageTv.setText(" / " + followImageList.size());
                // Keeps the seek bar on the shown page; when the value changes, its listener also
                // updates the section caption.
                seekBar.setProgress(position);
                // During a drag only the hint changes; the page is loaded in onStopTrackingTouch
                // with immediatelyStart true.
                if (isSeekBarSlide)
                    drawTask.setProgressDialogHint("松开手指,加载图片");
                else {
                    drawTask.setProgressDialogHint("正在加载图片");
                    itemImageLoad(position, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reads the image and section counts, computes PER_WIDTH, and adds a grey bar to ll_dot at
     * each boundary between sections.
     */
    private void pieceData(FollowDrawDetailObject.DataBean partContent) {
        IMG_COUNT = partContent.getImgcount();
        CLASS_SECTION = partContent.getSection().size();
        // Example: 1080px screen, 20dp = 60px at 3x, 10 images gives (1080 - 60) / 10 = 102px per
        // image.
        PER_WIDTH = (Constants.getScreenWidth() - AppUtils.ScreenUtil.dp2px(20)) / IMG_COUNT;
        int dotWidth = getResources().getDimensionPixelSize(R.dimen.space_4);
        int dotHeight = getResources().getDimensionPixelSize(R.dimen.space_3);

        //如果是多个段，显示每段的间隔
        if (CLASS_SECTION > 1) {
            // Stops one short of the section count, so no bar follows the last section; with three
            // sections, two bars are added.
            for (int i = 0; i < CLASS_SECTION - 1; ++i) {
                int piccount = partContent.getSection().get(i).getPiccount();
                View dot = new ImageView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth, dotHeight);
                // First bar: the 10dp inset plus this section's image count times PER_WIDTH, minus
                // half the bar width. Example: 30px + 3 × 102px - 6px = 330px. Later bars are
                // measured from the end of the previous bar, so they take off a whole bar width.
                lp.setMargins(i == 0 ? AppUtils.ScreenUtil.dp2px(10) + PER_WIDTH * piccount - dotWidth/2
                        : PER_WIDTH * piccount - dotWidth, 0, 0, 0);
                dot.setBackgroundColor(Color.parseColor("#FFCECECE"));
                dot.setLayoutParams(lp);
                ll_dot.addView(dot);
            }
        }
        // Progress can reach IMG_COUNT, one past the last page, which itemImageLoad clamps.
        seekBar.setMax(IMG_COUNT);
    }

    /**
     * Shows the first section's caption, flattens all images into followImageList, sets the pager
     * adapter and wires the seek bar.
     */
    private void updateView(FollowDrawDetailObject.DataBean partContent) {
        tv_desc_content.setText(partContent.getSection().get(0).getDesc());
        tv_desc_title.setText(partContent.getSection().get(0).getSectiontitle());

        // Images are appended in section order, so page n is the nth image counted across
        // sections; because this appends, startData must not run twice.
        for (int i = 0; i < partContent.getSection().size(); i++) {
            followImageList.addAll(partContent.getSection().get(i).getImg());
        }
        //记录当前页码
        numberPageTv.setText("1");
        numberAllPageTv.setText(" / " + followImageList.size());

        // Setting the adapter makes the pager instantiate page 0, which starts the first image
        // load.
        viewPager.setAdapter(new MeViewPagerAdapter());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Jumps without smooth scrolling. Any resulting onPageSelected sees isSeekBarSlide
                // set during a drag and does not load.
                viewPager.setCurrentItem(progress, false);
                // count is the running image total through section i. Any section that starts at
                // or before progress sets the caption, and later sections overwrite earlier ones.
                // Example: piccounts 3, 4, 5 and progress 5 match sections 0 (start 0) and 1
                // (start 3) but not 2 (start 7), so section 1's caption is shown.
                int count = 0;
                for (int i = 0; i < CLASS_SECTION; i++) {
                    count += partContent.getSection().get(i).getPiccount();
                    if (progress >= count - partContent.getSection().get(i).getPiccount()) {
                        tv_desc_content.setText(partContent.getSection().get(i).getDesc());
                        tv_desc_title.setText(partContent.getSection().get(i).getSectiontitle());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarSlide = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the chosen page loads at once; the flag is cleared afterwards, so
                // page changes before this point are still treated as part of the drag.
                drawTask.setProgressDialogHint("正在加载图片");
                int progress = seekBar.getProgress();
                itemImageLoad(progress, true);
                isSeekBarSlide = false;
            }
        });
    }

    /**
     * Clamps the position to the list, starts a download the first time a page is visited, and
     * otherwise re-adjusts only when immediatelyStart is set.
     */
    private void itemImageLoad(int progress, boolean immediatelyStart) {
        // Example: with 10 images, progress 10 (the seek bar maximum) becomes 9, and a negative
        // value becomes 0.
        if (progress >= followImageList.size()) {
            progress = followImageList.size() - 1;
        } else {
            if (progress < 0) {
                progress = 0;
            }
        }

        // Null or false means no load was started. The mark is set right after starting, so later
        // visits take the adjust branch.
        if (imageLoads.get(progress) == null || !imageLoads.get(progress)) {
            //图片可能还未下载，所以这里就需要下载
            drawTask.startTask(views.get(progress), followImageList.get(progress), immediatelyStart);
            imageLoads.append(progress, true);
        } else if (immediatelyStart) {
            //图片已下载，调整缩放
            drawTask.adjustTask(followImageList.get(progress));
        }

        // Runs on every call whichever branch was taken, so drawTask holds the s.url of the page
        // last passed in.
        drawTask.setHighUrl(followImageList.get(progress).s.url);
    }


    /**
     * Pages are served from views, so each page keeps its view and loaded image across destroy and
     * instantiate.
     */
    class MeViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return IMG_COUNT;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view is created only the first time a position is needed. Position 0 is loaded
            // here because onPageSelected does not fire for the page shown when the adapter is
            // set.
            if (views.get(position) == null) {
                PrImageView imageView = new PrImageView(getActivity());
                views.append(position, imageView);
                //如果是第一个附近图片ImageView需要加载，否则只在ViewPager的滚动回调回调第一张时才去加载
                if (position == 0) {
                    itemImageLoad(0, false);
                }
            }
            // destroyItem only detaches the view, and views still holds it, so the cached view is
            // attached again here.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Override
    public void onClick(View v) {
        // iv_words toggles the section caption panel. iv_talk sends a logged-out user to login;
        // otherwise it opens the comment screen for lessonId.
        switch (v.getId()) {
            case R.id.iv_words:
                if (isShowDesc == false) {
                    isShowDesc = true;
                    rl_section_desc.setVisibility(View.VISIBLE);
                } else {
                    isShowDesc = false;
                    rl_section_desc.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_talk:
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getActivity());
                    return;
                }
                //跳转评论页面
                Intent intent = new Intent(getActivity(), WithoutVoiceCommentActivity.class);
                Bundle bundle = new Bundle();
                // Extras read by WithoutVoiceCommentActivity; lessonId comes from the fragment
                // arguments.
                bundle.putInt("subjecttype", 4);
                bundle.putString("subjectid", lessonId);
                bundle.putInt("from_where",1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns false when logged in; otherwise it opens the login screen and returns true.
     */
    public boolean isToLogin() {
        if (AccountManager.getInstance().isLogin()) {
            return false;
        }
        AccountManager.getInstance().gotoLogin(getContext());
        return true;
    }

    /**
     * 显示动画
     */
    private void showAnim() {
        // Runs only while the stored flag is empty; stopAnim stores it once the zoom stage ends.
        if (TextUtils.isEmpty(BaseApplication.getInstance().getData("follow_detail_anim_show"))) {
            // Waits 600ms and then starts the sliding hint on the main thread.
            Observable
                    .timer(600, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are routed to onCompleted, which does nothing.
                            onCompleted();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            startAnim();
                        }
                    });
        }
    }

    /**
     * 开始动画
     */
    public void startAnim() {
        // Both hint images must carry AnimationDrawable drawables, or these casts throw.
        AnimationDrawable slidingDrawable = (AnimationDrawable) slidingImv.getDrawable();
        slidingAnimView.setVisibility(View.VISIBLE);
        slidingDrawable.start();
    }

    /**
     * 结束动画
     */
    public boolean stopAnim() {
        // The first call, while the sliding hint runs, switches to the zoom hint and returns
        // false. The next call stops the zoom hint, saves the flag and returns true. Calls when
        // neither is running return false.
        AnimationDrawable slidingDrawable = (AnimationDrawable) slidingImv.getDrawable();
        if (slidingDrawable.isRunning()) {
            slidingDrawable.stop();
            slidingAnimView.setVisibility(View.GONE);
            AnimationDrawable zoomDrawable = (AnimationDrawable) zoomImv.getDrawable();
            zoomAnimView.setVisibility(View.VISIBLE);
            zoomDrawable.start();
        } else {
            AnimationDrawable zoomDrawable = (AnimationDrawable) zoomImv.getDrawable();
            if (zoomDrawable.isRunning()) {
                zoomDrawable.stop();
                zoomAnimView.setVisibility(View.GONE);
                // Saved in the application store so that showAnim skips the hint from then on.
                BaseApplication.getInstance().setData("follow_detail_anim_show", "1");
                return true;
            }
        }
        return false;
    }
}
