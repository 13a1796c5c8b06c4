/*
 * Edits the user's short introduction and returns it to the caller as an activity result. The
 * starting text comes from the intro extra; when from_whare_activity is 1 the field is read-only,
 * otherwise the confirm button is made visible. Confirm trims the text, and if it passes the
 * 48-character check it is returned under INTRO_INFO with result code 167 and the screen closes.
 */
package com.app.meiyuan.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;

/**
 * 个人介绍
 */
public class IntroActivity extends BaseActivity {
    public static String INTRO_INFO = "intro_info";
    private EditText et_intro;
    private int activity_from;
    private TextView tv_titlebar_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        et_intro = (EditText) findViewById(R.id.et_intro);
        if (getIntent().getStringExtra("intro") != null)
            et_intro.setText(getIntent().getStringExtra("intro"));
        activity_from = getIntent().getIntExtra("from_whare_activity", 0);
        TextView mTitleText = (TextView) findViewById(R.id.tv_titlebar_title);

        mTitleText.setText("个人介绍");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_titlebar_right = (TextView) findViewById(R.id.tv_titlebar_right);
        // Any other value, including the default 0 when the extra is absent, keeps the screen
        // editable.
        if (activity_from != 1) {
            tv_titlebar_right.setVisibility(android.view.View.VISIBLE);
        } else {

            et_intro.setEnabled(false);
            et_intro.setFocusable(false);
            et_intro.setFocusableInTouchMode(false);
        }

        tv_titlebar_right.setText("确定");
        tv_titlebar_right.setTextColor(getResources().getColor(R.color.color_black_333333));
            tv_titlebar_right.setTextSize(15);
        tv_titlebar_right.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
        tv_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before checking and returning, so "  hello  " is validated
                // and sent back as "hello".
                if (StringCheckUtil.validateStrByLength(et_intro.getText().toString().trim(),48)) {

                    // The launching Intent is reused, so its original extras, such as intro,
                    // travel back together with INTRO_INFO.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString(INTRO_INFO, et_intro.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(167, intent);
                    finish();
                }else{
                    LToast.showToast("个人介绍不要超过48个字符");
                }
            }
        });

    }
}
