/*
 * A single selectable tag chip that inflates item_view_choose_tag into itself and shows the tag
 * text in its TextView. When its chosen state changes, it swaps its background and text colour.
 * The string given to setText is also kept in a field, so getText returns that string instead of
 * reading it back from the TextView.
 */
package com.app.meiyuan.tag;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class ChooseTagItemView extends FrameLayout {

    /**
     * 标签名称
     */
    String text = "";
    boolean isChoose = false;

    private final float density;

    private final TextView tv;

    public ChooseTagItemView(Context context) {
        this(context, null);
    }

    public ChooseTagItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, since it is cast to read display metrics. The
     * border_choose_tag background set here matches the initial isChoose of false.
     */
    public ChooseTagItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.item_view_choose_tag, this);

        tv = (TextView) root.findViewById(R.id.tv);
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        setBackgroundResource(R.drawable.border_choose_tag);
    }

    public void setText(String s) {
        text = s;
        tv.setText(s);
    }

    public String getText() {
        return text;
    }

    public void setIsChoose(boolean newIsChoose) {

        // An unchanged state returns early and skips resetting the drawable and colour. Chosen
        // shows border_choosed_tag with white text; unchosen restores border_choose_tag with
        // 333333 text.
        if (isChoose == newIsChoose) return;
        isChoose = newIsChoose;

        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) tv.getLayoutParams();
        if (newIsChoose) {
            setBackgroundResource(R.drawable.border_choosed_tag);
            tv.setTextColor(getResources().getColor(R.color.white));
        } else {
            setBackgroundResource(R.drawable.border_choose_tag);
            tv.setTextColor(getResources().getColor(R.color.color_black_333333));
        }

    }

    public boolean getIsChoose() {
        return isChoose;
    }
}
