/*
 * Binds collection-folder rows, each showing a name, an item count and a cover grid of up to seven
 * images. The row layout holds four cover styles, and coverType rotates through them by position.
 * convert shows only the chosen style and sets its height. It fills all seven slots with a default
 * shape and then loads the folder's images into the first slots with Glide. The cover height is
 * computed once in the two-argument constructor and shared by every row.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.pojo.CollectionFolderInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class MeCollectionListAdapter extends BaseRecyclerAdapter<CollectionFolderInfoData> {
    /**
     * Both fields are set only by the two-argument constructor; the three-argument one leaves them
     * at 0.
     */
    int screenWidth;
    int coverHeight;

    public MeCollectionListAdapter(Context context, @Nullable List<CollectionFolderInfoData> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    public MeCollectionListAdapter(Context context, List dataSources) {
        this(context, dataSources, R.layout.item_collection_list_layout);
        screenWidth = AppUtils.ScreenUtil.getScreenWidth(context);
        // This is the width left after three 4dp gaps and two 10dp margins, taken at two fifths
        // with integer division. If the screen is 1080 px, dp2px(4) returns 12 and dp2px(10)
        // returns 30, then (1080 - 36 - 60) * 2 / 5 = 393.
        coverHeight = (screenWidth - AppUtils.ScreenUtil.dp2px(4) * 3 - AppUtils.ScreenUtil.dp2px(10) * 2) * 2 / 5;
    }

    /**
     * Slot ids of the seven cover images in style 1, in fill order: index i of the folder's image
     * list goes to slot i. typeImage2 to typeImage4 do the same for the other three styles.
     */
    private int[] typeImage1 = new int[]{R.id.collection_cover_type1_1, R.id.collection_cover_type1_2, R.id.collection_cover_type1_3,
            R.id.collection_cover_type1_4, R.id.collection_cover_type1_5, R.id.collection_cover_type1_6, R.id.collection_cover_type1_7};

    private int[] typeImage2 = new int[]{R.id.collection_cover_type2_1, R.id.collection_cover_type2_2, R.id.collection_cover_type2_3,
            R.id.collection_cover_type2_4, R.id.collection_cover_type2_5, R.id.collection_cover_type2_6, R.id.collection_cover_type2_7};

    private int[] typeImage3 = new int[]{R.id.collection_cover_type3_1, R.id.collection_cover_type3_2, R.id.collection_cover_type3_3,
            R.id.collection_cover_type3_4, R.id.collection_cover_type3_5, R.id.collection_cover_type3_6, R.id.collection_cover_type3_7};

    private int[] typeImage4 = new int[]{R.id.collection_cover_type4_1, R.id.collection_cover_type4_2, R.id.collection_cover_type4_3,
            R.id.collection_cover_type4_4, R.id.collection_cover_type4_5, R.id.collection_cover_type4_6, R.id.collection_cover_type4_7};

    @Override
    protected void convert(BaseViewHolder helper, CollectionFolderInfoData item, int position, List<Object> payload) {
        TextView title = (TextView) helper.getView(R.id.collection_list_title);
        TextView num = (TextView) helper.getView(R.id.collection_list_num);
        title.setText(item.getName());
        // The count is a string. Null or empty shows "0个内容"; otherwise the value is appended as it
        // is.
        if (TextUtils.isEmpty(item.getFav_count()))
            num.setText("0个内容");
        else
            num.setText(item.getFav_count() + "个内容");
        View type1 = helper.getView(R.id.collection_cover_type1);
        View type2 = helper.getView(R.id.collection_cover_type2);
        View type3 = helper.getView(R.id.collection_cover_type3);
        View type4 = helper.getView(R.id.collection_cover_type4);
        int coverType = coverType(position);
        // Each branch does the same work for one style: show it, hide the other three, set its
        // height, reset its slots and load images.
        if (coverType == 0) {
            type1.setVisibility(View.VISIBLE);
            type1.getLayoutParams().height = coverHeight;
            type2.setVisibility(View.GONE);
            type3.setVisibility(View.GONE);
            type4.setVisibility(View.GONE);
            // Every slot is reset to the default shape first. A folder with fewer images than
            // slots, or a recycled row, then shows placeholders in the unused slots rather than
            // old covers.
            for (int i = 0; i < typeImage1.length; i++) {
                ImageView imageView = (ImageView) type1.findViewById(typeImage1[i]);
                imageView.setImageResource(R.drawable.collect_cover_default_shape);
            }

            // Images past the seventh are skipped; the return ends convert, which has nothing
            // after the loop anyway. A folder with 3 images fills slots 1 to 3 and leaves slots 4
            // to 7 on the default shape.
            for (int i = 0; i < item.getImages().size(); i++) {
                if (i >= typeImage1.length)
                    return;
                ImageView imageView = (ImageView) type1.findViewById(typeImage1[i]);
                Glide.with(getContext())
                        .load(item.getImages().get(i))
                        .into(imageView);
            }
        } else if (coverType == 1) {
            type2.getLayoutParams().height = coverHeight;
            type2.setVisibility(View.VISIBLE);
            type1.setVisibility(View.GONE);
            type3.setVisibility(View.GONE);
            type4.setVisibility(View.GONE);
            for (int i = 0; i < typeImage2.length; i++) {
                ImageView imageView = (ImageView) type2.findViewById(typeImage2[i]);
                imageView.setImageResource(R.drawable.collect_cover_default_shape);
            }
            for (int i = 0; i < item.getImages().size(); i++) {
                if (i >= typeImage2.length)
                    return;
                ImageView imageView = (ImageView) type2.findViewById(typeImage2[i]);
                Glide.with(getContext())
                        .load(item.getImages().get(i))
                        .into(imageView);
            }

        } else if (coverType == 2) {
            type3.getLayoutParams().height = coverHeight;
            type3.setVisibility(View.VISIBLE);
            type2.setVisibility(View.GONE);
            type1.setVisibility(View.GONE);
            type4.setVisibility(View.GONE);
            for (int i = 0; i < typeImage3.length; i++) {
                ImageView imageView = (ImageView) type3.findViewById(typeImage3[i]);
                imageView.setImageResource(R.drawable.collect_cover_default_shape);
            }
            for (int i = 0; i < item.getImages().size(); i++) {
                if (i >= typeImage3.length)
                    return;
                ImageView imageView = (ImageView) type3.findViewById(typeImage3[i]);
                Glide.with(getContext())
                        .load(item.getImages().get(i))
                        .into(imageView);
            }
        } else if (coverType == 3) {
            type4.getLayoutParams().height = coverHeight;
            type4.setVisibility(View.VISIBLE);
            type2.setVisibility(View.GONE);
            type3.setVisibility(View.GONE);
            type1.setVisibility(View.GONE);
            for (int i = 0; i < typeImage4.length; i++) {
                ImageView imageView = (ImageView) type4.findViewById(typeImage4[i]);
                imageView.setImageResource(R.drawable.collect_cover_default_shape);
            }
            for (int i = 0; i < item.getImages().size(); i++) {
                if (i >= typeImage4.length)
                    return;
                ImageView imageView = (ImageView) type4.findViewById(typeImage4[i]);
                Glide.with(getContext())
                        .load(item.getImages().get(i))
                        .into(imageView);
            }
        }
    }

    /**
     * Cycles the four cover styles down the list. Positions 0, 4 and 8 use the first style, and
     * position 5 uses the second (5 % 4 = 1).
     */
    public int coverType(int position) {
        return position % 4;
    }
}
