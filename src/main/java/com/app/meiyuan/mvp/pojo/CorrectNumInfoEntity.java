package com.app.meiyuan.mvp.pojo;

public class CorrectNumInfoEntity {
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            private String spend_num;
            private String spend_money;
            private String correct_num;
            public String all_correct_num;

            public String getSpend_num() {
                return spend_num;
            }

            public void setSpend_num(String spend_num) {
                this.spend_num = spend_num;
            }

            public String getSpend_money() {
                return spend_money;
            }

            public void setSpend_money(String spend_money) {
                this.spend_money = spend_money;
            }

            public String getCorrect_num() {
                return correct_num;
            }

            public void setCorrect_num(String correct_num) {
                this.correct_num = correct_num;
            }

            public String getAll_correct_num() {
                return all_correct_num;
            }

            public void setAll_correct_num(String all_correct_num) {
                this.all_correct_num = all_correct_num;
            }
        }
    }
}
