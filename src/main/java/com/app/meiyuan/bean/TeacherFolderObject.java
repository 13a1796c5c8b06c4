package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TeacherFolderObject extends BaseObject {
    public ArrayList<Data> data;

    public static class Data implements Serializable {
        public String foldername;
        public String folderid;
        public String pic_count;
    }
}
