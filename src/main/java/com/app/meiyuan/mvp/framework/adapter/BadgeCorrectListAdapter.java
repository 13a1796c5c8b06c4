/*
 * Fills a list with correction badges. Each cell is sized to a third of the screen width less a
 * fixed margin, shows the current badge's lit or dark image cropped to a circle, and shows the
 * date earned only for earned badges. A click opens the correction badge detail screen with the
 * parent catalog id given through setF_catalog_id and the item's sub id.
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
import com.app.meiyuan.mvp.framework.bean.BadgeCorrectItem;
import com.app.meiyuan.mvp.framework.ui.badge.CorrectBadgeDetailActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class BadgeCorrectListAdapter extends BaseCommomAdapter<BadgeCorrectItem> {

    private int screenWidth;
    /**
     * Read only when a cell is clicked, so a value set after binding still reaches later clicks;
     * if it is never set, the extra is sent as null.
     */
    private String f_catalog_id;

    public void setF_catalog_id(String f_catalog_id) {
        this.f_catalog_id = f_catalog_id;
    }

    public BadgeCorrectListAdapter(Context context, List<BadgeCorrectItem> data) {
        super(context, data, R.layout.item_badge_common_list_layout);
        // The screen width is read once here and reused for every cell.
        screenWidth = AppUtils.ScreenUtil.getScreenWidth(context);
    }

    @Override
    public void convert(ViewHolder helper, BadgeCorrectItem item, int position) {

        TextView titleTv = (TextView) helper.getConvertView().findViewById(R.id.badge_title_tv);
        TextView dateTv = (TextView) helper.getConvertView().findViewById(R.id.badge_date_tv);
        ImageView contentImv = (ImageView) helper.getConvertView().findViewById(R.id.badge_content_imv);
        // Width and height get the same value, so the image is square; e.g. a 1080 px screen with
        // dp2px(86) returning 258 gives (1080 - 258) / 3 = 274 px.
        contentImv.getLayoutParams().width = (screenWidth - AppUtils.ScreenUtil.dp2px(86)) / 3;
        contentImv.getLayoutParams().height = (screenWidth - AppUtils.ScreenUtil.dp2px(86)) / 3;

        titleTv.setText(item.getCurrent_badge().getName());

        // Status 1 loads the lit image and any other status the dark one; the default avatar
        // serves as both placeholder and error image.
        if (item.getCurrent_badge().getStatus() == 1) {
            Glide.with(getContext()).load(item.getCurrent_badge().getImg_light()).placeholder(R.drawable.user_default)
                    .error(R.drawable.user_default)
                    .transform(new GlideCircleTransform(getContext())).into(contentImv);
        } else {
            Glide.with(getContext()).load(item.getCurrent_badge().getImg_dark()).placeholder(R.drawable.user_default)
                    .error(R.drawable.user_default)
                    .transform(new GlideCircleTransform(getContext())).into(contentImv);
        }

        // The date needs both status 1 and a user badge record. INVISIBLE rather than GONE keeps
        // every cell the same height, with or without a date.
        if (item.getCurrent_badge().getStatus() == 1 && item.getCurrent_badge().getUser_badge() != null) {
            dateTv.setVisibility(View.VISIBLE);
            dateTv.setText(AppUtils.TimeUtil.timeStampFormat(item.getCurrent_badge().getUser_badge().getCtime(),"yyyy.MM.dd"));
        } else {
            dateTv.setVisibility(View.INVISIBLE);
        }

        // Each bind sets a new listener, replacing the one left from the item this row showed
        // before.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CorrectBadgeDetailActivity.class);
                intent.putExtra("f_catalog_id",f_catalog_id);
                intent.putExtra("s_catalog_id",item.getSubid());
                getContext().startActivity(intent);
            }
        });

    }
}
