/*
 * Binds material pictures into cells of a fixed column width, with each cell's height scaled by
 * that picture's stored aspect ratio. The image is loaded with rounded corners at exactly the cell
 * size. The URL is saved as a view tag, so rebinding a cell to the same URL does not start a new
 * load.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.StudyObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.util.List;

public class HomeMaterialListAdapter extends BaseRecyclerAdapter<StudyObject.DataBean.Matreialsubject> {
    private int commonwidth;
    private Context context;

    public HomeMaterialListAdapter(Context context, @Nullable List<StudyObject.DataBean.Matreialsubject> data, int type) {
        super(context, data, R.layout.item_material);
        // This is half the screen after subtracting 8 dp. For example, a 1080 px screen at density
        // 3 gives (1080 - 24) / 2 = 528 px.
        commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 8) / 2);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyObject.DataBean.Matreialsubject item, int position, List payloads) {
        float imgwidth = item.picurl.l.w;
        float imgheight = item.picurl.l.h;
        //定义一个临时变量来表示图片的高宽比
        float tempscale = imgheight / imgwidth;
        int currheight = (int) (commonwidth * tempscale);
        DynamicHeightImageView video_imageview = helper.getView(R.id.video_imageview);
        // The height is set before the load check, so a cell whose image is skipped still takes
        // the new item's height.
        video_imageview.setHeight(currheight);
        // An empty URL skips the load and leaves the tag unchanged. A URL equal to the tag means
        // the view already holds this picture.
        if (!TextUtils.isEmpty(item.picurl.l.url) && !item.picurl.l.url.equals(video_imageview.getTag(R.id.material_id))) {
            video_imageview.setTag(R.id.material_id, item.picurl.l.url);
            // override decodes the image at the cell's own size, and the 4 passed to
            // GlideRoundTransform sets the corner rounding.
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.picurl.l.url)
                    .skipMemoryCache(true)
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .transform(new GlideRoundTransform(context, 4))
                    .override(commonwidth, (int) (commonwidth * tempscale))
                    .into(video_imageview);
        }
        // The title is set on every bind, whether or not the image was reloaded.
        helper.setText(R.id.video_title, item.title);
    }
}
