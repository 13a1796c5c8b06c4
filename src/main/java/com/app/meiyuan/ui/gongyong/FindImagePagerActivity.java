/*
 * Shows a list of images full screen, one per ViewPager page, starting at the index passed in the
 * intent, and closes when the photo or the area around it is tapped. Each page's PrImageView is
 * created once in instantiateItem, kept in imageViews, and filled by loadPositionView, which loads
 * the S-list URL through Glide or, on request, the N-list URL. Finished bitmaps go into bitmaps by
 * index, where later loads and the download button read them. The field position is the shared
 * current page: onPageSelected writes it, and the N button, the counter, updateLoadN and the load
 * callbacks all read it.
 */
package com.app.meiyuan.ui.gongyong;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.image.LoggingListener;
import com.app.meiyuan.image.OnDownloadClick;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.photoview.MyPhotoViewAttacher;
import com.app.meiyuan.widgets.photoview.PhotoViewAttacher;
import com.app.meiyuan.widgets.photoview.PrImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

/**
 * 点击图片，放大查看
 */
public class FindImagePagerActivity extends BaseAppCompatActivity {
    /**
     * Intent extra keys read by getIntentData; INDEX_IMAGE falls back to 0, while the S list is
     * expected to be present because initView and updateUi call size() on it directly.
     */
    public static final String INDEX_IMAGE   = "index_image";
    public static final String DATA_S_IMAGE  = "data_s_image";
    public static final String DATA_N_IMAGE  = "data_n_image";
    /**
     * Current page index; a finished load compares its own index against this to tell whether its
     * page is the one on screen.
     */
    private int                position;
    private ArrayList<String>  imageSUrlList;
    private ArrayList<String>  imageNUrlList;
    /**
     * Holds the bitmaps that finished loading, by index. onPageSelected
     * reads them to wire the download button, and loadPositionView shows them instead of loading
     * again.
     */
    private SparseArray<Bitmap> bitmaps = new SparseArray<>();

    private HackyViewPager         viewPager;
    /**
     * One view per index, kept after destroyItem removes it from the container, so paging back
     * re-adds the same view without starting a new load.
     */
    private SparseArray<PrImageView> imageViews;
    /**
     * Index to true once that page's N image has loaded; an absent entry means not yet loaded.
     */
    private SparseArray<Boolean>     isNs;

    private View     downloadView;
    private TextView numberTv;
    private View     lookNImageView;

