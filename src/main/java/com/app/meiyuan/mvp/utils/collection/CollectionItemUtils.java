/*
 * Builds a row of overlapping avatars for the users who collected an item, with their count, and
 * keeps it in step with collect and uncollect events. loadView stores the list, count, type, id
 * and status, inflates the layout, wires the views in initView and registers this object on the
 * default EventBus. unregister must be called later to drop that registration. changeStatusNotify
 * handles matching CollectionStatusEvents by adding or removing the current account's avatar in
 * the shared list, redrawing through loadIconView and adjusting num. Tapping the row opens the
 * collector list for the same type and id.
 */
package com.app.meiyuan.mvp.utils.collection;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.event.CollectionStatusEvent;
import com.app.meiyuan.mvp.framework.ui.personal.CollectionPersonListMvpActivity;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionItemUtils {

    /**
     * Used for inflation, Glide loads and starting the list activity; before each avatar load it
     * is also checked for a destroyed Activity.
     */
    private Context context;

    private TextView numTv;

    int num;//赞的个数
    private int status;
    private String collectionNum;
    private List<UserInfoData> list;
    private String tID;//要赞的id
    private String type;
    private LinearLayout iconContentLayout;

    private CollectionControllerUtils collectionControllerUtils;

    private LayoutInflater inflater;

    private CollectionItemUtils() {

    }

    /**
     * Avatar side in pixels, 24dp converted once in the constructor; it also sets the half-width
     * overlap margin.
     */
    int width = 0;

    public CollectionItemUtils(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        width = AppUtils.ScreenUtil.dp2px(context, 24.0F);
    }

    /**
     * Must run before any event arrives, since initView creates numTv and iconContentLayout, which
     * the event handlers use. An empty or null count becomes 0, and a non-numeric one makes
     * Integer.parseInt throw. Each call registers this object on EventBus again.
     */
    public View loadView(List<UserInfoData> list, String collectionNum, String type, String tID, int status) {

        this.list = list;
        this.collectionNum = collectionNum;

        this.type = type;
        this.tID = tID;
        this.status = status;
        if (TextUtils.isEmpty(collectionNum)) {
            num = 0;
        } else {
            num = Integer.parseInt(collectionNum);
        }

        View view = inflater.inflate(R.layout.collection_person_item_layout, null);
        initView(view);
        EventBus.getDefault().register(this);
        return view;

    }

    private void initView(View view) {
        iconContentLayout = (LinearLayout) view.findViewById(R.id.collection_icon_content_view);

        numTv = (TextView) view.findViewById(R.id.collection_num_tv);

        ImageView collectionActionImv = (ImageView) view.findViewById(R.id.collection_action_imv);
        collectionControllerUtils = new CollectionControllerUtils(context, collectionActionImv)
                .addStatusIcon(R.mipmap.collection_person_item_yes_icon, R.mipmap.collection_person_item_no_icon)
                .bind(tID, type, status);

        // The count is shown only when the list has entries, so a non-zero count with an empty
        // list shows blank text.
        if (list == null || list.size() == 0) {
            numTv.setText("");
        } else {
            numTv.setText("" + num);
        }

        // A null list becomes an empty one after the text check, so the later add, remove and
        // loadIconView calls can index it.
        if (list == null) {
            list = new ArrayList<UserInfoData>();
        }

        loadIconView();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CollectionPersonListMvpActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("tid", tID);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Draws at most five avatars. c is the last index drawn: 4 for lists of five or more,
     * otherwise size−1, which is −1 for an empty list, so nothing is added. Items go in reverse
     * order: for three users, list[2] becomes child 0 and list[0] the last child. The entry at
     * position 0, where addMeIcon inserts, therefore ends up rightmost and drawn over its
     * neighbours.
     */
    private void loadIconView() {
        iconContentLayout.removeAllViews();
        int c = 4;
        if (list.size() <= 4) {
            c = list.size() - 1;
        }
        for (int i = c; i >= 0; i--) {
            addImgView(c - i, list.get(i).getAvatar());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void addImgView(int index, String url) {
        RoundedImageView imageView = new RoundedImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        // Every avatar after the first moves left by half its width, so a 24dp icon overlaps the
        // one before it by 12dp.
        if (index != 0) {
            layoutParams.setMargins(-width / 2, 0, 0, 0);
        }
        imageView.setLayoutParams(layoutParams);

        imageView.setBorderColor(Color.WHITE);
        imageView.setBorderWidth(R.dimen.space_1);
        imageView.setOval(true);

        // For a destroyed Activity the load is skipped, and the view is not added either.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        Glide.with(context).load(url).error(R.drawable.user_default).into(imageView);
        iconContentLayout.addView(imageView);
    }

    @Subscribe
    public void changeStatusNotify(CollectionStatusEvent event) {
        // Only events of type 0 for this same type and id count. Status 1 adds the current user
        // and any other value removes them.
        if (event.getEventType() == 0 && TextUtils.equals(event.getType(), type) && TextUtils.equals(event.gettID(), tID)) {
            status = event.getStatus();
            if (status == 1) {
                addMeIcon();
            } else {
                removeMeIcon();
            }
        }
    }

    /**
     * Removes every entry with the current user's uid, stepping i back after each removal so the
     * shifted next element is not skipped. The count then drops by one and is clamped at 0, where
     * the text is blanked.
     */
    private void removeMeIcon() {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(AccountManager.getInstance().getUserId(), list.get(i).getUid())) {
                list.remove(i--);
            }
        }
        loadIconView();
        num--;
        if (num <= 0) {
            num = 0;
            numTv.setText("");
        } else {
            numTv.setText("" + num);
        }
    }

    /**
     * Puts the current account's uid and avatar at the front of the list, so it is always in the
     * drawn set, then raises the count by one.
     */
    private void addMeIcon() {
        UserInfoData data = new UserInfoData();
        data.setUid(AccountManager.getInstance().getUserData().uid);
        data.setAvatar(AccountManager.getInstance().getUserData().avatar);
        list.add(0, data);
        loadIconView();
        num++;
        if (num <= 0) {
            num = 0;
            numTv.setText("");
        } else {
            numTv.setText("" + num);
        }
    }

    /**
     * Pairs with the registration in loadView; until it runs, EventBus keeps a reference to this
     * object and keeps delivering events.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
