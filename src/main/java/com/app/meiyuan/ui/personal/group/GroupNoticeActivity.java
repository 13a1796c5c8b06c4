/*
 * Shows and edits a group's notice. Reads the team id, uid, current notice and the viewer's
 * isadmin from the launching intent. Admins (isadmin 1 or 2) get an editable field and a black
 * "完成" button; everyone else gets a disabled field. Done trims the text, checks it against a limit
 * of 160 and posts it as "notice" to /v1_2/team/team_edit. On errno 0 it posts a sticky
 * GroupExitEvent and returns the notice under "team_notice" with result code 235.
 */
package com.app.meiyuan.ui.personal.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GroupExitEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class GroupNoticeActivity extends BaseActivity {

    private EditText et_group_notic;
    TextView mSubmit;
    private String notice;
    private String uid;
    private String teamid;
    private int isadmin;
    /**
     * The launching intent, reused as the result intent, so the result keeps the original extras
     * and adds "team_notice".
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);

        intent = this.getIntent();
        uid = getIntent().getStringExtra("uid");
        teamid = getIntent().getStringExtra("teamid");
        notice = getIntent().getStringExtra("notice");
        isadmin = getIntent().getIntExtra("isadmin", 0);
        TextView v = (TextView) findViewById(R.id.tv_titlebar_title);
        et_group_notic = (EditText) findViewById(R.id.et_group_notic);

        // The current notice is set as text, so tapping done without editing keeps it.
        if (!TextUtils.isEmpty(notice)) {
            et_group_notic.setText(notice);
        }
        // For any isadmin other than 1 or 2, including the default 0 when the extra is missing,
        // the field cannot take focus or be edited.
        if (isadmin != 1 && isadmin != 2) {
            et_group_notic.setFocusable(false);
            et_group_notic.setEnabled(false);
        }
        v.setText("小组公告");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSubmit = (TextView) findViewById(R.id.tv_titlebar_right);
        // Only admins get this setup. Otherwise the button keeps the layout's default visibility,
        // colour and text, while its click listener below is still attached.
        if (isadmin == 1 || isadmin == 2) {
            mSubmit.setVisibility(View.VISIBLE);
            mSubmit.setTextColor(getResources().getColor(R.color.black));//黑色
            mSubmit.setText("完成");
        }
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice field takes the trimmed text, and the success handler returns that
                // value rather than what was typed; "  hi  " becomes "hi".
                notice = et_group_notic.getText().toString().trim();
                if (StringCheckUtil.validateStrByLength(notice, 160)) {
                    sendEditNotice(notice);
                } else {
                    LToast.showToast("小组公告不能超过160个字符~");
                }
            }
        });
    }

    /**
     * Posts the team id, the notice text and the session token to the same endpoint the name
     * screen uses, but with a notice parameter instead of teamname.
     */
    private void sendEditNotice(String notice) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/team/team_edit";
        param.addPostParameter("teamid", teamid);
        param.addPostParameter("notice", notice);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpGroupeditHandler);
    }

    private AsyncHttpResponseHandler httpGroupeditHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A transport failure shows "修改失败" (edit failed) and leaves the screen open for
            // another try.
            Toast.makeText(GroupNoticeActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                BaseObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, BaseObject.class);
                } catch (JSONException e) {
                    // unparsable response leaves object null
                }
                // An unparsable body shows the same failure text, and a nonzero errno is passed
                // with the server's msg to ErrorResponseHandler. An empty body is ignored.
                if (object == null) {
                    LToast.showToast("修改失败");
                } else if (object.errno != 0) {
                    ErrorResponseHandler.handleError(object.errno, object.msg);
                } else {
                    if (object.errno == 0) {
                        // The event is sticky, so a listener registered after this screen finishes
                        // still gets it.
                        EventBus.getDefault().postSticky(new GroupExitEvent());
                        LToast.showToast("保存成功");

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("team_notice", notice);
                        intent.putExtras(bundle);
                        // The caller must match the literal result code 235 to read the new notice
                        // from the "team_notice" extra.
                        setResult(235, intent);
                        finish();
                    }

                }
            }

        }
    };

}
