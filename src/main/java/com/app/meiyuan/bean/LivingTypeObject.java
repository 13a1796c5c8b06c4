package com.app.meiyuan.bean;

import java.util.List;

public class LivingTypeObject {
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
        private List<SCatalogBean> s_catalog;

        public List<SCatalogBean> getS_catalog() {
            return s_catalog;
        }

        public void setS_catalog(List<SCatalogBean> s_catalog) {
            this.s_catalog = s_catalog;
        }

        public static class SCatalogBean extends CrunchiesTypeObject {
        }
    }
}
