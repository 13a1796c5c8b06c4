/*
 * A full-screen image viewer that pages through a list of LessonDesc entries passed in the
 * launching Intent, showing each entry's picture in a zoomable PrImageView loaded through Glide.
 * Pages that carry a sound get a play control that plays the audio through the shared AudioPlayer.
 * It first tries a cached local file, then a download through AudioDownloadHandler, then
 * streaming, and for https sources a background re-download. The field position holds the current
 * page. updateUi, updateLoadN, the tap listener and the image-load callbacks all read it, and
 * several SparseArrays keyed by page index cache views, bitmaps and load flags. Callers launch it
 * through startActivity so the list and start index sit under the keys that getIntentData and
 * initView read.
 */
package com.app.meiyuan.ui.gongyong;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.meiyuan.R;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.FollowDrawDetailObject;
import com.app.meiyuan.dowload.HttpHelper;
import com.app.meiyuan.image.LoggingListener;
import com.app.meiyuan.image.OnDownloadClick;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.photoview.MyPhotoViewAttacher;
import com.app.meiyuan.widgets.photoview.PhotoViewAttacher;
import com.app.meiyuan.widgets.photoview.PrImageView;
import com.app.meiyuan.widgets.tagview.AudioDetailTagView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Pages are created lazily by the adapter, and per-page state survives paging because it lives in
 * arrays keyed by index rather than in the page views.
 */
public class CheckImageActivity extends BaseAppCompatActivity {
    /**
     * Intent extra key for the serialized list; startActivity writes it and getIntentData reads it
     * back.
     */
    public static final String MAGE_DATA = "image_data";
    private ImageView downloadView;
    /**
     * Sound entries in this list carry the isplay flag, which the audio code flips to decide
     * whether the next tap starts or stops playback.
     */
    private List<FollowDrawDetailObject.DataBean.LessonDesc> imageList;
    /**
     * One PrImageView per page index, created on first visit in instantiateItem. destroyItem only
     * detaches a view from the pager, so a page that comes back reuses the view and its loaded
     * picture.
     */
    private SparseArray<PrImageView> imageViews;
    private View lookNImageView;
    private HackyViewPager viewPager;
    /**
     * Current page index, set in onPageSelected.
     */
    private int position;
    private TextView tv_desc, audio_time;
    private LinearLayout ll_ctrl_btn;
    public AudioDetailTagView mAudioDetailTagView;
    /**
     * Per-page marker set to true once the image from the img.n url has finished loading through
     * the select button; an absent entry means it has not.
     */
    private SparseArray<Boolean> isNs;
    private boolean isShow = false;
    /**
     * Per-page description toggle, keyed 0..size-1. All entries start true and the photo tap
     * listener flips the current page's entry.
     */
    private Map<Integer, Boolean> showDescList;
    /**
     * Latest bitmap delivered by Glide for each page index. The download button and cached reloads
     * read it.
     */
    private SparseArray<Bitmap> bitmaps = new SparseArray<>();
    private TextView numberTv;
    /**
     * Animation taken from iv_overall_audio's drawable; AudioAnimationConfig starts and stops it
     * around playback.
     */
    private AnimationDrawable zongAnim;
    private ImageView iv_overall_audio;
    /**
     * Replaced on every loadPositionView call; each Glide request keeps the listener that was
     * current when it was built, so older requests still report to their own page.
     */
    private LoggingListener loggingListener;

