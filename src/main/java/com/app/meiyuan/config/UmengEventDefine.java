package com.app.meiyuan.config;

/**
 * Umeng analytics event ids.
 */
public class UmengEventDefine {
    /** One id per page of the coach tab, by page position. */
    public static final String[] HOME_TABLE_CLICK = {"click_home_table_study_plan",
            "click_home_table_private_class", "click_home_table_correct",
            "click_home_table_find_school", "click_home_table_studio"};
}