    /**
     * Replaced on every loadPositionView call; each Glide request is handed the instance current
     * at that moment, so earlier requests keep their own callbacks.
     */
    private LoggingListener loggingListener;
    private boolean         isDestroy           = false;    //当前页面是否存在

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before any content is set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_find_image_pager);
        // Must run before initView, which sizes its arrays from imageSUrlList.
        getIntentData();
        initView();
    }


    @SuppressWarnings("unchecked")
    private void getIntentData() {
        position = getIntent().getIntExtra(INDEX_IMAGE, 0);
        imageSUrlList = (ArrayList<String>) getIntent().getSerializableExtra(DATA_S_IMAGE);
        imageNUrlList = (ArrayList<String>) getIntent().getSerializableExtra(DATA_N_IMAGE);
    }

    private void initView() {
        imageViews = new SparseArray<>(imageSUrlList.size());
        isNs = new SparseArray<>(imageSUrlList.size());
        viewPager = (HackyViewPager) findViewById(R.id.image_view_pager);
        downloadView = findViewById(R.id.iv_image_download);        //下载按钮
        lookNImageView = findViewById(R.id.tv_image_select_n);      //查看原图按钮
        numberTv = (TextView) findViewById(R.id.top_number_tv);     //x/x
        lookNImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountManager.getInstance().isLogin()) {
                    // Reloads the visible page's cached view with isN true, which skips the stored
                    // bitmap and fetches the N-list URL.
                    loadPositionView(imageViews.get(position), position, true);
                } else {
                    AccountManager.getInstance().gotoLogin(FindImagePagerActivity.this);
                }
            }
        });

        setAdapter();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int currentPosition) {
                // Written first because updateLoadN and the download wiring below both read the
                // current page.
                position = currentPosition;
                updateLoadN();
                final Bitmap resource = bitmaps.get(currentPosition);  //获取已加载的图片资源
                // With no stored bitmap yet, onResourceReady wires the button once this index
                // finishes loading while it is still the current page.
                if (resource != null) {
                    downloadView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AccountManager.getInstance().isLogin()) {
                                OnDownloadClick onDownloadClick = new OnDownloadClick(FindImagePagerActivity.this, resource);
                                //设置下载图片点击事件
                                onDownloadClick.onClick(downloadView);
                            } else {
                                AccountManager.getInstance().gotoLogin(FindImagePagerActivity.this);
                            }
                        }
                    });
                }
                updateUi();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setCurrentItem reports no selection when the index is already current (such as 0 on a
        // new pager), so the counter and N button are set directly after it.
        viewPager.setCurrentItem(position);
        updateUi();
        updateLoadN();
    }

    private void setAdapter() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null S list gives an empty pager.
                return imageSUrlList != null ? imageSUrlList.size() : 0;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public View instantiateItem(ViewGroup container, final int index) {
                // The first visit to an index creates its view and starts the S load; later visits
                // only re-add it.
                if (imageViews.get(index) == null) {
                    PrImageView imageView = new PrImageView(container.getContext());
                    loadPositionView(imageView, index, false);
                    imageViews.append(index, imageView);
                }
                container.addView(imageViews.get(index), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return imageViews.get(index);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }
        });
    }

    private void updateUi() {
        // Shown one-based: position 2 of 5 images gives 2 + 1 = 3, then "3/5".
        numberTv.setText(position + 1 + "/" + imageSUrlList.size());
    }

    private void updateLoadN() {
        // The N button only makes sense when both lists exist and are the same length, so an index
        // picks matching entries in each.
        if (imageSUrlList == null || imageNUrlList == null || (imageSUrlList.size() != imageNUrlList.size())) {
            lookNImageView.setVisibility(View.INVISIBLE);
            return;
        }
        // SparseArray returns null for an unmarked index, so the null test guards the Boolean
        // unboxing.
        if (isNs.get(position) != null && isNs.get(position)) {
            lookNImageView.setVisibility(View.INVISIBLE);
        } else {
            lookNImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载指定位置的图片，isN 为 true 时加载原图
     */
    private void loadPositionView(final PrImageView imageView, final int index, final boolean isN) {
        //配置Attacher
        final MyPhotoViewAttacher mAttacher = new MyPhotoViewAttacher(imageView);

        // The callbacks capture this call's index, isN and attacher, so each request updates its
        // own page.
        loggingListener = new LoggingListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                if (isDestroy) {
                    return false;
                }
                // Closes the progress dialog opened before the request, on failure as on success.
                dismissProgressDialog();
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (isDestroy) {
                    return false;
                }
                //设置点击事件退出界面
                mAttacher.setOnPhotoTapListener(new PhotoTapListener());
                // Zoom and the tap-to-close listener are set up only once a bitmap has arrived.
                mAttacher.setZoomable(true);

                // Only the page on screen when its load finishes rewires the download button with
                // the fresh bitmap. Every page stores its bitmap for onPageSelected to use later.
                if (isN) {
                    //标记该位置已加载原图
                    isNs.append(index, true);
                }
                if (position == index) {
                    bitmaps.append(index, resource);
                    if (isN) {   //查看原图
                        // The N-load toast and the N button refresh run only for the visible page;
                        // other pages just get their isNs mark.
                        Toast.makeText(FindImagePagerActivity.this, "加载完成", Toast.LENGTH_SHORT).show();
                        updateLoadN();
                    }
                    downloadView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AccountManager.getInstance().isLogin()) {
                                OnDownloadClick onDownloadClick = new OnDownloadClick(FindImagePagerActivity.this, resource);
                                //设置下载图片点击事件
                                onDownloadClick.onClick(downloadView);
                            } else {
                                AccountManager.getInstance().gotoLogin(FindImagePagerActivity.this);
                            }
                        }
                    });
                } else {
                    bitmaps.append(index, resource);
                }
                dismissProgressDialog();
                return false;
            }
        };
        // Each drawable change, from placeholder to loaded bitmap, calls update so the attacher
        // works against the new image.
        imageView.setDelegate(new PrImageView.Delegate() {
            @Override
            public void onDrawableChanged(Drawable drawable) {  //绘制显示、加载
                mAttacher.update();
            }
        });

        // isN true always fetches again, since the stored bitmap for an index can be the S image.
        if (bitmaps.get(index) != null && !isN) {    //已缓存的图片直接显示
            imageView.setImageDrawable(new BitmapDrawable(bitmaps.get(index)));
        } else {    //下载图片
            // Both callbacks close this dialog when the request ends.
            showProgressDialog();
            if (isN) {
                // Glide is bound to the application context, so requests can still finish after
                // this activity is gone; the isDestroy checks in the callbacks cover that.
                Glide.with(this.getApplicationContext())
                        .load(isN ? imageNUrlList.get(index) : imageSUrlList.get(index))
                        .asBitmap()
                        .placeholder(imageView.getDrawable())
                        .error(imageView.getDrawable())
                        .listener(loggingListener)
                        .into(imageView);
            } else {
                Glide.with(this.getApplicationContext())
                        .load(isN ? imageNUrlList.get(index) : imageSUrlList.get(index))
                        .asBitmap()
                        .listener(loggingListener)
                        .into(imageView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so callbacks arriving during or after teardown return at
        // once.
        isDestroy = true;   //避免莫名走到回调属性去，出现异常
        super.onDestroy();
    }


    /**
     * A tap on the photo and a tap outside it both end the activity.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            FindImagePagerActivity.this.finish();
        }

        @Override
        public void onOutsidePhotoTap() {
            FindImagePagerActivity.this.finish();
        }
    }
}
