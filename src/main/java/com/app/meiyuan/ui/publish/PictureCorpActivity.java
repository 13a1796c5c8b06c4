/*
 * Lets the user pick one of up to nine images from a thumbnail grid, crop it to a fixed aspect
 * ratio or rotate it, then writes the edited bitmap to a new file and hands the updated path list
 * back to the caller. onCreate reads the intent into results, binds the views and fills the grid,
 * loading the image at picIndex into the crop view. Tapping a thumbnail changes picIndex and
 * reloads the crop view. The ratio and rotate buttons set editState, which decides whether the
 * cropped or the rotated image is saved. Finishing runs rxJavaBitmap, which saves on an IO thread,
 * replaces the entry at picIndex in caeraList and results, and returns results under LIST_RESULT.
 */
package com.app.meiyuan.ui.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.cropper.CropImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureCorpActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivPic1;
    private RelativeLayout rl_p1;
    private ImageView ivPic2;
    private RelativeLayout rl_p2;
    private ImageView ivPic3;
    private RelativeLayout rl_p3;
    private ImageView ivPic4;
    private RelativeLayout rl_p4;
    private ImageView ivPic5;
    private RelativeLayout rl_p5;
    private ImageView ivPic6;
    private RelativeLayout rl_p6;
    private ImageView ivPic7;
    private RelativeLayout rl_p7;
    private ImageView ivPic8;
    private RelativeLayout rl_p8;
    private ImageView ivPic9;
    private RelativeLayout rl_p9;
    private ImageView ivadd;
    private ImageView btn_cancle;
    private ImageView btn_save;
    private TextView tv_right;

    private RadioGroup crop_group;
    private RadioButton corp_3_4, corp_4_3, corp_1_1, corp_90;
    private CropImageView corp_pic;

    private RelativeLayout rl_add;

    private String PhotoPath;
    /**
     * Last bitmap taken from the crop view; it is assigned on the IO thread inside rxJavaBitmap
     * and then passed to saveMyBitmap and onNext.
     */
    private Bitmap coreredbm;
    private ImageView ic_back;

    public static final String LIST_RESULT = "caeraList";
    public static final int REQUEST_CORP = 5;


    /**
     * Chooses what rxJavaBitmap extracts: 1 after any ratio button (the cropped region), 0 after
     * rotate or by default (the whole rotated image). Pressing rotate after choosing a ratio sets
     * it back to 0, so the crop is then not used.
     */
    private int editState;
    private int picNum;
    /**
     * Paths shown in the grid and returned to the caller; index i feeds thumbnail cell i+1, and it
     * is rebuilt from caeraList after each save.
     */
    private ArrayList<String> results = new ArrayList<>();
    private int from_where;
    /**
     * When true, only the 1:1 and rotate buttons stay visible (see initView).
     */
    private boolean single1v1;
    /*选中第几张图片*/
    private int picIndex=0;

    private int isPreview;
    /**
     * Replaced in getIntentData by the caller's list, which can be null; saveMyBitmap writes the
     * new file path into it at picIndex.
     */
    private ArrayList<String> caeraList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_corp);
        getIntentData();
        initView();
        LoadImage();
    }


    /**
     * Builds results as the caller's caeraList followed by PhotoPath when it is non-empty. For
     * example, two listed paths plus a PhotoPath give three grid entries, with PhotoPath at index
     * 2.
     */
    private void getIntentData() {
        from_where = getIntent().getIntExtra("from_where", 1);
        single1v1 = getIntent().getBooleanExtra("is_single_1v1", false);
        PhotoPath = getIntent().getStringExtra("PhotoPath");
        caeraList = getIntent().getStringArrayListExtra("caeraList");
        picIndex = getIntent().getIntExtra("picIndex", 0);
        if (caeraList != null) {
            results.addAll(caeraList);
        }
        if (!TextUtils.isEmpty(PhotoPath)) {
            results.add(PhotoPath);
        }
    }

    /**
     * Binds the views and registers this activity as click listener; the crop view starts with the
     * overlay hidden, guidelines mode 2 and a fixed 3:4 ratio, matching the 3:4 button.
     */
    private void initView() {

        ic_back = (ImageView) findViewById(R.id.ic_back);
        ic_back.setOnClickListener(this);

        corp_pic = (CropImageView) findViewById(R.id.corp_pic);
        corp_pic.hideCroperOverView();
        corp_pic.setGuidelines(2);
        corp_pic.setAspectRatio(3, 4);
        corp_pic.setFixedAspectRatio(true);

        crop_group = (RadioGroup) findViewById(R.id.crop_group);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);

        corp_3_4 = (RadioButton) findViewById(R.id.corp_3_4);
        corp_3_4.setOnClickListener(this);

        corp_4_3 = (RadioButton) findViewById(R.id.corp_4_3);
        corp_4_3.setOnClickListener(this);
        corp_1_1 = (RadioButton) findViewById(R.id.corp_1_1);
        corp_1_1.setOnClickListener(this);
        corp_90 = (RadioButton) findViewById(R.id.corp_90);
        corp_90.setOnClickListener(this);

        //九宫格
        ivPic1 = (ImageView) findViewById(R.id.iv_pic1);
        ivPic1.setOnClickListener(this);
        ivPic2 = (ImageView) findViewById(R.id.iv_pic2);
        ivPic2.setOnClickListener(this);
        ivPic3 = (ImageView) findViewById(R.id.iv_pic3);
        ivPic3.setOnClickListener(this);
        ivPic4 = (ImageView) findViewById(R.id.iv_pic4);
        ivPic4.setOnClickListener(this);
        ivPic5 = (ImageView) findViewById(R.id.iv_pic5);
        ivPic5.setOnClickListener(this);
        ivPic6 = (ImageView) findViewById(R.id.iv_pic6);
        ivPic6.setOnClickListener(this);
        ivPic7 = (ImageView) findViewById(R.id.iv_pic7);
        ivPic7.setOnClickListener(this);
        ivPic8 = (ImageView) findViewById(R.id.iv_pic8);
        ivPic8.setOnClickListener(this);
        ivPic9 = (ImageView) findViewById(R.id.iv_pic9);
        ivPic9.setOnClickListener(this);
        ivadd = (ImageView) findViewById(R.id.iv_add);
        ivadd.setOnClickListener(this);
