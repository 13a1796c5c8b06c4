/*
 * Binds rows of a school-finder list, each showing either a school or, if no school name is
 * present, a province. A school row shows logo, level tags, nature, type, a follow button and up
 * to three year tags; a province row shows logo, popularity count and the same year tags. A
 * list-wide isMeAboutData flag marks every school as followed, and follow taps are handed to
 * OnAboutListener with the row's followed state and position. Only the last row shows the bottom
 * view.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.FindSchoolContentItemData;
import com.bumptech.glide.Glide;

import java.util.List;

public class FindSchoolContentAdapter extends BaseRecyclerAdapter<FindSchoolContentItemData> {
    /**
     * Applies to every row at its next bind; after changing it the caller must refresh the list
     * for visible rows to update.
     */
    private boolean isMeAboutData;
    public void setMeAboutData(boolean meAboutData) {
        isMeAboutData = meAboutData;
    }
    public boolean isMeAboutData() {
        return isMeAboutData;
    }

    public FindSchoolContentAdapter(Context context, @Nullable List<FindSchoolContentItemData> list, int resLayoutId) {
        super(context, list, resLayoutId);
    }

    public interface OnAboutListener {
        void onClickAbout(boolean isMeAboutData, int position);
    }
    OnAboutListener onAboutListener;

    public void setOnAboutListener(OnAboutListener onAboutListener) {
        this.onAboutListener = onAboutListener;
    }

    /**
     * Views are fetched by id on every bind; the branches below set visibility explicitly because
     * holders are reused between school and province rows.
     */
    @Override
    protected void convert(BaseViewHolder holder, final FindSchoolContentItemData data, final int position, List<Object> items) {
        ImageView item_pic_imv = (ImageView) holder.getView(R.id.item_pic_imv);
        TextView item_title_tv = (TextView) holder.getView(R.id.item_title_tv);
        TextView item_about_tv = (TextView) holder.getView(R.id.item_about_tv);
        TextView item_number_tv = (TextView) holder.getView(R.id.item_number_tv);
        View item_bottom_view = (View) holder.getView(R.id.item_bottom_view);
        View _double_tag_view = (View) holder.getView(R.id._double_tag_view);
        View item_school_info_view = (View) holder.getView(R.id.item_school_info_view);
        TextView item_school_level_tv = (TextView) holder.getView(R.id.item_school_level_tv);
        TextView item_school_nature_tv = (TextView) holder.getView(R.id.item_school_nature_tv);
        TextView item_school_type_tv = (TextView) holder.getView(R.id.item_school_type_tv);
        TextView item_desc1_tv = (TextView) holder.getView(R.id.item_desc1_tv);
        TextView item_desc2_tv = (TextView) holder.getView(R.id.item_desc2_tv);
        TextView item_desc3_tv = (TextView) holder.getView(R.id.item_desc3_tv);
        //有学校
        if (!TextUtils.isEmpty(data.getSchool_name())) {
            Glide.with(getContext()).load(data.getSchool_logo()).into(item_pic_imv);
            item_number_tv.setVisibility(View.GONE);
            item_about_tv.setVisibility(View.VISIBLE);
            item_school_level_tv.setVisibility(View.VISIBLE);
            item_school_info_view.setVisibility(View.VISIBLE);
            //拼接学校层次：985工程 211工程 双一流
            String strList = data.school_level_name;
            if (TextUtils.equals(data.getIs_985(),"1")) {
                strList = strList + " 985工程";
            }
            if (TextUtils.equals(data.getIs_211(),"1")) {
                strList = strList + " 211工程";
            }
            if (TextUtils.equals(data.getIs_shuangyiliu(),"1")) {
                strList = strList + " 双一流";
            }

            item_school_level_tv.setText(strList);
            item_school_nature_tv.setText(data.school_nature_name);
            item_school_type_tv.setText(data.school_type_name);
            // A row counts as followed when the whole list is the followed list or the item's
            // isfollow is non-zero; the style and text switch between the "已关注" and "关注" forms.
            if (isMeAboutData || data.getIsfollow() != 0) {
                item_about_tv.setBackground(getContext().getResources().getDrawable(R.drawable.circle_find_school_un_about_shape));
                item_about_tv.setTextColor(Color.parseColor("#666666"));
                item_about_tv.setText("已关注");
            } else {
                item_about_tv.setBackground(getContext().getResources().getDrawable(R.drawable.circle_find_school_about_shape));
                item_about_tv.setTextColor(Color.parseColor("#ffb500"));
                item_about_tv.setText("关注");
            }
            item_about_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAboutListener != null) {
                        // Passes the followed state computed at click time plus the adapter
                        // position, leaving the follow or unfollow request to the listener.
                        onAboutListener.onClickAbout((isMeAboutData || data.getIsfollow() != 0), position);
                    }
                }
            });
            item_title_tv.setText(data.getSchool_name());
            // The tag row is hidden only when all three fields equal "0"; otherwise each tag is
            // shown unless its own field is "0", so a jianzhang_maxyear of "2020" shows "2020简章".
            if (TextUtils.equals(data.jianzhang_maxyear, "0") && TextUtils.equals(data.score_flag,"0") && TextUtils.equals(data.zhenti_maxyear,"0")) {
                _double_tag_view.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(data.jianzhang_maxyear, "0")) {
                    item_desc1_tv.setVisibility(View.GONE);
                } else {
                    item_desc1_tv.setVisibility(View.VISIBLE);
                    item_desc1_tv.setText(data.jianzhang_maxyear + "简章");
                }
                if (TextUtils.equals(data.score_flag,"0")) {
                    item_desc2_tv.setVisibility(View.GONE);
                } else {
                    item_desc2_tv.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(data.zhenti_maxyear,"0")) {
                    item_desc3_tv.setVisibility(View.GONE);
                } else {
                    item_desc3_tv.setText(data.zhenti_maxyear + "真题");
                    item_desc3_tv.setVisibility(View.VISIBLE);
                }

                _double_tag_view.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(data.getProvince_name())) {
            //仅有省份
            item_number_tv.setVisibility(View.VISIBLE);
            // Province rows hide the follow button and school info and show the views count
            // prefixed with "人气：".
            item_number_tv.setText("人气："+data.getViews());
            Glide.with(getContext()).load(data.getProvince_logo()).into(item_pic_imv);
            item_school_level_tv.setVisibility(View.GONE);
            item_school_info_view.setVisibility(View.GONE);
            item_about_tv.setVisibility(View.GONE);
            item_title_tv.setText(data.getProvince_name());
            // Here the tag row stays visible even when all three tags are hidden, unlike the
            // school branch.
            _double_tag_view.setVisibility(View.VISIBLE);
            if (TextUtils.equals(data.jianzhang_maxyear, "0")) {
                item_desc1_tv.setVisibility(View.GONE);
            } else {
                item_desc1_tv.setVisibility(View.VISIBLE);
                item_desc1_tv.setText(data.jianzhang_maxyear + "简章");
            }
            if (TextUtils.equals(data.score_flag,"0")) {
                item_desc2_tv.setVisibility(View.GONE);
            } else {
                item_desc2_tv.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(data.zhenti_maxyear,"0")) {
                item_desc3_tv.setVisibility(View.GONE);
            } else {
                item_desc3_tv.setText(data.zhenti_maxyear + "真题");
                item_desc3_tv.setVisibility(View.VISIBLE);
            }
        }

        // Compares against dataList from the base class, so the bottom view appears only on the
        // final item of the current data.
        if (position == dataList.size() - 1) {
            item_bottom_view.setVisibility(View.VISIBLE);
        } else {
            item_bottom_view.setVisibility(View.GONE);
        }
    }
}
