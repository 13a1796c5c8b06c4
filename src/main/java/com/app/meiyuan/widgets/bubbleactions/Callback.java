package com.app.meiyuan.widgets.bubbleactions;

/**
 * 气泡菜单中某一项被选中时执行
 */
public interface Callback {
    void doAction();
}
