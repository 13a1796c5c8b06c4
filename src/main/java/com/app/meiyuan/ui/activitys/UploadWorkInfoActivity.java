/*
 * Collects a name, a school or studio and a grade, and hands them back to the caller as an
 * activity result. Values in the launching intent prefill the form. A radio group picks the grade
 * and gives the chosen button a yellow border while the other two turn gray. On confirm, the
 * fields are checked in turn and the first empty one is reported in a toast. When all three are
 * present, they are returned with RESULT_OK under the same keys they arrived with.
 */
package com.app.meiyuan.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.util.LToast;

@Deprecated
public class UploadWorkInfoActivity extends BaseActivity {
    private TextView titleText;
    private RadioGroup radiogroup;
    private RadioButton rtn_gaosan, rtn_gaoer, rtn_gaoyi;
    private EditText ed_name, ed_school;
    /**
     * Holds one of the three grade labels set by the radio listener, or whatever the launching
     * intent supplied; confirm reads this field, not the radio group's checked id.
     */
    private String grade;
    private TextView tv_ok;
    private String name,school;
    public static final int REQUEST_INFO = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uesr_info);
        // getIntentData must run before initView, which prefills the form from name, school and
        // grade. Done must follow initView because it attaches a listener to tv_ok, which initView
        // looks up.
        getIntentData();
        initView();
        Done();
    }

    /**
     * With no extras, all three values stay null, so the form starts empty with no grade
     * highlighted.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            name = bundle.getString("name");
            school = bundle.getString("school");
            grade = bundle.getString("grade");
        }
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("个人信息");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ed_name = (EditText) findViewById(R.id.ed_name);
        if (!TextUtils.isEmpty(name)){
            ed_name.setText(name);
        }
        ed_school = (EditText) findViewById(R.id.ed_school);
        if (!TextUtils.isEmpty(school)){
            ed_school.setText(school);
        }
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        rtn_gaosan = (RadioButton) findViewById(R.id.rtn_gaosan);
        rtn_gaoer = (RadioButton) findViewById(R.id.rtn_gaoer);
        rtn_gaoyi = (RadioButton) findViewById(R.id.rtn_gaoyi);
        // Only the highlight is restored for a prefilled grade; no button is checked, so grade
        // keeps the intent's value until the user picks one. A value matching none of the three
        // labels highlights nothing but still passes the empty check on confirm.
        if ("高三".equals(grade)){
            rtn_gaosan.setBackgroundResource(R.drawable.yuanjiao_shape_yellow_bor);
            rtn_gaoer.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
            rtn_gaoyi.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
        }
        if ("高二".equals(grade)){
            rtn_gaoer.setBackgroundResource(R.drawable.yuanjiao_shape_yellow_bor);
            rtn_gaosan.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
            rtn_gaoyi.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
        }
        if ("高一".equals(grade)){
            rtn_gaoyi.setBackgroundResource(R.drawable.yuanjiao_shape_yellow_bor);
            rtn_gaosan.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
            rtn_gaoer.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
        }

        // Each branch stores its label and repaints all three buttons so only the picked one has
        // the yellow border; an id matching no button changes nothing.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rtn_gaosan.getId()) {
                    grade = "高三";
                    rtn_gaosan.setBackgroundResource(R.drawable.yuanjiao_shape_yellow_bor);
                    rtn_gaoer.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
                    rtn_gaoyi.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
                } else if (checkedId == rtn_gaoer.getId()) {
                    grade = "高二";
                    rtn_gaoer.setBackgroundResource(R.drawable.yuanjiao_shape_yellow_bor);
                    rtn_gaosan.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
                    rtn_gaoyi.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
                } else if (checkedId == rtn_gaoyi.getId()) {
                    grade = "高一";
                    rtn_gaoyi.setBackgroundResource(R.drawable.yuanjiao_shape_yellow_bor);
                    rtn_gaosan.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
                    rtn_gaoer.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
                }
            }
        });

        tv_ok = (TextView) findViewById(R.id.tv_ok);
    }

    private void Done() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Checks run in the order name, school, grade and stop at the first empty one, so
                // one tap shows at most one toast; trimming makes whitespace-only input count as
                // empty.
                if (TextUtils.isEmpty(ed_name.getText().toString().trim())){
                    LToast.showToast("姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(ed_school.getText().toString().trim())){
                    LToast.showToast("画室/学校不能为空");
                    return;
                }

                if (TextUtils.isEmpty(grade)){
                    LToast.showToast("年级不能为空");
                    return;
                }

                // The trimmed values, not the raw text, go back under the keys name, school and
                // grade, the same keys getIntentData reads.
                if (!TextUtils.isEmpty(ed_name.getText().toString().trim()) && !TextUtils.isEmpty(ed_school.getText().toString().trim()) && !TextUtils.isEmpty(grade)){
                    Intent intent = new Intent(UploadWorkInfoActivity.this,UploadWorkActivity.class);
                    intent.putExtra("name",ed_name.getText().toString().trim());
                    intent.putExtra("school",ed_school.getText().toString().trim());
                    intent.putExtra("grade",grade);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
    }
}
