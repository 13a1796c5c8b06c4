/*
 * Shows a private conversation with one other user, whose id arrives in the launching intent as
 * his_uid, and sends text, audio, picture and course messages to that user. sendRequest fetches a
 * page of messages, and the shared httpHandler either replaces contentList or adds to it,
 * depending on the isold flag set just before the request, then sorts the list by ctime. Each
 * successful send posts a sticky MessageEvent, which onEvent receives to reload the newest page,
 * so sends refresh the list only through the event bus. Pictures are compressed and posted one
 * request each from a worker thread, and the course button and correction summary exist only for
 * accounts whose featureflag has its lowest bit set.
 */
package com.app.meiyuan.ui.personal.msg;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.MessageEvent;
import com.app.meiyuan.adapter.LetterTalkAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.TalkObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.multi_image_selector.MultiImageSelector;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.pojo.CorrectNumInfoEntity;
import com.app.meiyuan.mvp.utils.collection.ConcernControllerUtils;
import com.app.meiyuan.ui.choosecourse.ChooseCourseActivity;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.ui.welcome.SplashActivity;
import com.app.meiyuan.widgets.TalkBarLayout;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 私信会话页面
 */


public class LetterTalkActivity extends BaseActivity implements TalkBarLayout.OnSendMessageListener {

    /**
     * Backing list of the adapter, which is built over this same object, so it is changed in place
     * and followed by notifyDataSetChanged, never replaced.
     */
    private List<TalkObject.TalkContent> contentList = new LinkedList<>();
    private LetterTalkAdapter mAdapter;
    private XRecyclerView mPullRefreshListView;

    private TextView titleText;
    private ImageView right_img;
    private ImageView guanfang_tag;

    /**
     * Copied from each successful talk response and passed to IdentityController to set the badge
     * on guanfang_tag.
     */
    private int is_official_icon;

    private TalkBarLayout talk_bar;

    /**
     * Empty until onCreate reads the extras; sent as msg_uid when loading, as to_uid when sending,
     * and as uid for the correction summary.
     */
    private String hisUid = "";//对方用戶id
    private String from_name;
    /**
     * Read from the isFromPush extra; only the value "push" changes what the back button and back
     * key do.
     */
    private String fromWhere;

    /**
     * Picture paths returned by the image selector under request code 4.
     */
    private ArrayList<String> mSelectPath;

    /**
     * Cleared and handed to the selector through origin before it starts, then refilled from the
     * selector's result.
     */
    private ArrayList<String> path = new ArrayList<>();


    /**
     * Set by sendRequest and read by httpHandler when the response arrives, so it always reflects
     * the most recent sendRequest call: true adds the returned page to what is shown, false
     * replaces it.
     */
    private boolean isold;

