/*
 * Event carrying a search keyword string, stored as given in a public field.
 */
package com.app.meiyuan.account;

public class SearchCourseEvent {//搜索请求
    public String keyword;

    public SearchCourseEvent(String keyword) {
        this.keyword = keyword;
    }

}