//是否显示父布局9个
        rl_p1 = (RelativeLayout) findViewById(R.id.rl_p1);

        rl_p2 = (RelativeLayout) findViewById(R.id.rl_p2);

        rl_p3 = (RelativeLayout) findViewById(R.id.rl_p3);

        rl_p4 = (RelativeLayout) findViewById(R.id.rl_p4);

        rl_p5 = (RelativeLayout) findViewById(R.id.rl_p5);
        rl_p6 = (RelativeLayout) findViewById(R.id.rl_p6);
        rl_p7 = (RelativeLayout) findViewById(R.id.rl_p7);
        rl_p8 = (RelativeLayout) findViewById(R.id.rl_p8);

        rl_p9 = (RelativeLayout) findViewById(R.id.rl_p9);

        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        // Leaves only square cropping and rotation for the single 1v1 case.
        if (single1v1) {
            corp_3_4.setVisibility(View.GONE);
            corp_4_3.setVisibility(View.GONE);
        }
    }


    /**
     * Reveals one grid cell per entry in results, up to nine; entries past index 8 get no cell.
     * picNum caches the count.
     */
    private void LoadImage() {
        picNum = results.size();
        if (picNum > 0) {
            rl_p1.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load("file://" + results.get(0)).into(ivPic1);
            if (picIndex >= 0) {
                // Preloads the initially selected image (picIndex from the intent, default 0) into
                // the crop view, so the editor is not empty on open.
                Glide.with(getApplicationContext()).load(results.get(picIndex)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    // Captures the index this request was made for. Loads finish asynchronously,
                    // so a result is applied only if the selection has not moved on. Example: tap
                    // cell 2 (picIndex 1), then cell 5 (picIndex 4); if cell 2's bitmap arrives
                    // last, 1 != 4 and it is dropped.
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });
            }
        }

        if (picNum > 1) {
            rl_p2.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load("file://" + results.get(1)).into(ivPic2);
        }


        if (picNum > 2) {
            rl_p3.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load("file://" + results.get(2)).into(ivPic3);
        }


        if (picNum > 3) {
            rl_p4.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load("file://" + results.get(3)).into(ivPic4);
        }

        if (picNum > 4) {
            rl_p5.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load("file://" + results.get(4)).into(ivPic5);
        }


        if (picNum > 5) {
            rl_p6.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load("file://" + results.get(5)).into(ivPic6);
        }

        if (picNum > 6) {
            rl_p7.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load("file://" + results.get(6)).into(ivPic7);
        }

        if (picNum > 7) {
            rl_p8.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load("file://" + results.get(7)).into(ivPic8);
        }
        if (picNum > 8) {
            rl_p9.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load("file://" + results.get(8)).into(ivPic9);
        }
    }

    /**
     * Routes every registered view click. Thumbnail cases set picIndex before starting a load, so
     * that a later save writes to the right slot.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            /*完成*/
            case R.id.tv_right:
                // closeCorpView runs at once on the main thread, while the save started here is
                // still running in the background. The screen closes from the subscriber once the
                // save succeeds or fails.
                rxJavaBitmap();
                closeCorpView();
                break;
            case R.id.btn_cancle:
                closeCorpView();
                break;
            // Handled the same way as the tv_right finish button: save, then hide the overlay.
            case R.id.btn_save:
                rxJavaBitmap();
                closeCorpView();
                break;

            // Each ratio button logs the same analytics event, shows the crop overlay and sets
            // editState to 1, so the save uses getCroppedImage with the new ratio.
            case R.id.corp_1_1:
                UMEventActionUtils.uMEventAction(this, "click_picture_corp_caijian");
                showCorpView();
                editState = 1;
                corp_pic.setAspectRatio(1, 1);
                break;
            case R.id.corp_3_4:
                UMEventActionUtils.uMEventAction(this, "click_picture_corp_caijian");
                showCorpView();
                editState = 1;
                corp_pic.setAspectRatio(3, 4);
                break;
            case R.id.corp_4_3:
                UMEventActionUtils.uMEventAction(this, "click_picture_corp_caijian");
                showCorpView();
                editState = 1;
                corp_pic.setAspectRatio(4, 3);
                break;
            // Rotation hides the crop overlay and sets editState to 0, so the saved output is the
            // full rotated image. Each press adds another 90 degrees inside the crop view.
            case R.id.corp_90:
                UMEventActionUtils.uMEventAction(this, "click_picture_corp_xuanzhuan");
                corp_pic.hideCroperOverView();

                corp_3_4.setBackgroundResource(R.drawable.btn_corp_3_4);
                corp_4_3.setBackgroundResource(R.drawable.btn_corp_4_3);
                corp_1_1.setBackgroundResource(R.drawable.btn_corp_1_1);
                corp_90.setBackgroundResource(R.drawable.btn_corp_90);
                editState = 0;
                corp_pic.rotateImage(90);
                break;

            // Thumbnail taps load the full image into the crop view. The path comes from results,
            // and the guard in the target discards stale loads, as in LoadImage.
            case R.id.iv_pic1:
                picIndex=0;
                Glide.with(getApplicationContext()).load(results.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });
                break;
            case R.id.iv_pic2:
                picIndex=1;
                Glide.with(getApplicationContext()).load(results.get(1)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });

                break;
            case R.id.iv_pic3:
                picIndex=2;
                Glide.with(getApplicationContext()).load(results.get(picIndex)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });

                break;
            case R.id.iv_pic4:
                picIndex=3;
                Glide.with(getApplicationContext()).load(results.get(picIndex)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });

                break;
            case R.id.iv_pic5:
                picIndex=4;
                Glide.with(getApplicationContext()).load(results.get(picIndex)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });

                break;
            case R.id.iv_pic6:
                picIndex=5;
                Glide.with(getApplicationContext()).load(results.get(picIndex)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });

                break;
            case R.id.iv_pic7:
                picIndex=6;
                Glide.with(getApplicationContext()).load(results.get(picIndex)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });

                break;
            case R.id.iv_pic8:
                picIndex=7;
                Glide.with(getApplicationContext()).load(results.get(picIndex)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });
                break;
            case R.id.iv_pic9:
                picIndex=8;
                Glide.with(getApplicationContext()).load(results.get(picIndex)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    private final int loadIndex = picIndex;
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadIndex == picIndex) corp_pic.setImageBitmap(resource);
                    }
                });

                break;
        }
    }


    /**
     * Saves the rotated or cropped image in the background and returns the updated list.
     */
    private void rxJavaBitmap() {
        // The emitter runs on the IO thread because of subscribeOn. It reads editState and
        // picIndex as they are when the work runs, and it never signals completion itself; the
        // subscriber closes the screen from onNext or onError.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    // editState 0 takes the whole image with the rotation applied; any other value
                    // takes the area inside the crop frame.
                    if (editState == 0)
                        coreredbm = corp_pic.getRoateImage();
                    else
                        coreredbm = corp_pic.getCroppedImage();
                    saveMyBitmap(coreredbm);
                    // Emitted only after saveMyBitmap has updated caeraList and results, so the
                    // list returned in onCompleted already holds the new path.
                    subscriber.onNext(coreredbm);
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    // onStart runs on the subscribing thread, here the main thread from onClick,
                    // so the dialog shows before the IO work starts.
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog(false);
                    }

                    // Dismisses the dialog, returns results under LIST_RESULT with RESULT_OK and
                    // closes the activity. It is reached only through the explicit calls in onNext
                    // and onError.
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra(LIST_RESULT, results);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    // After the toast it still returns RESULT_OK. If the failure happened before
                    // the list was updated, the returned list is unchanged.
                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("编辑失败");
                        onCompleted();
                    }

                    // Shows the saved bitmap in the crop view, then returns the result through
                    // onCompleted.
                    @Override
                    public void onNext(Bitmap bitmap) {
                        corp_pic.setImageBitmap(bitmap);
                        onCompleted();
                    }
                });

    }

    /**
     * Writes the bitmap to a new file under a fixed directory, then points the selected slot at
     * that file and copies caeraList into results. An IOException from creating the file reaches
     * the caller, and rxJavaBitmap turns it into onError.
     */
    public void saveMyBitmap(Bitmap bitmap) throws IOException {
        // The millisecond timestamp gives each save its own name, so earlier edits are not
        // overwritten.
        File f = new File("/sdcard/meiyuan/" + System.currentTimeMillis() + ".jpg");
        // createNewFile throws IOException when the parent directory does not exist, which ends
        // the save before any list change.
        f.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The data is PNG-encoded whatever the file extension; PNG is lossless, so the quality
        // argument 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With a non-empty list, the slot at picIndex is replaced. Example: [a, b, c] with
        // picIndex 1 becomes [a, new, c]. With an empty list (PhotoPath only), the new path is
        // appended and becomes the only entry.
        if (caeraList.size() > 0) {//更新
            caeraList.set(picIndex,f.getAbsolutePath());
        } else {
            caeraList.add(f.getAbsolutePath());
        }
        // results is rebuilt to mirror caeraList exactly. A PhotoPath that getIntentData appended
        // after a non-empty caeraList is therefore not part of the returned list.
        results.clear();
        for (int i = 0; i < caeraList.size(); i++) {
            results.add(caeraList.get(i));
        }
    }

    /**
     * Shows the crop frame and switches all four buttons to the btn_corp drawables, the same set
     * the rotate case applies.
     */
    public void showCorpView() {
        corp_pic.showCroperOverView();
        corp_3_4.setBackgroundResource(R.drawable.btn_corp_3_4);
        corp_4_3.setBackgroundResource(R.drawable.btn_corp_4_3);
        corp_1_1.setBackgroundResource(R.drawable.btn_corp_1_1);
        corp_90.setBackgroundResource(R.drawable.btn_corp_90);
    }

    /**
     * Hides the crop frame and restores the scp_ic drawables on the four buttons; it runs right
     * after a save is started.
     */
    public void closeCorpView() {
        corp_pic.hideCroperOverView();
        corp_3_4.setBackgroundResource(R.drawable.scp_ic_3_4);
        corp_4_3.setBackgroundResource(R.drawable.scp_ic_4_3);
        corp_1_1.setBackgroundResource(R.drawable.scp_ic_1_1);
        corp_90.setBackgroundResource(R.drawable.scp_ic_xuanzhuan);
    }
}
