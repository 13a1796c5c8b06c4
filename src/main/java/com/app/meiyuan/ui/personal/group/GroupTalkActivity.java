/*
 * Shows a group's chat screen: the group's isadmin value decides whether the user sees a join
 * panel with the member count, or a pull-to-refresh list of the group's messages. Messages come
 * from v1_3/cmt/get in three modes that share the isOld field: a reload that replaces the list, a
 * "more" page before the oldest cid, and a 5-second poll after the newest cid. Every list response
 * goes through httpGroupMSGListHandler into updateMSGlist, which sorts by ctime. Text, audio,
 * images (compressed on a worker thread) and a chosen course are posted to v1_3/cmt/newcmt, and
 * each confirmed post reloads the newest messages. Group data comes from the intent and is fetched
 * again from the server when fromwhere is 0; EventBus join and exit events keep other screens in
 * step, and onCreate's register and poll start are undone in onDestroy.
 */
package com.app.meiyuan.ui.personal.group;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GroupExitEvent;
import com.app.meiyuan.account.GroupJoinEvent;
import com.app.meiyuan.adapter.GroupTalkListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.GroupInfoObject;
import com.app.meiyuan.bean.JoinTeamObject;
import com.app.meiyuan.bean.MessageObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.TweenNewObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.multi_image_selector.MultiImageSelector;
import com.app.meiyuan.ui.choosecourse.ChooseCourseActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.LToast;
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
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 小组聊天窗口界面
 */
public class GroupTalkActivity extends BaseActivity implements View.OnClickListener, TalkBarLayout.OnSendMessageListener {
    private XRecyclerView lvfs_group;
    private Button bt_join;
    private TextView join_whos;
    private TextView join_num;
    private LinearLayout empty;
    private TalkBarLayout talk_bar;
    private TextView tv_titlebar_right;
    private TextView title;
    //消息列表数据
    private ArrayList<MessageObject.MSGContent> msglist = new ArrayList();
    /**
     * Wraps msglist itself, so every change to that list needs a notifyDataSetChanged before it
     * shows up.
     */
    private GroupTalkListAdapter mAdapter;
    //小组身份
    private int isAdmin;
    /**
     * Group data from the intent; its isadmin picks the joined or not-joined view, and its teamid
     * is overwritten with the server's value once group info is fetched.
     */
    private GroupInfoObject.Data infoObject = null;
    /**
     * Whole response of the group-info request; the settings button passes its data instead of the
     * intent copy. It stays null until a parse succeeds.
     */
    private GroupInfoObject infoObject2 = null;
    //groupid
    private String teamid;
    //来源标识
    private int fromwhere;
    private LinearLayout btn_select_course;
    /**
     * Paths chosen in the picker; cleared before the picker opens so nothing starts selected, then
     * refilled from its result.
     */
    private ArrayList<String> path = new ArrayList<>();
    private ArrayList<String> mSelectPath;

