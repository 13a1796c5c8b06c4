/*
 * Builds a fixed lookup list of 35 region entries, each a ProvinceObject.Data with a string id and
 * a Chinese name. The caller passes a list to the constructor, and getdata appends the entries to
 * it in id order from "1" to "35" and returns that same list, so the caller's reference and the
 * return value are one object. That list is the only state the class keeps.
 */
package com.app.meiyuan.bean;

import java.util.ArrayList;

public class GetProvince {
    /**
     * This is a reference to the caller's list, not a copy, so entries added by getdata are
     * visible through any other reference to it. If it is null, the first add in getdata throws
     * NullPointerException.
     */
    private ArrayList<ProvinceObject.Data> provinceData;

    // 构造函数
    public GetProvince(ArrayList<ProvinceObject.Data> provinceData) {
        // The argument is stored as given, with no check. If the list already holds items, getdata
        // appends after them, so an entry's index no longer equals its id minus one.
        this.provinceData = provinceData;
    }

    // 获取数据

    public ArrayList<ProvinceObject.Data> getdata() {
        // Each call creates 35 new Data objects and appends them without clearing the list first,
        // so a second call on the same instance leaves 70 entries and every id appears twice.
        // Starting from an empty list, index i holds id i+1: index 0 is "1" and index 34 is "35".
        ProvinceObject.Data bj = new ProvinceObject.Data();
        // Ids are strings, so sorting them as text puts "10" before "2". Parse them with
        // Integer.parseInt before comparing them as numbers.
        bj.setProvinceid("1");
        bj.setProvincename("北京");
        provinceData.add(bj);

        ProvinceObject.Data sd = new ProvinceObject.Data();
        sd.setProvinceid("2");
        sd.setProvincename("山东");
        provinceData.add(sd);

        ProvinceObject.Data gd = new ProvinceObject.Data();
        gd.setProvinceid("3");
        gd.setProvincename("广东");
        provinceData.add(gd);

        ProvinceObject.Data hn = new ProvinceObject.Data();
        hn.setProvinceid("4");
        hn.setProvincename("河南");
        provinceData.add(hn);

        ProvinceObject.Data cq = new ProvinceObject.Data();
        cq.setProvinceid("5");
        cq.setProvincename("重庆");
        provinceData.add(cq);

        ProvinceObject.Data ln = new ProvinceObject.Data();
        ln.setProvinceid("6");
        ln.setProvincename("辽宁");
        provinceData.add(ln);

        ProvinceObject.Data jl = new ProvinceObject.Data();
        jl.setProvinceid("7");
        jl.setProvincename("吉林");
        provinceData.add(jl);

        ProvinceObject.Data hlj = new ProvinceObject.Data();
        hlj.setProvinceid("8");
        hlj.setProvincename("黑龙江");
        provinceData.add(hlj);

        ProvinceObject.Data nmg = new ProvinceObject.Data();
        nmg.setProvinceid("9");
        nmg.setProvincename("内蒙古");
        provinceData.add(nmg);

        ProvinceObject.Data sc = new ProvinceObject.Data();
        sc.setProvinceid("10");
        sc.setProvincename("四川");
        provinceData.add(sc);

        ProvinceObject.Data hunan = new ProvinceObject.Data();
        hunan.setProvinceid("11");
        hunan.setProvincename("湖南");
        provinceData.add(hunan);

        ProvinceObject.Data hb = new ProvinceObject.Data();
        hb.setProvinceid("12");
        hb.setProvincename("湖北");
        provinceData.add(hb);

        ProvinceObject.Data tj = new ProvinceObject.Data();
        tj.setProvinceid("13");
        tj.setProvincename("天津");
        provinceData.add(tj);

        ProvinceObject.Data hebei = new ProvinceObject.Data();
        hebei.setProvinceid("14");
        hebei.setProvincename("河北");
        provinceData.add(hebei);

        ProvinceObject.Data sx = new ProvinceObject.Data();
        sx.setProvinceid("15");
        sx.setProvincename("山西");
        provinceData.add(sx);

        ProvinceObject.Data shanghai = new ProvinceObject.Data();
        shanghai.setProvinceid("16");
        shanghai.setProvincename("上海");
        provinceData.add(shanghai);

        ProvinceObject.Data js = new ProvinceObject.Data();
        js.setProvinceid("17");
        js.setProvincename("江苏");
        provinceData.add(js);

        ProvinceObject.Data zhejiang = new ProvinceObject.Data();
        zhejiang.setProvinceid("18");
        zhejiang.setProvincename("浙江");
        provinceData.add(zhejiang);

        ProvinceObject.Data ah = new ProvinceObject.Data();
        ah.setProvinceid("19");
        ah.setProvincename("安徽");
        provinceData.add(ah);

        ProvinceObject.Data fj = new ProvinceObject.Data();
        fj.setProvinceid("20");
        fj.setProvincename("福建");
        provinceData.add(fj);

        ProvinceObject.Data jx = new ProvinceObject.Data();
        jx.setProvinceid("21");
        jx.setProvincename("江西");
        provinceData.add(jx);

        ProvinceObject.Data gx = new ProvinceObject.Data();
        gx.setProvinceid("22");
        gx.setProvincename("广西");
        provinceData.add(gx);

        ProvinceObject.Data hainan = new ProvinceObject.Data();
        hainan.setProvinceid("23");
        hainan.setProvincename("海南");
        provinceData.add(hainan);

        ProvinceObject.Data zhoush = new ProvinceObject.Data();
        zhoush.setProvinceid("24");
        zhoush.setProvincename("贵州");
        provinceData.add(zhoush);

        ProvinceObject.Data yn = new ProvinceObject.Data();
        yn.setProvinceid("25");
        yn.setProvincename("云南");
        provinceData.add(yn);

        ProvinceObject.Data xicang = new ProvinceObject.Data();
        xicang.setProvinceid("26");
        xicang.setProvincename("西藏");
        provinceData.add(xicang);

        ProvinceObject.Data sx1 = new ProvinceObject.Data();
        sx1.setProvinceid("27");
        sx1.setProvincename("陕西");
        provinceData.add(sx1);

        ProvinceObject.Data gs = new ProvinceObject.Data();
        gs.setProvinceid("28");
        gs.setProvincename("甘肃");
        provinceData.add(gs);

        ProvinceObject.Data qh = new ProvinceObject.Data();
        qh.setProvinceid("29");
        qh.setProvincename("青海");
        provinceData.add(qh);


        ProvinceObject.Data nx = new ProvinceObject.Data();
        nx.setProvinceid("30");
        nx.setProvincename("宁夏");
        provinceData.add(nx);

        ProvinceObject.Data xj = new ProvinceObject.Data();
        xj.setProvinceid("31");
        xj.setProvincename("新疆");
        provinceData.add(xj);

        //--------- 特别行政区--------------------
        ProvinceObject.Data xg= new ProvinceObject.Data();
        // Ids here continue the same sequence after 31 rather than starting a new range, so code
        // that picks out this group must match the exact ids "32" and "33".
        xg.setProvinceid("32");
        xg.setProvincename("香港");
        provinceData.add(xg);

        ProvinceObject.Data am= new ProvinceObject.Data();
        am.setProvinceid("33");
        am.setProvincename("澳门");
        provinceData.add(am);

        //--------- 台湾--------------------
        ProvinceObject.Data tw= new ProvinceObject.Data();
        // Id "34" forms a group of its own, between the two entries above and the last entry
        // below.
        tw.setProvinceid("34");
        tw.setProvincename("台湾");
        provinceData.add(tw);

        //--------- 其他国家--------------------
        ProvinceObject.Data other= new ProvinceObject.Data();
        // Id "35" names no single province and is appended last, so with an empty starting list it
        // sits at index 34.
        other.setProvinceid("35");
        other.setProvincename("其他国家");
        provinceData.add(other);

        // This returns the field itself, so changing the result also changes what any later
        // getdata call appends to.
        return provinceData;
    }
}
