package com.app.meiyuan.bean;

import java.io.Serializable;

public class MyCorrectionObject extends BaseObject {

    public static class PicObject implements Serializable {
        public ImgBean img;

        public static class ImgBean implements Serializable {
            public NBean n;
            public SBean s;
            public TBean t;
            public LBean l;

            /** An ImageInfo: CorrectingMvpActivity receives it as its "imageinfo". */
            public static class NBean extends ImageInfo {
            }

            public static class SBean implements Serializable {
                public String url;
                public int h;
                public int w;
            }

            public static class TBean implements Serializable {
                public String url;
            }

            public static class LBean implements Serializable {
                public int h;
                public int w;
                public String url;
            }
        }
    }
}
