/*
 * Binds recommended material cards into RecyclerView holders built from item_material_tuijian. The
 * mode is fixed when the adapter is constructed. inputType 1 reads ability-material beans from
 * list2. Any other value, including the default 0 left by the two-argument constructor, reads
 * general material beans from list. Each card's image height follows its source image's aspect
 * ratio scaled to commonwidth, and a URL tag on the image view avoids reloading an unchanged
 * picture. The bound bean is stored as the root view's tag, which onClick passes to whichever item
 * listeners are set.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.TuijianMaterialViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.AbilityMaterialTuijianObject;
import com.app.meiyuan.bean.MaterialTuijianObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.personal.student_my_correct_list.AbilityMaterialDetailActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class TuijianMaterialListAdapter extends RecyclerView.Adapter<TuijianMaterialViewHolder> implements View.OnClickListener {

    private List<MaterialTuijianObject.DataBean.ContentBean> list;
    private List<AbilityMaterialTuijianObject.DataBean.ContentBean> list2;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewItemClickListener2 mOnItemClickListener2 = null;
    private Context context;
    private LayoutInflater inflater;//批量生成view
    private int inputType;
    /**
     * This is the width of one card in two columns with about 8 dp of total gap, computed once at
     * construction. For example, a 1080 px screen at density 3 gives (1080 − 24) / 2 = 528 px.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 8.0F) / 2.0F);

    /**
     * This constructor leaves list2 null and inputType 0, so every bind and count uses list.
     */
    public TuijianMaterialListAdapter(Context context, List<MaterialTuijianObject.DataBean.ContentBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * This constructor fills only list2. Any inputType other than 1 would make the adapter read
     * the unset list.
     */
    public TuijianMaterialListAdapter(Context context, List<AbilityMaterialTuijianObject.DataBean.ContentBean> list, int inputType) {
        this.context = context;
        this.list2 = list;
        this.inflater = LayoutInflater.from(context);
        this.inputType = inputType;

    }

    @Override
    public TuijianMaterialViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_material_tuijian, parent, false);
        TuijianMaterialViewHolder holder = new TuijianMaterialViewHolder(view);
        // All cards share this one listener. The tag set during binding carries each card's bean.
        view.setOnClickListener(this);
        return holder;

    }


    @Override
    public void onBindViewHolder(final TuijianMaterialViewHolder holder, int position) {


        // inputType never changes after construction, so every holder in one adapter takes the
        // same branch.
        if (inputType == 1) {
            //这是能力素材
            final AbilityMaterialTuijianObject.DataBean.ContentBean dataBean = list2.get(position);
            // Casting to float before dividing avoids integer division. For example, an image 600
            // wide and 800 high gives a ratio of 1.333, and with commonwidth 528 the height is 704
            // px.
            float whSacle = (float) dataBean.getImgs().getL().getH() / dataBean.getImgs().getL().getW();

            int height = (int) (whSacle * commonwidth);

            holder.iv_dynamic.setHeight(height);

            // The tag under re_material_id holds the URL last loaded into this view, so rebinding
            // the same URL does not start another request. An empty URL clears both the image and
            // the tag.
            if (!TextUtils.isEmpty(dataBean.getImgs().getL().getUrl()) &&
                    !dataBean.getImgs().getL().getUrl().equals(holder.iv_dynamic.getTag(R.id.re_material_id))) {
                holder.iv_dynamic.setTag(R.id.re_material_id, dataBean.getImgs().getL().getUrl());

                // Loading through the application context ties this request to the application's
                // lifecycle rather than the hosting activity's.
                Glide
                        .with(BaseApplication.getInstance().getApplicationContext())
                        .load(dataBean.getImgs().getL().getUrl())
                        .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                        .skipMemoryCache(true)
                        .transform(new GlideRoundTransform(context, 4))
                        .into(holder.iv_dynamic);

            } else if (TextUtils.isEmpty(dataBean.getImgs().getL().getUrl())) {
                // Resetting the tag means the next non-empty URL bound here never matches it and
                // will always load.
                holder.iv_dynamic.setTag(R.id.re_material_id, null);
                Glide.clear(holder.iv_dynamic);
                holder.iv_dynamic.setImageDrawable(null);
            }

            // Unlike the main image, the avatar is not tag-guarded and is requested on every bind.
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(dataBean.getAvatar())
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.user_default).into(holder.iv_avatar);

            holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Signed-out users, detected by missing user data, are sent to login instead
                    // of the profile.
                    if (AccountManager.getInstance().getUserData() == null) {

                        AccountManager.getInstance().gotoLogin(context);
                    } else {
                        NavigateUtil.gotoUserInfo(context, dataBean.getUid(), false);
                    }
                }
            });
            holder.name.setText(dataBean.getSname());
            // Ability cards show no title text. Only the other mode fills work_title.
            holder.work_title.setVisibility(View.GONE);
            // In this mode the card's content layout opens the ability detail page directly, keyed
            // by the material id.
            holder.dynamic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AbilityMaterialDetailActivity.class);
                    intent.putExtra("materialid", dataBean.getMaterialid());
                    context.startActivity(intent);
                }
            });
            holder.itemView.setTag(dataBean);
        } else {
            //这是零零碎碎的素材
            final MaterialTuijianObject.DataBean.ContentBean dataBean = list.get(position);
            // Only the first image is used, so getImgs() must hold at least one entry. The ratio
            // works as in the ability branch.
            float whSacle = (float) dataBean.getImgs().get(0).getL().getH() / dataBean.getImgs().get(0).getL().getW();

            int height = (int) (whSacle * commonwidth);

            holder.iv_dynamic.setHeight(height);

            // This is the same URL-tag check as the ability branch, keyed on the first image's
            // URL.
            if (!TextUtils.isEmpty(dataBean.getImgs().get(0).getL().getUrl()) &&
                    !dataBean.getImgs().get(0).getL().getUrl().equals(holder.iv_dynamic.getTag(R.id.re_material_id))) {
                holder.iv_dynamic.setTag(R.id.re_material_id, dataBean.getImgs().get(0).getL().getUrl());

                Glide
                        .with(context)
                        .load(dataBean.getImgs().get(0).getL().getUrl())
                        .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                        .skipMemoryCache(true)
                        .transform(new GlideRoundTransform(context, 4))
                        .into(holder.iv_dynamic);

            } else if (TextUtils.isEmpty(dataBean.getImgs().get(0).getL().getUrl())) {
                holder.iv_dynamic.setTag(R.id.re_material_id, null);
                Glide.clear(holder.iv_dynamic);
                holder.iv_dynamic.setImageDrawable(null);
            }

            // Here the activity context is passed to Glide, so these requests follow the
            // activity's lifecycle.
            Glide.with(context).load(dataBean.getAvatar())
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.user_default).into(holder.iv_avatar);

            holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AccountManager.getInstance().getUserData() == null) {

                        AccountManager.getInstance().gotoLogin(context);
                    } else {
                        NavigateUtil.gotoUserInfo(context, dataBean.getUid(), false);
                    }
                }
            });
            holder.name.setText(dataBean.getSname());
            // The title shows the material's content text.
            holder.work_title.setText(dataBean.getContent());
            holder.itemView.setTag(dataBean);
        }

    }

    @Override
    public void onClick(View view) {
        // Both listeners fire when both are set. The tag holds the bean type of the adapter's
        // mode, so only the listener of that mode matches it.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (MaterialTuijianObject.DataBean.ContentBean) view.getTag());
        }

        if (mOnItemClickListener2 != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener2.onItemClick2(view, (AbilityMaterialTuijianObject.DataBean.ContentBean) view.getTag());
        }

    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemClickListener2(OnRecyclerViewItemClickListener2 listener) {
        this.mOnItemClickListener2 = listener;
    }


    @Override
    public int getItemCount() {
        // Each mode counts only its own list. A null list gives zero items.
        if (inputType == 1)
            return list2 != null ? list2.size() : 0;
        else {
            return list != null ? list.size() : 0;
        }
    }


    /**
     * Used with the two-argument constructor's mode.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, MaterialTuijianObject.DataBean.ContentBean resultsBean);
    }

    /**
     * Used with the inputType 1 mode.
     */
    public interface OnRecyclerViewItemClickListener2 {
        void onItemClick2(View view, AbilityMaterialTuijianObject.DataBean.ContentBean contentBean);
    }

}
