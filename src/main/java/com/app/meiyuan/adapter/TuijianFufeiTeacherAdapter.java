/*
 * Fills each paid-teacher row with a circle-cropped avatar, the teacher's name, the correction fee
 * as a whole number and the selected state of the choice marker. Rows are built by
 * BaseCommomAdapter, which calls convert for each position.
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

import java.math.BigDecimal;
import java.util.List;

public class TuijianFufeiTeacherAdapter extends BaseCommomAdapter<TuijianTeacherObject.TeacherData> {

    /**
     * Shared across rows and overwritten on each convert.
     */
    private BigDecimal correctMoney;

    public TuijianFufeiTeacherAdapter(Context context, List<TuijianTeacherObject.TeacherData> data, int layoutId) {
        super(context, data, R.layout.item_tuijian_fufei_teacher);
    }

    @Override
    public void convert(BaseCommomAdapter.ViewHolder helper, TuijianTeacherObject.TeacherData teacherData, int position) {
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(teacherData.avatar)
                .transform(new GlideCircleTransform(BaseApplication.getInstance().getApplicationContext()))
                .into((ImageView) helper.findViewById(R.id.teacher_avatar));

        helper.setText(R.id.teacher_name,teacherData.sname);
        // intValue drops the fraction, so a fee of 12.80 shows as 12.
        correctMoney = new BigDecimal(teacherData.correct_fee);
        helper.setText(R.id.correct_price,""+correctMoney.intValue());

        // Both states are set explicitly because reused row views keep their last selection.
        if(teacherData.isSelected){
            helper.findViewById(R.id.is_chosed).setSelected(true);
        }else{
            helper.findViewById(R.id.is_chosed).setSelected(false);
        }
    }
}
