package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCorrectionListObject extends BaseObject {
    public ListData data;

    public static class ListData implements Serializable {
        public ArrayList<CorrectObject> content;
        public String total_count;

        public String getTotal_count() {
            return total_count;
        }
    }

    public static class CorrectObject implements Serializable {
        public String correctid;
        public String correct_fee;
        public String status;
        public SourcePicBean source_pic;
        public String ctime;
        public String teacher_correct_score;
        public CorrectPicBean correct_pic;
        public String score;
        public String content;

        public static class SourcePicBean implements Serializable {
            public ImgBean img;

            public static class ImgBean implements Serializable {
                public LBean l;

                public static class LBean implements Serializable {
                    public String url;
                    public int h;
                    public int w;
                }
            }
        }

        public static class CorrectPicBean implements Serializable {
            public ImgBean img;

            public static class ImgBean implements Serializable {
                public LBean l;

                public static class LBean implements Serializable {
                    public String url;
                }
            }
        }
    }
}
