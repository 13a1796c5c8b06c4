/*
 * Shows recommended follow-draw items as image cards with a title and a view count, using the base
 * adapter's single layout and its convert callback. Each image view is resized to commonWidth and
 * 0.88 of that in height. Glide is asked to decode the image at that same size.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.FollowDrawRecommendObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class FollowDrawDetailRecommendAdapter extends BaseRecyclerAdapter<FollowDrawRecommendObject.DataBean> {

    /**
     * Half the screen width after 42dp is taken off. For example, a 1080px screen at density 3
     * gives (1080 - 126) / 2 = 477px.
     */
    private int commonWidth = (int) (((float) Constants.getScreenWidth() - AppUtils.ScreenUtil.dp2px(42)) / 2.0F);
    /**
     * Height-to-width ratio of the card image. With a width of 477 this gives (int) 419.76 =
     * 419px.
     */
    private double width = 0.88;

    public FollowDrawDetailRecommendAdapter(Context context, @Nullable List<FollowDrawRecommendObject.DataBean> data, int i) {

        super(context, data, R.layout.followdrawdetail_remmend_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowDrawRecommendObject.DataBean item, int position, List<Object> payloads) {
        // The layout params are changed before the load, so the view size matches the override
        // size given to Glide.
        helper.getView(R.id.iv_image).getLayoutParams().width = commonWidth;
        helper.getView(R.id.iv_image).getLayoutParams().height = (int) (width * commonWidth);
        // Needs getImgs().l to be non-null for every item. The image skips Glide's memory cache,
        // gets the default placeholder, is center-cropped and then rounded.
        Glide.with(getContext()).load(item.getImgs().l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 2)).override(commonWidth, (int)(width * commonWidth)).into((ImageView) helper.getView(R.id.iv_image));

        helper.setText(R.id.tv_dec, item.getTitle());
        helper.setText(R.id.tv_look_num, item.getHits() + " 人看过");
    }
}
