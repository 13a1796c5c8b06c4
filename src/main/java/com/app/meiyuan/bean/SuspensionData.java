/*
 * Holds one head item, a list of items and an int display flag, each read and replaced through its
 * own getter and setter.
 */
package com.app.meiyuan.bean;

import java.util.List;

public class SuspensionData {
    /**
     * An int, so an unset flag reads 0.
     */
    private int is_display;
    private SuspensionItemData head;
    private List<SuspensionItemData> list;

    public int getIs_display() {
        return is_display;
    }
    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }
    public SuspensionItemData getHead() {
        return head;
    }

    public void setHead(SuspensionItemData head) {
        this.head = head;
    }

    public List<SuspensionItemData> getList() {
        return list;
    }

    public void setList(List<SuspensionItemData> list) {
        this.list = list;
    }
}
