/*
 * Loads identity choices from a bundled JSON asset into a grid and preselects the one whose
 * profession id matches the logged-in user. The "from_pager" extra decides the flow: when it is
 * set, the back arrow is hidden, system back does nothing, and tapping an item opens
 * LocationActivity with its profession id. When it is empty, a tap returns professionid and
 * professionname as separate extras and closes the screen. Leaving with the title buttons or back
 * instead returns a whole Identity under KEY_IDENTITY. If nothing was tapped, that Identity is
 * built from the stored user profession.
 */
package com.app.meiyuan.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.IdentityAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.IdentityInfo;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.utils.CollectPagerInfoUtils;
import com.app.meiyuan.util.StringUtils;
import com.app.meiyuan.widgets.GrapeGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class IdentityActivity extends BaseAppCompatActivity {

    public static final String KEY_IDENTITY = "identity";

    @BindView(R.id.gridview)
    GrapeGridView mGridView;

    @BindView(R.id.iv_titlebar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_titlebar_right)
    TextView mTvOk;
    /**
     * Filled by getData and shared with the adapter and the click handler; each item's isSelected
     * flag decides which one is highlighted.
     */
    public List<IdentityInfo.Identity> mList;
    private IdentityAdapter adapter;
    /**
     * The last tapped item; it stays null until a tap, and the exit paths check that to build a
     * fallback.
     */
    private IdentityInfo.Identity identity;
    private String mFromPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        ButterKnife.bind(this);
        CollectPagerInfoUtils.updateMessage("10000001");
        mFromPager = getIntent() != null ? getIntent().getStringExtra("from_pager") : "";

        // A non-empty from_pager means this screen is a step in a longer flow, so the back arrow
        // is hidden.
        if (!TextUtils.isEmpty(mFromPager)) {
            mIvBack.setVisibility(View.GONE);
        } else {
            mIvBack.setVisibility(View.VISIBLE);
        }

        mIvBack.setImageResource(R.drawable.back);
        mTvTitle.setText("选择身份");
        mTvOk.setVisibility(View.GONE);
        mTvOk.setText("确定");
        adapter = new IdentityAdapter(this, getData(), 0);
        mGridView.setAdapter(adapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Clears every other flag, so only one item is selected after a tap; for example,
                // tapping position 2 of 4 leaves only item 2 true, including a preselected item
                // that was elsewhere.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).isSelected = true;
                    } else {
                        mList.get(i).isSelected = false;
                    }
                }
                adapter.notifyDataSetChanged();
                IdentityActivity.this.identity = mList.get(position);
                if (!TextUtils.isEmpty(mFromPager)) {
                    // Here this screen stays open under LocationActivity and sets no result.
                    startActivity(new Intent(IdentityActivity.this, LocationActivity.class)
                            .putExtra("from_pager", mFromPager).putExtra("professionid",
                                    identity.professionid));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("professionid", identity.professionid);
                    intent.putExtra("professionname", identity.professionname);
                    // This path returns two separate string extras, not the Identity object that
                    // the exit paths put under KEY_IDENTITY.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private List<IdentityInfo.Identity> getData() {
        String json = StringUtils.readAssetsJson(IdentityActivity.this, "identity.json");
        IdentityInfo info = new Gson().fromJson(json, IdentityInfo.class);
        mList = new ArrayList<>();
        // Copies the parsed items into a new mList, replacing any earlier list, and returns that
        // same instance to the adapter.
        for (int i = 0; i < info.data.size(); i++) {

            if (AccountManager.getInstance().isLogin()) {
                UserInfoObject.UserInfoContent userData = AccountManager.getInstance().getUserData();
                // A missing profession id becomes an empty string, so no item is preselected
                // unless its own id is empty.
                String professionId = TextUtils.isEmpty(userData.professionid) ? "" : userData.professionid;
                // Every item whose id equals the user's is marked, so duplicate ids in the asset
                // would all start selected.
                if (professionId.equals(info.data.get(i).professionid)) {
                    info.data.get(i).isSelected = true;
                }
            }
            mList.add(info.data.get(i));
        }
        return mList;
    }

    @OnClick({R.id.iv_titlebar_back, R.id.tv_titlebar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
            case R.id.tv_titlebar_right:
                // If nothing was tapped, the current profession is returned instead; when logged
                // out, the Identity is returned with its fields unset.
                if (identity == null){
                    identity = new IdentityInfo.Identity();
                    if (AccountManager.getInstance().isLogin()){
                        UserInfoObject.UserInfoContent userData = AccountManager.getInstance().getUserData();
                        identity.professionid = userData.professionid;
                        identity.professionname = userData.profession;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra(KEY_IDENTITY, identity);
                setResult(RESULT_OK, intent);
                // The result is set for both the back arrow and the right button, whatever the
                // value of from_pager.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When from_pager is set, this override does nothing, so the system back press is consumed
        // and the screen stays open.
        if (TextUtils.isEmpty(mFromPager)){
            if (identity == null){
                identity = new IdentityInfo.Identity();
                if (AccountManager.getInstance().isLogin()){
                    UserInfoObject.UserInfoContent userData = AccountManager.getInstance().getUserData();
                    identity.professionid = userData.professionid;
                    identity.professionname = userData.profession;
                }
            }
            Intent intent = new Intent();
            intent.putExtra(KEY_IDENTITY, identity);
            setResult(RESULT_OK, intent);
            // setResult comes before super.onBackPressed finishes the activity, so the caller
            // receives the result.
            super.onBackPressed();
        }
    }

}
