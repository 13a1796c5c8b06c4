/*
 * Callback that reports which personal-menu entry was tapped, by its position and its item.
 */
package com.app.meiyuan.mvp.framework.basis;

import com.app.meiyuan.mvp.framework.bean.PersonalMenuItem;

/**
 * 个人中心菜单点击监听接口
 */
public interface PersonalMenuItemClickListener {
    void onItemClick(int position, PersonalMenuItem menuItem);
}
