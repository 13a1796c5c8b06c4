/*
 * Shows search keyword strings in a BaseAdapter list, reusing rows through a ViewHolder kept in
 * the view's tag so findViewById runs only when a row is first inflated. Item ids are simply
 * positions.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.meiyuan.R;

import java.util.ArrayList;

public class HistoryWordsAdapter extends BaseAdapter {
    ArrayList<String> words;
    Context context;

    public HistoryWordsAdapter(Context context, ArrayList<String> words) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The words list must be non-null; there is no null guard here.
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the inflater applies no layout params from the
            // row XML's root.
            view = LayoutInflater.from(context).inflate(R.layout.item_search_keyword, null);
            holder.tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_keyword.setText(words.get(position));
        return view;
    }

    class ViewHolder {
        TextView tv_keyword;
    }
}
