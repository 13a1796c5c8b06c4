/*
 * Holds direct references to every view in one work row, so the adapter's bind step only reads
 * public fields. The row holds a header with avatar, name, time and delete control, and user badge
 * icons. Below that are an image ViewPager with a picture count, the description and tag area, and
 * comment and zan lists. The comment, zan and share action bars come last. The constructor
 * resolves each view once from itemView, which is the only place these fields are assigned in the
 * shown code.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class WorkViewHolder extends RecyclerView.ViewHolder{
    public ViewPager show_imgs;
    public ImageView ic_v,ic_redpen,ic_press,iv_header_pic,iv_attention,iv_letter,iv_zan,img_zan,img_comment;
    public TextView tv_work_info,tv_time,tv_name,tv_pic_num,tv_follow_draw,tv_zaned_num,tv_zaned,tv_delete,tv_comment_num,tv_zan_num;
    /**
     * Despite their rl_ prefix, rl_comment, rl_zan and rl_share are LinearLayouts, so the layout
     * must declare them as LinearLayout (or a subclass) for the casts below to succeed.
     */
    public LinearLayout ly_work_content,ll_work_tag,rl_comment,rl_zan,rl_share,ll_user_tag,ll_comment_list,ll_delete,layout_comment_list;
    /**
     * header_list and layout_zan_user are the only RelativeLayouts, and the casts in the
     * constructor depend on the layout using that type for both ids.
     */
    public RelativeLayout header_list,layout_zan_user;
    /**
     * Each lookup searches only within itemView. An id absent from the inflated layout leaves its
     * field null, and every later bind that touches that field must tolerate this. A view of a
     * different class fails at construction with ClassCastException.
     */
    public WorkViewHolder(View itemView) {
        super(itemView);
        iv_header_pic=(ImageView)itemView.findViewById(R.id.iv_header_pic);
        header_list=(RelativeLayout)itemView.findViewById(R.id.header_list);
        tv_name=(TextView)itemView.findViewById(R.id.tv_name);
        tv_time=(TextView)itemView.findViewById(R.id.tv_time);
        tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        ll_user_tag=(LinearLayout) itemView.findViewById(R.id.ll_user_tag);
        iv_letter=(ImageView)itemView.findViewById(R.id.iv_letter);
        iv_attention=(ImageView)itemView.findViewById(R.id.iv_attention);
        ic_v=(ImageView)itemView.findViewById(R.id.ic_v);
        ic_redpen=(ImageView)itemView.findViewById(R.id.ic_redpen);
        ic_press=(ImageView)itemView.findViewById(R.id.ic_press);
        // The field name differs from its layout id show_imgs_vp, so search by the id when
        // changing the layout.
        show_imgs=(ViewPager)itemView.findViewById(R.id.show_imgs_vp);
        tv_pic_num=(TextView)itemView.findViewById(R.id.tv_pic_num);
        tv_work_info=(TextView)itemView.findViewById(R.id.tv_work_info);
        tv_follow_draw=(TextView)itemView.findViewById(R.id.tv_follow_draw);
        iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
        img_zan = (ImageView) itemView.findViewById(R.id.img_zan);
        img_comment = (ImageView) itemView.findViewById(R.id.img_comment);
        tv_zaned=(TextView)itemView.findViewById(R.id.tv_zaned);
        tv_zaned_num = (TextView) itemView.findViewById(R.id.tv_zaned_num);
        ly_work_content = (LinearLayout) itemView.findViewById(R.id.ly_work_content);
        ll_work_tag=(LinearLayout) itemView.findViewById(R.id.ll_work_tag);
        ll_comment_list=(LinearLayout) itemView.findViewById(R.id.ll_comment_list);
        layout_comment_list = (LinearLayout) itemView.findViewById(R.id.layout_comment_list);
        layout_zan_user=(RelativeLayout) itemView.findViewById(R.id.layout_zan_user);
        rl_comment=(LinearLayout) itemView.findViewById(R.id.rl_comment);
        rl_zan = (LinearLayout) itemView.findViewById(R.id.rl_zan);
        rl_share = (LinearLayout) itemView.findViewById(R.id.rl_share);
        tv_comment_num = (TextView) itemView.findViewById(R.id.tv_comment_num);
        tv_zan_num = (TextView) itemView.findViewById(R.id.tv_zan_num);
    }

}
