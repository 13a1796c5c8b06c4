/*
 * Builds and shows a bottom action-sheet dialog with up to two contact rows, one for a personal QQ
 * number and one for a QQ group, above a cancel row. Both rows are inflated from the same item
 * layout. Tapping a row checks whether the QQ client is installed, then either hands the id to
 * OtherUtils.startQQ or shows a toast. The row backgrounds, and a thin divider between the rows,
 * depend on which of the two ids are present, so the rows read as one grouped block.
 */
package com.app.meiyuan.mvp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class BottomDialogUtils {

    /**
     * An empty or null qq or qqGroup drops that row; if both are empty the sheet holds only the
     * cancel row. The dialog is built and shown in one call, and no reference to it is returned.
     */
    public static void showContactDialog(final Context context, final String qq,
                                         String qqName, final String qqGroup, String qqGroupName){

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //获取inflate布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_actionsheet,null);
        //宽度全屏
        inflate.setMinimumWidth(display.getWidth());
        LinearLayout contentView = (LinearLayout) inflate.findViewById(R.id.lLayout_content);
        TextView cancelTv = (TextView) inflate.findViewById(R.id.txt_cancel);
        cancelTv.setBackgroundResource(R.drawable.contact_select_background_alone_selector);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if(!TextUtils.isEmpty(qq)){
            View qqView = LayoutInflater.from(context).inflate(R.layout.contact_select_item_layout, null);
            // With no group row below it, this row is the only one and takes the standalone
            // background; otherwise it takes the top variant so it joins the group row.
            if(TextUtils.isEmpty(qqGroup)){
                qqView.findViewById(R.id.contact_layout_view).setBackgroundResource(R.drawable.contact_select_background_alone_selector);
            }else {
                qqView.findViewById(R.id.contact_layout_view).setBackgroundResource(R.drawable.contact_select_background_top_selector);
            }
            ((ImageView)qqView.findViewById(R.id.contact_icon_imv)).setImageResource(R.mipmap.contact_qq_icon);
            ((TextView)qqView.findViewById(R.id.contact_name_tv)).setText(qqName);
            qqView.findViewById(R.id.contact_layout_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The installed package is checked first because startQQ fires a view intent
                    // on a QQ URI, which needs the client to handle it.
                    if(AppUtils.AppInfoUtils.isClientAvailable(context, "com.tencent.mobileqq")){
                        OtherUtils.startQQ(context, OtherUtils.PERSONAL_TYPE, qq);
                    }else {
                        AppUtils.ToastUtil.showToast(context, "未安装QQ客户端");
                    }
                }
            });

            contentView.addView(qqView);
        }

        // The divider only appears between two rows. Its height is 0.5 dp converted to pixels and
        // rounded: at density 3, 0.5*3+0.5 = 2.0 gives 2 px; at density 1.5 it gives 1.25,
        // truncated to 1 px.
        if(!TextUtils.isEmpty(qq)&&!TextUtils.isEmpty(qqGroup)){
            View bottomView = new View(context);
            float viewHeight = 0.5f;
            float pixelDensity = context.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams bottomViewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int)(viewHeight*pixelDensity+0.5));
            bottomView.setLayoutParams(bottomViewParams);
            bottomView.setBackgroundColor(Color.parseColor("#dedede"));
            contentView.addView(bottomView);
        }



        if(!TextUtils.isEmpty(qqGroup)){
            View qqGroupView = LayoutInflater.from(context).inflate(R.layout.contact_select_item_layout, null);
            // Mirrors the personal row: the standalone background when the group row is alone, the
            // bottom variant when it sits under the personal row and divider.
            if(TextUtils.isEmpty(qq)){
                qqGroupView.findViewById(R.id.contact_layout_view).setBackgroundResource(R.drawable.contact_select_background_alone_selector);
            }else {
                qqGroupView.findViewById(R.id.contact_layout_view).setBackgroundResource(R.drawable.contact_select_background_bottom_selector);
            }

            ((TextView)qqGroupView.findViewById(R.id.contact_name_tv)).setText(qqGroupName);
            ((ImageView)qqGroupView.findViewById(R.id.contact_icon_imv)).setImageResource(R.mipmap.contact_qq_group_icon);
            qqGroupView.findViewById(R.id.contact_layout_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(AppUtils.AppInfoUtils.isClientAvailable(context, "com.tencent.mobileqq")){
                        // Opens the group's info card rather than a chat, unlike the personal row,
                        // which uses PERSONAL_TYPE.
                        OtherUtils.startQQ(context, OtherUtils.GROUP_INFO_TYPE, qqGroup);
                    }else {
                        AppUtils.ToastUtil.showToast(context, "未安装QQ客户端");
                    }
                }
            });
            contentView.addView(qqGroupView);
        }

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchors the window bottom-left with zero offsets; together with the minimum width set to
        // the display width, the sheet spans the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

}
