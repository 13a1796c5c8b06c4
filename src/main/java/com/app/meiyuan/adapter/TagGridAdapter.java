/*
 * Fills a grid of fixed-size tag cells from a TagGroup. Each cell shows a tag's text and the
 * chosen state the group reports for it. A tap posts a TagChooseChangedEvent with the group and
 * the tag text on the default EventBus. The adapter changes no selection itself; it only reads
 * check status from its group when a cell is bound.
 */
package com.app.meiyuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.app.meiyuan.tag.ChooseTagItemView;
import com.app.meiyuan.tag.TagChooseChangedEvent;
import com.app.meiyuan.tag.TagGroup;

import org.greenrobot.eventbus.EventBus;

public class TagGridAdapter extends BaseAdapter {

    public static final int ITEM_WIDTH = 70;
    public static final int ITEM_HEIGHT = 30;
    float density;

    Context context;
    TagGroup tagGroup;

    /**
     * The context must be an Activity, because it is cast to read display metrics. tagGroup starts
     * as a new TagGroup so it is non-null before setTagGroup is called.
     */
    public TagGridAdapter(Context context) {
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ( (Activity)context ).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        tagGroup = new TagGroup();
    }

    public void setTagGroup(TagGroup group) {
        this.tagGroup = group;
    }

    @Override
    public int getCount() {
        return tagGroup.size();
    }

    @Override
    public Object getItem(int position) {
        return tagGroup.getTags().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseTagItemView tagItemView;
        if (convertView == null) {
            tagItemView = new ChooseTagItemView(context);
            // The 70×30 dp cell size is converted to pixels; at density 2.0 that is 140×60 px.
            // Only new views get these params, and recycled ones keep theirs.
            tagItemView.setLayoutParams(new AbsListView.LayoutParams((int) (ITEM_WIDTH *density), (int) (ITEM_HEIGHT*density)));
        } else {
            tagItemView = (ChooseTagItemView) convertView;
        }

        // The tag's toString serves both as the shown text and as the key for getCheckStatus.
        String tagText = getItem(position).toString();
        tagItemView.setText(tagText);
        tagItemView.setIsChoose(tagGroup.getCheckStatus(tagText));
        // A fresh listener is set on every bind, replacing the one on a recycled view. The handler
        // reads the text from the view at click time.
        tagItemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagItemClick(v);
            }
        });
        return tagItemView;
    }

    private void onTagItemClick(View v) {
        String tag = ((ChooseTagItemView)v).getText();
        // The event carries this adapter's current group together with the tapped tag's text.
        EventBus.getDefault().post(new TagChooseChangedEvent(tagGroup, tag));
    }
}
