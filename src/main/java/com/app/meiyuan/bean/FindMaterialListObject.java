package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindMaterialListObject extends BaseObject {
    public DataEntity data;
    
    public int getErrno() {
        return errno;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        public List<ContentEntity> content;

        public List<ContentEntity> getContent() {
            return content;
        }

        public void setContent(List<ContentEntity> content) {
            this.content = content;
        }

        public static class ContentEntity implements Serializable {
            public String tid;
            public ArrayList<String> tags;
            public String resource_id;
            public boolean is_select;
            public ImageItem imgs;
            public String uid;
            public String f_catalog;
            public String s_catalog;
            
            public ArrayList<String> getTags() {
                return tags;
            }
        }
    }
}
