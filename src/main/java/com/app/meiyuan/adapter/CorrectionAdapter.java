/*
 * Binds the user's own correction records into grid cells: the picture, time, caption, a paid
 * badge, a teacher score or paid label, and the final score. Status "0" records show the submitted
 * picture and the score area. Other statuses show the corrected picture when it has a URL and hide
 * that area. Each image is sized to half the screen width, with its height taken from the
 * submitted picture's aspect ratio. imgurl and correctMoney are fields rewritten on every bind and
 * used only within that bind.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.MyCorrectionListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的批改列表的适配器
 */

public class CorrectionAdapter extends BaseRecyclerAdapter<MyCorrectionListObject.CorrectObject> {
    String imgurl;
    Context context;
    BigDecimal correctMoney;

    /**
     * The layout item_correction2 is handed to the base adapter, which inflates each cell and
     * calls convert.
     */
    public CorrectionAdapter(Context context, @Nullable List<MyCorrectionListObject.CorrectObject> ds, int type) {
        super(context, ds, R.layout.item_correction2);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCorrectionListObject.CorrectObject item, int position, List payloads) {
        llContentLayout(helper,item);
    }


    /**
     * 内容布局填充数据
     *
     * @param item
     */
    private void llContentLayout(BaseViewHolder helper, MyCorrectionListObject.CorrectObject item) {
        DynamicHeightImageView img_correct = helper.getView(R.id.img_correct);
        TextView name_correct = helper.getView(R.id.name_correct);
        TextView time_correct = helper.getView(R.id.time_correct);
        TextView tv_correct_time = helper.getView(R.id.tv_correct_time);
        ImageView iv_is_fufeipigai = helper.getView(R.id.iv_is_fufeipigai);
        LinearLayout correct_score_layout = helper.getView(R.id.correct_score_layout);
        TextView teacher_correct_score = helper.getView(R.id.teacher_correct_score);
        TextView teacher_correct_score_string = helper.getView(R.id.teacher_correct_score_string);
        TextView scoreView = helper.getView(R.id.scoreView);

        if (item != null) {
            //获取真正的金额
            if (item.correct_fee != null && !TextUtils.isEmpty(item.correct_fee)) {
                correctMoney = new BigDecimal(item.correct_fee);
            } else {
                correctMoney = BigDecimal.ZERO;
            }
            // For a paid record the label is set to the paid text in orange at 20sp. Otherwise
            // teacher_correct_score is parsed as an integer: "3" is shown in orange and "0" in
            // blue, both at 14sp with the suffix visible.
            if ("0".equals(item.status)) {
                imgurl = item.source_pic.img.l.url;
                tv_correct_time.setVisibility(View.GONE);
                time_correct.setVisibility(View.VISIBLE);
                time_correct.setText(TimeUtils.getStandardDate(item.ctime));
                correct_score_layout.setVisibility(View.VISIBLE);
                if (correctMoney.intValue() > 0) {
                    teacher_correct_score.setTextColor(Color.parseColor("#ff6600"));
                    teacher_correct_score.setTextSize(20);
                    teacher_correct_score.setText("付费 ");
                    teacher_correct_score_string.setVisibility(View.GONE);
                } else if (item.teacher_correct_score != null) {
                    teacher_correct_score.setVisibility(View.VISIBLE);
                    teacher_correct_score.setTextSize(14);
                    teacher_correct_score_string.setVisibility(View.VISIBLE);
                    if (Integer.valueOf(item.teacher_correct_score) > 0) {
                        teacher_correct_score.setTextColor(Color.parseColor("#ff6600"));
                        teacher_correct_score_string.setTextColor(Color.parseColor("#ff6600"));
                    } else {
                        teacher_correct_score.setTextColor(Color.parseColor("#0096ff"));
                        teacher_correct_score_string.setTextColor(Color.parseColor("#0096ff"));
                    }
                    teacher_correct_score.setText(item.teacher_correct_score);
                }
            } else {
                // The corrected picture is used only when its image and URL are present; otherwise
                // the cell falls back to the submitted picture.
                if (item.correct_pic.img != null && !TextUtils.isEmpty(item.correct_pic.img.l.url)) {
                    imgurl = item.correct_pic.img.l.url;
                } else {
                    imgurl = item.source_pic.img.l.url;
                }
                time_correct.setVisibility(View.GONE);
                tv_correct_time.setVisibility(View.VISIBLE);

                tv_correct_time.setText(TimeUtils.getStandardDate(item.ctime));
                correct_score_layout.setVisibility(View.GONE);
            }

            // Only status "1" shows the score, in the hand-drawn number font loaded from assets on
            // each bind. An empty score or "0" hides it again.
            if ("1".equals(item.status)) {
                scoreView.setVisibility(View.VISIBLE);
                scoreView.setText(item.score);
                scoreView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf"));
                if (item.score != null) {
                    if (item.score.equals("") || item.score.equals("0")) {
                        scoreView.setVisibility(View.GONE);
                    } else {
                        scoreView.setVisibility(View.VISIBLE);
                        scoreView.setText(item.score);
                    }
                }
            } else {
                scoreView.setVisibility(View.GONE);
            }

            if (correctMoney.intValue() > 0) {
                iv_is_fufeipigai.setVisibility(View.VISIBLE);
            } else {
                iv_is_fufeipigai.setVisibility(View.GONE);
            }

            // 两列显示，求出每张图片的显示宽度
            int screenWidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 8) / 2);
            // This first load has no size override or rounding. The load below targets the same
            // view with the same URL.
            Glide.with(getContext())
                    .load(imgurl)
                    .skipMemoryCache(true)
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .into(img_correct);
            // The ratio always comes from the submitted picture, even when the corrected one is
            // displayed. For example, 800 wide by 1200 high gives 1.5.
            float ratio = (float) item.source_pic.img.l.h / item.source_pic.img.l.w;

            // 根据原图的宽高比乘以显示宽度，求出图片的显示高度
            int imgHeight = (int) (screenWidth * ratio);
            // The height is set before loading so the cell takes its final size. With a column
            // 528px wide and a ratio of 1.5, the height is 792px.
            img_correct.setHeight(imgHeight);

            // Loads with 4-unit rounded corners, resized to the column width and the computed
            // height, and skips the memory cache.
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(imgurl)
                    .skipMemoryCache(true)
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .transform(new GlideRoundTransform(getContext(), 4))
                    .override(screenWidth, imgHeight)
                    .into(img_correct);

            name_correct.setText(item.content);
        }
    }

    /**
     * 等级转换
     * @param score
     * @return
     */
    private String getRatingText(int score) {
        String totalRate = "";
        switch (score) {
            case 1:
                totalRate = "很不满意";
                break;
            case 2:
                totalRate = "不满意";
                break;
            case 3:
                totalRate = "一般";
                break;
            case 4:
                totalRate = "满意";
                break;
            case 5:
                totalRate = "非常满意";
                break;
            default:
                totalRate = "未知等级";
        }
        return totalRate;
    }

}
