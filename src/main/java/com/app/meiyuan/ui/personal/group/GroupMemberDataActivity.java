/*
 * Shows one group member's profile and lets the viewer remove that member or switch their admin
 * role. onCreate reads the team id, a hasAdmin flag and the member as a serialized
 * ContactsObject.Data. initView then binds the views and the remove action, and setData fills them
 * in. Removing posts to /team/del; on errno 0 the screen returns RESULT_OK and closes. Flipping
 * the switch posts to the add- or del-admin endpoint, and the reply updates the role badge and the
 * tv_set_m label. Both handlers toast on transport failure and ignore replies that are empty,
 * unparsable or carry a nonzero errno.
 */
package com.app.meiyuan.ui.personal.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.ContactsObject;
import com.app.meiyuan.bean.SetAdminObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.uisupport.widget.CheckSwitchButton;

import org.apache.http.Header;

public class GroupMemberDataActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private ImageView iv_member_data_header;
    private TextView tv_member_name;
    private TextView tv_admin;
    private TextView tv_member_intro;//个人简介。
    private TextView tv_has_admin;
    private TextView tv_remove;//移出小组
    private TextView tv_set_m;//修改文字，设为管理员、也可以取消管理员
    private ImageView iv_v;
    private CheckSwitchButton csb_notif_comm;
    private LinearLayout ll_member_intro;//个人简介布局
    /**
     * Team id sent as "teamid" with both the remove request and the admin request.
     */
    private String teamid;
    /**
     * Combined with the member's isadmin value in setData to decide whether tv_has_admin or the
     * switch is shown.
     */
    private boolean hasAdmin;
    /**
     * Dereferenced without a null check in initView, setData and sendSetAdminRequest, so the
     * launching intent must supply a "userinfo" extra.
     */
    private ContactsObject.Data userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_data);
        teamid = this.getIntent().getStringExtra("teamid");
        hasAdmin = this.getIntent().getBooleanExtra("hasAdmin", false);
        userinfo = (ContactsObject.Data) this.getIntent().getSerializableExtra("userinfo");
        // initView must run before setData, because setData writes into the view fields that
        // initView looks up; in the other order every field is still null.
        initView();
        setData();
    }

    private void initView() {
        TextView v = (TextView) findViewById(R.id.tv_titlebar_title);
        v.setText("成员资料");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_member_data_header = (ImageView) findViewById(R.id.iv_member_data_header);
        tv_member_name = (TextView) findViewById(R.id.tv_member_name);
        tv_admin = (TextView) findViewById(R.id.tv_admin);
        tv_member_intro = (TextView) findViewById(R.id.tv_member_intro);
        tv_has_admin = (TextView) findViewById(R.id.tv_has_admin);
        tv_remove = (TextView) findViewById(R.id.tv_remove);
        tv_set_m = (TextView) findViewById(R.id.tv_set_m);
        iv_v = (ImageView) findViewById(R.id.iv_v);
        csb_notif_comm = (CheckSwitchButton) findViewById(R.id.csb_notif_comm);
        ll_member_intro = (LinearLayout) findViewById(R.id.ll_member_intro);

        // The remove action is wired only when uid is not the empty string; a null uid still
        // passes, because "".equals(null) is false.
        if (!"".equals(userinfo.uid)) {
            tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendDeleteRequest(userinfo.uid);
                }
            });
        }
    }

    private void setData() {
        tv_member_name.setText(userinfo.sname);
        Glide.with(this.getApplicationContext()).load(userinfo.avatar).transform(new GlideCircleTransform(this.getApplicationContext())).into(this.iv_member_data_header);
        tv_member_intro.setText(userinfo.intro);
        // For isadmin 0 the two branches are exclusive: with hasAdmin true only tv_has_admin
        // appears, with hasAdmin false the switch appears unchecked.
        if (hasAdmin && userinfo.isadmin == 0) {
            tv_has_admin.setVisibility(View.VISIBLE);
        }
        if (!hasAdmin && userinfo.isadmin == 0) {
            csb_notif_comm.setVisibility(View.VISIBLE);
            csb_notif_comm.setOnCheckedChangeListener(this);
        }

        // The switch is checked before the listener is attached, so this setChecked(true) does not
        // fire onCheckedChanged and sends no request on load.
        if (userinfo.isadmin == 1) {
            csb_notif_comm.setVisibility(View.VISIBLE);
            csb_notif_comm.setChecked(true);
            csb_notif_comm.setOnCheckedChangeListener(this);
        }
        // isadmin 2, labelled 群主 below, hides both the remove and the set-admin controls.
        if (userinfo.isadmin == 2) {
            tv_remove.setVisibility(View.GONE);
            tv_set_m.setVisibility(View.GONE);
        }
        // Badge per role: 0 hides it, 1 shows "管理员" on green, 2 shows "群主" on yellow; any other
        // value leaves the layout's default.
        switch (userinfo.isadmin) {
            case 0:
                tv_admin.setVisibility(View.GONE);
                break;
            case 1:
                tv_admin.setVisibility(View.VISIBLE);
                tv_admin.setText("管理员");
                tv_admin.setBackgroundResource(R.drawable.yuanjiao_shape_green);
                break;
            case 2:
                tv_admin.setVisibility(View.VISIBLE);
                tv_admin.setText("群主");
                tv_admin.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
                break;

        }
        // ukind 1 shows the iv_v mark and 0 hides it; other values keep the layout's visibility.
        switch (userinfo.ukind) {
            case 0:
                iv_v.setVisibility(View.GONE);
                break;
            case 1:
                iv_v.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts the team id, the uid to remove and the current session token; the reply is handled by
     * httpDeleteHandler.
     */
    private void sendDeleteRequest(String uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/team/del";
        param.addPostParameter("teamid", teamid);
        param.addPostParameter("del_uid", uid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpDeleteHandler);
    }

    private AsyncHttpResponseHandler httpDeleteHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(GroupMemberDataActivity.this, "获取数据失败。", Toast.LENGTH_SHORT).show();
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
                // Only errno 0 closes the screen with RESULT_OK so the caller can react; a nonzero
                // errno or unparsable body leaves the screen open with no message.
                if (object != null && object.errno == 0) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    };

    /**
     * isAdd picks the endpoint: true posts to add_admin_member, false to del_admin_member. Both
     * send teamid, the member's uid as a_uid, and the token.
     */
    private void sendSetAdminRequest(boolean isAdd) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        if (isAdd) {
            param.path = "/v1_2/team/add_admin_member";
        } else {
            param.path = "/v1_2/team/del_admin_member";
        }
        param.addPostParameter("teamid", teamid);
        param.addPostParameter("a_uid", userinfo.uid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpSetAdminHandler);
    }

    private AsyncHttpResponseHandler httpSetAdminHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(GroupMemberDataActivity.this, "获取数据失败。", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                SetAdminObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, SetAdminObject.class);
                } catch (JSONException e) {
                    // unparsable response leaves object null
                }
                // The UI follows the server's data.isadmin, not the switch position. For example,
                // a reply with isadmin 0 hides the badge and sets the label to "设为管理员"; any other
                // value shows the badge and sets the label to "取消管理员".
                if (object != null && object.errno == 0) {
                    if (object.data.isadmin == 0) {
                        tv_admin.setVisibility(View.GONE);
                        tv_set_m.setText("设为管理员");
                    } else {
                        tv_admin.setVisibility(View.VISIBLE);
                        tv_set_m.setText("取消管理员");
                    }
                }
            }
        }
    };

    /**
     * Every change after the listener is attached sends a request, with the new checked state
     * choosing add (true) or remove (false).
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        sendSetAdminRequest(isChecked);
    }
}
