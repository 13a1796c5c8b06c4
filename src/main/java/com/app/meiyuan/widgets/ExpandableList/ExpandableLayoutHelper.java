/*
 * Turns sections of video entries into the single flat list that a RecyclerView adapter shows,
 * with each section header followed by its videos only while the section is expanded. Sections are
 * looked up by parent ID through one map and keep their insertion order in a second map. Changes
 * through addSection, addItem, removeItem or removeSection reach the screen only after
 * notifyDataSetChanged rebuilds the flat list.
 */
package com.app.meiyuan.widgets.ExpandableList;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.meiyuan.bean.LessonDetailObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExpandableLayoutHelper {

    /**
     * Its insertion order is the order in which sections appear on screen.
     */
    private LinkedHashMap<Section, ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> mSectionDataMap = new LinkedHashMap<>();
    /**
     * The adapter holds this same list object, so it is refilled in place and never reassigned.
     */
    private ArrayList<Object> mDataArrayList = new ArrayList<>();

    private ExpandableListAdapter mExpandableListAdapter;

    private HashMap<String, Section> mSectionMap = new HashMap<>();

    public ExpandableLayoutHelper(Context context, RecyclerView recyclerView, ItemClickListener mListener,int WIDTH) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mExpandableListAdapter = new ExpandableListAdapter(context, mDataArrayList, mListener);
        recyclerView.setAdapter(mExpandableListAdapter);
    }

    public void notifyDataSetChanged() {
        generateDataList();
        mExpandableListAdapter.notifyDataSetChanged();
    }

    public void addSection(String section,String parentID,
                           ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> childItemList) {
        mSectionMap.put(parentID, new Section(section,parentID));
        mSectionDataMap.put(mSectionMap.get(parentID), childItemList);
    }

    public void addItem(String parentID, LessonDetailObject.DataEntity.SectioinEntity.VideosEntity childItem) {
        // The parent ID must already have been added with addSection, or the lookup yields null
        // and this throws.
        mSectionDataMap.get(mSectionMap.get(parentID)).add(childItem);
    }

    public void removeItem(String parentID, LessonDetailObject.DataEntity.SectioinEntity.VideosEntity childItem) {
        mSectionDataMap.get(mSectionMap.get(parentID)).remove(childItem);
    }

    public void removeSection(String parentID) {
        // The section object is removed from the data map before its ID entry is dropped, because
        // it is found through that entry.
        mSectionDataMap.remove(mSectionMap.get(parentID));
        mSectionMap.remove(parentID);
    }

    /**
     * For example, A expanded with two videos and B collapsed with three gives [A, v1, v2, B].
     */
    private void generateDataList() {
        mDataArrayList.clear();
        for (Map.Entry<Section, ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> entry : mSectionDataMap.entrySet()) {
            mDataArrayList.add(entry.getKey());
            if (entry.getKey().isExpanded) {
                mDataArrayList.addAll(entry.getValue());
            }
        }
    }
    public void setSelect(String select){
        mExpandableListAdapter.setSelect(select);
        // Only the adapter is refreshed, without rebuilding the flat list, so pending section
        // changes are not shown.
        mExpandableListAdapter.notifyDataSetChanged();
    }
    public void setBuyType(String buyType){
        mExpandableListAdapter.setBuyType(buyType);
        mExpandableListAdapter.notifyDataSetChanged();
    }
}
