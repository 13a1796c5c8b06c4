package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.util.LToast;

import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_COUNT = 2;
    private HashMap<String, Integer> letterIndexes;
    private String[] sections;
    private Context mContext;
    private City cities;
    private List<City.CityInfo> mCities;
    private LayoutInflater inflater;
    private String locatedCity;

    public CityListAdapter(Context context, List<City.CityInfo> pCities) {
        mContext = context;
        mCities = pCities;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mCities.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityViewHolder mCityViewHolder = null;
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
                LinearLayout llLocateCity = (LinearLayout) convertView.findViewById(R.id.ll_located_city);
                TextView tvLocateCity = (TextView) convertView.findViewById(R.id.tv_located_city);
                boolean isLocateSuccess = !(TextUtils.isEmpty(BaseApplication.getInstance().getData("province")) || TextUtils.isEmpty(BaseApplication.getInstance().getData("city")) || TextUtils.isEmpty(BaseApplication.getInstance().getData("district")));
                tvLocateCity.setText(isLocateSuccess ? "当前定位：" + BaseApplication.getInstance().getData("province") + "/" + BaseApplication.getInstance().getData("city") + "/" + BaseApplication.getInstance().getData("district") : "正在定位中...");
                llLocateCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLocateSuccess) {
                            onCityLocationClickListener.onCityLocationClick("" + tvLocateCity.getText());
                        } else {
                            LToast.showToast("正在定位中...");
                        }

                    }
                });
                break;
            case 1:

                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.cp_item_city_listview, parent, false);
                    mCityViewHolder = new CityViewHolder();
                    mCityViewHolder.cityName = (TextView) convertView.findViewById(R.id.tv_item_city_name);
                    mCityViewHolder.selectImage = (ImageView) convertView.findViewById(R.id.iv_location_select);
                    mCityViewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_layout);
                    convertView.setTag(mCityViewHolder);
                } else {
                    mCityViewHolder = (CityViewHolder) convertView.getTag();
                }


                // position 0 is the location header, so list items are shifted by one
                mCityViewHolder.cityName.setText(mCities.get(position - 1).provincename);
                if (mCities.get(position - 1).isSelect) {
                    mCityViewHolder.selectImage.setVisibility(View.VISIBLE);
                    mCityViewHolder.cityName.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                } else {
                    mCityViewHolder.selectImage.setVisibility(View.GONE);
                    mCityViewHolder.cityName.setPaintFlags(Paint.DITHER_FLAG);
                }
                mCityViewHolder.cityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCityClickListener.onCityClick(mCities.get(position - 1), position - 1);
                    }
                });
                break;
        }


        return convertView;
    }

    public void setOnLocationCityClickListener(OnCityLocationClickListener onLocationCityClickListener) {
        this.onCityLocationClickListener = onLocationCityClickListener;

    }

    private OnCityClickListener onCityClickListener;
    private OnCityLocationClickListener onCityLocationClickListener;

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }


    public interface OnCityClickListener {
        void onCityClick(City.CityInfo cityInfo, int pos);
    }

    public interface OnCityLocationClickListener {
        void onCityLocationClick(String city);
    }

    public static class CityViewHolder {
        TextView cityName;
        ImageView selectImage;
        RelativeLayout itemLayout;
    }
}