    @SuppressWarnings("unchecked")
    public static void startActivity(Context cxt, List<FollowDrawDetailObject.DataBean.LessonDesc> imageList, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MAGE_DATA, (Serializable) imageList);
        bundle.putInt("position", position);
        Intent mIntent = new Intent(cxt, CheckImageActivity.class);
        mIntent.putExtras(bundle);
        cxt.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_check_image_pager);
        showDescList = new HashMap<>();
        getIntentData();
        initView();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            LToast.showToast("没有网络");
        }

    }

    /**
     * Throws if the list extra is absent. Every index gets true, so the Boolean lookups on
     * showDescList in updateUi and onPhotoTap always find a value to unbox; a list of 3 gives keys
     * 0, 1 and 2.
     */
    private void getIntentData() {
        imageList = (ArrayList<FollowDrawDetailObject.DataBean.LessonDesc>) getIntent().getSerializableExtra
                (MAGE_DATA);
        for (int i = 0; i < imageList.size(); i++) {
            showDescList.put(i, true);
        }
    }

    /**
     * Order matters here. The arrays exist before setAdapter because instantiateItem reads them,
     * and the page listener is attached before setCurrentItem so moving to the start page updates
     * the UI.
     */
    private void initView() {
        findViewById(R.id.iv_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes any spinner left open by a pending image load before the activity goes
                // away.
                dismissProgressDialog();
                finish();
            }
        });
        imageViews = new SparseArray<>(imageList.size());
        isNs = new SparseArray<>(imageList.size());
        viewPager = (HackyViewPager) findViewById(R.id.image_view_pager);
        downloadView = (ImageView) findViewById(R.id.iv_image_download);
        lookNImageView = findViewById(R.id.tv_image_select_n);
        ll_ctrl_btn = (LinearLayout) findViewById(R.id.ll_ctrl_btn);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        audio_time = (TextView) findViewById(R.id.audio_time);
        numberTv = (TextView) findViewById(R.id.top_number_tv);
        lookNImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The select button reloads the current page from the img.n url. It needs a
                // network and a logged-in account; isToLogin opens the login screen and returns
                // true otherwise.
                if (!NetworkUtils.isNetworkAvailable(CheckImageActivity.this)) {
                    LToast.showToast("没有网络");
                    return;
                }
                if (isToLogin()) {
                    return;
                }
                // Passing true for isN skips the bitmap cache and makes the load mark isNs when it
                // completes.
                loadPositionView(imageViews.get(position), position, true);
            }
        });
        // setCurrentItem does nothing while the pager has no adapter, so the adapter is installed
        // first.
        setAdapter();
        // 图片滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Stored before updateLoadN and updateUi, which both read it.
                position = index;
                updateLoadN();
                // When this page's bitmap is not cached yet, onResourceReady wires the download
                // button once this page's load finishes.
                final Bitmap bitmap = bitmaps.get(index);
                if (bitmap != null) {
                    downloadView.setOnClickListener(new OnDownloadClick(CheckImageActivity.this, bitmap));
                }
                updateUi();
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // 滑动时关闭正在播放的音频，不会在下一页自动播放
                if (imageList.get(position).sound != null) {
                    imageList.get(position).sound.isplay = false;
                    AudioAnimationConfig.getinstance().stopAudioAnim();
                    AudioPlayer.mediaOnstop();
                }
            }
        });

        // Start page from the launching Intent, 0 if absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Called directly so the counter, description and select button match the starting page.
        updateUi();
        updateLoadN();
        // Uses the pager's current item instead of position. Taps on pages without a sound do
        // nothing.
        ll_ctrl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageList.get(viewPager.getCurrentItem()).sound != null)
                    startAudio(viewPager.getCurrentItem());
            }
        });
        iv_overall_audio = (ImageView) findViewById(R.id.iv_overall_audio);
        // The layout must give iv_overall_audio an AnimationDrawable or this cast throws. It is
        // stopped so it stays still until audio plays.
        zongAnim = (AnimationDrawable) iv_overall_audio.getDrawable();
        zongAnim.stop();


    }

    /**
     * Runs only after Acp grants the storage permissions. onGranted toggles playback for pos using
     * the sound's isplay flag. onStart, onShowRational and onDenied manage the permission prompts
     * and record refusals in BaseApplication.
     */
    private void startAudio(final int pos) {
        Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
            @Override
            public void onGranted() {
                // Any current playback is stopped before the toggle is decided, so starting one
                // sound always ends the previous one.
                AudioPlayer.mediaOnstop();
                // isplay false means start; true means this tap stops the sound that is playing.
                boolean isPlay = !imageList.get(pos).sound.isplay;
                if (isPlay) {

                    imageList.get(pos).sound.isplay = true;
                    // The extension comes from the URL text: a sourceurl containing ".mp3" with
                    // sound id 42 gives audio path + "42.mp3". A URL with neither extension leaves
                    // temp null, and string concatenation then appends the text "null".
                    String temp = null;
                    if (imageList.get(pos).sound.getSourceurl().contains(".amr")) {
                        temp = ".amr";
                    } else if (imageList.get(pos).sound.getSourceurl().contains(".mp3")) {
                        temp = ".mp3";
                    }
                    String filePath = FileUtils.getAudioPath() + imageList.get(pos).sound.getSoundid() + temp;

                    // Cache hit: the file is prepared synchronously and played at once.
                    if (new File(filePath).exists()) {
                        try {
                            // Each of the four caught failures resets isplay and shows the failure
                            // toast through onPlayFailed.
                            AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + imageList.get(pos)
                                    .sound.getSoundid() + temp);
                            AudioPlayer.getMedia().prepare();
                            startaudio(pos);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            onPlayFailed(pos);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            onPlayFailed(pos);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            onPlayFailed(pos);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onPlayFailed(pos);
                        }
                    } else {
                        try {
                            final String finalTemp = temp;
                            // Downloads the sound to local storage; onSuccess receives the saved
                            // path and plays it the same way as a cache hit.
                            AudioDownloadHandler.saveAudio(imageList.get(pos), new AudioDownloadHandler
                                    .OnAudioDownloadListener() {

                                @Override
                                public void onSuccess(String filePath) {
                                    try {
                                        AudioPlayer.getMedia().setDataSource(filePath);
                                        AudioPlayer.getMedia().prepare();
                                        startaudio(pos);
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        onPlayFailed(pos);
                                    } catch (SecurityException e) {
                                        e.printStackTrace();
                                        onPlayFailed(pos);
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                        onPlayFailed(pos);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onPlayFailed(pos);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                                      Throwable error) {
                                    // On download failure with a network, the source URL is
                                    // streamed through prepareAsync. Without a network only a
                                    // toast is shown and isplay is cleared so the next tap tries
                                    // again.
                                    if (NetworkUtils.isNetworkAvailable(CheckImageActivity.this)) {
                                        try {
                                            // The first callback starts playback once prepared.
                                            // The second stops the animation and falls back to
                                            // playFailed.
                                            AudioPlayer.prepareAsync(imageList.get(pos).sound.sourceurl, () -> startaudio(pos), () -> {
                                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                                playFailed();
                                            });
                                        } catch (Exception e) {
                                            playFailed();
                                            e.printStackTrace();
                                        }
                                    } else {
                                        LToast.showToast("网络不通畅，请检查网络连接");
                                        imageList.get(pos).sound.isplay = false;
                                    }
                                }

                                /**
                                 * Runs when streaming fails. The player is released first, so the
                                 * https retry starts on a fresh one.
                                 */
                                private void playFailed() {
                                    AudioPlayer.mediaOnstop();
                                    if (imageList.get(pos).sound.getSourceurl().startsWith
                                            ("https://")) {
                                        // The handler is bound to the main looper so the player
                                        // and the toasts are touched on the UI thread after the
                                        // blocking download.
                                        final Handler handler = new Handler(Looper.getMainLooper());
                                        // The download blocks, so it runs on its own thread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 创建下载文件

                                                // The retry writes to the sound id with the
                                                // extension chosen at tap time and replaces any
                                                // file already there.
                                                HttpHelper.downloadTo(imageList.get(pos).sound.getSourceurl(),
                                                        FileUtils.getAudioPath() + imageList.get(pos).sound.getSoundid() + finalTemp);
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Whether the file exists after the download decides
                                                        // between playing it and reporting failure. Only
                                                        // IOException is caught on this path.
                                                        if (new File(FileUtils.getAudioPath() + imageList.get(pos)
                                                                .sound.getSoundid() + finalTemp).exists()) {

                                                            try {
                                                                AudioPlayer.getMedia().setDataSource
                                                                        (FileUtils.getAudioPath() + imageList.get
                                                                                (pos).sound.getSoundid() +
                                                                                finalTemp);
                                                                AudioPlayer.getMedia().prepare();
                                                                startaudio(pos);
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                                onPlayFailed(pos);
                                                            }
                                                        } else {
                                                            onPlayFailed(pos);
                                                        }
                                                    }
                                                });
                                            }
                                        }).start();

                                    } else {
                                        LToast.showToast("播放失败");
                                        imageList.get(pos).sound.isplay = false;
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            imageList.get(pos).sound.isplay = false;
                        }
                    }
                } else {
                    // Second tap while playing: the flag is cleared and the animation and player
                    // are stopped.
                    imageList.get(pos).sound.isplay = false;
                    AudioAnimationConfig.getinstance().stopAudioAnim();
                    AudioPlayer.mediaOnstop();
                }
            }

            @Override
            public void onStart(final PermissionRequest permissionRequest) {
                List<String> deniedList = new ArrayList<>();
                for (String value : Acp.getPermissions()) {
                    if (BaseApplication.getInstance().getIntData(value) == -1) {
                        deniedList.add(value);
                    }
                }
                if (!deniedList.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckImageActivity.this);
                    builder.setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }
                    });
                    builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Acp.startSetting(CheckImageActivity.this);
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckImageActivity.this);
                    builder.setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限");
                    builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            for (String value : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(value, -1);
                            }
                            dialogInterface.dismiss();

                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            permissionRequest.onExecute();
                            dialogInterface.dismiss();

                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onShowRational(PermissionRequest permissionRequest) {
                // 在BaseApplication中记录权限被拒绝
                for (String value : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(value, -1);
                }
            }

            @Override
            public void onDenied(List<String> list) {
                for (String value : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(value, -1);
                }
            }
        });
    }

    /**
     * Pages are backed by the imageViews cache, so a page's image is loaded once per view.
     */
    private void setAdapter() {
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                // A null list gives zero pages.
                return imageList != null ? imageList.size() : 0;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view stays in imageViews after removal, ready for instantiateItem to attach
                // it again.
                container.removeView((View) object);
            }

            @Override
            public View instantiateItem(ViewGroup container, final int position) {
                // Only the first visit to an index creates a view and starts its load; later
                // visits reattach the cached one.
                PrImageView imageView = imageViews.get(position);
                if (imageViews.get(position) == null) {
                    imageView = new PrImageView(container.getContext());
                    loadPositionView(imageView, position, false);
                    imageViews.append(position, imageView);
                }
                // Re-adding the cached instance works because destroyItem detached it from the
                // container.
                container.addView(imageViews.get(position), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
                return imageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so identity
                // comparison is enough.
                return view == object;
            }
        });
    }

    /**
     * The counter is 1-based: position 2 of a 5-item list shows "3/5".
     */
    private void updateUi() {
        numberTv.setText(position + 1 + "/" + imageList.size());
        if (!showDescList.get(position)) {
            hideDesc();
        } else {
            showDesc();
        }
        // Without a sound or with an empty duration, the play control is made INVISIBLE, so it
        // keeps its space in the layout.
        if (imageList.get(position).sound == null || TextUtils.isEmpty(imageList.get(position).sound.getDuration())) {
            ll_ctrl_btn.setVisibility(View.INVISIBLE);

            //描述
            tv_desc.setVisibility(View.GONE);
        } else {

            // The duration string is shown as given, followed by a double-prime mark.
            audio_time.setText(imageList.get(position).sound.getDuration() + "″");
            ll_ctrl_btn.setVisibility(View.VISIBLE);
            //描述
            if (!TextUtils.isEmpty(imageList.get(position).sound.getDesc())) {
                tv_desc.setText(imageList.get(position).sound.getDesc());
                tv_desc.setVisibility(View.VISIBLE);
            } else {
                tv_desc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The select button is hidden once isNs marks the current page as loaded, and also when the
     * list is null.
     */
    private void updateLoadN() {
        if (imageList == null || imageList.size() != imageList.size()) {
            lookNImageView.setVisibility(View.INVISIBLE);
        } else {
            // Null-checked before unboxing, since pages never loaded through the button have no
            // entry.
            if (isNs.get(position) != null && isNs.get(position)) {
                lookNImageView.setVisibility(View.INVISIBLE);
            } else {
                lookNImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideDesc() {
        //描述
        tv_desc.setVisibility(View.GONE);
    }

    /**
     * A description appears only for a page whose sound has a non-empty duration and a non-empty
     * desc.
     */
    private void showDesc() {
        if (imageList.get(position).sound == null || TextUtils.isEmpty(imageList.get(position).sound.getDuration())) {
            tv_desc.setVisibility(View.GONE);
        } else {
            //描述
            if (!TextUtils.isEmpty(imageList.get(position).sound.getDesc())) {
                tv_desc.setText(imageList.get(position).sound.getDesc());
                tv_desc.setVisibility(View.VISIBLE);
            } else {
                tv_desc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each call builds a fresh MyPhotoViewAttacher for the view. With isN it loads the img.n url
     * and uses the view's current drawable as placeholder and error image, so the existing picture
     * stays visible while loading or on failure. Otherwise it loads the img.s url unless that
     * page's bitmap is already cached.
     */
    private void loadPositionView(final PrImageView imageView, final int positions, final boolean isN) {
        final MyPhotoViewAttacher mAttacher = new MyPhotoViewAttacher(imageView);
        // Both callbacks return false so Glide still puts the bitmap into the view itself, and
        // both close the progress dialog.
        loggingListener = new LoggingListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean b) {
                dismissProgressDialog();
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap bitmap, String model, Target<Bitmap> target, boolean b,
                                           boolean b1) {
                // Tapping and zooming are switched on only once a bitmap has arrived.
                mAttacher.setOnPhotoTapListener(new PhotoTapListener());
                mAttacher.setZoomable(true);
                // The load may finish after the user has swiped away. For example, if page 2's
                // load completes while page 3 is showing, the bitmap is cached but the button and
                // isNs stay untouched.
                if (position == positions) {
                    if (isN) {
                        isNs.append(position, true);
                        Toast.makeText(CheckImageActivity.this, "加载完成", Toast.LENGTH_SHORT).show();
                        updateLoadN();
                    }

                    downloadView.setOnClickListener(new OnDownloadClick(CheckImageActivity.this, bitmap));
                }
                // Every page's bitmap is kept. onPageSelected then wires the download button from
                // it, and a later non-N load of that page reuses it.
                bitmaps.append(positions, bitmap);
                dismissProgressDialog();
                return false;
            }

        };


        // After the view's drawable changes, the attacher is told to update so zooming follows the
        // new image.
        imageView.setDelegate(new PrImageView.Delegate() {
            @Override
            public void onDrawableChanged(Drawable drawable) {
                mAttacher.update();
            }


        });
        // A cached bitmap is shown directly, with no request and no spinner; loads through the
        // select button always go to the network.
        if (bitmaps.get(positions) != null && !isN) {
            BitmapDrawable drawable = new BitmapDrawable(bitmaps.get(positions));

            imageView.setImageDrawable(drawable);
            return;
        } else {
            // The spinner opened here is closed by onResourceReady or onException.
            showProgressDialog();
            if (isN) {

                Glide.with(getApplicationContext())
                        .load(imageList.get(positions).img.n.url)
                        .asBitmap()
                        .placeholder(imageView.getDrawable())
                        .error(imageView.getDrawable())
                        .listener(loggingListener)
                        .into(imageView);
            } else {
                Glide.with(getApplicationContext())
                        .load(imageList.get(positions).img.s.url)
                        .asBitmap()
                        .listener(loggingListener)
                        .into(imageView);
            }
        }


    }

    /**
     * Toggles the current page's description and stores the choice, so updateUi applies it again
     * when the user returns to that page.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {

            if (showDescList.get(position)) {
                hideDesc();
                showDescList.put(position, false);
            } else {
                showDesc();
                showDescList.put(position, true);
            }
            // Iterating 0..size-1 matches the keys, because getIntentData fills every index.
            for (int i = 0; i < showDescList.size(); i++) {
                Log.e("showDescList:" + i, "" + showDescList.get(i));
            }
        }

        /**
         * Taps outside the photo are ignored.
         */
        @Override
        public void onOutsidePhotoTap() {

        }
    }

    /**
     * 播放音频的方法
     *
     * @param pos 音频目标的下标
     */
    private void startaudio(final int pos) {
        // Expects the shared player to be prepared already. The completion listener stops the
        // animation, ends the player and clears isplay, so the next tap plays the sound again from
        // the start.
        AudioAnimationConfig.getinstance().startAudioAnim(zongAnim);
        AudioPlayer.getMedia().start();
        AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AudioAnimationConfig.getinstance().stopAudioAnim();
                AudioPlayer.mediaOnstop();
                imageList.get(pos).sound.isplay = false;
            }
        });

    }

    /**
     * Clearing isplay lets the next tap retry instead of being treated as a stop.
     */
    private void onPlayFailed(int pos) {
        imageList.get(pos).sound.isplay = false;
        LToast.showToast("播放失败");
    }

    /**
     * 未登录时跳转到登录页面
     */
    public boolean isToLogin() {
        if (AccountManager.getInstance().isLogin()) {
            return false;
        }
        AccountManager.getInstance().gotoLogin(this);
        return true;
    }
}
