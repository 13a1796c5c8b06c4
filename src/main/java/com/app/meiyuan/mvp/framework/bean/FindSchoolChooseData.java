package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class FindSchoolChooseData {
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
        private List<SchoolnatureBean> schoolnature;
        private List<SchooltypeBean> schooltype;

        public List<SchoolnatureBean> getSchoolnature() {
            return schoolnature;
        }

        public void setSchoolnature(List<SchoolnatureBean> schoolnature) {
            this.schoolnature = schoolnature;
        }

        public List<SchooltypeBean> getSchooltype() {
            return schooltype;
        }

        public void setSchooltype(List<SchooltypeBean> schooltype) {
            this.schooltype = schooltype;
        }

        public static class SchoolnatureBean {
            private int natureid;
            private String naturename;

            public int getNatureid() {
                return natureid;
            }

            public void setNatureid(int natureid) {
                this.natureid = natureid;
            }

            public String getNaturename() {
                return naturename;
            }

            public void setNaturename(String naturename) {
                this.naturename = naturename;
            }
        }

        public static class SchooltypeBean {
            private int levelid;
            private String levelname;

            public int getLevelid() {
                return levelid;
            }

            public void setLevelid(int levelid) {
                this.levelid = levelid;
            }

            public String getLevelname() {
                return levelname;
            }

            public void setLevelname(String levelname) {
                this.levelname = levelname;
            }
        }
    }
}
