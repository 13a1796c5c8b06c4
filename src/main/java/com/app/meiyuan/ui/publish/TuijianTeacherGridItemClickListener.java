/*
 * Handles a tap in the recommended-teacher grid by making that teacher the one the submit screen
 * will use. It reaches FufeiWorkSubmitActivity through the owner of the
 * TuijianTeacherResponseHandler that created it. position indexes owner.teainfoObject.data, the
 * list from the latest teacher reply. The tapped teacher's id, name, avatar, badges, price label
 * and category flags overwrite the screen's fields, which rereshUserInfo and the submit flow read
 * later.
 */
package com.app.meiyuan.ui.publish;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;

class TuijianTeacherGridItemClickListener implements AdapterView.OnItemClickListener {
    TuijianTeacherGridItemClickListener(TuijianTeacherResponseHandler _handler) {
        this.handler = _handler;
    }

    final TuijianTeacherResponseHandler handler;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        UMEventActionUtils.uMEventAction(handler.owner, "click_submit_remark_weiwotuijian");

        handler.owner.teainfoObject.data.get(position).isSelected = true;

        //保证只有一个选中
        for (int i = 0; i < handler.owner.teainfoObject.data.size(); i++) {
            if (i != position) {
                handler.owner.teainfoObject.data.get(i).isSelected = false;
            }
        }
        // The response handler creates tadapter before it attaches this listener, so an adapter
        // exists here.
        handler.owner.tadapter.notifyDataSetChanged();

        handler.owner.teacheruid = handler.owner.teainfoObject.data.get(position).uid;
        handler.owner.tv_name.setText(handler.owner.teainfoObject.data.get(position).sname);

        if (handler.owner.teainfoObject.data.get(position).avatar != null) {
            Glide.with(handler.owner.getApplicationContext())
                    .load(handler.owner.teainfoObject.data.get(position).avatar)
                    .placeholder(R.drawable.user_default)
                    .transform(new GlideCircleTransform(handler.owner))
                    .into(handler.owner.ic_avater);
        }
        // IdentityController sets the badges from the viewer's ukind and the teacher's
        // verification and feature flags, not from the teacher_v and teacher_red rules the
        // activity uses.
        IdentityController.setIdentityImage(handler.owner.ic_v,
                handler.owner.ic_red, null, AccountManager.getInstance().getUserData().ukind,
                handler.owner.teainfoObject.data.get(position).ukind_verify,
                handler.owner.teainfoObject.data.get(position).featureflag, 1);
        // intValue drops any fraction of the fee, and the label always shows a price; unlike the
        // activity, no free label is chosen here.
        BigDecimal bigDecimal = new BigDecimal(handler.owner.teainfoObject.data.get(position).correct_fee);
        handler.owner.tvTitlebarRight.setText("¥" + bigDecimal.intValue()+" 提交");

        // A flag becomes a category name only for "1". Other values clear the owner's value.
        if (TextUtils.equals(handler.owner.teainfoObject.data.get(position).issketch, "1")) {
            handler.owner.issketch = "速写";
        } else {
            handler.owner.issketch = null;
        }

        if (TextUtils.equals(handler.owner.teainfoObject.data.get(position).isdrawing, "1")) {
            handler.owner.isdrawing = "素描";
        } else {
            handler.owner.isdrawing = null;
        }

        if (TextUtils.equals(handler.owner.teainfoObject.data.get(position).iscolor, "1")) {
            handler.owner.iscolor = "色彩";
        } else {
            handler.owner.iscolor = null;
        }

        if (TextUtils.equals(handler.owner.teainfoObject.data.get(position).isdesign, "1")) {
            handler.owner.isdesign = "设计";
        } else {
            handler.owner.isdesign = null;
        }
    }
}
