package com.app.meiyuan.bean;

import java.io.Serializable;

public class CardListBean implements Serializable {
    private String cardid;
    private String num;
    private String card_price;
    private String card_sale_price;
    private int is_hot;

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCard_price() {
        return card_price;
    }

    public void setCard_price(String card_price) {
        this.card_price = card_price;
    }

    public String getCard_sale_price() {
        return card_sale_price;
    }

    public void setCard_sale_price(String card_sale_price) {
        this.card_sale_price = card_sale_price;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }
}
