package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class DashangLiwuObject extends BaseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String correct_num;
        private List<ContentBean> content;

        public String getCorrect_num() {
            return correct_num;
        }

        public void setCorrect_num(String correct_num) {
            this.correct_num = correct_num;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {
            private int gift_id;
            private String gift_img;
            private int gift_price;
            private String gift_name;
            public boolean isChecked;
            
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public int getGift_id() {
                return gift_id;
            }

            public void setGift_id(int gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_img() {
                return gift_img;
            }

            public void setGift_img(String gift_img) {
                this.gift_img = gift_img;
            }

            public int getGift_price() {
                return gift_price;
            }

            public void setGift_price(int gift_price) {
                this.gift_price = gift_price;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }
        }
    }
}
