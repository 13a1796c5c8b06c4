/*
 * Lays out personal-menu entries as square grid cells sized from the screen width, each with a
 * scaled icon, a title, a red-dot marker and a tap callback. The constructor computes the pixel
 * sizes once, and convert applies them to every recycled cell before filling it from a
 * PersonalMenuItem.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseCommomAdapter;
import com.app.meiyuan.mvp.framework.basis.PersonalMenuItemClickListener;
import com.app.meiyuan.mvp.framework.bean.PersonalMenuItem;
import com.app.meiyuan.mvp.utils.AppUtils;

import java.util.List;

public class PersonalMenuAdapter extends BaseCommomAdapter<PersonalMenuItem> {

    private PersonalMenuItemClickListener listener;
    int screenWidth, iconWidth, iconHeight,//图标大小
            itemWidth;//项目大小

    public PersonalMenuAdapter(Context context, List<PersonalMenuItem> datas) {
        super(context, datas, R.layout.item_personal_menu_layout);
        // 获取屏幕宽度 px
        screenWidth = AppUtils.ScreenUtil.getScreenWidth(context);
        // Example: at 1080 px wide with dp2px(6) returning 18, 1080 - 36 - 54 = 990, and dividing
        // by four gives 247 px per cell, integer division dropping the .5.
        itemWidth = screenWidth - AppUtils.ScreenUtil.dp2px(6) * 2;//父布局 padding
        itemWidth -= AppUtils.ScreenUtil.dp2px(6) * 3;//item 间隙
        //单个item宽度
        itemWidth = itemWidth / 4;
        //图标原型为96*78 按比例缩小大小
        iconWidth = screenWidth * 30 / 375;
        // On the same screen, 1080 * 30 / 375 = 86 px wide and 86 * 78 / 96 = 69 px high.
        iconHeight = iconWidth * 78 / 96;
    }

    public PersonalMenuAdapter(Context context, List<PersonalMenuItem> datas, PersonalMenuItemClickListener listener) {
        this(context, datas);
        this.listener = listener;
    }

    public void setListener(PersonalMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder helper, final PersonalMenuItem item, final int position) {
        ImageView iconImv = (ImageView) helper.findViewById(R.id.item_icon_imv);
        TextView titleTv = (TextView) helper.findViewById(R.id.item_title_tv);
        View msgView = helper.findViewById(R.id.item_menu_msg_view);
        //设置根布局宽高，宽高一致
        View rootView = helper.getConvertView();
        // A cell without layout params gets new ones; otherwise the existing params are edited in
        // place, keeping their type.
        if (rootView.getLayoutParams() == null) {
            rootView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
        } else {
            rootView.getLayoutParams().width = itemWidth;
            rootView.getLayoutParams().height = itemWidth;
        }
        //设置图标大小
        iconImv.getLayoutParams().width = iconWidth;
        iconImv.getLayoutParams().height = iconHeight;

        // -1 means no resource: the string title is then used only when non-empty, otherwise the
        // title view keeps its earlier text.
        if (item.getTitleRes() != -1) {
            titleTv.setText(item.getTitleRes());
        } else {
            if (!TextUtils.isEmpty(item.getTitleString())) {
                titleTv.setText(item.getTitleString());
            }
        }
        //设置icon图标
        if (item.getIconRes() != -1) {
            // With iconRes -1 no image is set, so a recycled cell keeps its previous icon.
            iconImv.setImageResource(item.getIconRes());
        }
        //红点提示
        if (item.isShowRed()) {
            msgView.setVisibility(View.VISIBLE);
        } else {
            msgView.setVisibility(View.GONE);
        }
        // Rebuilt on every convert so the captured position and item match the current cell; with
        // no listener a tap does nothing.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }
}
