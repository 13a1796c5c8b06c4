/*
 * Shows the schools found for the province, city, area and profession ids passed in the launching
 * Intent, and lets the user pick one or type a new name. onCreate reads the extras, binds views,
 * attaches the adapter over mList and starts getData. A choice comes either from the list click
 * listener or from the add-school dialog, and both store schoolName and schoolId. If from_pager is
 * non-empty, the choice is posted to the server by updateUserInfoRequest. Otherwise the name and
 * id go back to the caller with RESULT_OK and the screen closes.
 */
package com.app.meiyuan.ui.study;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.SchoolAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.InformationObject;
import com.app.meiyuan.bean.SchoolObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.CollectPagerInfoUtils;
import com.app.meiyuan.util.InputDialogUtils;
import com.app.meiyuan.util.LToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

// 选择学校页面
public class SchoolActivity extends BaseAppCompatActivity {
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.add_school_layout)
    LinearLayout addSchool;
    @BindView(R.id.iv_titlebar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.add_school_tv)
    TextView add_school_tv;

    /**
     * Rows shown by the adapter: getData appends to it and the click listener flips isSelect in
     * place, so each change is followed by notifyDataSetChanged.
     */
    List<SchoolObject.DataBean> mList = new ArrayList<>();
    private SchoolAdapter mCityAdapter;
    /**
     * When non-empty, a choice is saved to the user's profile instead of being returned to the
     * caller.
     */
    private String mFromPager;
    private String mProfessionId;
    private String mProvinceId;
    private String areaId;
    private String cityId;
    /**
     * Set by a list click or by the add-school dialog, which also resets schoolId to an empty
     * string.
     */
    private String schoolName;
    private String schoolId;//学校id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        CollectPagerInfoUtils.updateMessage("10000005");
        Intent intent = getIntent();
        // These two fall back to an empty string only when there is no Intent; getStringExtra
        // gives null for any missing extra, so the later ids may stay null.
        mFromPager = getIntent() != null ? getIntent().getStringExtra("from_pager") : "";
        mProfessionId = getIntent() != null ? getIntent().getStringExtra("professionid") : "";
        mProvinceId = intent.getStringExtra("provinceid");
        areaId = intent.getStringExtra("area_id");
        cityId = intent.getStringExtra("city_id");
        // Dismissed by whichever of getData's callbacks runs, success or error.
        showProgressDialog();

        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.back);
        mTvTitle.setText("选择学校");

        mCityAdapter = new SchoolAdapter(SchoolActivity.this, mList, 0);
        mListView.setAdapter(mCityAdapter);
        add_school_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        getData();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Keeps exactly one row selected: tapping position 2 of 4 rows sets isSelect true
                // for index 2 and false for 0, 1 and 3.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isSelect = position == i;
                }
                mCityAdapter.notifyDataSetChanged();
                schoolId = mList.get(position).school_id;
                schoolName = mList.get(position).school;

                // In profile mode the choice is sent to the server and the screen closes only
                // after success; otherwise school and school_id return to the caller at once.
                if (!TextUtils.isEmpty(mFromPager)) {
                    updateUserInfoRequest();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("school", schoolName);
                    intent.putExtra("school_id", schoolId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Requests schools for the stored province, city, area and profession ids and fills mList from
     * the response; onNext, onCompleted and onError each dismiss the progress dialog, and an error
     * leaves the list as it was.
     */
    private void getData() {
        HttpManager.getInstance().apiService
                .getUserSchoolData(mProvinceId, cityId, areaId, mProfessionId)
                .compose(RxSchedulers.<SchoolObject>switchThread())
                .subscribe(new Subscriber<SchoolObject>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(SchoolObject object) {
                        dismissProgressDialog();
                        if (object.data != null) {
                            mList.addAll(object.data);
                            // For a logged-in user, pre-selects every row whose school_id equals
                            // the school id saved in the profile, so the current school appears
                            // chosen.
                            if (AccountManager.getInstance().isLogin()) {
                                String schoolId = AccountManager.getInstance().getUserData().school_id;
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).school_id.equals(schoolId)) {
                                        mList.get(i).isSelect = true;
                                    }
                                }
                            }
                            mCityAdapter.notifyDataSetChanged();
                            // The add-school entry is shown in every case; only the list is
                            // hidden, when data is null or empty.
                            if (object.data.size() > 0) {
                                addSchool.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.VISIBLE);
                            } else {
                                mListView.setVisibility(View.GONE);
                                addSchool.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mListView.setVisibility(View.GONE);
                            addSchool.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_titlebar_back, R.id.add_school_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.add_school_layout:
                // A typed name has no server id, so schoolId becomes empty and
                // updateUserInfoRequest then leaves out the school_id parameter.
                new InputDialogUtils(this).showDialog(new InputDialogUtils.OnDialogListener() {
                    @Override
                    public void onResult(final Dialog dialog, final String name) {
                        schoolName = name;
                        schoolId = "";
                        if (!TextUtils.isEmpty(mFromPager)) {
                            dialog.dismiss();
                            updateUserInfoRequest();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("school", name);
                            intent.putExtra("school_id", "");
                            setResult(RESULT_OK, intent);
                            finish();
                            dialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Posts the chosen school with the region and profession ids to the modify_user_info path,
     * signed with the user's uid and session token.
     */
    private void updateUserInfoRequest() {
        showProgressDialog();
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_3_2/user/modify_user_info";
        httpRequestParam.addPostParameter("uid", AccountManager.getInstance().getUserId() + "");
        httpRequestParam.addPostParameter("bw_token", AccountManager.getInstance().getSession());
        // Empty values are skipped: a typed school sends school but no school_id.
        if (!TextUtils.isEmpty(schoolName))
            httpRequestParam.addPostParameter("school", schoolName);
        if (!TextUtils.isEmpty(schoolId))
            httpRequestParam.addPostParameter("school_id", schoolId);
        httpRequestParam.addPostParameter("professionid", mProfessionId);
        httpRequestParam.addPostParameter("provinceid", mProvinceId);
        httpRequestParam.addPostParameter("area_id", areaId);
        httpRequestParam.addPostParameter("city_id", cityId);

        HttpUtil.post(httpRequestParam, new ParsedHttpResponseHandler<InformationObject>() {
            @Override
            public void success(InformationObject object) {
                // On success the cached account data is refreshed; then after a one-second delay
                // the dialog closes, the framework screen starts, and the region, city, location
                // and identity screens are closed together with this one.
                AccountManager.getInstance().updateUserInfo(AccountManager.getInstance().getSession(), AccountManager.getInstance().getUserId());
                InformationObject.Data data = object.data;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        LToast.showToast("完善用户资料成功");
                        startActivity(new Intent(SchoolActivity.this, BasisFrameworkActivity.class));
                        AppManager.getInstance().killActivity(RegionActivity.class);
                        AppManager.getInstance().killActivity(CityActivity.class);
                        AppManager.getInstance().killActivity(LocationActivity.class);
                        AppManager.getInstance().killActivity(IdentityActivity.class);
                        finish();
                    }
                }, 1000);

            }

            @Override
            public void failed(InformationObject object, String exception, String msg) {
                dismissProgressDialog();
                // The progress dialog closes first; one specific errno gets its own message, and
                // every other failure goes to the handler's default handling.
                if (object != null && object.errno == 805)
                    LToast.showToast("昵称已存在，请修改昵称后重试");
                else
                    super.failed(object, exception, msg);

            }
        });
    }


}
