package com.app.meiyuan.bean;

import com.app.meiyuan.tag.TagGroup;
import java.io.Serializable;
import java.util.List;

public class MaterialTagObject extends BaseObject {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public List<TagGroup> tag_show;
        public List<TagGroup> tag_hide;

        public List<TagGroup> getTag_show() {
            return tag_show;
        }

        public void setTag_show(List<TagGroup> tag_show) {
            this.tag_show = tag_show;
        }

        public List<TagGroup> getTag_hide() {
            return tag_hide;
        }

        public void setTag_hide(List<TagGroup> tag_hide) {
            this.tag_hide = tag_hide;
        }
    }
}
