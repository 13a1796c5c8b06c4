/*
 * Supplies a fixed list of profession choices, each Data entry pairing a professionid string with
 * a display name and an isChecked flag.
 */
package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfessionObject extends BaseObject {
    /**
     * Static and shared by every user of the class; getinstence neither reads nor assigns it.
     */
    public static  ArrayList<Data> data;


    /**
     * Builds a fresh list of eight new entries on each call, so toggling isChecked on one result
     * leaves others unchanged. Ids run 7, 3, 2, 1, 0, 4, 5, 6, so list position is not the id.
     */
    public static ArrayList<Data> getinstence(){
        ArrayList<Data> list = new ArrayList<>();
        Data data = new Data();
        data.professionid = "7";
        data.professionname = "小学";
        list.add(data);
        Data data1 = new Data();
        data1.professionid = "3";
        data1.professionname = "初中";
        list.add(data1);
        Data data2 = new Data();
        data2.professionid = "2";
        data2.professionname = "高一";
        list.add(data2);
        Data data3 = new Data();
        data3.professionid = "1";
        data3.professionname = "高二";
        list.add(data3);
        Data data4 = new Data();
        data4.professionid = "0";
        data4.professionname = "高三";
        list.add(data4);
        Data data5 = new Data();
        data5.professionid = "4";
        data5.professionname = "大学";
        list.add(data5);
        Data data6 = new Data();
        data6.professionid = "5";
        data6.professionname = "老师";
        list.add(data6);
        Data data7 = new Data();
        data7.professionid = "6";
        data7.professionname = "其他";
        list.add(data7);
        return list;
    }


    public static class Data implements Serializable {
        public String professionid;
        public  String professionname;
        public boolean isChecked;
    }
}
