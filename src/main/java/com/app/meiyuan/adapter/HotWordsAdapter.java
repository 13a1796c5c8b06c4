/*
 * Feeds a list of search keywords into an AdapterView, one text row per entry showing its word
 * field, and reuses row views through a holder kept in the tag.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.HotWordsObject;

import java.util.ArrayList;

public class HotWordsAdapter extends BaseAdapter {

    ArrayList<HotWordsObject.Word> words;
    Context context;

    public HotWordsAdapter(Context context, ArrayList<HotWordsObject.Word> words) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row inflates the keyword layout and caches its text view in a holder stored as
        // the tag. A reused row takes that holder back, so findViewById runs once per row view.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_search_keyword, null);
            holder.tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_keyword.setText(words.get(i).word);
        return view;
    }

    class ViewHolder {
        TextView tv_keyword;
    }

}
