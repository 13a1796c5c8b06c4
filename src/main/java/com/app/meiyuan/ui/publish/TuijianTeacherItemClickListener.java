/*
 * Handles a tap on an entry of the recommended-teacher list by copying that TeacherData into
 * FufeiWorkSubmitActivity through the response handler's owner. It sets the teacher id, name,
 * avatar, badges, price label and category flags. Unlike the grid listener, it receives the entry
 * directly and leaves the selection marks of the other entries alone.
 */
package com.app.meiyuan.ui.publish;

import android.text.TextUtils;
import android.view.View;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.RecommendTeacherListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.TuijianTeacherObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;

class TuijianTeacherItemClickListener implements RecommendTeacherListAdapter.OnRecyclerViewItemClickListener {
    TuijianTeacherItemClickListener(TuijianTeacherResponseHandler _handler) {
        this.handler = _handler;
    }

    final TuijianTeacherResponseHandler handler;

    @Override
    public void onItemClick(View view, TuijianTeacherObject.TeacherData data) {
        handler.owner.teacheruid = data.uid;
        handler.owner.tv_name.setText(data.sname );
        // A null avatar leaves the avatar view showing its current image.
        if(data.avatar!=null) {
            Glide.with(handler.owner.getApplicationContext())
                    .load(data.avatar)
                    .placeholder(R.drawable.user_default)
                    .transform(new GlideCircleTransform(handler.owner))
                    .into(handler.owner.ic_avater);
        }

        IdentityController.setIdentityImage(handler.owner.ic_v, handler.owner.ic_red, null, AccountManager.getInstance().getUserData().ukind, data.ukind_verify, data.featureflag, 1);
        // The fee goes through BigDecimal and intValue, so any fraction is dropped, and the label
        // always shows a price, never the free text.
        BigDecimal bigDecimal = new BigDecimal(data.correct_fee);
        handler.owner.tvTitlebarRight.setText("¥" + bigDecimal.intValue()+" 提交");

        // A flag becomes a category name only for "1". Other values clear the owner's value.
        if (TextUtils.equals(data.issketch, "1")) {
            handler.owner.issketch = "速写";
        } else {
            handler.owner.issketch = null;
        }

        if (TextUtils.equals(data.isdrawing, "1")) {
            handler.owner.isdrawing = "素描";
        } else {
            handler.owner.isdrawing = null;
        }

        if (TextUtils.equals(data.iscolor, "1")) {
            handler.owner.iscolor = "色彩";
        } else {
            handler.owner.iscolor = null;
        }

        if (TextUtils.equals(data.isdesign, "1")) {
            handler.owner.isdesign = "设计";
        } else {
            handler.owner.isdesign = null;
        }
    }
}
