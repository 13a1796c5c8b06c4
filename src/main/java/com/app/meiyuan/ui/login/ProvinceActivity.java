/*
 * Shows a list of provinces and returns the one the user taps to the caller. sendRequest gives
 * GetProvince the list that the adapter then reads, so each row comes from what GetProvince puts
 * into provinceData. A tap puts that item under PROVINCE in the launching intent, sets result code
 * 234 and finishes.
 */
package com.app.meiyuan.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.GetProvince;
import com.app.meiyuan.bean.ProvinceObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceActivity extends BaseActivity {
    private ListView lv_city;
    /**
     * The same list is filled by GetProvince and read by the adapter and the click handler, so a
     * row's position indexes straight into it.
     */
    private ArrayList<ProvinceObject.Data> provinceData = new ArrayList<>();
    /**
     * The caller reads the chosen province under this key. The field is public and not final.
     */
    public static String PROVINCE = "province_data";
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent is kept so the click handler can send it back with the chosen
        // province added.
        intent = getIntent();
        setContentView(R.layout.activity_province);
        lv_city = (ListView) findViewById(R.id.lv_city);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("地区");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sendRequest();
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Bundle bd = new Bundle();
                bd.putSerializable(PROVINCE, (Serializable) provinceData.get(i));
                intent.putExtras(bd);
                // Returns the custom code 234 instead of RESULT_OK, so the caller must check for
                // 234.
                setResult(234, intent);
                finish();
            }
        });
    }

    /**
     * 获取数据
     */
    private void sendRequest() {
        // GetProvince receives the list that the adapter created below reads from.
        GetProvince getProvince = new GetProvince(provinceData);
        getProvince.getdata();
        ProAdapter adapter = new ProAdapter();
        lv_city.setAdapter(adapter);

    }

    class ProAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return provinceData.size();
        }

        @Override
        public Object getItem(int i) {
            return provinceData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view is offered. Otherwise the holder is
            // read back from the view's tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ProvinceActivity.this).inflate(R.layout.item_province, null);
                holder.tv_province_name = (TextView) view.findViewById(R.id.tv_province_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Shows the province name of the item at this position in provinceData.
            holder.tv_province_name.setText(provinceData.get(i).provincename);
            return view;
        }
    }

    class ViewHolder {
        TextView tv_province_name;
    }
}
