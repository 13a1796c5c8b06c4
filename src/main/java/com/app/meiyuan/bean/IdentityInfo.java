package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class IdentityInfo extends BaseObject {
    public List<Identity> data;

    public static class Identity implements Serializable {
        public String professionid;
        public boolean isSelected;
        public String professionname;
    }
}
