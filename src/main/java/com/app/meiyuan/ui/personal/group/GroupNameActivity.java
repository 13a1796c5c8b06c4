/*
 * Edits a group's name. Reads the team id, uid, current name and the viewer's isadmin from the
 * launching intent and prefills the field. Only isadmin 1 or 2 get an editable field and a visible
 * save button. Save trims the text, checks it against a length limit of 32 and posts it to
 * /v1_2/team/team_edit. On errno 0 it posts a sticky GroupExitEvent, returns the new name under
 * "team_name" with result code 234, and finishes.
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

public class GroupNameActivity extends BaseActivity {

    private EditText et_group_name;
    private TextView mSubmit;
    private String teamname;
    private String uid;
    private String teamid;
    private int isadmin;
    /**
     * Holds the launching intent, which is reused as the result intent, so the result carries the
     * original extras plus "team_name".
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_name);
        intent = this.getIntent();
        teamid = getIntent().getStringExtra("teamid");
        uid = getIntent().getStringExtra("uid");
        teamname = getIntent().getStringExtra("teamname");
        // A missing extra defaults to 0, which takes the read-only branch below.
        isadmin = getIntent().getIntExtra("isadmin", 0);
        TextView tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        mSubmit = (TextView) findViewById(R.id.tv_titlebar_right);
        et_group_name = (EditText) findViewById(R.id.et_group_name);
        et_group_name.setText(teamname);

        // The title is set as a hint, which shows only while the title view has no text.
        tv_titlebar_title.setHint("小组名称");

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isadmin == 1 || isadmin == 2) {
            mSubmit.setVisibility(View.VISIBLE);
            mSubmit.setText("保存");
        } else {
            // Both focusability and enabled state are turned off, so the field can neither take
            // focus nor be edited.
            et_group_name.setFocusable(false);
            et_group_name.setEnabled(false);
            mSubmit.setVisibility(View.GONE);
        }

        // The listener is attached in both branches, but a GONE button cannot be clicked, so only
        // isadmin 1 or 2 can save.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The teamname field is overwritten with the trimmed text, and the success handler
                // returns that value; for example "  art " is sent and returned as "art".
                teamname = et_group_name.getText().toString().trim();
                if (StringCheckUtil.validateStrByLength(teamname, 32)) {
                    sendEditName(teamname);
                } else {
                    LToast.showToast("小组名称不能超过32个字符");
                }
            }
        });
    }

    /**
     * Posts the team id, the new name and the session token; the reply is handled by
     * httpGroupeditHandler.
     */
    private void sendEditName(String team_name) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/team/team_edit";
        param.addPostParameter("teamid", teamid);
        param.addPostParameter("teamname", team_name);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpGroupeditHandler);
    }
    private AsyncHttpResponseHandler httpGroupeditHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(GroupNameActivity.this, "获取数据失败。", Toast.LENGTH_SHORT).show();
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
                // Three outcomes: an unparsable body toasts a failure, a nonzero errno goes to
                // ErrorResponseHandler with the server's msg, and errno 0 counts as success. An
                // empty body does nothing.
                if (object == null) {
                    LToast.showToast("获取数据失败");
                } else if (object.errno != 0) {
                    ErrorResponseHandler.handleError(object.errno, object.msg);
                } else {
                    if (object.errno == 0) {
                        // The event is posted as sticky, so a subscriber that registers after this
                        // screen closes still receives it.
                        EventBus.getDefault().postSticky(new GroupExitEvent());
                        LToast.showToast("保存成功");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("team_name", teamname);
                        intent.putExtras(bundle);
                        // Result code 234 is passed as a literal; the caller must compare against
                        // the same number to read "team_name".
                        setResult(234, intent);
                        finish();
                    }
                }
            }
        }
    };
}
