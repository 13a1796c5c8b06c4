/*
 * Lets a logged-in user type a question about the item whose id arrives in the "news_id" intent
 * extra, and posts it as a comment. startAction reads the extra and sets up a live character
 * counter. Tapping the right title-bar button trims the text and passes it to sendInputContent,
 * which either posts it or sends the user to log in. On a successful reply the handler shows the
 * server's message if there is one. Otherwise it may show a coin toast, broadcasts "Answer_flush"
 * on the default EventBus and calls showOpenNotifyDialog, which closes the screen at once or after
 * a notification prompt limited by a stored 15-day timestamp.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.TweenNewObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * @Desc:发送问题
 */
public class AnswerActionActivity extends BaseActivity {
    @BindView(R.id.app_bar_menu_title)
    TextView titleTv;
    @BindView(R.id.app_bar_menu_right)
    TextView rightTv;
    @BindView(R.id.answer_action_input_edt)
    EditText inputContentEdt;
    @BindView(R.id.answer_action_input_number_tv)
    TextView inputNumberTv;

    /**
     * Fixed subject type sent with every post from this screen.
     */
    private static final String SUBJECT_TYPE = "8";
    /**
     * Target subject id; it stays null if the activity starts without an intent or without the
     * "news_id" extra, and is then posted as it is.
     */
    private String newsID;

    /**
     * 初始化标题并监听输入字数
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void startAction(Bundle savedInstanceState) {
        // Runs before any submit can happen, so newsID is set by the time the button is tapped.
        getIntentData();
        titleTv.setText("提问");
        rightTv.setText("提交");
        inputContentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Recomputes the counter from the new text length on every edit, e.g. 35
                // characters gives "35/200"; the 200 is only displayed, and nothing here stops
                // longer input.
                inputNumberTv.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void getIntentData() {
        if (getIntent() != null) {
            newsID = getIntent().getStringExtra("news_id");
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_answer_action;
    }

    @OnClick({R.id.app_bar_menu_back, R.id.app_bar_menu_right})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.app_bar_menu_back:
                onKeyBack();
                break;
            case R.id.app_bar_menu_right:
                // Because the text is trimmed first, input made only of spaces arrives empty and
                // is rejected by the empty check.
                sendInputContent(inputContentEdt.getText().toString().trim(), newsID);
                break;
            default:
                break;
        }
    }

    /**
     * 发送问题内容
     *
     * @param content   问题内容
     * @param subjectid 主题 id
     */
    private void sendInputContent(String content, String subjectid) {
        if (TextUtils.isEmpty(content)) {
            AppUtils.ToastUtil.showToast(this, "问题不能为空");
            return;
        }
        // Without a login nothing is sent and the screen stays open while the login flow starts.
        if (AccountManager.getInstance().isLogin()) {
            HttpRequestParam params = new HttpRequestParam();
            params.scheme = URLDefine.SCHEME;
            params.host = URLDefine.HOST;
            params.path = "v1_3/cmt/newcmt";
            params.addPostParameter("content", content);
            params.addPostParameter("subjecttype", SUBJECT_TYPE);
            params.addPostParameter("subjectid", subjectid);
            // The session from AccountManager goes along as the token that identifies the poster.
            params.addPostParameter("token", AccountManager.getInstance().getSession());
            HttpUtil.post(params, sendCommentHttpHandler);
        } else {
            LToast.showToast("请登录您的账号");
            AccountManager.getInstance().gotoLogin(AnswerActionActivity.this);
        }
    }

    /**
     * 发送回复处理
     */
    private AsyncHttpResponseHandler sendCommentHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                TweenNewObject bean = null;
                try {
                    // A parse failure is caught and leaves bean null, so the checks below skip all
                    // feedback.
                    bean = JSONObject.parseObject(responseString, TweenNewObject.class);
                } catch (JSONException e) {
                }
                // Only errno 0 with a data object counts as success; any other reply produces no
                // visible result.
                if (bean != null && bean.errno == 0 && bean.data != null) {
                    // A non-empty server message is shown instead of the success steps, so no
                    // event is posted and the screen stays open.
                    if ((bean.data.message != null) && (!"".equals(bean.data.message))) {
                        LToast.showToast(bean.data.message);
                    } else {
                        // The coin toast appears only when cointask exists and its count parses to
                        // a nonzero number, e.g. "5" shows it and "0" does not.
                        if (bean.data.cointask != null && Integer.parseInt(bean.data.cointask.cointcount) != 0) {
                            AppUtils.ToastUtil
                                    .showCoinToast(getApplicationContext(), "提交问答", bean.data.cointask.cointcount);
                        }
                        // Posted before the screen closes, so subscribers to String events can
                        // refresh their lists.
                        EventBus.getDefault().post("Answer_flush");
                        showOpenNotifyDialog();
                    }
                }
            }
        }

        // Failures show a message and the screen stays open, so the user can resubmit.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("提交失败，请重试");
        }
    };

    /**
     * 打开通知对话框
     */
    public void showOpenNotifyDialog() {
        // If notifications are already enabled, no prompt is needed and the screen closes.
        if (StringUtils.isNotificationEnabled(this)) {
            finish();
        } else {
            // 15 天内只提示一次
            if (TextUtils.isEmpty(BaseApplication.getInstance().getData("open_notify_time")) ||
                    (System.currentTimeMillis() - Long
                            .parseLong(BaseApplication.getInstance().getData("open_notify_time"))) > 15 * 24 * 3600 * 1000) {
                final Dialog openDialog = new Dialog(this, R.style.DialogOpenNotifyTip);
                View layoutView = LayoutInflater.from(this).inflate(R.layout.dialog_open_notify_layout, null);
                layoutView.findViewById(R.id.open_notify_know_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the time only when the button is pressed, which starts the next
                        // 15-day wait.
                        BaseApplication.getInstance()
                                .setData("open_notify_time", "" + System.currentTimeMillis());
                        openDialog.dismiss();
                        // In this branch the screen closes only after the user acknowledges the
                        // prompt.
                        finish();
                    }
                });
                openDialog.setContentView(layoutView);
                WindowManager.LayoutParams wlp = openDialog.getWindow().getAttributes();
                // Sizes the dialog to three quarters of the screen width, e.g. 1080 px gives 810
                // px.
                wlp.width = (int) (Constants.getScreenWidth() * 0.75d);
                wlp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                openDialog.getWindow().setAttributes(wlp);
                // Touching outside dismisses the dialog without storing a time or finishing, so
                // the screen stays open and the prompt can appear again after the next successful
                // post.
                openDialog.setCanceledOnTouchOutside(true);
                openDialog.show();
            } else {
                finish();
            }
        }
    }
}
