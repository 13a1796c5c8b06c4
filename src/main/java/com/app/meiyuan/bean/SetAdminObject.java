package com.app.meiyuan.bean;

import java.io.Serializable;

public class SetAdminObject extends BaseObject {
    public AdminData data;

    public static class AdminData implements Serializable {
        public int isadmin;
    }
}
