package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonTypeObject {
    private int errno;
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private boolean check;
        private ArrayList<SCatalogBean> s_catalog;
        public boolean is_select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public ArrayList<SCatalogBean> getS_catalog() {
            return s_catalog;
        }

        public void setS_catalog(ArrayList<SCatalogBean> s_catalog) {
            this.s_catalog = s_catalog;
        }

        public static class SCatalogBean extends CrunchiesTypeObject {
        }
    }
}
