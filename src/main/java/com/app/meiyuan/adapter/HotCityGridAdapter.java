/*
 * Reads city.json from assets once, in the constructor, parses it with Gson into a City object,
 * and copies its data list into mCities. getCount and getItem are served from that list. getView
 * recovers the holder from a recycled view and returns the view it was given.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.meiyuan.bean.City;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HotCityGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<City.CityInfo> mCities;
    private City cities;

    public HotCityGridAdapter(Context context) {
        mContext = context;
        mCities = new ArrayList<>();
        // Reading and parsing run synchronously on whichever thread creates the adapter.
        cities = new Gson().fromJson(readAssetsJson(), City.class);
        // The entries are copied into a separate list, so mCities is not the same list object as
        // cities.data.
        for (int i = 0; i < cities.data.size(); i++) {
            mCities.add(cities.data.get(i));
        }
    }

    @Override
    public int getCount() {
        // The null checks cover an unset list. After construction, mCities is always a non-null
        // ArrayList.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City.CityInfo getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        if (convertView != null) {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Joins the asset's lines without separators, which drops line breaks. If an IOException
     * occurs, it returns null.
     */
    private String readAssetsJson() {
        StringBuilder stringBuilder = null;
        String jsonData = null;
        AssetManager assetManager = mContext.getAssets();   //获得assets资源管理器
        // try-with-resources closes the reader and the stream even when reading throws.
        // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
        try (InputStream inputStream = assetManager.open("city.json");
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {

            stringBuilder = new StringBuilder("");
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);

            }
            jsonData = stringBuilder.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    /**
     * Holds the single name TextView of a city cell.
     */
    public static class HotCityViewHolder {
        TextView name;
    }
}
