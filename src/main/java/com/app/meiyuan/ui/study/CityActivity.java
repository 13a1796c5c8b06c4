/*
 * Shows the cities of one province in a list, loaded from the server by province id, and lets the
 * user pick one. Tapping a city opens RegionActivity with that city, the province id and the
 * passed-through origin page and profession extras. When RegionActivity comes back with RESULT_OK,
 * its result Intent goes unchanged to this activity's caller and this screen closes, so a choice
 * made one screen deeper reaches the original caller. The network callback, the adapter and the
 * click handler all share mList.
 */
package com.app.meiyuan.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CityAdapter;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.CityObject;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.CollectPagerInfoUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CityActivity extends BaseAppCompatActivity {

    public static final String KEY_CITY = "city";
    private String provinceId;
    @BindView(R.id.listview)
    ListView mRegionListView;

    @BindView(R.id.iv_titlebar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_titlebar_right)
    TextView mTvOk;

    private CityAdapter mCityAdapter;
    /**
     * The click handler reads this list by list view position, so it must keep rows in the order
     * the adapter shows them.
     */
    List<CityObject.DataBean> mList = new ArrayList<>();
    private String mFromPager;
    private String cityId;
    private String mProfessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Must run after setContentView so the annotated views exist; until then the bound fields
        // are null.
        ButterKnife.bind(this);
        CollectPagerInfoUtils.updateMessage("10000003");
        provinceId = getIntent().getStringExtra("provinceid");
        // from_pager and professionid are not used on this screen; they are only forwarded to
        // RegionActivity when a city is tapped.
        mFromPager = getIntent() != null ? getIntent().getStringExtra("from_pager") : "";
        mProfessionId = getIntent() != null ? getIntent().getStringExtra("professionid") : "";
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.back);
        mTvTitle.setText("选择地区");
        mTvOk.setVisibility(View.GONE);
        mTvOk.setText("确定");

        mCityAdapter = new CityAdapter(this, mList, 0);
        mRegionListView.setAdapter(mCityAdapter);
        // The request is asynchronous, so the list is empty at first and fills when onNext
        // delivers data.
        getData();

        mRegionListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, RegionActivity.class);
            intent.putExtra("city_name", mList.get(position).city_name);
            intent.putExtra("city_id", mList.get(position).city_id);
            intent.putExtra("provinceid", provinceId);
            intent.putExtra("from_pager", mFromPager);
            intent.putExtra("professionid", mProfessionId);
            // onActivityResult does not check request code 130; any RESULT_OK result is forwarded.
            startActivityForResult(intent, 130);
        });
    }

    private void getData() {
        // Each response is appended to mList, so calling this a second time would add the cities
        // again as duplicate rows.
        HttpManager.getInstance().apiService.getUserCityData(provinceId, "")
                .compose(RxSchedulers.switchThread())
                .subscribe(new Subscriber<CityObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows the same message as a response with
                        // no data list.
                        Toast.makeText(CityActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CityObject cityObject) {
                        // An empty response leaves the list as it is; a failed request or a
                        // response without a data list shows a message.
                        if (cityObject == null || cityObject.data == null) {
                            Toast.makeText(CityActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                        } else if (cityObject.data.size() > 0) {
                            mList.addAll(cityObject.data);
                            mCityAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_titlebar_back, R.id.tv_titlebar_right})
    public void onClick(View view) {
        // Both the back arrow and the hidden right button close without setting a result, so the
        // caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed selection is forwarded; if RegionActivity is cancelled, this list stays
        // open for another pick.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK,data);
            finish();
        }
    }
}
