/*
 * Shows recommended users in a RecyclerView with two row kinds: an entry of type 1 becomes a
 * contact-sync button row, and any other entry becomes a user row with avatar, name, profession,
 * title or city, and a follow button. Follow state lives on the list entries, and both the follow
 * button's callback and ConcernEvent posts on the EventBus write it there. The adapter registers
 * on the bus when it is created and again when attached, unregisters on detach, and guards each
 * call with isRegistered. Taps on user rows reach the listener set through setOnItemClickListener
 * together with the row's entry.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.FriendsViewHolder;
import com.app.meiyuan.adapter.ViewHolder.TongbuAnniuViewHolder;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.bean.TuijianfriendsListObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.event.ConcernEvent;
import com.app.meiyuan.mvp.utils.collection.ConcernControllerUtils;
import com.app.meiyuan.ui.welcome.HomeActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public static final int TYPE_FRIENDS = 0;
    public static final int TYPE_TONGBUANNIU = 1;
    private Context context;
    private LayoutInflater inflater;
    private List<TuijianfriendsListObject.DataBean> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int follow_type;
    /**
     * Ties bus registration to the RecyclerView's window attachment, so events stop while the list
     * is off screen and resume when it is shown again.
     */
    private final View.OnAttachStateChangeListener busAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            registerBus();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unregisterBus();
        }
    };

    public FriendsAdapter(Context context, List<TuijianfriendsListObject.DataBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        // Registers before any RecyclerView is attached; the later registerBus call is skipped
        // because isRegistered is already true.
        EventBus.getDefault().register(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FRIENDS) {
            View view = inflater.inflate(R.layout.item_tuijian_friends, parent, false);
            FriendsViewHolder viewHolder = new FriendsViewHolder(view);
            // Only user rows forward whole-row taps to onClick; the sync row gets no such
            // listener.
            view.setOnClickListener(this);
            return viewHolder;
        } else if (viewType == TYPE_TONGBUANNIU) {
            View view = inflater.inflate(R.layout.item_tuijian_nofriends, parent, false);
            TongbuAnniuViewHolder viewHolder = new TongbuAnniuViewHolder(view);
            return viewHolder;

        }
        // Any other view type yields null; getItemViewType only returns the two constants above.
        return null;
    }

    @Subscribe
    public void onEvent(ConcernEvent event) {
        // Every entry whose uid matches the event's id takes the new status, and
        // notifyDataSetChanged runs once for each match.
        for (TuijianfriendsListObject.DataBean bean : list) {
            if (TextUtils.equals(bean.getUid(), event.getConcernId())) {
                bean.setFollowtype(event.getStatus());
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TuijianfriendsListObject.DataBean item = list.get(position);
        if (holder instanceof FriendsViewHolder) {
            FriendsViewHolder targetHolder = (FriendsViewHolder) holder;

            Glide.with(context)
                    .load(item.getAvatar())
                    .transform(new GlideCircleTransform(context))
                    .into(targetHolder.friends_icon);
            targetHolder.friends_name.setText(item.getSname());
            targetHolder.friends_shenfen.setText(item.getProfession());
            if (!TextUtils.isEmpty(item.getTitle())) {
                targetHolder.friends_place.setText(item.getTitle());
            } else {
                targetHolder.friends_place.setText(item.getCity());
            }
            // follow_type is one field shared by all rows; it is overwritten on each bind and read
            // right after.
            follow_type = item.getFollowtype();

            // A new controller binds the button to this entry's uid and status on every bind, and
            // its callback writes the new status back to the entry so a later rebind shows it.
            new ConcernControllerUtils(context, targetHolder.btn_guanzhu)
                    .addStatusIcon(R.drawable.yuanjiao_shape_gray_bg, R.drawable.yuanjiao_shape_yellow)
                    .bind(item.getUid(), follow_type, new ConcernControllerUtils.OnConcernStatusChangeListener() {
                        @Override
                        public void onConcernStatus(int status) {
                            item.setFollowtype(status);
                        }
                    });

            targetHolder.layout_item_friends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateUtil.gotoUserInfo(context, item.getUid(), true);
                }
            });
            holder.itemView.setTag(item);
        } else if (holder instanceof TongbuAnniuViewHolder) {
            TongbuAnniuViewHolder targetHolder = (TongbuAnniuViewHolder) holder;
            targetHolder.btn_tongbutongxulun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Permission and upload go through the home activity held by AppManager. On
                    // success the last entry is removed, so the sync row is expected to sit at the
                    // end of the list.
                    AppManager.getInstance().getHomeActivity().getAddressBookPermission(new HomeActivity.OnUploadTelephoneBookListener() {
                        @Override
                        public void onSuccess() {
                            LToast.showToast("同步成功");
                            list.remove(list.size() - 1);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure() {
                            LToast.showToast("同步失败");
                        }
                    }, true);
                }
            });
            holder.itemView.setTag(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the entry set in onBindViewHolder, so the listener receives the bound
            // data.
            mOnItemClickListener.onItemClick(v, (TuijianfriendsListObject.DataBean) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(busAttachListener);
        registerBus();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(busAttachListener);
        unregisterBus();
    }

    private void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getType() == 1) {
            return TYPE_TONGBUANNIU;
        } else {
            return TYPE_FRIENDS;
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, TuijianfriendsListObject.DataBean bean);
    }
}
