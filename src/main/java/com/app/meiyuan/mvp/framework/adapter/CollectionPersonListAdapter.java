/*
 * Fills each row of a collection list with the owner's avatar, name, identity badges, two
 * counters, a follow toggle and a grid of up to seven cover images. convert reads most values from
 * the entry's userinfo; a few, such as fav_count, images and the uid used for profile navigation,
 * come from the entry itself. Three parsed flags choose between two counter pairs, and between
 * showing or not showing city and profession tags. The row's position modulo 4 picks one of four
 * cover layouts and hides the other three. The two-argument constructor computes the grid height
 * that every binding applies.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.pojo.CollectionFolderInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.collection.ConcernControllerUtils;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class CollectionPersonListAdapter extends BaseRecyclerAdapter<CollectionFolderInfoData> {


    /**
     * Screen width in pixels, used only to derive coverHeight; only the two-argument constructor
     * sets it, so with the three-argument constructor it stays 0.
     */
    int screenWidth;

    /**
     * Pixel height given to whichever cover layout is shown; stays 0 when the three-argument
     * constructor is used.
     */
    int coverHeight;

    public CollectionPersonListAdapter(Context context, @Nullable List<CollectionFolderInfoData> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    public CollectionPersonListAdapter(Context context, List data) {
        this(context, data, R.layout.item_collection_person_list_layout);
        screenWidth = AppUtils.ScreenUtil.getScreenWidth(context);

        // Subtracts three 4dp gaps and two 10dp margins from the width, then takes two fifths;
        // multiplying before dividing keeps integer precision. Example at density 3 on a 1080px
        // screen: (1080 - 36 - 60) * 2 / 5 = 1968 / 5 = 393.
        coverHeight = (screenWidth - AppUtils.ScreenUtil.dp2px(4) * 3 - AppUtils.ScreenUtil.dp2px(10) * 2) * 2 / 5;
    }


    /**
     * View ids of the seven image slots in cover layout 1; slot i receives image i of the entry,
     * and the other three arrays below play the same role for layouts 2 to 4.
     */
    private int[] typeImage1 = new int[]{
            R.id.collection_cover_type1_1, R.id.collection_cover_type1_2, R.id.collection_cover_type1_3,
            R.id.collection_cover_type1_4, R.id.collection_cover_type1_5, R.id.collection_cover_type1_6, R.id.collection_cover_type1_7
    };

    private int[] typeImage2 = new int[]{
            R.id.collection_cover_type2_1, R.id.collection_cover_type2_2, R.id.collection_cover_type2_3,
            R.id.collection_cover_type2_4, R.id.collection_cover_type2_5, R.id.collection_cover_type2_6, R.id.collection_cover_type2_7
    };

    private int[] typeImage3 = new int[]{
            R.id.collection_cover_type3_1, R.id.collection_cover_type3_2, R.id.collection_cover_type3_3,
            R.id.collection_cover_type3_4, R.id.collection_cover_type3_5, R.id.collection_cover_type3_6, R.id.collection_cover_type3_7
    };

    private int[] typeImage4 = new int[]{
            R.id.collection_cover_type4_1, R.id.collection_cover_type4_2, R.id.collection_cover_type4_3,
            R.id.collection_cover_type4_4, R.id.collection_cover_type4_5, R.id.collection_cover_type4_6, R.id.collection_cover_type4_7
    };

    /**
     * Rebinds every view of a possibly recycled row, so each branch resets what an earlier entry
     * could have left behind: tags, counters, slot images and which cover layout is visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CollectionFolderInfoData dataBean, int position, List<Object> payloads) {


        ImageView avatarImV = helper.getView(R.id.collection_user_imv);
        ImageView concernImV = helper.getView(R.id.collection_concern_imv);
        TextView nameTV = helper.getView(R.id.collection_name_tv);
        TextView leftTV = helper.getView(R.id.collection_left_tv);
        TextView rightTV = helper.getView(R.id.collection_right_tv);

        //作者头像以及昵称
        Glide.with(getContext())
                .load(dataBean.userinfo.getAvatar())
                .centerCrop()
                .skipMemoryCache(true)
                .placeholder(R.drawable.user_default)
                .error(R.drawable.user_default)
                .transform(new GlideCircleTransform(getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatarImV);

        // Profile navigation uses the entry's uid, while the follow toggle below uses userinfo's
        // uid.
        avatarImV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(
                        getContext(), dataBean.uid, true);
            }
        });

        nameTV.setText(dataBean.userinfo.getSname());


        ImageView cameraview = helper.getView(R.id.iv_mine_cam);
        ImageView penview = helper.getView(R.id.iv_red_pen);
        ImageView vView = helper.getView(R.id.iv_press);
        // Each of these four string fields becomes -1 when null or empty (TextUtils.isEmpty covers
        // both); any other text goes through Integer.parseInt, which throws NumberFormatException
        // if it is not an integer.
        int ukind = TextUtils.isEmpty(dataBean.userinfo.getUkind()) ? -1 : Integer.parseInt(dataBean.userinfo.getUkind());
        int ukind_verify = TextUtils.isEmpty(dataBean.userinfo.getUkind_verify()) ? -1 : Integer.parseInt(dataBean.userinfo.getUkind_verify());
        int featureflag = TextUtils.isEmpty(dataBean.userinfo.getFeatureflag()) ? -1 : Integer.parseInt(dataBean.userinfo.getFeatureflag());
        int roletype = TextUtils.isEmpty(dataBean.userinfo.getRole_type()) ? -1 : Integer.parseInt(dataBean.userinfo.getRole_type());

        // Badge images are chosen from the four parsed values, including -1 for missing ones.
        IdentityController.setIdentityImage(cameraview, penview, vView, ukind, ukind_verify, featureflag, roletype);

        LinearLayout ll_user_tag = helper.getView(R.id.ll_user_tag);
        // Tags from the row's previous binding must be removed first, or they pile up on a
        // recycled row.
        ll_user_tag.removeAllViews();
        // Missing ukind parses to -1, which also passes ukind != 0, so only an explicit ukind of 0
        // with featureflag not 1 and roletype not 2 reaches the else branch. Example: ukind "0",
        // featureflag "", role_type "" gives 0, -1, -1 and shows tags with correction and favorite
        // counts.
        if (featureflag == 1 || ukind != 0 || roletype == 2) {

            // An empty or null count is shown as 0 rather than as blank text.
            if (TextUtils.isEmpty(dataBean.userinfo.getTweet_num())) {
                leftTV.setText("作品" + 0);
            } else {
                leftTV.setText("作品" + dataBean.userinfo.getTweet_num());
            }

            if (TextUtils.isEmpty(dataBean.userinfo.getFollower_num())) {
                rightTV.setText("粉丝" + 0);
            } else {
                rightTV.setText("粉丝" + dataBean.userinfo.getFollower_num());
            }

        } else {

            // A tag is added only for a non-empty value, so the tag row may end up with zero, one
            // or two tags.
            if (!TextUtils.isEmpty(dataBean.userinfo.getCity())) {
                View cityView = initTag(dataBean.userinfo.getCity());
                ll_user_tag.addView(cityView);
            }

            if (!TextUtils.isEmpty(dataBean.userinfo.getProfession())) {

                View professionView = initTag(dataBean.userinfo.getProfession());
                ll_user_tag.addView(professionView);
            }
            if (TextUtils.isEmpty(dataBean.userinfo.getCorrect_num())) {
                leftTV.setText("改画" + 0);
            } else {
                leftTV.setText("改画" + dataBean.userinfo.getCorrect_num());
            }

            // The favorite count comes from the entry itself, not from userinfo.
            if (TextUtils.isEmpty(dataBean.getFav_count())) {
                rightTV.setText("收藏" + 0);
            } else {
                rightTV.setText("收藏" + dataBean.getFav_count());
            }

        }


        //关注
        new ConcernControllerUtils(getContext(), concernImV)
                .addStatusIcon(R.mipmap.collection_concern_yes_icon, R.mipmap.collection_concern_no_icon)
                .bind(dataBean.userinfo.getUid(), dataBean.userinfo.getFollow_type(),
                        new ConcernControllerUtils.OnConcernStatusChangeListener() {
                            @Override
                            public void onConcernStatus(int newStatus) {
                                // Writes the new status back into the entry, so a later rebind of
                                // this row starts the toggle from the changed state.
                                dataBean.userinfo.setFollow_type(newStatus);
                            }
                        });

        //图片显示
        int coverType = coverType(position);
        // Layouts repeat every four rows: position 0 uses layout 1, position 5 gives 5 % 4 = 1 and
        // uses layout 2, position 7 uses layout 4.
        if (coverType == 0) {

            View type1View = helper.getView(R.id.collection_cover_type1);
            type1View.setVisibility(View.VISIBLE);
            // The height is assigned on every bind, because the layout may come from a recycled
            // row.
            type1View.getLayoutParams().height = coverHeight;

            helper.getView(R.id.collection_cover_type2).setVisibility(View.GONE);
            helper.getView(R.id.collection_cover_type3).setVisibility(View.GONE);
            helper.getView(R.id.collection_cover_type4).setVisibility(View.GONE);

            // Cancels any pending Glide load and puts the default shape in all seven slots, so a
            // slot left empty by this entry doesn't keep an earlier row's image or receive a late
            // result.
            for (int i = 0; i < typeImage1.length; i++) {
                ImageView itemIMV = type1View.findViewById(typeImage1[i]);
                Glide.clear(itemIMV);
                itemIMV.setImageResource(R.drawable.collect_cover_default_shape);
            }

            // Images past the seventh are ignored; with fewer than seven, the remaining slots keep
            // the default shape set above.
            for (int i = 0; i < dataBean.getImages().size(); i++) {

                if (i >= typeImage1.length) {
                    break;
                }

                ImageView imageView = type1View.findViewById(typeImage1[i]);

                // Each list element is read as a String; an element of another type throws
                // ClassCastException.
                Glide.with(getContext())
                        .load(dataBean.getImages().get(i))
                        .into(imageView);
            }
        } else if (coverType == 1) {

            // Same steps as layout 1, using the layout 2 container and slot ids.
            View type2View = helper.getView(R.id.collection_cover_type2);
            type2View.getLayoutParams().height = coverHeight;
            type2View.setVisibility(View.VISIBLE);

            helper.getView(R.id.collection_cover_type1).setVisibility(View.GONE);
            helper.getView(R.id.collection_cover_type3).setVisibility(View.GONE);
            helper.getView(R.id.collection_cover_type4).setVisibility(View.GONE);

            for (int i = 0; i < typeImage2.length; i++) {
                ImageView itemIMV = type2View.findViewById(typeImage2[i]);
                Glide.clear(itemIMV);
                itemIMV.setImageResource(R.drawable.collect_cover_default_shape);
            }

            for (int i = 0; i < dataBean.getImages().size(); i++) {

                if (i >= typeImage2.length) {
                    break;
                }

                ImageView imageView = type2View.findViewById(typeImage2[i]);

                Glide.with(getContext())
                        .load(dataBean.getImages().get(i))
                        .into(imageView);
            }
        } else if (coverType == 2) {

            // Same steps as layout 1, using the layout 3 container and slot ids.
            View type3View = helper.getView(R.id.collection_cover_type3);
            type3View.setVisibility(View.VISIBLE);
            type3View.getLayoutParams().height = coverHeight;

            helper.getView(R.id.collection_cover_type2).setVisibility(View.GONE);
            helper.getView(R.id.collection_cover_type1).setVisibility(View.GONE);
            helper.getView(R.id.collection_cover_type4).setVisibility(View.GONE);

            for (int i = 0; i < typeImage3.length; i++) {
                ImageView itemIMV = type3View.findViewById(typeImage3[i]);
                Glide.clear(itemIMV);
                itemIMV.setImageResource(R.drawable.collect_cover_default_shape);
            }

            for (int i = 0; i < dataBean.getImages().size(); i++) {

                if (i >= typeImage3.length) {
                    break;
                }

                ImageView imageView = type3View.findViewById(typeImage3[i]);

                Glide.with(getContext())
                        .load(dataBean.getImages().get(i))
                        .into(imageView);
            }
        } else if (coverType == 3) {

            // Same steps as layout 1, using the layout 4 container and slot ids.
            View type4View = helper.getView(R.id.collection_cover_type4);
            type4View.setVisibility(View.VISIBLE);
            type4View.getLayoutParams().height = coverHeight;

            helper.getView(R.id.collection_cover_type2).setVisibility(View.GONE);
            helper.getView(R.id.collection_cover_type3).setVisibility(View.GONE);
            helper.getView(R.id.collection_cover_type1).setVisibility(View.GONE);

            for (int i = 0; i < typeImage4.length; i++) {
                ImageView itemIMV = type4View.findViewById(typeImage4[i]);
                Glide.clear(itemIMV);
                itemIMV.setImageResource(R.drawable.collect_cover_default_shape);
            }

            for (int i = 0; i < dataBean.getImages().size(); i++) {

                if (i >= typeImage4.length) {
                    break;
                }

                ImageView imageView = type4View.findViewById(typeImage4[i]);

                Glide.with(getContext())
                        .load(dataBean.getImages().get(i))
                        .into(imageView);
            }
        }
    }

    /**
     * No parent is passed to inflate, so the tag layout's root layout_ attributes are dropped and
     * addView gives it the LinearLayout's default parameters.
     */
    private View initTag(String addr) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_user_tag, null);
        TextView textView = view.findViewById(R.id.tv_tag);
        textView.setText(addr);
        return view;
    }

    /**
     * Returns 0 to 3 for any non-negative position, matching the four branches in convert.
     */
    public int coverType(int postion) {
        return postion % 4;
    }
}
