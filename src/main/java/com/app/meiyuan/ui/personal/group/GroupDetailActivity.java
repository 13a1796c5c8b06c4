/*
 * Shows one team's settings page, built entirely from a team record passed in the extras under
 * "infoObject": title, member count, name, notice and a strip of at most seven member avatars.
 * Rows open the member list, a name editor and a notice editor. The two editors are started for
 * result with request codes 1 and 2, and their replies update the shown name or notice in place.
 * Members who are not admins see an exit button; it posts to the team exit endpoint, and on errno
 * 0 posts a sticky GroupExitEvent and closes. Without the record, initView does nothing, so no
 * views are filled and no click listeners are set.
 */
package com.app.meiyuan.ui.personal.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GroupExitEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.ContactsObject;
import com.app.meiyuan.bean.GroupInfoObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterCircularImageView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的小组
 */
public class GroupDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null when the activity is started without extras, which leaves the whole page unbound.
     */
    private GroupInfoObject.Data info;

    private String uid;
    private String team_id;
    private String teamnick;
    private String teamnoice;
    private LinearLayout contacts_menber;
    private ArrayList<ContactsObject.Data> members_list;
    /**
     * Read once when the activity object is built and used for the avatar spacing below.
     */
    private int SWIDTH = Constants.getScreenWidth();
    /**
     * HWIDTH is the gap between avatars in pixels; HNO is how many avatars are drawn.
     */
    private int HWIDTH,HNO;
    private TextView teamname,notice;
    private TextView tv_group_contacts_num;
    private int isadmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        getIntentData();
        initView();
    }

    private void getIntentData() {

        Bundle extras = getIntent().getExtras();
        if (extras!=null)
        {
            // Must be the Serializable team record; a different type under this key fails the cast
            // at runtime.
            info = (GroupInfoObject.Data) extras.getSerializable("infoObject");
        }

    }

    private void initView() {
        if (info!=null)
        {
            uid = info.uid;
            team_id = info.teamid;
            teamnick = info.teamname;
            teamnoice = info.notice;
            members_list = info.members_list;
            isadmin = info.isadmin;
            // Splits what is left of the screen after seven avatars into six gaps: a 1080 px
            // screen with 120 px avatars gives (1080 - 840) / 6 = 40.
            HWIDTH = (SWIDTH-this.getResources().getDimensionPixelSize(R.dimen.item_zan_head_size)*7)/6;
            // Capped at seven avatars and 0 when the list is null: 10 members draw 7, 4 members
            // draw 4.
            HNO = members_list==null?0:(members_list.size()<7?members_list.size():7);
            TextView titleView = (TextView) findViewById(R.id.tv_titlebar_title);
            tv_group_contacts_num = (TextView) findViewById(R.id.tv_group_contacts_num);
            tv_group_contacts_num.setText(info.membercount);
            titleView.setText(TextUtils.isEmpty(info.teamname)?"我的小组":info.teamname);
            findViewById(R.id.rl_my_contacts).setOnClickListener(this);
            findViewById(R.id.rl_team_name).setOnClickListener(this);
            findViewById(R.id.exit_group).setOnClickListener(this);
            // isadmin values 1 and 2 mark admins, who cannot leave the team from here, so the exit
            // button is hidden for them.
            if (info.isadmin==1||info.isadmin==2)
            {
                findViewById(R.id.exit_group).setVisibility(View.GONE);
            }else{
                findViewById(R.id.exit_group).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.rl_team_notice).setOnClickListener(this);
            findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
            contacts_menber = (LinearLayout) findViewById(R.id.contacts_menber);
            teamname = (TextView) findViewById(R.id.tv_group_name);
            notice = (TextView) findViewById(R.id.tv_group_notice);
            teamname.setText(teamnick);
            notice.setText(teamnoice);
            for (int i=0;i<HNO;i++)
            {
                // Inflated without a parent, so the layout parameters in the item XML are dropped;
                // the avatar size is set in code just below.
                View zanav = LayoutInflater.from(this).inflate(R.layout.item_group_contancts,null);
                RelativeLayout rl_item_group = (RelativeLayout) zanav.findViewById(R.id.rl_item_group);
                PorterCircularImageView membersiconiv = (PorterCircularImageView) zanav.findViewById(R.id.iv_item_group_contacts);
                int headSize = getResources().getDimensionPixelSize(R.dimen.item_zan_head_size);
                // A square the size of the avatar dimension, with 10 px on the left and right to
                // space the avatars.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(headSize, headSize);
                lp.setMargins(10, 0, 10, 0);
                membersiconiv.setLayoutParams(lp);
                // The application context keeps the load independent of this activity. override()
                // decodes at the avatar-size square the view is sized to.
                Glide.with(getApplicationContext())
                        .load(members_list.get(i).avatar)
                        .override(headSize, headSize)
                        .transform(new GlideCircleTransform(this))
                        .into(membersiconiv);
                // Avatars are added in list order, so the first HNO members are the ones shown.
                contacts_menber.addView(rl_item_group);
            }
        }
    }

    private void sendExitRequest()
    {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v1_2/team/out";
        httpRequestParam.addPostParameter("teamid", team_id);
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        // Only errno 0 acts; a parse error, an error code or a network failure leaves the page
        // open and unchanged.
        HttpUtil.post(httpRequestParam, new BaseTextHttpResponseHandler()
        {
            @Override public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                BaseObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, BaseObject.class);
                }
                catch (JSONException e){}
                if (object != null && object.errno==0)
                {
                    // Sticky, so a subscriber that registers after this screen closes still
                    // receives the event.
                    EventBus.getDefault().postSticky(new GroupExitEvent());
                    finish();
                }
            }

            @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_contacts:
            {
                Intent intent = new Intent(this, GroupContactsActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("team_id", team_id);
                // Passed on so the member list can decide whether tapping a member opens the
                // member screen.
                intent.putExtra("isadmin", isadmin);
                startActivity(intent);
                break;
            }
            case R.id.rl_team_name:
            {
                Intent intent = new Intent(this, GroupNameActivity.class);
                // The editor starts from the name currently shown, trimmed, which may already
                // reflect an earlier edit.
                intent.putExtra("teamname", teamname.getText().toString().trim());
                intent.putExtra("uid", uid);
                intent.putExtra("teamid", team_id);
                intent.putExtra("isadmin", isadmin);
                // Request code 1 is matched in onActivityResult to update the shown name.
                startActivityForResult(intent,1);
                 break;
            }
            case R.id.rl_team_notice:
            {
                Intent intent = new Intent(this, GroupNoticeActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("teamid", team_id);
                intent.putExtra("notice", notice.getText().toString().trim());
                intent.putExtra("isadmin",isadmin);
                // Request code 2 is matched in onActivityResult to update the shown notice.
                startActivityForResult(intent,2);
                break;
            }
            case R.id.exit_group:{
                sendExitRequest();
                break;
            }
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any reply that carries an Intent updates the text, and a
        // missing "team_name" extra shows an empty name.
        if (requestCode==1 && data!=null)
        {
            teamname.setText(data.getStringExtra("team_name"));
        }
        if (requestCode==2 && data!=null)
        {
            notice.setText(data.getStringExtra("team_notice"));
        }
    }
}
