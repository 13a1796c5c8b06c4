/*
 * Binds badge items into list rows. Each row shows a circular badge image sized to a third of the
 * screen width after an 86dp deduction, the badge name, and an award date when the badge is
 * earned. Tapping a row opens the badge detail screen. Status 1 selects the lit image and allows
 * the date; any other status shows the dark image and hides the date.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseCommomAdapter;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.bean.BadgeFaceItem;
import com.app.meiyuan.mvp.framework.ui.badge.CommonBadgeDetailActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 直播勋章 通用勋章
 */

public class BadgeLiveListAdapter extends BaseCommomAdapter<BadgeFaceItem> {
    /**
     * Screen width in pixels, read once in the constructor and reused for every row's image size.
     */
    private int screenWidth;
    public BadgeLiveListAdapter(Context context, List<BadgeFaceItem> mData) {
        super(context, mData, R.layout.item_badge_common_list_layout);
        screenWidth = AppUtils.ScreenUtil.getScreenWidth(context);
    }

    @Override
    public void convert(ViewHolder holder, final BadgeFaceItem badgeFaceItem, int position) {
        TextView titleTv = (TextView) holder.getConvertView().findViewById(R.id.badge_title_tv);
        TextView dateTv = (TextView) holder.getConvertView().findViewById(R.id.badge_date_tv);
        ImageView contentImv = (ImageView) holder.getConvertView().findViewById(R.id.badge_content_imv);
        // Splits the width left after the dp2px(86) deduction into three equal columns; e.g. a
        // 1080px width with dp2px(86) returning 258 gives (1080 - 258) / 3 = 274px.
        contentImv.getLayoutParams().width = (screenWidth - AppUtils.ScreenUtil.dp2px(86))/3;
        // Uses the same value as the width, so the image view is square.
        contentImv.getLayoutParams().height = (screenWidth - AppUtils.ScreenUtil.dp2px(86))/3;
        if(badgeFaceItem.getStatus() == 1){
            Glide.with(getContext()).load(badgeFaceItem.getImg_light())
                    .placeholder(R.drawable.user_default)
                    .error(R.drawable.user_default)
                    .transform(new GlideCircleTransform(getContext()))
                    .into(contentImv);
        } else {
            Glide.with(getContext()).load(badgeFaceItem.getImg_dark())
                    .placeholder(R.drawable.user_default)
                    .error(R.drawable.user_default)
                    .transform(new GlideCircleTransform(getContext()))
                    .into(contentImv);
        }

        titleTv.setText(badgeFaceItem.getName());
        // The date needs both status 1 and a user_badge record. INVISIBLE rather than GONE keeps
        // the text's space, so row height stays the same.
        if(badgeFaceItem.getStatus() == 1 && badgeFaceItem.getUser_badge() != null) {
            dateTv.setVisibility(View.VISIBLE);
            dateTv.setText(AppUtils.TimeUtil.timeStampFormat(badgeFaceItem.getUser_badge().getCtime(),"yyyy.MM.dd"));
        }else {
            // Both branches set visibility explicitly because a reused row view keeps the previous
            // item's visibility.
            dateTv.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every bind so it captures the current final badgeFaceItem
        // rather than an earlier row's item.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonBadgeDetailActivity.class);
                // The detail screen gets type 3 and the badge id as a string; e.g. id 12 is sent
                // as "12".
                intent.putExtra("type", 3);
                intent.putExtra("badge_id", badgeFaceItem.getBadgeid() +"");
                getContext().startActivity(intent);
            }
        });
    }
}
