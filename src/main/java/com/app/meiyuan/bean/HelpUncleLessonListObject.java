package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class HelpUncleLessonListObject extends BaseObject {
    private DataBean data;
    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private TopInfoBean top_info;
        private List<ListBean> list;

        public TopInfoBean getTop_info() {
            return top_info;
        }

        public void setTop_info(TopInfoBean top_info) {
            this.top_info = top_info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class TopInfoBean implements Serializable {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class ListBean extends PublicLessonListObject.DataBean {
        }
    }
}
