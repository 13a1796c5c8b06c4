/*
 * Supplies the fixed list of gender choices. Each getinstence call builds a new two-item list,
 * with code "0" labelled 男 and code "1" labelled 女, and isChecked left false; it never fills the
 * static data field.
 */
package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 性别对象
 */
public class SexObject extends BaseObject {

    public static ArrayList<Data> data;

    public static class Data implements Serializable {
        public String gender;
        public String gender_name;
        public boolean isChecked;
    }

    public static ArrayList<Data> getinstence() {
        ArrayList<Data> data = new ArrayList<Data>();
        Data male = new Data();
        male.gender = "0";
        male.gender_name = "男";
        data.add(male);
        Data female = new Data();
        female.gender = "1";
        female.gender_name = "女";
        data.add(female);
        return data;
    }
}
