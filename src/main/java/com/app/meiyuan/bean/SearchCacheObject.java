package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchCacheObject implements Serializable {
    public ArrayList<String> keywords = new ArrayList<>();
}
