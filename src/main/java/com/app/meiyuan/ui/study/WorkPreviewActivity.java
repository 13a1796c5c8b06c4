/*
 * Shows full-screen, zoomable images in a pager backed by the shared BitmapPersistence singleton.
 * Its mDrawable list sets the page count and each page's first drawable, and where mDrawableUrl
 * has an entry for a position, a Glide load replaces that drawable. Intent extras choose the
 * starting page. When bitmaps_from is 2, the extras also supply the tweet and work ids, and the
 * resource id at that index comes from the singleton; these feed the is_prize request. Tapping a
 * photo closes the activity.
 */
package com.app.meiyuan.ui.study;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.EggObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.BitmapPersistence;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.photoview.MyPhotoViewAttacher;
import com.app.meiyuan.widgets.photoview.PhotoViewAttacher;
import com.app.meiyuan.widgets.photoview.PrImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Hosts the view pager that shows the preview images.
 */

public class WorkPreviewActivity extends BaseActivity {

    private ViewPager mViewPager;
    private int index;
    private String resource_id;
    private String tid;
    private String tweetid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is the whole content view, with no layout file involved.
        mViewPager = new HackyViewPager(this);
        setContentView(mViewPager);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 0 and serves both as the starting page and as the index into
            // mresource_id.
            index = bundle.getInt("bitmaps_index", 0);
            // getInt returns 0 for a missing key, so the ids are read only when the extra is
            // exactly 2.
            if (bundle.getInt("bitmaps_from") == 2) {
                tweetid = bundle.getString("worksdetail_tweet_id");
                tid = bundle.getString("worksdetail_id");
                // The size check skips an empty list, but index must also be less than its size.
                if (BitmapPersistence.getInstance().mresource_id.size() > 0) {
                    resource_id = BitmapPersistence.getInstance().mresource_id.get(index);
                }
            }
        }
        adapter = new SamplePagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(index);
    }

    private PagerAdapter adapter;
    class SamplePagerAdapter extends PagerAdapter {

        /**
         * Refers to the singleton's own list, so the page count follows whatever that list
         * currently holds.
         */
        public ArrayList<Drawable> sDrawables = BitmapPersistence.getInstance().mDrawable;

        public SamplePagerAdapter() {
        }

        @Override
        public int getCount() {
            return sDrawables.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {

            // Each page gets a new PrImageView with its own zoom attacher.
            PrImageView imageView = new PrImageView(container.getContext());
            imageView.setImageDrawable(sDrawables.get(position));
            final MyPhotoViewAttacher mAttacher = new MyPhotoViewAttacher(imageView);
            mAttacher.setOnPhotoTapListener(new PhotoTapListener());
            mAttacher.setZoomable(true);
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            imageView.setDelegate(new PrImageView.Delegate() {
                @Override
                public void onDrawableChanged(Drawable drawable) {
                    // Drawables that are taller than wide and taller than the screen are
                    // top-cropped: on a 1920 px tall screen, a 1000x3000 image takes the top-crop
                    // path, while a 1000x1500 image just calls update.
                    if (drawable != null && drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth() &&
                            drawable.getIntrinsicHeight() > Constants.getScreenHeight()) {
                        mAttacher.setIsSetTopCrop(true);
                        mAttacher.setUpdateBaseMatrix();
                    } else {
                        mAttacher.update();
                    }

                }
            });

            // The URL list may be shorter than the drawable list; pages beyond its end keep only
            // the cached drawable.
            if (position < BitmapPersistence.getInstance().mDrawableUrl.size()) {
                Glide.with(WorkPreviewActivity.this
                        .getApplicationContext())
                        .load(BitmapPersistence.getInstance().mDrawableUrl.get(position))
                        .asBitmap()
                        .listener(new RequestListener<String, Bitmap>() {
                            // Returning false from both callbacks leaves Glide's normal handling
                            // in place, so the bitmap or error is still applied to the view.
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap>
                                    target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model,
                                                           Target<Bitmap> target, boolean
                                                                   isFromMemoryCache, boolean
                                                                   isFirstResource) {

                                return false;
                            }
                        })
                        .into(imageView);
            }

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are built in instantiateItem and removed here when they leave the pager's
            // range.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, so matching is by identity.
            return view == object;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Sends a GET to /user/is_prize with the current user id and the tweetid, tid and resource_id
     * read in onCreate; these stay null unless bitmaps_from was 2.
     */
    private void sendgetEggRequest() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/user/is_prize";
        param.addGetParameter("uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("tweet_uid", tweetid);
        param.addGetParameter("tid", tid);
        param.addGetParameter("resource_id", resource_id);
        HttpUtil.get(param, getEggHttpHandler);
    }

    private AsyncHttpResponseHandler getEggHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String text, Throwable throwable) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            // Parse errors are swallowed, and a null result or a nonzero errno leads to no action.
            if (!TextUtils.isEmpty(response)) {
                EggObject info = null;
                try {
                    info = JSONObject.parseObject(response, EggObject.class);
                } catch (JSONException e) {
                }
                if (info != null && info.errno == 0) {
                    int is_prize = info.data.is_prize;
                }
            }
        }
    };

    /**
     * A tap on the photo closes the preview, and taps outside the photo are ignored.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            finish();
        }

        @Override
        public void onOutsidePhotoTap() {
        }
    }
}
