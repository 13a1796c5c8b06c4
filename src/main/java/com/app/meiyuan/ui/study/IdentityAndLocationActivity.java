/*
 * Lets the user pick an identity (profession) and a province, then either saves the pair to the
 * server or simply leaves the screen. The starting selection and the labels are read from values
 * held by BaseApplication. Tapping a row opens IdentityActivity or LocationActivity for a result,
 * and onActivityResult copies the returned name and id into the shared fields and the label.
 * Confirm, the title-bar back arrow and the system back key all run the same decision over those
 * fields. When the screen was opened with a non-empty "from_pager" extra, leaving also opens
 * BasisFrameworkActivity.
 */
package com.app.meiyuan.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.bean.IdentityInfo;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.util.LToast;

import rx.Subscriber;

/**
 * 选择身份和 地区
 */
public class IdentityAndLocationActivity extends BaseAppCompatActivity {

    /**
     * Request codes that tell onActivityResult which picker is returning; the two values only need
     * to differ from each other.
     */
    public static final int IDENTITY_CODE = 201;
    public static final int LOCATION_CODE = 202;

    @BindView(R.id.iv_titlebar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_titlebar_right)
    TextView mTvOk;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    /**
     * Non-empty means leaving this screen must open BasisFrameworkActivity instead of only
     * finishing.
     */
    public String mFromPager;//跳转来自哪个页面

