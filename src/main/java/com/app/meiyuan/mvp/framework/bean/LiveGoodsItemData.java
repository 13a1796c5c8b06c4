package com.app.meiyuan.mvp.framework.bean;

import java.io.Serializable;

public class LiveGoodsItemData implements Serializable {
    private String title;
    private String sale_price;
    private String goods_thumb_url;
    private String goodsid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getGoods_thumb_url() {
        return goods_thumb_url;
    }

    public void setGoods_thumb_url(String goods_thumb_url) {
        this.goods_thumb_url = goods_thumb_url;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
