/*
 * Fills item_tuijian_teacher rows for recommended teachers. Each row gets a circular avatar, the
 * teacher's name, a correction count and a selection mark driven by the item's isSelected flag.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseCommomAdapter;
import com.app.meiyuan.bean.TuijianTeacherObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class TuijianTeacherAdapter extends BaseCommomAdapter<TuijianTeacherObject.TeacherData> {

    public TuijianTeacherAdapter(Context context, List<TuijianTeacherObject.TeacherData> users, int vistor) {
        super(context, users, R.layout.item_tuijian_teacher);
    }

    @Override
    public void convert(BaseCommomAdapter.ViewHolder viewHolder, TuijianTeacherObject.TeacherData item, int position) {
        // Glide is given the application context, so the request is not tied to the hosting
        // activity.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.avatar).
                transform(new GlideCircleTransform(BaseApplication.getInstance().getApplicationContext())).into((ImageView) viewHolder.findViewById(R.id.teacher_avatar));
        viewHolder.setText(R.id.teacher_name, item.sname);
        // The count is placed between a prefix and a suffix. For example, correctnum 12 shows as
        // "批改过12幅".
        viewHolder.setText(R.id.correct_num, "批改过" + item.correctnum + "幅");

        // Both branches set the state explicitly, so a reused row view never keeps an earlier
        // item's selection.
        if (item.isSelected) {
            viewHolder.findViewById(R.id.is_chosed).setSelected(true);
        } else {
            viewHolder.findViewById(R.id.is_chosed).setSelected(false);
        }

    }

}
