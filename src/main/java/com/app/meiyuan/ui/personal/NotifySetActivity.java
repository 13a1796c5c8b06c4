/*
 * Shows five push-notification switches (comment, like, private message, follow and feed) and
 * keeps them in step with the server. When StringUtils.isNotificationEnabled is true, it fetches
 * the stored settings and sets the switches from them. Only after that does it attach change
 * listeners, so those initial setChecked calls upload nothing. From then on, each toggle uploads
 * all five states as one JSON string. Otherwise every switch is shown off and no listeners are
 * attached. Network calls run on the io scheduler, and results are handled on the main thread.
 */
package com.app.meiyuan.ui.personal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.ConfigObject;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.util.StringUtils;
import com.uisupport.widget.CheckSwitchButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NotifySetActivity extends BaseActivity {
    private TextView titleText;
    private CheckSwitchButton commCheckBox;
    private CheckSwitchButton praiseCheckBox;
    private CheckSwitchButton msgCheckBox;
    private CheckSwitchButton guanzhuCheckBox;
    private CheckSwitchButton dynamicCheckBox;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif_set);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("推送通知");
        TextView rightText = (TextView) findViewById(R.id.tv_titlebar_right);
        rightText.setText("提交");
        // The submit text stays hidden because changes are uploaded on each toggle instead.
        rightText.setVisibility(View.GONE);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commCheckBox = (CheckSwitchButton) findViewById(R.id.csb_notif_comm);
        praiseCheckBox = (CheckSwitchButton) findViewById(R.id.csb_notif_praise);
        msgCheckBox = (CheckSwitchButton) findViewById(R.id.csb_notif_msg);
        guanzhuCheckBox = (CheckSwitchButton) findViewById(R.id.csb_notif_guanzhu);
        dynamicCheckBox = (CheckSwitchButton) findViewById(R.id.csb_notif_dynamic);
        if (StringUtils.isNotificationEnabled(this)) {
            // The dialog is dismissed in both the success and the error callbacks of
            // sendGetRequest.
            progressDialog.show();
            sendGetRequest();
        } else {
            // Set locally only. Nothing is sent, and since setCheckedChangeListener is never
            // called on this path, later toggles upload nothing either.
            commCheckBox.setChecked(false);
            praiseCheckBox.setChecked(false);
            msgCheckBox.setChecked(false);
            guanzhuCheckBox.setChecked(false);
            dynamicCheckBox.setChecked(false);
        }
    }

    /**
     * Builds the full settings snapshot, with each key set to 1 when its switch is on and 0 when
     * it is off. Example: with only comment and feed on, the string carries comment_notify 1,
     * zan_notify 0, pmsg_notify 0, friend_notify 0 and feed_notify 1.
     */
    private String getCheckJson() {
        JSONObject checkState = new JSONObject();
        if (commCheckBox.isChecked()) {
            checkState.put("comment_notify", 1);
        } else {
            checkState.put("comment_notify", 0);
        }
        if (praiseCheckBox.isChecked()) {
            checkState.put("zan_notify", 1);
        } else {
            checkState.put("zan_notify", 0);
        }
        if (msgCheckBox.isChecked()) {
            checkState.put("pmsg_notify", 1);
        } else {
            checkState.put("pmsg_notify", 0);
        }
        if (guanzhuCheckBox.isChecked()) {
            checkState.put("friend_notify", 1);
        } else {
            checkState.put("friend_notify", 0);
        }
        if (dynamicCheckBox.isChecked()) {
            checkState.put("feed_notify", 1);
        } else {
            checkState.put("feed_notify", 0);
        }
        return checkState.toJSONString();

    }

    /**
     * Only the value 1 turns a switch on; 0 or any other number turns it off. A null config leaves
     * all five as they are.
     */
    private void setCheckStatus(ConfigObject.ConfigContent config) {
        // 设置服务器返回的状态
        if (config != null) {
            commCheckBox.setChecked(config.comment_notify == 1 ? true : false);
            praiseCheckBox.setChecked(config.zan_notify == 1 ? true : false);
            msgCheckBox.setChecked(config.pmsg_notify == 1 ? true : false);
            guanzhuCheckBox.setChecked(config.friend_notify == 1 ? true : false);
            dynamicCheckBox.setChecked(config.feed_notify == 1 ? true : false);
        }

    }

    /**
     * Must run after setCheckStatus, otherwise the setChecked calls there would each fire an
     * upload. Every listener ignores which switch changed and sends the whole snapshot from
     * getCheckJson, so one toggle sends one request carrying all five flags.
     */
    public void setCheckedChangeListener() {
        commCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        sendUpdateRequest(getCheckJson());
                    }


                });
        praiseCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        sendUpdateRequest(getCheckJson());

                    }
                });
        msgCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        sendUpdateRequest(getCheckJson());

                    }
                });
        guanzhuCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

                        sendUpdateRequest(getCheckJson());
                    }
                });
        dynamicCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        sendUpdateRequest(getCheckJson());
                    }
                });

    }

    private void sendGetRequest() {
        // Subscribes on io and observes on the main thread, so the callbacks below can touch the
        // dialog and the switches directly.
        HttpManager.getInstance().apiService.getPushSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConfigObject>() {
                    @Override
                    public void call(ConfigObject configObject) {
                        progressDialog.dismiss();
                        // When any level of the reply is null, the switches keep their layout
                        // defaults, but the listeners below are still attached.
                        if (configObject != null
                                && configObject.data != null
                                && configObject.data.config != null) {
                            setCheckStatus(configObject.data.config);
                        }
                        // Attached here, after the server state is applied, so that setting the
                        // switches does not echo an upload back to the server.
                        setCheckedChangeListener();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the dialog is dismissed. The listeners are never
                        // attached, so toggling the switches afterwards uploads nothing.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Replies are ignored; a failed upload shows a message. A switch keeps its toggled state
     * whether or not the upload succeeds.
     */
    private void sendUpdateRequest(String params) {
        // Each toggle starts a separate request, and a new one does not wait for earlier ones to
        // finish.
        HttpManager.getInstance().apiService.uploadPushSetting(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseObject>() {
                    @Override
                    public void call(BaseObject baseObject) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(NotifySetActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
