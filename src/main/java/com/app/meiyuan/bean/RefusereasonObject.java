package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RefusereasonObject extends BaseObject {
    public ArrayList<Data> data;

    public static class Data implements Serializable {
        public boolean ischecked;
        public String reasonid;
        public String reasondesc;
    }
}
