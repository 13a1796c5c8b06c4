package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotWordsObject extends BaseObject {
    public Data data;

    public static class Data {
        public ArrayList<Word> words;
    }

    public static class Word implements Serializable {
        public String word;
    }
}
