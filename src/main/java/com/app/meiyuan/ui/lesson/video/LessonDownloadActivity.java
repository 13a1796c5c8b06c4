/*
 * Hosts a lesson catalogue screen in one of two modes, download or purchase, chosen by the
 * from_type extra. The static starters pack extras into an Intent. onCreate reads them back with
 * defaults, relabels the header for the mode, and forwards everything in a Bundle to a
 * LessonDetailsCatalogFragment placed in the fragment container. A badge counts stored videos
 * whose download state is not finished. It is recomputed in onResume and on the EventBus strings
 * "delete" and "Download", and tapping the header area opens MyDownloadActivity only while that
 * count is above zero. The string "finish", or a RESULT reply from the payment screen, closes the
 * activity.
 */
package com.app.meiyuan.ui.lesson.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.personal.download.MyDownloadActivity;
import com.app.meiyuan.util.DBHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LessonDownloadActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * from_type value for the download mode: the title reads more_download and the badge views are
     * left to updataDownLoadNum.
     */
    public static final int DOWNLOAD_PAGER=0;
    /**
     * from_type value for the purchase mode, which hides the badge, its right-hand label and the
     * tappable header area in onCreate.
     */
    public static final int BUY_PAGER=1;
    /**
     * Used both as the request code when launching PayActivity and as the result code that makes
     * onActivityResult finish this screen.
     */
    public static final int RESULT=200;
    /**
     * Sent to the catalog fragment under the key "type".
     */
    public static final String SELECT_LAYOUT="2";
    /**
     * Each overload puts only its own extras. onCreate reads any absent ones back as -1 for ints,
     * null for strings and false for booleans, so a starter without TEACHERUID passes null on to
     * the fragment.
     */
    public static void startActivity(Context context, int fromType, String lessonID,String TEACHERUID,String RECOMMEND_FROM,boolean is_vip_show) {
        Intent intent = new Intent(context, LessonDownloadActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("lessonid", lessonID);
        intent.putExtra("TEACHERUID", TEACHERUID);
        intent.putExtra("RECOMMEND_FROM", RECOMMEND_FROM);
        intent.putExtra("is_vip_show",is_vip_show);
        context.startActivity(intent);
    }
    public static void startActivity(Context context, int fromType, String lessonID,String TEACHERUID,String RECOMMEND_FROM,boolean is_vip_show,boolean is_share_free,boolean is_share_can_see) {
        Intent intent = new Intent(context, LessonDownloadActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("lessonid", lessonID);
        intent.putExtra("TEACHERUID", TEACHERUID);
        intent.putExtra("RECOMMEND_FROM", RECOMMEND_FROM);
        intent.putExtra("is_vip_show",is_vip_show);
        intent.putExtra("is_share_free",is_share_free);
        intent.putExtra("is_share_can_see",is_share_can_see);
        context.startActivity(intent);
    }
    public static void startActivity(Context context, int fromType, String lessonID){
        Intent intent = new Intent(context, LessonDownloadActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("lessonid",lessonID);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int fromType, String lessonID, String coursevideoid) {
        Intent intent = new Intent(context, LessonDownloadActivity.class);
                intent.putExtra("from_type",fromType);
        intent.putExtra("lessonid",lessonID);
        intent.putExtra("coursevideoid",coursevideoid);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int fromType, int groupPosition, int childPosition, String lessonid,String TEACHERUID,String RECOMMEND_FROM) {
        Intent intent = new Intent(context, LessonDownloadActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("groupPosition", groupPosition);
        intent.putExtra("childPosition", childPosition);
        intent.putExtra("TEACHERUID", TEACHERUID);
        intent.putExtra("RECOMMEND_FROM", RECOMMEND_FROM);
        intent.putExtra("lessonid", lessonid);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int fromType, int videoid) {
        Intent intent = new Intent(context, LessonDownloadActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("videoid", videoid);
        context.startActivity(intent);
    }
    /**
     * Opens PayActivity rather than this class, started for a result with request code RESULT on
     * the given activity. When that activity is a LessonDownloadActivity, a reply carrying RESULT
     * as its result code closes it.
     */
    public static void startForResultActivity(Activity activity, BigDecimal RMB, String orderId, ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> videoData, int fromType){
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("mVideoInfo",videoData);
        intent.putExtra("result","1");
        intent.putExtra("from_type", fromType);
                activity.startActivityForResult(intent,RESULT);
    }
    private TextView tv_right;
    private RelativeLayout con_comment;
    private TextView tv_num;
    /**
     * Count of stored videos not yet downloaded, written by updataDownLoadNum and read by onClick.
     */
    private int num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_layout);
        EventBus.getDefault().register(this);
        // A missing from_type leaves -1, which matches neither mode, so the title keeps the
        // layout's text and nothing is hidden here.
        int from_type=getIntent().getIntExtra("from_type",-1);
        int groupPosition=getIntent().getIntExtra("groupPosition",-1);
        int childPosition=getIntent().getIntExtra("childPosition",-1);
        int mVideoid=getIntent().getIntExtra("videoid",-1);
        String coursevideoid=getIntent().getStringExtra("coursevideoid");
        String lessonid=getIntent().getStringExtra("lessonid");
        String TEACHERUID=getIntent().getStringExtra("TEACHERUID");
        String RECOMMEND_FROM=getIntent().getStringExtra("RECOMMEND_FROM");
        boolean is_vip_show=getIntent().getBooleanExtra("is_vip_show",false);
        boolean is_share_free=getIntent().getBooleanExtra("is_share_free",false);
        boolean is_share_can_see=getIntent().getBooleanExtra("is_share_can_see",false);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        con_comment = (RelativeLayout) findViewById(R.id.con_comment);
        con_comment.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_down_right);
        tv_num = (TextView) findViewById(R.id.con_comnum);
        if (from_type==DOWNLOAD_PAGER){
            tv_title.setText(R.string.more_download);
        }else if(from_type==BUY_PAGER){
            tv_title.setText(R.string.video_buy);
            tv_num.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            con_comment.setVisibility(View.GONE);
        }
        // Every extra is copied, including the defaults for absent ones, so the fragment gets the
        // same set of keys whichever starter was used.
        Bundle bundle = new Bundle();
        bundle.putString("type", SELECT_LAYOUT);
        bundle.putInt("from_type",from_type);
        bundle.putInt("groupPosition",groupPosition);
        bundle.putInt("childPosition",childPosition);
        bundle.putInt("videoid",mVideoid);
        bundle.putString("coursevideoid",coursevideoid);
        bundle.putString("TEACHERUID", TEACHERUID);
        bundle.putString("RECOMMEND_FROM", RECOMMEND_FROM);
        bundle.putBoolean("is_vip_show",is_vip_show);
        bundle.putBoolean("is_share_free",is_share_free);
        bundle.putBoolean("is_share_can_see",is_share_can_see);
        // lessonid is the only value that travels through the fragment constructor instead of the
        // arguments Bundle.
        LessonDetailsCatalogFragment lessonDetailsCatalogFragment = new LessonDetailsCatalogFragment(lessonid);
        lessonDetailsCatalogFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, lessonDetailsCatalogFragment).commit();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_back.setImageResource(R.drawable.download_back);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Recounting on every resume picks up downloads that finished or were removed while
        // another screen, such as MyDownloadActivity, was in front.
        updataDownLoadNum();
    }

    @Override
    public void onClick(View view) {
        // Only con_comment registers this listener. With num at 0 the tap does nothing, so an
        // empty download list is never opened from here.
        if (num > 0) {
            MyDownloadActivity.startActivity(this, null, 1);
        }
    }
    @Subscribe
    public void onEvent(String event_) {
        if (event_.equals("finish")){
            finish();
        }
        if(event_.equals("delete")){
            updataDownLoadNum();
        }
        if(event_.equals("Download")){
            updataDownLoadNum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only when both the request code and the result code equal RESULT. Any other
        // reply leaves the screen open, and the base class is called in every case.
        if (requestCode==RESULT){
            Log.d("resultCode",""+resultCode);
            if (resultCode==RESULT){
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads every VideoInfo row from the DAO and counts those whose state differs from
     * DownloadManager.STATE_DOWNLOADED, so any row not yet finished adds one.
     */
    public void updataDownLoadNum() {
        // Reset first, because the method runs repeatedly and rebuilds the count from the database
        // each time.
        num = 0;
        List<VideoInfo> resultLitVdeoInfo = DBHelper.getDBHelper().getVideoDao().loadAll();
        // A null or empty result leaves num at 0, which hides the badge below.
        if (resultLitVdeoInfo != null && resultLitVdeoInfo.size() > 0) {
            for (VideoInfo videoInfo : resultLitVdeoInfo){
                // state 4: download finished
                if (videoInfo.getDownloadState() != DownloadManager.STATE_DOWNLOADED)
                    num++;
            }
        }
        // Example: rows in states finished, finished and something else give num 1, so the badge
        // shows "1" with its label. If every row is finished, num is 0 and both views are hidden.
        if (num > 0) {
            tv_num.setText(num + "");
            tv_right.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
