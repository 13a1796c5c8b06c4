package com.app.meiyuan.mvp.pojo;

public class VipBuyItemData {
    private String itemid;
    private String monthcount;
    private String sale_price;
    private String original_price;
    private String giving_info;
    private String is_hot;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getMonthcount() {
        return monthcount;
    }

    public void setMonthcount(String monthcount) {
        this.monthcount = monthcount;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getGiving_info() {
        return giving_info;
    }

    public void setGiving_info(String giving_info) {
        this.giving_info = giving_info;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }
}
