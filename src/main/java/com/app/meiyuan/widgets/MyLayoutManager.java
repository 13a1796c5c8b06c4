/*
 * A LinearLayoutManager that sizes the RecyclerView to the full width in the width spec and to the
 * measured height of the first item, so the list shows one item's height. With no items, it uses
 * the default measurement.
 */
package com.app.meiyuan.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyLayoutManager extends LinearLayoutManager{


    public MyLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        // With zero items there is no position 0 to fetch, so measurement is left to the parent
        // class.
        if(state.getItemCount()==0){
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        //获取要添加到RecyclerView的子View的View类
        View view = recycler.getViewForPosition(0);
        //判断当前加载的View是否为空
        if(view != null){
            //测量第一个子View
            measureChild(view,widthSpec,heightSpec);
            //宽度取测量规格中的宽度
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            //高度取第一个Item的高度
            int measuredHeight = view.getMeasuredHeight();
            //设置当前宽高
            setMeasuredDimension(measuredWidth,measuredHeight);
        }
    }
}
