/*
 * Shows a user's purchase orders, one row per order with an image, purchase time, a bracketed kind
 * label with the title, and the amount paid. onBindViewHolder chooses the image source, label and
 * price text from the order's subject type string, "1" to "9", and each type reads its own info
 * object. An unknown type updates no views. Rows are created with this adapter as click listener
 * and receive their order as tag after binding. onClick passes that tag to the listener from
 * setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.OrderViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.BuyListObject;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.util.StringUtils;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.util.UIUtils;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NewOrderListAdapter extends RecyclerView.Adapter<OrderViewHolder> implements View.OnClickListener {
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, BuyListObject.DataBean data);
    }

    /**
     * Orders shown; this is the caller's list reference, and a null list counts as empty.
     */
    private ArrayList<BuyListObject.DataBean> data;
    private Context context;
    private LayoutInflater inflater;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public NewOrderListAdapter(Context context, ArrayList<BuyListObject.DataBean> list) {
        this.data = list;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_order, parent, false);
        OrderViewHolder holder = new OrderViewHolder(convertView);
        // The single adapter instance listens on every row root, so onClick gets the root whose
        // tag holds the order.
        convertView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        BuyListObject.DataBean item = data.get(position);
        if (item != null) {

            //大班课
            if (item.getSubjecttype().equals("1")) {
                // When the info object is null, the row's views keep whatever an earlier bind of
                // this recycled holder set. Every typed branch except 4 behaves the same way.
                if (item.getLive_info() != null) {
                    /*大班课  图片加载*/
                    com.bumptech.glide.Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getLive_info().getLive_thumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(holder.order_img);

                    /*大班课 时间显示*/
                    holder.order_time.setText(TimeUtils.getFormatTime(Long.valueOf(item.getCtime()) * 1000, "MM-dd HH:mm"));

                    /*大班课 标题显示*/
                    holder.order_desc.setText("[大班课] " + item.getLive_info().getLive_title());

                    /*大班课 价格显示*/
                    if (!TextUtils.isEmpty(item.usercouponid)) {
                        // With a coupon, the label shows the live course's listed price and the
                        // coupon amount as received strings, not the fee field.
                        holder.order_purchase_price.setText("实付: ¥" + item.getLive_info().getLive_price() + "(优惠－" + item.coupon_price + ")");
                    } else {
                        holder.order_purchase_price.setText("实付: ¥" + item.getFee());
                    }
                    holder.order_purchase_price.setVisibility(View.VISIBLE);
                    // Each branch clears the compound drawables because the group-buy video branch
                    // puts an icon on this view and holders are reused.
                    holder.order_purchase_price.setCompoundDrawables(null,null,null,null);
                }
            }
            //视频课
            else if (item.getSubjecttype().equals("2")) {
                holder.order_desc.setText("[视频课程] " + item.getCourse_info().getTitle());
                // ctime is read as seconds and multiplied by 1000 to get milliseconds before
                // formatting as month-day hour:minute. Long.valueOf throws on a non-numeric value.
                holder.order_time.setText(TimeUtils.getFormatTime(Long.valueOf(item.getCtime()) * 1000, "MM-dd HH:mm"));
                // A non-empty groupbuyid marks a group-buy order. The saving is the course sale
                // price minus the fee, both parsed as doubles and formatted to two decimals, so a
                // sale price of 99.00 and a fee of 79.5 show a saving of 19.50.
                if (!TextUtils.isEmpty(item.groupbuyid)) {
                    holder.order_purchase_price.setText(String.format("实付:" + "¥" + StringUtils.subZeroAndDot(item.getCourse_info().course_sale_price)+
                            "(优惠－" + new DecimalFormat("######0.00").format(Double.parseDouble(item.getCourse_info().course_sale_price) - Double.parseDouble(item.getFee())) + ")"));
                    holder.order_purchase_price.setVisibility(View.VISIBLE);
                    // Only group-buy orders get the left icon, with 12 px padding and vertical
                    // centring. The other branches reset the drawables but not the gravity.
                    holder.order_purchase_price.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.tuangou), null, null, null);
                    holder.order_purchase_price.setGravity(Gravity.CENTER_VERTICAL);
                    com.bumptech.glide.Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getCourse_info().getThumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(holder.order_img);
                    holder.order_purchase_price.setCompoundDrawablePadding(12);
                } else {
                    if (item.getCourse_info() != null) {
                        /*视频课 图片加载*/
                        com.bumptech.glide.Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getCourse_info().getThumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(holder.order_img);
                        /*视频课 价格显示*/
                        if (!TextUtils.isEmpty(item.usercouponid)) {//优惠券
                            // With a coupon, the paid amount is the fee plus the coupon amount as
                            // a double, so a fee of "80" and a coupon of "20" print as "100.0",
                            // followed by the coupon amount as given.
                            holder.order_purchase_price.setText("实付: ¥" + (Double.parseDouble(item.coupon_price) + Double.parseDouble(item.getFee())) + "(优惠－" + item.coupon_price + ")");
                        } else {
                            holder.order_purchase_price.setText("实付: ¥" + item.getFee());
                        }
                        holder.order_purchase_price.setVisibility(View.VISIBLE);
                        holder.order_purchase_price.setCompoundDrawables(null, null, null, null);
                    }
                }
            }
            //实体班课
            else if (item.getSubjecttype().equals("3")) {
                if (item.getStudio_info() != null) {
                    com.bumptech.glide.Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getStudio_info().getLive_thumb_url())
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .into(holder.order_img);
                    /*实体班课 实际购买时间*/
                    holder.order_time.setText(TimeUtils.getFormatTime(Long.valueOf(item.getCtime()) * 1000, "MM-dd HH:mm"));
                    /*实体班课 标题显示*/
                    holder.order_desc.setText("[线下班型] " + item.getStudio_info().getTitle());
                    // Offline class orders show the fee string as received, with no coupon or
                    // group-buy handling.
                    holder.order_purchase_price.setText("实付: ¥" + item.getFee());
                    holder.order_purchase_price.setVisibility(View.VISIBLE);
                    holder.order_purchase_price.setCompoundDrawables(null,null,null,null);
                }

            }
            //奖品
            else if (item.getSubjecttype().equals("4")) {



                /*奖品 图片加载*/
                com.bumptech.glide.Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.correct_reward_info.thumb_url)
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .centerCrop()
                        .into(holder.order_img);
                /*奖品 实际购买时间*/
                holder.order_time.setText(TimeUtils.getFormatTime(Long.valueOf(item.getCtime()) * 1000, "MM-dd HH:mm"));
                /*奖品 标题*/
                holder.order_desc.setText("[礼物] " + item.getOrdertitle());
                /*奖品 购买价格*/
                holder.order_purchase_price.setText("实付: ¥" + Double.parseDouble(item.getFee()));
                holder.order_purchase_price.setVisibility(View.VISIBLE);
                // Gift orders read correct_reward_info without a null check, unlike the other
                // typed branches. Their fee goes through Double.parseDouble before printing, so
                // "30" shows as "30.0".
                holder.order_purchase_price.setCompoundDrawables(null,null,null,null);
            }
            //作品批改
            else if (item.getSubjecttype().equals("5")) {
                if (item.correct_info != null) {
                    // The image is the large version of the submitted source picture,
                    // centre-cropped to the view.
                    com.bumptech.glide.Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.correct_info.source_pic.img.l.url)
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .centerCrop()
                            .into(holder.order_img);


                    holder.order_time.setText(TimeUtils.getFormatTime(Long.valueOf(item.getCtime()) * 1000, "MM-dd HH:mm"));
                    // As with gifts, the fee is parsed to a double before printing, so "30" shows
                    // as "30.0" and a non-numeric fee throws.
                    holder.order_purchase_price.setText("实付: ¥" + Double.parseDouble(item.getFee()));
                    holder.order_purchase_price.setVisibility(View.VISIBLE);
                    holder.order_desc.setText("[批改服务] " + item.getOrdertitle());
                    holder.order_purchase_price.setCompoundDrawables(null,null,null,null);
                }
            }
            //1对1课程单独购买
            else if (item.getSubjecttype().equals("6")) {
                // One-to-one, correction-card and membership orders share one pattern. Each is
                // skipped when its info object is null; otherwise the row shows that object's
                // image, a bracketed label with ordertitle, and the fee string.
                if (item.coach_info != null) {
                    Glide.with(BaseApplication.getInstance().getApplicationContext())
                            .load(item.coach_info.top_img)
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .into(holder.order_img);
                    holder.order_time.setText(TimeUtils.getFormatTime(Long.valueOf(item.getCtime()) * 1000, "MM-dd HH:mm"));
                    holder.order_desc.setText("[一对一] " + item.ordertitle);
                    holder.order_purchase_price.setText("实付: ¥" + item.getFee());
                    holder.order_purchase_price.setVisibility(View.VISIBLE);
                    holder.order_purchase_price.setCompoundDrawables(null,null,null,null);
                }
            } else if (TextUtils.equals(item.getSubjecttype(), "7")) {//改画卡单独购买
                if (item.correct_card_info != null) {
                    Glide.with(BaseApplication.getInstance().getApplicationContext())
                            .load(item.correct_card_info.getCoverpic())
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .into(holder.order_img);
                    holder.order_time.setText(TimeUtils.getFormatTime(Long.valueOf(item.getCtime()) * 1000, "MM-dd HH:mm"));
                    holder.order_desc.setText("[改画卡] " + item.ordertitle);
                    holder.order_purchase_price.setText("实付: ¥" + item.getFee());
                    holder.order_purchase_price.setVisibility(View.VISIBLE);
                    holder.order_purchase_price.setCompoundDrawables(null,null,null,null);
                }
            } else if (TextUtils.equals(item.getSubjecttype(), "8")) {//会员订单
                if (item.vip_info != null) {
                    Glide.with(BaseApplication.getInstance().getApplicationContext())
                            .load(item.vip_info.getCoverpic())
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .into(holder.order_img);
                    holder.order_time.setText(TimeUtils.getFormatTime(Long.valueOf(item.getCtime()) * 1000, "MM-dd HH:mm"));
                    holder.order_desc.setText("[会员] " + item.ordertitle);
                    holder.order_purchase_price.setText("实付: ¥" + item.getFee());
                    holder.order_purchase_price.setVisibility(View.VISIBLE);
                    holder.order_purchase_price.setCompoundDrawables(null,null,null,null);
                }
            } else if (TextUtils.equals(item.getSubjecttype(), "9")) {//商品订单
                // Goods orders show ordertitle alone, with no bracketed label.
                if (item.show_goods_info != null) {
                    Glide.with(BaseApplication.getInstance().getApplicationContext())
                            .load(item.show_goods_info.getGoods_thumb_url())
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .into(holder.order_img);
                    holder.order_time.setText(TimeUtils.getFormatTime(Long.valueOf(item.getCtime()) * 1000, "MM-dd HH:mm"));
                    holder.order_desc.setText("" + item.ordertitle);
                    holder.order_purchase_price.setText("实付: ¥" + item.getFee());
                    holder.order_purchase_price.setVisibility(View.VISIBLE);
                    holder.order_purchase_price.setCompoundDrawables(null,null,null,null);
                }
            }
            // The tag is set for any non-null order, including unmatched types and orders whose
            // info object was null, so a tap still reports the order.
            holder.itemView.setTag(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public void onClick(View view) {
        if (null != mOnItemClickListener) {
            // The tag cast expects only this adapter's bind to set the row's tag. A row never
            // bound with a non-null order passes null to the listener.
            mOnItemClickListener.onItemClick(view, ((BuyListObject.DataBean) view.getTag()));
        }
    }

    /**
     * Only one listener is kept. A later call replaces it, and passing null stops forwarding row
     * taps.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
