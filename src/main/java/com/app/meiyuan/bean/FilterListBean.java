package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class FilterListBean {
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
        private List<SearchSchoolListBean> search_school_list;
        private List<SearchSubjectListBean> search_subject_list;

        public List<SearchSchoolListBean> getSearch_school_list() {
            return search_school_list;
        }

        public void setSearch_school_list(List<SearchSchoolListBean> search_school_list) {
            this.search_school_list = search_school_list;
        }

        public List<SearchSubjectListBean> getSearch_subject_list() {
            return search_subject_list;
        }

        public void setSearch_subject_list(List<SearchSubjectListBean> search_subject_list) {
            this.search_subject_list = search_subject_list;
        }

        public static class SearchSchoolListBean implements Serializable {
            private String schoolid;
            private String school_name;

            public String getSchoolid() {
                return schoolid;
            }

            public void setSchoolid(String schoolid) {
                this.schoolid = schoolid;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }
        }

        public static class SearchSubjectListBean implements Serializable {
            private String subjectid;
            private String subtype_name;

            public String getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(String subjectid) {
                this.subjectid = subjectid;
            }

            public String getSubtype_name() {
                return subtype_name;
            }

            public void setSubtype_name(String subtype_name) {
                this.subtype_name = subtype_name;
            }
        }
    }
}
