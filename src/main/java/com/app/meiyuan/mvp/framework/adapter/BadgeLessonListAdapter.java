/*
 * Fills a list with lesson badges. Each cell is sized to a third of the screen width less a fixed
 * margin, shows the badge's lit or dark image cropped to a circle, and shows the date earned only
 * when the badge has been earned. A click opens the common badge detail screen with type 1 and the
 * badge id.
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
import com.app.meiyuan.mvp.framework.bean.BadgeLessonItem;
import com.app.meiyuan.mvp.framework.ui.badge.CommonBadgeDetailActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class BadgeLessonListAdapter extends BaseCommomAdapter<BadgeLessonItem> {

    private int screenWidth;

    public BadgeLessonListAdapter(Context context, List<BadgeLessonItem> data) {
        super(context, data, R.layout.item_badge_common_list_layout);
        // The screen width is read once here and reused for every cell.
        screenWidth = AppUtils.ScreenUtil.getScreenWidth(context);
    }

    @Override
    public void convert(ViewHolder helper, BadgeLessonItem item, int position) {

        TextView titleTv = (TextView) helper.getConvertView().findViewById(R.id.badge_title_tv);
        TextView dateTv = (TextView) helper.getConvertView().findViewById(R.id.badge_date_tv);
        ImageView contentImv = (ImageView) helper.getConvertView().findViewById(R.id.badge_content_imv);
        // Width and height get the same value, so the image is square; e.g. a 1080 px screen with
        // dp2px(86) returning 258 gives (1080 - 258) / 3 = 274 px.
        contentImv.getLayoutParams().width = (screenWidth - AppUtils.ScreenUtil.dp2px(86)) / 3;
        contentImv.getLayoutParams().height = (screenWidth - AppUtils.ScreenUtil.dp2px(86)) / 3;


        // Status 1 loads the lit image and any other status the dark one; the default avatar
        // serves as both placeholder and error image.
        if (item.getStatus() == 1) {
            Glide.with(getContext()).load(item.getImg_light()).placeholder(R.drawable.user_default)
                    .error(R.drawable.user_default)
                    .transform(new GlideCircleTransform(getContext())).into(contentImv);
        } else {
            Glide.with(getContext()).load(item.getImg_dark()).placeholder(R.drawable.user_default)
                    .error(R.drawable.user_default)
                    .transform(new GlideCircleTransform(getContext())).into(contentImv);
        }

        titleTv.setText(item.getName());

        // The date needs both status 1 and a user badge record. INVISIBLE rather than GONE keeps
        // every cell the same height.
        if (item.getStatus() == 1 && item.getUser_badge() != null) {
            dateTv.setVisibility(View.VISIBLE);
            dateTv.setText(AppUtils.TimeUtil.timeStampFormat(item.getUser_badge().getCtime(),"yyyy.MM.dd"));
        } else {
            dateTv.setVisibility(View.INVISIBLE);
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommonBadgeDetailActivity.class);
                // The badge id is joined to an empty string so it travels as text; type 1 tells
                // the shared detail screen this is a lesson badge.
                intent.putExtra("badge_id","" + item.getBadgeid());
                intent.putExtra("type",1);
                getContext().startActivity(intent);
            }
        });

    }
}
