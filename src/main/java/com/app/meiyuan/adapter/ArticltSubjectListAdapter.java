/*
 * ListView adapter in which each row is one subject category. A row shows a header of the form
 * "index/total title" and a nested ListViewForScrollView that lists the category's lectures
 * through SubjectListAdapter. Tapping a lecture starts ArticleDetailActivity with that lecture's
 * newsid as the "newsid" extra. Rows are recycled through a ViewHolder stored in the row view's
 * tag.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.ArticleSubjectObject;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.widgets.ListViewForScrollView;

import java.util.ArrayList;

public class ArticltSubjectListAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<ArticleSubjectObject.DataBean.TagListBean> tagListBeen;
    /**
     * Overwritten on every getView call, so it refers to the adapter of the row bound most
     * recently.
     */
    public SubjectListAdapter articleListAdapter;

    public ArticltSubjectListAdapter(Context context, ArrayList<ArticleSubjectObject.DataBean.TagListBean> Listbeen) {
        this.context = context;
        this.tagListBeen = Listbeen;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the count is read from it directly.
        return tagListBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return tagListBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int itemid, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final View v;
        // A new row inflates the layout and caches its two views in a holder; a recycled row
        // reuses the holder from its tag.
        if (view == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_article_subject_list, null);
            holder.subject_classname = (TextView) v.findViewById(R.id.subject_classname);//专题分类
            holder.item_subject_list = (ListViewForScrollView) v.findViewById(R.id.item_subject_list); //专题list
            v.setTag(holder);
        } else {
            v = view;
            holder = (ViewHolder) v.getTag();
        }


        // For example, the first of five categories gets the header "1/5 " followed by its tag
        // title.
        holder.subject_classname.setText((itemid + 1) + "/" + tagListBeen.size() + " " + tagListBeen.get(itemid).getTag_title());
        // A new nested adapter is built on every bind, so a recycled row always shows the lectures
        // of its current category.
        articleListAdapter = new SubjectListAdapter(context, tagListBeen.get(itemid).getLecture_list());
        holder.item_subject_list.setAdapter(articleListAdapter);

        // The listener is replaced on every bind and captures this row's itemid, so the tapped
        // index i is looked up in the current category's lecture list.
        holder.item_subject_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("newsid",tagListBeen.get(itemid).getLecture_list().get(i).getNewsid());
                context.startActivity(intent);
            }
        });

        return v;
    }

    class ViewHolder {
        TextView subject_classname;
        ListViewForScrollView item_subject_list;
    }
}
