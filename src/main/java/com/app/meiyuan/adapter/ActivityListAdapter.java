/*
 * Binds each activity entry into a recycler row. The banner image is sized from the screen width
 * minus the side margins and filled by Glide or with the placeholder, and the title is set. The
 * status label, keyword text and row background are styled from the execution status code. The
 * Context given to the constructor supplies the dimension and color resources read during binding,
 * and the constructor's type argument is not used.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.ActivityListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class ActivityListAdapter extends BaseRecyclerAdapter<ActivityListObject.DataBean> {
    private Context context;

    public ActivityListAdapter(Context context, @Nullable List<ActivityListObject.DataBean> list, int type) {
        super(context, list, R.layout.fragment_activity_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityListObject.DataBean it, int position, List payloads) {
        // Usable width is the screen width minus the side margin on both sides. For example, a
        // 1080 px screen with a 30 px margin gives 1020 px, and the image height becomes
        // (int)(1020 * 0.42) = 428 px.
        int wigth = Constants.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.concise_three_layout_margin) * 2;
        double d = wigth;
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (d * 0.42));
        linearParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.concise_three_layout_margin),
                context.getResources().getDimensionPixelSize(R.dimen.concise_img_margin_top),
                context.getResources().getDimensionPixelSize(R.dimen.concise_three_layout_margin),
                context.getResources().getDimensionPixelSize(R.dimen.concise_img_margin_bottom));//设置它的外边距
        ImageView activity_list_imageview = (ImageView) holder.getView(R.id.activity_list_imageview);
        RelativeLayout item_rl = (RelativeLayout) holder.getView(R.id.item_rl);
        activity_list_imageview.setLayoutParams(linearParams);
        // The image loads only when both the image object and its URL are non-empty. Otherwise
        // the view is reset to the placeholder in this bind.
        if (it.getImg() != null && !TextUtils.isEmpty(it.getImg().getImg())) {

            Glide
                    .with(BaseApplication.getInstance().getApplicationContext())
                    .load(it.getImg().getImg())
                    .centerCrop()
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .skipMemoryCache(true)
                    .into(activity_list_imageview);

        } else {
            // A null load is still issued rather than skipping Glide, because a recycled row would
            // otherwise keep the previous item's image.
            Glide
                    .with(BaseApplication.getInstance().getApplicationContext())
                    .load((String) null)
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .into(activity_list_imageview);
        }
        holder.setText(R.id.activity_list_textview, it.getTitle());
        int executestatus = it.getExecutestatus();
        TextView content_type_textview = ((TextView) holder.getView(R.id.content_type_textview));
        TextView state_textview = ((TextView) holder.getView(R.id.state_textview));
        // Status 0 means not started, 1 means running, and 2 means ended. Any other value updates
        // none of these views, so a recycled row keeps the texts and colors of its previous item.
        if (executestatus == 0) {
            content_type_textview.setVisibility(View.VISIBLE);
            state_textview.setText("未开始");//未开始
            content_type_textview.setTextColor(ContextCompat.getColor(context, R.color.black));
            item_rl.setBackgroundResource(R.color.color_ffca00);//背景颜色
            content_type_textview.setText(it.getKeywords());
        } else if (executestatus == 1) {
            content_type_textview.setVisibility(View.VISIBLE);
            // The remaining time is inserted with %s, so a resttime of 3 shows the running label
            // followed by 3 and the day suffix.
            state_textview.setText(String.format("进行中,剩余%s天", it.getResttime()));//进行中
            content_type_textview.setTextColor(ContextCompat.getColor(context, R.color.black));
            item_rl.setBackgroundResource(R.color.color_ffca00);//背景颜色
            content_type_textview.setText(it.getKeywords());
        } else if (executestatus == 2) {

            // The ended case sets no text color on the view. The keywords come out white through
            // an HTML font span, which overrides the black set on views reused from the other two
            // cases.
            content_type_textview.setVisibility(View.VISIBLE);
            state_textview.setText("已结束");//已结束
            item_rl.setBackgroundResource(R.color.content_type_textview);//背景颜色
            content_type_textview.setText(Html.fromHtml("<font color=" + "'#ffffff'" + ">" + it.getKeywords() + "</font>"));
        }
    }
}
