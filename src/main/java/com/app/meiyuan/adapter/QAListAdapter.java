/*
 * Binds question-and-answer entries to activity_qa_list_item rows through the project's
 * BaseRecyclerAdapter. Each row shows the title, description, hit count and keywords, plus a cover
 * image whose height is derived from the screen width.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.QaListObject;
import com.app.meiyuan.config.Constants;

import java.util.List;

public class QAListAdapter extends BaseRecyclerAdapter<QaListObject.DataBean> {
    public Context context;

    public QAListAdapter(Context context, @Nullable List<QaListObject.DataBean> data, int layoutResId) {
        super(context, data, R.layout.activity_qa_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QaListObject.DataBean item, int position, List payloads) {
        helper.setText(R.id.activity_list_textview, item.getTitle())
                .setText(R.id.tv_decs, item.getDesc())
                .setText(R.id.tv_look, item.getHits())
                .setText(R.id.tv_decs_type, item.getKeywords());
        // The image spans the screen width less two margins, and its height is half of that; a
        // 1080 px screen with 30 px margins gives width 1020 and height 510. Only the height is
        // written to the layout params.
        int imageWidth = (int) ((float) Constants.getScreenWidth() - 2 * context.getResources().getDimensionPixelSize(R.dimen.concise_three_layout_margin));
        RelativeLayout.LayoutParams voucherImagesLp = (RelativeLayout.LayoutParams) helper.getView(R.id.activity_list_imageview).getLayoutParams();
        voucherImagesLp.height = (int) (imageWidth * 0.5D);
        // With an empty image list the URL passed is an empty string, so what appears then depends
        // on setImageByUrl.
        helper.setImageByUrl(R.id.activity_list_imageview, item.getImgs().size() > 0 ? item.getImgs().get(0).getImg() : "");
    }
}
