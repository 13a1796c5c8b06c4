/*
 * Renders identity choices as tags through the shared common adapter base. Each tag shows its
 * name, an icon above the text chosen by that name, and a background that marks whether the list
 * entry is selected. Tag height comes from a size computed once from the screen width in the
 * constructor.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseCommomAdapter;
import com.app.meiyuan.bean.IdentityInfo;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.util.UIUtils;

import java.util.List;

public class IdentityAdapter extends BaseCommomAdapter<IdentityInfo.Identity> {

    private int commonwidth;//根据屏幕的宽度 而定

    public IdentityAdapter(Context context, List<IdentityInfo.Identity> list, int i) {
        super(context, list, R.layout.item_identity);
        // A third of the screen width after taking off 90 dp; for example, a 1080 px screen where
        // 90 dp is 270 px gives (1080 - 270) / 3 = 270.
        commonwidth = (int) ((Constants.getScreenWidth() - UIUtils.dip2px(90))/3f);
    }

    @Override
    public void convert(ViewHolder holder, IdentityInfo.Identity identity, int position) {
        TextView identityName = (TextView) holder.findViewById(R.id.tv_identity_name);
        holder.setText(R.id.tv_identity_name, identity.professionname);
        identityName.setCompoundDrawables(null, getProfessionIcon(identity.professionname), null, null);
        identityName.setTextColor(UIUtils.getResources().getColor(R.color.black_333333));
        // Selection is read from the list entry at this position, and both branches set a
        // background so a reused view drops the other state.
        if (getList().get(position).isSelected) {
            identityName.setBackgroundResource(R.drawable.work_tag_selected_bg_shape);
        } else {
            identityName.setBackgroundResource(R.drawable.identity_shape_tag);
        }
        // Width fills the parent and height is commonwidth, so tag size tracks the screen rather
        // than the layout file.
        identityName.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,commonwidth));
        Log.e("convert",identityName.getLayoutParams().width+"");
        Log.e("convert",identityName.getLayoutParams().height+"");
        // Padding scales with the tag: with commonwidth 270 the top is 270 / 6 = 45 and the bottom
        // is 270 / 8 = 33 after integer division.
        identityName.setPadding(0,commonwidth/6,0,commonwidth/8);
    }

    /**
     * Maps a profession name to its icon drawable; a name outside the eight listed cases returns
     * null, which leaves the tag with no top icon.
     */
    public Drawable getProfessionIcon(String professionname) {
        Drawable drawable = null;
        switch (professionname) {
            case "小学":
                drawable = UIUtils.getDrawableLeft(R.drawable.primary_school_icon);
                break;
            case "初中":
                drawable = UIUtils.getDrawableLeft(R.drawable.middle_school_icon);
                break;
            case "高一":
                drawable = UIUtils.getDrawableLeft(R.drawable.senior_high_school_1);
                break;
            case "高二":
                drawable = UIUtils.getDrawableLeft(R.drawable.senior_high_school_2);
                break;
            case "高三":
                drawable = UIUtils.getDrawableLeft(R.drawable.senior_high_school_3);
                break;
            case "大学":
                drawable = UIUtils.getDrawableLeft(R.drawable.university_icon);
                break;
            case "老师":
                drawable = UIUtils.getDrawableLeft(R.drawable.teacher_icon);
                break;
            case "其他":
                drawable = UIUtils.getDrawableLeft(R.drawable.user_other_image);
                break;
        }
        return drawable;
    }

}
