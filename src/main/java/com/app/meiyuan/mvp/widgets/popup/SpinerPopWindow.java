package com.app.meiyuan.mvp.widgets.popup;

/**
 * 下拉选择弹窗的选择回调（DropDownMenuPopupWindow 使用）
 */
public class SpinerPopWindow {

    public interface ItemClickListener {
        /** aObject 为选中的那一项（文字），position 为其下标 */
        void onItemClick(Object aObject, int position);
    }
}