    /**
     * Courses returned by ChooseCourseActivity; cleared before each launch so the chooser always
     * receives an empty ex_courses list.
     */
    private ArrayList<PublicLessonListObject.DataBean> resultsLesson = new ArrayList<>();
    /**
     * Summary text built by listHttpHandler and passed to the course chooser; stays null until
     * that request succeeds.
     */
    private String correct_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_talk);

        //注册事件
        EventBus.getDefault().register(this);

        // Without extras, hisUid keeps its empty default and from_name and fromWhere stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            hisUid = bundle.getString("his_uid");
            from_name = bundle.getString("sname");
            fromWhere = bundle.getString("isFromPush");
        }
        contentList.clear();

        // Must follow the extras, because the title and the correction request read from_name and
        // hisUid.
        initview();

        // An empty lastmid with isold false asks for the newest page and replaces the list.
        sendRequest("", false);

    }

    private void initview() {

        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("私信");
        // The generic title stays only when no sender name was passed.
        if (!TextUtils.isEmpty(from_name))
            titleText.setText(from_name);
        right_img = (ImageView) findViewById(R.id.right_img);

        guanfang_tag = (ImageView) findViewById(R.id.guanfang_tag);


        talk_bar = (TalkBarLayout) findViewById(R.id.talk_bar);
        talk_bar.setOnSendMessageListener(this);
        findViewById(R.id.btn_select_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });

        btn_select_course = (LinearLayout) findViewById(R.id.btn_select_course);
        // Only for these accounts is the correction summary requested and the course button shown
        // and wired.
        if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1) {// 有批改的权限
            sendUserinfoRequest();
            btn_select_course.setVisibility(View.VISIBLE);

            btn_select_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(LetterTalkActivity.this, ChooseCourseActivity.class);

                    Bundle bundle = new Bundle();
                    // Emptied so each launch starts the chooser with nothing passed as already
                    // chosen.
                    resultsLesson.clear();
                    bundle.putSerializable("ex_courses", resultsLesson);
                    // One course at most, matching onActivityResult, which sends only the first
                    // result.
                    bundle.putInt("should_choose_num", 1);
                    bundle.putString("f_catalog_id",

                            "4");
                    bundle.putString("s_catalog_id",

                            "123");

                    bundle.putString("mlevelname",
                            "素描");
                    bundle.putString("slevelname",
                            "单体几何");

                    bundle.putString("correct_info", correct_info);

                    mIntent.putExtras(bundle);
                    // The result comes back to onActivityResult under 131, where the chosen course
                    // is sent as a course message.
                    startActivityForResult(mIntent, 131);
                }
            });
        }

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When opened from a push and BasisFrameworkActivity.isOpen is false, the splash
                // screen is started before this activity finishes.
                if ("push".equals(fromWhere) && !BasisFrameworkActivity.isOpen) {
                    openActivity(SplashActivity.class);
                }
                finish();
            }
        });

        //下拉刷新 上拉加载更多
        mPullRefreshListView = (XRecyclerView) findViewById(R.id.topics_pull_list_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPullRefreshListView.setLayoutManager(mLayoutManager);
        mPullRefreshListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mPullRefreshListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mPullRefreshListView.setPullRefreshEnabled(true);
        mPullRefreshListView.setLoadingMoreEnabled(true);
        mPullRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is sorted ascending by ctime, so index 0 holds the oldest loaded
                // message; its mid goes out as lastmid with isold true, so the older page is added
                // and sorted to the top.
                if (contentList.size() > 0) {
                    sendRequest(contentList.get(0).mid, true);
                } else
                    mPullRefreshListView.refreshComplete();//第一次滑动更多，没有数据
            }

            @Override
            public void onLoadMore() {
                // Load-more reloads the newest page and replaces the list rather than appending to
                // it.
                sendRequest("", false);
            }
        });

        // The adapter shares contentList, so later sorting and clearing show up after
        // notifyDataSetChanged.
        mAdapter = new LetterTalkAdapter(this, contentList);
        mPullRefreshListView.setAdapter(mAdapter);

    }

    //接收事件，执行完刷新UI
    @Subscribe
    public void onEvent(MessageEvent event){
        // Reached through the MessageEvent that each successful send posts; reloads the newest
        // page and replaces the list.
        sendRequest("", false);
    }

    /**
     * Single handler for every sendRequest call; how it merges the result depends on isold at the
     * time the response arrives.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body skips parsing, but both list indicators are still stopped below.
            if (!TextUtils.isEmpty(responseString)) {
                TalkObject talkObject = null;
                try {
                    // A parse error leaves talkObject null, which falls through to the failure
                    // toast.
                    talkObject = JSONObject.parseObject(responseString, TalkObject.class);
                } catch (JSONException e) {

                }

                if (talkObject != null && talkObject.data != null && talkObject.data.content != null) {


                    // The follow button is rebound from follow_type on every successful load.
                    new ConcernControllerUtils(LetterTalkActivity.this, right_img)
                            .addStatusIcon(R.mipmap.collection_concern_yes_icon, R.mipmap.collection_concern_no_icon)
                            .bind(hisUid, talkObject.data.follow_type);


                    is_official_icon = talkObject.data.is_official_icon;

                    IdentityController.setGuanfangImage(guanfang_tag, is_official_icon);
                    // Example: the list holds ctime 200 and 300, and an older page brings 100 and
                    // 150; with isold true all four stay, and the sort gives 100, 150, 200, 300.
                    if (!isold) contentList.clear();
                    contentList.addAll(talkObject.data.content);

                    SortComparator comparator = new SortComparator();
                    Collections.sort(contentList, comparator);

                    mAdapter.notifyDataSetChanged();

                    // After the ascending sort, the last position is the newest message.
                    mPullRefreshListView.smoothScrollToPosition(mAdapter.getItemCount()); //移动到指定位置
                    // Six or more messages switch the window to pan when the keyboard opens and
                    // tell talk_bar; five or fewer resize the window instead.
                    if (contentList.size() > 5) {
                        LetterTalkActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        talk_bar.setWindowMode();
                    } else
                        LetterTalkActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                } else {
                    Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
            // Stopping both indicators ends whichever gesture started the request.
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();

        }
    };

    /**
     * GET for the conversation with hisUid; lastmid is added only when it is non-empty, so passing
     * "" requests without it.
     */
    private void sendRequest(String lastmid, boolean isold) {

        this.isold = isold;
        HttpRequestParam mHttpRequestParam = new HttpRequestParam();
        mHttpRequestParam.scheme = URLDefine.SCHEME;
        mHttpRequestParam.host = URLDefine.HOST;
        mHttpRequestParam.path = "/v1_3/message/talk";
        mHttpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        mHttpRequestParam.addGetParameter("msg_uid", hisUid);
        if (!TextUtils.isEmpty(lastmid))
            mHttpRequestParam.addGetParameter("lastmid", lastmid);
        HttpUtil.get(mHttpRequestParam, httpHandler);
    }

    /**
     * Shared sender for text, audio and course messages: all five fields are always posted, with
     * null for those a type does not use, such as file and duration for text, and content for
     * audio.
     */
    private void sendContentHttpRequest(String content, File audio, String duration, String mtype) {
        HttpRequestParam mHttpRequestParam = new HttpRequestParam();
        mHttpRequestParam.scheme = URLDefine.SCHEME;
        mHttpRequestParam.host = URLDefine.HOST;
        mHttpRequestParam.path = "/message/newmsg";
        mHttpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());

        mHttpRequestParam.addPostParameter("to_uid", hisUid);
        mHttpRequestParam.addPostParameter("mtype", mtype);
        mHttpRequestParam.addPostParameter("file", audio);
        mHttpRequestParam.addPostParameter("duration", duration);
        mHttpRequestParam.addPostParameter("content", content);

        HttpUtil.post(mHttpRequestParam, new BaseTextHttpResponseHandler() {
            // Failures show a toast, and the input text stays in place.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {


                EventBus.getDefault().postSticky(new MessageEvent(null));//发送成功，触发事件刷新会话
                // The keyboard is hidden and the input cleared only after the server accepts the
                // message.
                talk_bar.hideInputManager(LetterTalkActivity.this);
                talk_bar.setEditText("");
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4 is the request code pickImage gives the selector.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {

                mSelectPath = data.getStringArrayListExtra("select_result");

                path.clear();
                // Copied into path, and the worker thread below iterates its own snapshot, not the
                // selector result or path.
                path.addAll(mSelectPath);
                final ArrayList<String> sendPaths = new ArrayList<>(path);

                // Compression runs on this thread, one picture after another in selection order,
                // while each upload is handed back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (String PATH : sendPaths) {
                            sendIMGHttpRequest(PATH);
                        }
                    }
                }).start();
            }
        } else if (requestCode == 131) {
            if (resultCode == RESULT_OK) {
                // The course list comes back under the key ex_course.
                if (data != null && data.getExtras() != null) {
                    ArrayList<PublicLessonListObject.DataBean> newResults = (ArrayList<PublicLessonListObject.DataBean>)
                            data.getExtras().getSerializable("ex_course");
                    if (newResults != null) {
                        resultsLesson.clear();
                        resultsLesson.addAll(newResults);
                        if (resultsLesson != null && resultsLesson.size() > 0) {
                            // Only the first chosen course is sent, its id as content, with no
                            // file or duration.
                            sendContentHttpRequest(resultsLesson.get(0).getCourseid(), null, null, "3");
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on the worker thread: compresses the picture and builds the request there, then posts
     * it from the UI thread. Unlike sendContentHttpRequest, it also posts uid and an empty
     * content.
     */
    private void sendIMGHttpRequest(String URL) {
        HttpRequestParam mHttpRequestParam = new HttpRequestParam();
        mHttpRequestParam.scheme = URLDefine.SCHEME;
        mHttpRequestParam.host = URLDefine.HOST;
        mHttpRequestParam.path = "/message/newmsg";
        mHttpRequestParam.addPostParameter("mtype", "1");//评论类型（0/1/2/3）0：无附件,1、图片url,2、语音url,3、课程id

        // An empty path sends the request without any file.
        if (!TextUtils.isEmpty(URL)) {
            String compressPhoto = compressPhoto(URL);
            File newFile = new File(compressPhoto);
            mHttpRequestParam.addPostParameter("file", newFile);//图片文件
        }

        mHttpRequestParam.addPostParameter("uid", AccountManager.getInstance().getUserId());//创建人id
        mHttpRequestParam.addPostParameter("content", "");
        mHttpRequestParam.addPostParameter("to_uid", hisUid);

        mHttpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.post(mHttpRequestParam, new BaseTextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Same refresh event as the other sends, so each uploaded picture triggers
                        // one reload of the conversation.
                        EventBus.getDefault().postSticky(new MessageEvent(null));
                        //图片逐张上传
                        talk_bar.hideAddImageLayout();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On failure the add-image area is hidden too, without a toast.
                        talk_bar.hideAddImageLayout();

                    }

                });
            }
        });
    }

    /**
     * Writes the compressed copy under the app's external "photo" directory with the source file's
     * name and returns that path; the returned path is built up front, not taken from onResult.
     */
    private String compressPhoto(String urlImg) {
        File file = new File(urlImg);
        String fileName = file.getName();
        String path = getExternalFilesDir("photo").toString();
        File outFile = new File(path);
        // Creates the directory if needed so the target file can be written.
        outFile.mkdirs();


        File dirfile = new File(outFile, fileName);
        // The rotation read from the source is passed to compressImageFile along with the source
        // and target files.
        int degreee = ImageUtil.readRotateDegree(file);
        ImageUtil.compressImageFile(file, dirfile, degreee, new WorkSubmitActivity.resultFile() {
            @Override
            public void onResult(String path) {

            }

        });

        return dirfile.getAbsolutePath();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This checks whether AppManager holds a home activity, unlike the title bar's back
        // button, which checks BasisFrameworkActivity.isOpen.
        if (keyCode == KeyEvent.KEYCODE_BACK && "push".equals(fromWhere) && (AppManager.getInstance().getHomeActivity() == null)) {
            //从推送进入且首页未启动时，返回键打开启动页
            openActivity(SplashActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void sendText(String string) {

        // Blank input sends nothing.
        if (TextUtils.isEmpty(string))
            return;
        sendContentHttpRequest(string, null, null, "0");
    }

    @Override
    public void sendAudio(String path, String time) {
        if (TextUtils.isEmpty(path))
            return;
        // time is turned into a String for the duration field, so a null time is sent as "null".
        sendContentHttpRequest(null, new File(path), "" + time, "2");
    }

    /**
     * Orders messages ascending by ctime, each trimmed and parsed as an integer: "100" comes
     * before "250" because 100 minus 250 is negative. A ctime that is not a number makes
     * Integer.valueOf throw NumberFormatException out of Collections.sort.
     */
    public class SortComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            int flag;
            TalkObject.TalkContent talkContent_l = (TalkObject.TalkContent) lhs;
            TalkObject.TalkContent talkContent_r = (TalkObject.TalkContent) rhs;
            flag = Integer.valueOf(talkContent_l.ctime.trim()) - (Integer.valueOf(talkContent_r.ctime.trim()));
            return flag;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private LinearLayout btn_select_course;

    /**
     * Opens the selector only once Acp reports the storage and camera permissions granted; before
     * the system prompt, onStart shows either an explanation or, after an earlier refusal, a
     * prompt to open settings.
     */
    private void pickImage() {
        Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new AcpListener() {
            @Override
            public void onGranted() {
                MultiImageSelector selector = MultiImageSelector.create(LetterTalkActivity.this);
                selector.showCamera(true);
                // Up to 9 pictures in multi mode, with the camera offered.
                selector.count(9);
                selector.multi();

                //增加选择的图片
                path.clear();
                // path was just cleared, so the selector opens with no pictures preselected.
                selector.origin(path);
                selector.start(LetterTalkActivity.this, 4);
            }

            @Override
            public void onStart(final PermissionRequest request) {
                //判断是征求权限还是第一次拒绝
                boolean isShowWaitSetting = false;
                // A stored -1 under any permission marks an earlier refusal and switches to the
                // settings dialog.
                for (String permission : Acp.getPermissions()) {
                    if (BaseApplication.getInstance().getIntData(permission) == -1) {
                        isShowWaitSetting = true;
                        break;
                    }
                }

                if (isShowWaitSetting) {
                    new AlertDialog.Builder(LetterTalkActivity.this)
                            .setMessage("选择照片功能可以选择本地文件或者拍摄照片需要文件权限或者拍照权限，权限被拒绝该功能暂时无法使用，您可以去设置中打开对应权限")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Acp.startSetting(LetterTalkActivity.this);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    new AlertDialog.Builder(LetterTalkActivity.this)
                            .setMessage("选择照片功能可以选择本地文件或者拍摄照片，需要获取本地文件存储权限和拍照权限")
                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    for (String permission : Acp.getPermissions()) {
                                        // Declining stores -1 for every permission, so the next
                                        // attempt shows the settings dialog.
                                        BaseApplication.getInstance().setData(permission, -1);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only accepting continues to the system permission request.
                                    request.onExecute();
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onShowRational(PermissionRequest permission) {
                // A rationale callback records the refusal the same way declining the dialog does.
                for (String permission1 : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(permission1, -1);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                for (String permission : Acp.getPermissions()) {
                    // A denial records -1 for every permission, like the rationale callback.
                    BaseApplication.getInstance().setData(permission, -1);
                }
            }
        });
    }

    /**
     * Posts hisUid to get_correct_spend; called only from initview, after the extras are read, for
     * accounts with the correction flag.
     */
    private void sendUserinfoRequest() {
        HttpRequestParam mHttpRequestParam = new HttpRequestParam();
        mHttpRequestParam.scheme = URLDefine.SCHEME;
        mHttpRequestParam.host = URLDefine.HOST;

        mHttpRequestParam.addPostParameter("uid", hisUid);
        mHttpRequestParam.path = "/v3_1_1/correct/get_correct_spend";

        HttpUtil.post(mHttpRequestParam, listHttpHandler);

    }

    /**
     * Builds correct_info from spend_num, spend_money and correct_num. For example, 3, 45 and 2
     * give "共消费3次 (共￥45元) , 你为他改画2次".
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                CorrectNumInfoEntity mJsonObject = null;

                try {
                    mJsonObject = JSONObject.parseObject(responseString, CorrectNumInfoEntity.class);
                } catch (JSONException ignored) {
                }
                // A parse failure or nonzero errno returns quietly, and correct_info keeps its
                // earlier value.
                if (mJsonObject == null || mJsonObject.getErrno() != 0) {
                    return;
                }

                correct_info = "共消费" + mJsonObject.getData().getContent().getSpend_num() + "次 (共￥" + mJsonObject.getData().getContent().getSpend_money() + "元) , 你为他改画" + mJsonObject.getData().getContent().getCorrect_num() + "次";
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }
    };
}
