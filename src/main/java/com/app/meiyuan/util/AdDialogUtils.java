/*
 * Builds and shows a popup that displays the image of the first entry in the supplied ad list. The
 * constructor only stores the context and the list. showDialog inflates the layout, loads that
 * image into a circle-transformed ImageView, sizes the view from the screen width, makes the close
 * icon dismiss the dialog, and shows it. The dialog is kept in a field so the close listener can
 * reach it, and it is also returned to the caller.
 */
package com.app.meiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.AdInfo;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdDialogUtils {

    private Context context;
    List<AdInfo> mList;
    Dialog createdDialog;

    public AdDialogUtils(Context context, List<AdInfo> mList) {
        this.context = context;
        this.mList = mList;
    }
    /**
     * 显示广告弹窗
     */
    public Dialog showDialog() {
        createdDialog = new Dialog(context, R.style.DialogLoginTip);
        View createDialogView = LayoutInflater.from(context).inflate(R.layout.ad_dialog_layout, null);
        ImageView imageView = createDialogView.findViewById(R.id.fl_content_container);
        // Only index 0 is read, so the list must hold at least one item before showDialog runs.
        // The image request is tied to the application context, not to the dialog's context.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(mList.get(0).topimage).transform(new GlideCircleTransform(context)).into(imageView);
        createDialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createdDialog.dismiss();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image is 265/360 of the screen wide and that width divided by 0.75 high. On a 1080
        // px screen, 1080*265/360 = 795 px wide and 795/0.75 = 1060 px high. The integer division
        // runs before the division by 0.75.
        params.height = (int) (Constants.getScreenWidth() * 265 / 360 / 0.75);
        params.width = Constants.getScreenWidth() * 265 / 360;
        imageView.setLayoutParams(params);
        createdDialog.setContentView(createDialogView);
        WindowManager.LayoutParams layoutParams = createdDialog.getWindow().getAttributes();
        createdDialog.getWindow().setAttributes(layoutParams);
        // Taps outside the popup are ignored, so it closes through the close icon or through the
        // back key, which still cancels a Dialog by default.
        createdDialog.setCanceledOnTouchOutside(false);
        createdDialog.show();
        return createdDialog;
    }
}
