/*
 * A titled grid of tags for one TagGroup. Inflating view_choose_tag supplies a title TextView and
 * a GridViewForScrollView. setTagGroup binds the group to a new TagGridAdapter on each call. After
 * changing the group's check states, callers call notifyDataSetChanged so the grid redraws from
 * the same group.
 */
package com.app.meiyuan.tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.TagGridAdapter;
import com.app.meiyuan.widgets.GridViewForScrollView;

public class ChooseTagView extends LinearLayout {

    TextView tvTitle;
    GridViewForScrollView gv;

    public ChooseTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.view_choose_tag, this);

        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        gv = (GridViewForScrollView) root.findViewById(R.id.gv);

    }

    public ChooseTagView(Context context) {
        this(context, null);
    }

    public ChooseTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup getTagGroup() {
        return tagGroup;
    }

    public void setTagGroup(TagGroup this_tagGroup) {
        this.tagGroup = this_tagGroup;
        // An empty name hides the title. Otherwise the title is 选择 followed by the name, so a
        // group named 颜色 shows 选择颜色.
        if (TextUtils.isEmpty(this_tagGroup.getName())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("选择" + this_tagGroup.getName());
        }
        TagGridAdapter adapter = new TagGridAdapter(getContext());
        adapter.setTagGroup(this_tagGroup);
        gv.setAdapter(adapter);
    }

    TagGroup tagGroup = null;

    /**
     * Must run after setTagGroup, because before that the grid has no adapter to notify.
     */
    public void notifyDataSetChanged() {
        TagGridAdapter adapter = (TagGridAdapter) gv.getAdapter();
        adapter.notifyDataSetChanged();
    }

}