    /**
     * cid of the oldest loaded message, sent as last_cid to page further back; it keeps its
     * previous value when the list is empty.
     */
    private String lastcid;
    /**
     * Courses returned by the chooser; only the first one is ever sent.
     */
    private ArrayList<PublicLessonListObject.DataBean> resultsLesson = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_group_talk);
        // The intent must be read before initView and initGroupData, which both read infoObject.
        getIntentData();
        initView();
        initGroupData();
        // Polls for newer messages every 5 s until onDestroy stops it.
        thread.start();
    }


    /**
     * 初始化群组信息
     */
    private void initGroupData() {
        if (infoObject == null) {
            LToast.showToast("暂无小组");
        } else if (infoObject != null) {
            // isadmin -1 means not joined; 0, 1 and 2 all count as joined, and 1 or 2 are also
            // kept in isAdmin. Example: isadmin 2 gives isJoin true and isAdmin 2.
            if (infoObject.isadmin == 0) {
                isJoin = true;
            }
            if (infoObject.isadmin == -1) {
                isJoin = false;
            }
            if (infoObject.isadmin == 1) {
                isJoin = true;
                isAdmin = 1;
            }
            if (infoObject.isadmin == 2) {
                isJoin = true;
                isAdmin = 2;
            }
            // This also runs when fromwhere is 0, so the list can be loaded here and again after
            // the group-info response arrives.
            updateUserInfo(infoObject);
        }
    }

    /**
     * 获取跳转带过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        infoObject = (GroupInfoObject.Data) intent.getSerializableExtra("infoObject");
        if (infoObject != null) {
            // isMe is true when the session's user id equals infoObject.uid, the same uid later
            // sent as team_uid; it keeps the join panel from being shown.
            isMe = AccountManager.getInstance().getUserId().equals(infoObject.uid);
            fromwhere = intent.getIntExtra("fromwhere", 0);
            // fromwhere 0, also the default when the extra is absent, fetches fresh group info;
            // any other value relies on the intent data alone.
            if (fromwhere == 0) {
                sendGroupInfoRequest(infoObject.uid);
            }
        }
    }

    /**
     * 是否是我自己
     */
    private boolean isMe = false;

    /**
     * 初始化View
     */
    private void initView() {
        title = (TextView) findViewById(R.id.tv_titlebar_title);
        if (infoObject != null) {
            title.setText(infoObject.teamname);
        }
        //返回监听
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_titlebar_right = (TextView) findViewById(R.id.tv_titlebar_right);
        tv_titlebar_right.setText("设置");
        tv_titlebar_right.setVisibility(View.VISIBLE);
        tv_titlebar_right.setOnClickListener(this);

        empty = (LinearLayout) findViewById(R.id.empty);
        join_num = (TextView) findViewById(R.id.join_num);
        join_whos = (TextView) findViewById(R.id.join_whos);

        bt_join = (Button) findViewById(R.id.bt_join);
        bt_join.setOnClickListener(this);

        talk_bar = (TalkBarLayout) findViewById(R.id.talk_bar);
        talk_bar.setOnSendMessageListener(this);
        findViewById(R.id.btn_select_pic).setOnClickListener(this);
        btn_select_course = (LinearLayout) findViewById(R.id.btn_select_course);
        // The course button is shown only when bit 0 of the account's featureflag is set;
        // featureflag 5 (binary 101) shows it, 4 (binary 100) does not.
        if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1) {
            btn_select_course.setVisibility(View.VISIBLE);
            btn_select_course.setOnClickListener(this);
        }
        lvfs_group = (XRecyclerView) findViewById(R.id.lvfs_group);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(GroupTalkActivity.this,
                LinearLayoutManager.VERTICAL, false);
        lvfs_group.setLayoutManager(mLayoutManager);
        lvfs_group.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        lvfs_group.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new GroupTalkListAdapter(GroupTalkActivity.this, msglist);
        lvfs_group.setPullRefreshEnabled(true);
        lvfs_group.setLoadingMoreEnabled(true);
        lvfs_group.setAdapter(mAdapter);
        lvfs_group.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the newest page and replaces the list; for a user who
                // has not joined it only stops the spinners.
                if (isJoin) {
                    sendGroupMSGListRequest(false, "", "", infoObject.teamid);
                } else {
                    lvfs_group.refreshComplete();
                    lvfs_group.loadMoreComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (isJoin) {
                    // The list is sorted by ctime ascending, so index 0 is the oldest message and
                    // its cid asks for the page before it.
                    if (msglist.size() > 0) {
                        lastcid = msglist.get(0).cid;
                    }
                    sendGroupMSGListRequest(true, lastcid, "", teamid);
                } else {
                    lvfs_group.refreshComplete();
                    lvfs_group.loadMoreComplete();
                }
            }
        });
    }

    /**
     * @param event 退出小组事件, fromwhere == 1 时标记为未加入 isadmin=-1,
     *              否则退出聊天窗口
     */
    @Subscribe
    public void onEvent(GroupExitEvent event) {
        if (fromwhere == 1) {
            infoObject.isadmin = -1;
            // With isadmin now -1, updateJoinView shows the join panel, unless isMe holds.
            updateJoinView();
        } else {
            finish();
        }
    }

    /**
     * @param info 更新用户数据
     */
    private void updateUserInfo(GroupInfoObject.Data info) {
        // teamid feeds list requests and image uploads, while refresh, text sends and join read
        // infoObject.teamid instead.
        teamid = info.teamid;
        updateJoinView();
    }

    private void updateJoinView() {
        // When isMe holds and isadmin is -1, neither branch runs, so nothing is shown or loaded
        // here.
        if (!isMe && infoObject.isadmin == -1) {
            msglist.clear();
            empty.setVisibility(View.VISIBLE);
            talk_bar.setVisibility(View.GONE);
            String num = (infoObject.membercount);
            // A membercount of "0" is displayed as 1; any other string is shown as it comes.
            if ("0".equals(num)) {
                num = "1";
            }
            join_num.setText("目前已有" + num + "人加入");
            join_whos.setText(infoObject.teamname);
            tv_titlebar_right.setVisibility(View.GONE);
        } else if (infoObject.isadmin == 0 || infoObject.isadmin == 1 || infoObject.isadmin == 2) {
            talk_bar.setVisibility(View.VISIBLE);
            sendGroupMSGListRequest(false, "", "", teamid);
        }
    }

    /**
     * @param isOld  down : 更多的是往前的数据  up :
     *               获取消息内容
     */
    private void sendGroupMSGListRequest(boolean isOld, String lastcid, String firstid, String subjectid) {
        // isOld is one field shared by all list requests. It is set here and again when the
        // response arrives, because a poll and a reload can be in flight at once and the handler
        // reads it only when it runs.
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "v1_3/cmt/get";
        param.addGetParameter("subjectid", subjectid);
        param.addGetParameter("subjecttype", "2");
        // Exactly one cursor is sent: last_cid for older pages, first_id otherwise; reloads send
        // first_id as an empty string.
        if (this.isOld) {
            param.addGetParameter("last_cid", lastcid);
        } else {
            param.addGetParameter("first_id", firstid);
        }
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        // A poll for newer messages (a first_id) is merged like a "more" page, not a reload.
        final boolean old = isOld || !TextUtils.isEmpty(firstid);
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Restoring this request's own mode just before delegating lets the shared handler
                // pick replace or merge. Example: a poll with first_id "88" starts with isOld
                // false but answers with isOld true, so its messages are merged.
                GroupTalkActivity.this.isOld = old;
                ((BaseTextHttpResponseHandler) httpGroupMSGListHandler).onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                GroupTalkActivity.this.isOld = old;
                ((BaseTextHttpResponseHandler) httpGroupMSGListHandler).onSuccess(statusCode, headers, responseString);
            }
        });
    }

    //更多
    private boolean isOld = false;
    //是否加入了
    private boolean isJoin = false;

    private AsyncHttpResponseHandler httpGroupMSGListHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Both spinners are stopped because the same handler serves refresh, load-more and
            // polls.
            lvfs_group.refreshComplete();
            lvfs_group.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Log.e("onSuccess", responseString);
            if (!TextUtils.isEmpty(responseString)) {
                MessageObject messageObject = null;
                try {
                    // A body that is not valid JSON leaves messageObject null and is dropped
                    // without a message; the spinners are still stopped below.
                    messageObject = JSONObject.parseObject(responseString,
                            MessageObject.class);
                } catch (com.alibaba.fastjson.JSONException e) {
                }
                if (messageObject != null) {
                    // A nonzero errno goes to ErrorResponseHandler. errno 0 with no data, or a
                    // poll or "more" page with no messages, is ignored, so the list stays where
                    // it is scrolled.
                    if (messageObject.errno != 0)
                        ErrorResponseHandler.handleError(messageObject.errno,
                                messageObject.msg);
                    else if (messageObject.errno == 0
                            && messageObject.data != null
                            && !(isOld && messageObject.data.content.isEmpty())) {
                        updateMSGlist(messageObject);
                    }
                }
            }
            lvfs_group.refreshComplete();
            lvfs_group.loadMoreComplete();
        }
    };
    private AsyncHttpResponseHandler sendCommentHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("发送失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body gives neither a toast nor a reload, and a parse failure ends the same
            // way.
            if (TextUtils.isEmpty(responseString))
                return;
            TweenNewObject result = null;
            try {
                result = JSONObject.parseObject(responseString,
                        TweenNewObject.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            if (result != null) {
                if (result.errno == 0
                        && result.data != null) {
                    LToast.showToast("发送成功");
                    // After a confirmed send the keyboard is closed, the input cleared and the
                    // newest page reloaded, which replaces the list.
                    talk_bar.hideInputManager(GroupTalkActivity.this);
                    talk_bar.setEditText("");
                    sendGroupMSGListRequest(false,"","",infoObject.teamid);
                } else {
                    LToast.showToast("评论失败 errno=" + result.errno);
                }
            }
        }
    };

    /**
     * @param data 更新消息内容
     */
    private void updateMSGlist(MessageObject data) {
        // isOld is set to the value of the request this response answers. A
        // response that is not "more" replaces the whole list; a "more" response or a poll for
        // newer messages is merged into it.
        if (!isOld) {
            msglist.clear();
        }
        // New items go to the front, but the sort below reorders the whole list by ctime, so their
        // position here does not matter.
        msglist.addAll(0, data.data.content);
        //time排序
        SortComparator comparator = new SortComparator();
        // Example: ctimes 300, 120, 200 end up as 120, 200, 300, newest last, which is why
        // scrolling to the end shows the latest message.
        Collections.sort(msglist, comparator);
        //刷新消息列表中数据
        mAdapter.notifyDataSetChanged();

        //滚动到指定位置消息低端
        lvfs_group.scrollToPosition(mAdapter.getItemCount());

        //聊天窗口键盘与内容高度适配
        if (msglist.size() > 5) {
            // Six or more messages make the window pan and call setWindowMode on the talk bar;
            // five or fewer make it resize instead.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            talk_bar.setWindowMode();
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * @param content
     * @param file
     * @param duration 发送评论
     */
    private void sendCommentRequest(String content, File file, String duration, String ctype) {
        // Callers pick ctype: text sends "0", audio "2" and a course "4", while images go through
        // sendIMGHttpRequest with "1". file and duration are added only when a file is given, so
        // text and course posts carry neither.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "v1_3/cmt/newcmt";
        param.addPostParameter("subjecttype", "2");
        // Uses infoObject.teamid, which the group-info response keeps equal to teamid.
        param.addPostParameter("subjectid", infoObject.teamid);
        param.addPostParameter("ctype", ctype);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("uid", AccountManager.getInstance().getUserId());
        param.addPostParameter("content", content);
        if (file != null) {
            param.addPostParameter("file", file);
            param.addPostParameter("duration", duration);
        }
        HttpUtil.post(param, sendCommentHttpHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4 is the request code pickImage hands to the image selector.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                path.clear();
                path.addAll(mSelectPath);
                // A copy of the paths goes to a worker thread because each file is compressed
                // before upload; the upload itself is posted back to the UI thread in
                // sendIMGHttpRequest.
                final ArrayList<String> toSend = new ArrayList<>(path);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (String s : toSend) {
                            sendIMGHttpRequest(s);
                        }
                    }
                }).start();
            }
        }

        // 131 is the request code of the course chooser opened in onClick; only the first returned
        // course is sent, with its course id as the content and ctype "4".
        if (requestCode == 131) {
            if (resultCode == RESULT_OK) {
                if (data == null || data.getExtras() == null) {
                    return;
                }

                ArrayList<PublicLessonListObject.DataBean> results = (ArrayList<PublicLessonListObject.DataBean>) data.getExtras().getSerializable("ex_course");
                if (results != null) {
                    resultsLesson.clear();
                    resultsLesson.addAll(results);
                    if (resultsLesson != null && resultsLesson.size() > 0) {
                        sendCommentRequest(resultsLesson.get(0).getCourseid(), null, null, "4");
                    }
                }
            }
        }
    }

    private void sendIMGHttpRequest(String sfilename) {
        // Runs on the worker thread started in onActivityResult; the compressed copy is what gets
        // uploaded, not the picked file.
        sfilename = compressPhoto(sfilename);
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "v1_3/cmt/newcmt";
        param.addPostParameter("subjectid", teamid);
        param.addPostParameter("subjecttype", "2");
        param.addPostParameter("ctype", "1");
        param.addPostParameter("file", new File(sfilename));
        param.addPostParameter("uid", AccountManager.getInstance().getUserId());
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        // The post starts on the UI thread; each image that succeeds triggers its own reload of
        // the newest page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.post(param, new BaseTextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.e("paramString", responseString);
                        talk_bar.hideAddImageLayout();
                        sendGroupMSGListRequest(false, "", "", infoObject.teamid);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On failure the add-image area is closed but no message is shown.
                        talk_bar.hideAddImageLayout();
                    }
                });
            }
        });
    }

    /**
     * Failures are ignored, so the join panel stays as it is.
     */
    private AsyncHttpResponseHandler httpGroupJoinHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString)) {
                return;
            }

            JoinTeamObject result = null;
            try {
                result = JSONObject.parseObject(responseString, JoinTeamObject.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            if (result != null) {
                if (result.errno != 0)
                    ErrorResponseHandler.handleError(result.errno,
                            result.msg);
                else if (result.errno == 0
                        && result.data != null) {
                    //加入小组任务
                    if (result.data.cointask == null
                            || Integer.parseInt(result.data.cointask.cointcount) <= 0) {
                        LToast.showToast("加入小组成功");
                    }
                    // Joining switches to chat mode in place: isJoin enables refresh and
                    // load-more, the list is loaded, the join panel hidden, and GroupJoinEvent
                    // tells other screens to update their group lists.
                    isJoin = true;
                    sendGroupMSGListRequest(false, "", "", teamid);
                    tv_titlebar_right.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    talk_bar.setVisibility(View.VISIBLE);
                    //加入小组 更新我的小组列表
                    EventBus.getDefault().post(new GroupJoinEvent());
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_pic:
                //选择图片
                pickImage();
                break;
            case R.id.btn_select_course:
                //选择课程
                Intent intent = new Intent();
                // The chooser gets an emptied resultsLesson, a limit of one course and fixed
                // catalog ids and level names; its answer comes back to onActivityResult with code
                // 131.
                intent.setClass(GroupTalkActivity.this, ChooseCourseActivity.class);
                Bundle data = new Bundle();
                resultsLesson.clear();
                data.putSerializable("ex_courses", resultsLesson);
                data.putInt("should_choose_num", 1);
                data.putString("f_catalog_id", "4");
                data.putString("s_catalog_id", "123");
                data.putString("mlevelname", "素描");
                data.putString("slevelname", "单体几何");
                data.putString("correct_info", "");
                intent.putExtras(data);
                //图片课程
                startActivityForResult(intent, 131);
                break;
            case R.id.bt_join:
                //加入小组
                sendGroupJoinRequest();
                break;
            case R.id.tv_titlebar_right:
                //查看小组详情
                if (infoObject != null) {
                    Intent intent1 = new Intent(GroupTalkActivity.this, GroupDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // GroupDetailActivity also gets fromwhere. With fromwhere 1 it receives the
                    // intent data; otherwise it gets the fetched data if the info request
                    // succeeded, else the intent data.
                    bundle.putInt("fromwhere", fromwhere);
                    if (fromwhere == 1) {
                        bundle.putSerializable("infoObject", infoObject);
                    } else {
                        if (infoObject2 != null) {
                            bundle.putSerializable("infoObject", infoObject2.data);
                        } else {
                            bundle.putSerializable("infoObject", infoObject);
                        }
                    }
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public void sendText(String text) {
        // Text messages carry no file, so no duration is sent.
        sendCommentRequest(text, null, null, "0");

    }

    @Override
    public void sendAudio(String filePath, String duration) {
        // Audio sends the recording as the file, with null content and the recorder's duration.
        sendCommentRequest(null, new File(filePath), duration, "2");
    }

    /**
     * 获取最新消息排序
     */
    public class SortComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            // Orders by ctime parsed as an integer after trimming, oldest first; "100" against "
            // 205" returns -105, so 100 sorts first.
            MessageObject.MSGContent c1 = (MessageObject.MSGContent) lhs;
            MessageObject.MSGContent c2 = (MessageObject.MSGContent) rhs;
            return (Integer.valueOf(c1.ctime.trim())) - (Integer.valueOf(c2.ctime.trim()));
        }
    }

    private AsyncHttpResponseHandler httpGroupInfoHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("小组数据获取失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // If parsing fails, infoObject2 keeps its previous value, which is null before any
            // success.
            if (TextUtils.isEmpty(responseString))
                return;
            Log.e("onSuccess", responseString);
            try {
                infoObject2 = JSONObject.parseObject(responseString, GroupInfoObject.class);
            } catch (com.alibaba.fastjson.JSONException e) {

            }
            if (infoObject2 != null) {
                if (infoObject2.errno != 0)
                    ErrorResponseHandler.handleError(
                            infoObject2.errno,
                            infoObject2.msg);
                else if (infoObject2.errno == 0
                        && infoObject2.data != null) {
                    // teamid and infoObject.teamid are both replaced because different methods
                    // read each one.
                    teamid = infoObject2.data.teamid;
                    infoObject.teamid = infoObject2.data.teamid;
                    title.setText(infoObject2.data.teamname);
                    // Same choice as updateJoinView, but based on the server's isadmin; the joined
                    // branch also sets isJoin and shows the chat controls, so a user the intent
                    // marked as not joined can still reach the chat view.
                    if (!isMe && infoObject2.data.isadmin == -1) {
                        msglist.clear();
                        empty.setVisibility(View.VISIBLE);
                        talk_bar.setVisibility(View.GONE);
                        String num = (infoObject2.data.membercount);
                        if ("0".equals(num)) {
                            num = "1";
                        }
                        join_num.setText("目前已有" + num + "人加入");
                        join_whos.setText(infoObject2.data.teamname);
                        tv_titlebar_right.setVisibility(View.GONE);
                    } else if (infoObject2.data.isadmin == 0 || infoObject2.data.isadmin == 1 || infoObject2.data.isadmin == 2) {
                        isJoin = true;
                        empty.setVisibility(View.GONE);
                        tv_titlebar_right.setVisibility(View.VISIBLE);
                        talk_bar.setVisibility(View.VISIBLE);
                        sendGroupMSGListRequest(false, "", "", teamid);
                    }

                }
            }
        }
    };

    /**
     * @param uid 获取小组信息
     */
    private void sendGroupInfoRequest(String uid) {

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // The group is looked up by infoObject.uid sent as team_uid, and rn is always sent as "6".
        param.path = "/v1_2/team/get_team_info";
        param.addPostParameter("team_uid", uid);
        param.addPostParameter("rn", "6");
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpGroupInfoHandler);
    }


    /**
     * Cleared in onDestroy to end the poll loop.
     */
    boolean isON = true;
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (isON) {
                try {
                    // The loop sleeps before each tick, so the first poll comes 5 s after
                    // onCreate. An interrupt from onDestroy cuts the sleep short; the loop still
                    // sends one message and then stops because isON is false.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only an empty message is sent from this thread; the request itself starts on the
                // main thread in handler.
                handler.sendEmptyMessage(0);
            }

        }
    });
    //更新评论
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Polls only when something is loaded: after sorting, the last item is the newest and
            // its cid goes out as first_id. An empty list, as before joining, sends nothing.
            if (msglist.size() > 0) {
                sendGroupMSGListRequest(false,"",msglist.get(msglist.size()-1).cid,teamid);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering and stopping the poll here pair with the register and thread start in
        // onCreate.
        EventBus.getDefault().unregister(this);
        isON = false;
        thread.interrupt();
        super.onDestroy();
    }

    /**
     * 压缩图片到应用的 photo 目录, 返回压缩后的文件路径
     */
    private String compressPhoto(String sfilename) {
        File file = new File(sfilename);
        String filename = file.getName();
        // The compressed copy keeps the picked file's name inside the app's external "photo"
        // directory, created here if missing. The result callback is left empty, and the output
        // path is returned directly.
        File dir = getExternalFilesDir("photo");
        dir.mkdirs();
        File out = new File(dir, filename);
        ImageUtil.compressImageFile(file, out,
                ImageUtil.readRotateDegree(file), new WorkSubmitActivity.resultFile() {
                    @Override
                    public void onResult(String filepath) {
                    }
                });

        return out.getAbsolutePath();
    }

    private void sendGroupJoinRequest() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/team/join";
        // Joins by infoObject.teamid, which the info response may already have replaced.
        param.addPostParameter("teamid", infoObject.teamid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpGroupJoinHandler);
    }

    /**
     * 申请权限后选择图片
     */
    private void pickImage() {
        // Storage and camera permissions are requested together because the picker offers both
        // files and the camera.
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        Acp.execute(permission, new AcpListener() {
            @Override
            public void onShowRational(PermissionRequest permissionRequest) {
                // Each permission Acp reports is stored as denied in BaseApplication, the value
                // onStart checks before asking again.
                for (String p : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(p, PackageManager.PERMISSION_DENIED);
                }
            }

            @Override
            public void onGranted() {
                MultiImageSelector selector = MultiImageSelector.create(GroupTalkActivity.this);
                selector.showCamera(true);
                // Allows up to 9 images and a camera option. path was just cleared, so none start
                // selected, and the result returns to onActivityResult with code 4.
                selector.count(9);
                selector.multi();
                path.clear();
                selector.origin(path);
                selector.start(GroupTalkActivity.this, 4);
            }

            @Override
            public void onStart(final PermissionRequest permissionRequest) {
                for (String p : Acp.getPermissions()) {
                    // If any permission was stored as denied earlier, only the go-to-settings
                    // dialog is shown and the request is not run.
                    if (BaseApplication.getInstance().getIntData(p) == PackageManager.PERMISSION_DENIED) {
                        new AlertDialog.Builder(GroupTalkActivity.this).setMessage("选择照片功能可以选择本地文件或者拍摄照片" +
                                "需要文件权限或者拍照权限，权限被拒绝该功能暂时无法使用，您可以去设置中打开对应权限")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Acp.startSetting(GroupTalkActivity.this);
                                dialog.dismiss();
                            }
                        }).show();
                        return;
                    }
                }
                // Otherwise an explanation dialog comes first: confirming runs the real request,
                // and refusing stores every permission as denied.
                new AlertDialog.Builder(GroupTalkActivity.this).setMessage("选择照片功能可以选择本地文件或者拍摄照片，" +
                        "需要获取本地文件存储权限和拍照权限")
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                for (String p : Acp.getPermissions()) {
                                    BaseApplication.getInstance().setData(p, PackageManager.PERMISSION_DENIED);
                                }
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionRequest.onExecute();
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onDenied(List<String> list) {
                // A denial is stored the same way, so the next attempt leads straight to the
                // settings dialog.
                for (String p : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(p, PackageManager.PERMISSION_DENIED);
                }
            }
        });
    }
}