    /**
     * Current selection: the ids are what setUserProfession sends, and the names decide whether
     * the screen may close without a server call.
     */
    public String mProfessionName;
    public String mProfessionId;
    public String mProvinceId;
    public String mProvinceName;
    @BindView(R.id.rl_identity_layout)
    RelativeLayout mRlIdentityLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_and_location);
        // getStringExtra can return null, but every later check uses TextUtils.isEmpty, which
        // treats null and "" the same.
        mFromPager = getIntent() != null ? getIntent().getStringExtra("from_pager") : "";
        // Binding must follow setContentView so the views exist, and must come before the view
        // fields are used below.
        ButterKnife.bind(this);

        mTvTitle.setText("选择身份和地区");
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.back);
        mTvOk.setVisibility(View.VISIBLE);
        mTvOk.setText("确定");
        mTvOk.setPadding(25, 10, 25, 10);
        mTvOk.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);

        // Each label falls back to placeholder text when the stored value is empty.
        mTvIdentity.setText(!TextUtils.isEmpty(BaseApplication.getInstance().getData("home_tag")) ? BaseApplication.getInstance().getData("home_tag") : "身份");
        mTvLocation.setText(!TextUtils.isEmpty(BaseApplication.getInstance().getData("select_province")) ? BaseApplication.getInstance().getData("select_province") : "地区");

        // Seeding from the same stored keys means confirming without a new pick resubmits the
        // stored choice.
        mProfessionName = BaseApplication.getInstance().getData("home_tag");
        mProfessionId = BaseApplication.getInstance().getData("home_id");
        mProvinceId = BaseApplication.getInstance().getData("provinceid");
        mProvinceName = BaseApplication.getInstance().getData("select_province");

    }

    @OnClick({R.id.iv_titlebar_back, R.id.tv_identity, R.id.tv_location, R.id.tv_titlebar_right, R.id.rl_identity_layout, R.id.rl_location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
            // Back arrow and confirm share one path. For example, a logged-in user with both ids
            // saves through the server; a logged-out user with both names leaves without saving;
            // anything else stays on the screen and shows a toast.
            case R.id.tv_titlebar_right:
                //设置终身身份,已有id和名称

                if (!TextUtils.isEmpty(mProfessionId) && !TextUtils.isEmpty(mProvinceId) && AccountManager.getInstance().isLogin()) {
                    setUserProfession();
                } else if (!TextUtils.isEmpty(mProfessionName) && !TextUtils.isEmpty(mProvinceName)) {
                    if (!TextUtils.isEmpty(mFromPager)) {
                        // Only this path passes a "from_pager" extra on to the next screen.
                        startActivity(new Intent(this, BasisFrameworkActivity.class).putExtra("from_pager", "SplashActivity"));
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    LToast.showToast("请选择身份和地区");
                }
                break;
            case R.id.rl_identity_layout:
            case R.id.tv_identity:
                // The identity is locked when the current name is one of two fixed names; the
                // method returns before the picker opens.
                if (!TextUtils.isEmpty(mProfessionName) && (mProfessionName.equals("红笔") || mProfessionName.equals("出版社"))) {
                    LToast.showToast("不可更改身份");
                    return;
                }
                startActivityForResult(new Intent(this, IdentityActivity.class), IDENTITY_CODE);
                break;
            case R.id.rl_location_layout:
            case R.id.tv_location:
                startActivityForResult(new Intent(this, LocationActivity.class), LOCATION_CODE);
                break;
        }
    }

    /**
     * 设置终身身份
     */
    private void setUserProfession() {
        // Sends the profession id, user id and province id. The callbacks only navigate, and the
        // returned UserInfoObject is never read.
        HttpManager.getInstance().apiService.setUserProfession(mProfessionId, AccountManager.getInstance().getUserId(), mProvinceId)
                .compose(RxSchedulers.<UserInfoObject>switchThread())
                .subscribe(new Subscriber<UserInfoObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request repeats the name check. With a source page it opens
                        // BasisFrameworkActivity without finishing; otherwise it closes.
                        if (!TextUtils.isEmpty(mProfessionName) && !TextUtils.isEmpty(mProvinceName)) {
                            if (!TextUtils.isEmpty(mFromPager)) {
                                startActivity(new Intent(IdentityAndLocationActivity.this, BasisFrameworkActivity.class));
                            } else {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onNext(UserInfoObject s) {
                        if (!TextUtils.isEmpty(mProfessionName) && !TextUtils.isEmpty(mProvinceName)) {
                            if (!TextUtils.isEmpty(mFromPager)) {
                                startActivity(new Intent(IdentityAndLocationActivity.this, BasisFrameworkActivity.class));
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is taken only with RESULT_OK and a non-empty name and id, so a cancelled or
        // incomplete pick keeps the previous selection.
        if (requestCode == IDENTITY_CODE && resultCode == RESULT_OK) {
            if (data != null && data.getSerializableExtra("identity") != null) {
                IdentityInfo.Identity identity = (IdentityInfo.Identity) data.getSerializableExtra("identity");
                if (!TextUtils.isEmpty(identity.professionname) && !TextUtils.isEmpty(identity.professionid)) {
                    mProfessionName = identity.professionname;
                    mProfessionId = identity.professionid;
                    mTvIdentity.setText(identity.professionname);
                }
            }
        }
        if (requestCode == LOCATION_CODE && resultCode == RESULT_OK) {
            if (data != null && data.getSerializableExtra("city") != null) {
                City.CityInfo city = (City.CityInfo) data.getSerializableExtra("city");
                if (!TextUtils.isEmpty(city.provincename) && !TextUtils.isEmpty(city.provinceid)) {
                    mProvinceName = city.provincename;
                    mProvinceId = city.provinceid;
                    // Only the label is shortened; the field keeps the full name. A five-character
                    // name shows its first three characters plus "...", while a name of three
                    // characters or fewer is shown whole.
                    mTvLocation.setText(city.provincename.length() > 3 ? city.provincename.substring(0, 3) + "..." : city.provincename);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same decision as the title-bar buttons, but without the extra. super.onBackPressed is
        // never called, so the back key cannot close the screen while the selection is incomplete.
        if (!TextUtils.isEmpty(mProfessionId) && !TextUtils.isEmpty(mProvinceId) && AccountManager.getInstance().isLogin()) {
            setUserProfession();
        } else if (!TextUtils.isEmpty(mProfessionName) && !TextUtils.isEmpty(mProvinceName)) {
            if (!TextUtils.isEmpty(mFromPager)) {
                startActivity(new Intent(this, BasisFrameworkActivity.class));
                finish();
            } else {
                finish();
            }
        } else {
            LToast.showToast("请选择身份和地区");
        }

    }
}
