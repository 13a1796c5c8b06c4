package com.app.meiyuan.mvp.pojo;

public class GiftShareInfoEntity {
    public int errno;
    public DataBean data;

    public static class DataBean {
        private boolean game_show;

        public boolean isGame_show() {
            return game_show;
        }

        public void setGame_show(boolean game_show) {
            this.game_show = game_show;
        }
    }
}
