package com.app.meiyuan.bean;

import java.io.Serializable;

public class CourseWareInfo implements Serializable {
    public String courseId;
    public String coverPic;
    public int type;
    
    public String getCourseId() {
        return courseId;
    }
    
    public String getCoverPic() {
        return coverPic;
    }
    
    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }
    
    public void setType(int type) {
        this.type = type;
    }
}
