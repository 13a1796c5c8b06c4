/*
 * Turns the recommended-teacher reply into the list on FufeiWorkSubmitActivity. The parsed object
 * is stored in owner.teainfoObject, its entries are added to owner.mList, and the section is shown
 * only when mList holds at least one teacher; errors end in a toast or in ErrorResponseHandler.
 * Each successful fill attaches new click listeners that keep a reference to this handler and
 * reach the screen through owner.
 */
package com.app.meiyuan.ui.publish;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.adapter.RecommendTeacherListAdapter;
import com.app.meiyuan.bean.TuijianTeacherObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.util.LToast;

import org.apache.http.Header;

class TuijianTeacherResponseHandler extends BaseTextHttpResponseHandler {
    TuijianTeacherResponseHandler(FufeiWorkSubmitActivity _owner, boolean _isrefresh) {
        this.owner = _owner;
        this.isrefresh = _isrefresh;
    }

    // 成员变量
    final FufeiWorkSubmitActivity owner;
    /**
     * When true, earlier entries are dropped before the reply's entries are appended; when false,
     * the reply's entries are added after them in mList.
     */
    final boolean isrefresh;

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LToast.showToast("获取推荐老师数据失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (!TextUtils.isEmpty(responseString)) {
            try {
                // A parse error is swallowed and leaves owner.teainfoObject as it was before this
                // reply.
                owner.teainfoObject = JSONObject.parseObject(responseString, TuijianTeacherObject.class);
            } catch (JSONException e) {
            }
            if (owner.teainfoObject == null) {
                LToast.showToast("获取推荐老师数据失败");
                return;
            }
            if (owner.teainfoObject.errno != 0) {
                ErrorResponseHandler.handleError(owner.teainfoObject.errno, owner.teainfoObject.msg);
            } else {
                if (owner.teainfoObject.data != null) {

                    if (isrefresh) {
                        owner.mList.clear();
                    }
                    owner.mList.addAll(owner.teainfoObject.data);
                    if (owner.mList.size() > 0) {
                        owner.ly_tuijian_teacher.setVisibility(View.VISIBLE);
                        // The adapter is created once over mList and then reused; later replies
                        // only notify it.
                        if (owner.tadapter == null) {
                            owner.tadapter = new RecommendTeacherListAdapter(owner, owner.mList);
                            owner.teacherListView.setAdapter(owner.tadapter);
                        } else {
                            owner.tadapter.notifyDataSetChanged();
                        }
                        // The grid listener indexes teainfoObject.data, the latest reply, while
                        // the list adapter shows mList, which can also hold earlier replies when
                        // isrefresh is false.
                        owner.tadapter.setOnItemClickListener(new TuijianTeacherItemClickListener(this));
                        owner.teacher_grid.setOnItemClickListener(new TuijianTeacherGridItemClickListener(this));


                    } else {
                        owner.ly_tuijian_teacher.setVisibility(View.GONE);
                    }

                }

            }
        }
    }
}
