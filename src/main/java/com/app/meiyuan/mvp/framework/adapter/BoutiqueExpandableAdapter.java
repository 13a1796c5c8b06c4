/*
 * Two-level expandable list over lesson type categories: each group is a category and its children
 * are subcategories. Callers write type ids into the public groupSelectedId and childSelectedId
 * fields. A group row shows its left marker when its type id matches groupSelectedId. A child row
 * turns red only when both its parent's and its own type id match. Every row view is inflated
 * fresh on each call, and ids reported to the list are the type ids.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.bean.BoutiqueLessonTypeListBean;

import java.util.List;

public class BoutiqueExpandableAdapter extends BaseExpandableListAdapter{
    /**
     * Type id of the selected group, read by both getGroupView and getChildView; defaults to 0
     * until a caller sets it.
     */
    public long groupSelectedId;
    /**
     * Type id of the selected child. It only counts together with groupSelectedId, so the same
     * child id under another group is not highlighted.
     */
    public long childSelectedId;
    Context context;
    List<BoutiqueLessonTypeListBean.DataDTO.ChildrenDTO> list;

    public BoutiqueExpandableAdapter(Context context, List<BoutiqueLessonTypeListBean.DataDTO.ChildrenDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }// 获得父菜单的数目

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null reports zero children.
        return list.get(groupPosition).getChildren() != null ? list.get(groupPosition).getChildren().size() : 0;
    }// 获得子菜单的数目

    @Override
    public BoutiqueLessonTypeListBean.DataDTO.ChildrenDTO getGroup(int groupPosition) {
        return list.get(groupPosition);
    }// 获得某个父菜单

    @Override
    public BoutiqueLessonTypeListBean.DataDTO.ChildrenDTO getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildren().get(childPosition);
    }// 获得某个父菜单下的某个子菜单

    @Override
    public long getGroupId(int groupPosition) {
        return list.get(groupPosition).getType_id();
    }// 获得父菜单的ID

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildren().get(childPosition).getType_id();
    }// 获得子菜单的ID

    @Override
    public boolean hasStableIds() {
        // False tells the list view that these type-id ids may not stay attached to the same items
        // across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {// 获得父菜单显示的样子
        // Inflates a new view on every call; the passed convertView is never reused.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.item_boutique_left_group_layout, null);
        TextView typeNameTv = (TextView) convertView
                .findViewById(R.id.type_name_tv);
        View typeLeftView = convertView
                .findViewById(R.id.type_left_view);
        typeNameTv.setText(list.get(groupPosition).getType_name());
        // The marker is set in both branches so each group row reflects the current selection.
        if(groupSelectedId == list.get(groupPosition).getType_id()){
            typeLeftView.setVisibility(View.VISIBLE);
        }else {
            typeLeftView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {// 获得子菜单显示的样子
        convertView = LayoutInflater.from(context).inflate(
                R.layout.item_boutique_left_child_layout, null);
        TextView typeNameTv = (TextView) convertView
                .findViewById(R.id.type_name_tv);
        typeNameTv.setText(list.get(groupPosition).getChildren().get(childPosition).getType_name());
        // Both ids must match; e.g. with group 5 and child 12 selected, a child with id 12 under
        // group 7 stays grey.
        if(groupSelectedId == list.get(groupPosition).getType_id() && childSelectedId == list.get(groupPosition).getChildren().get(childPosition).getType_id()){
            typeNameTv.setTextColor(Color.parseColor("#FF2C2D"));
            // Fake bold is turned off in both branches, so selected and unselected children differ
            // only in color.
            typeNameTv.getPaint().setFakeBoldText(false);
        }else {
            typeNameTv.setTextColor(Color.parseColor("#999999"));
            typeNameTv.getPaint().setFakeBoldText(false);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every child row be clicked and chosen.
        return true;
    }// 子菜单是否可被选中
}
