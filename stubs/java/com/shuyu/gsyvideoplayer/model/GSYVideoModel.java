// Stand-in for the GSYVideoPlayer library, old API (not served): only what the app calls.
package com.shuyu.gsyvideoplayer.model;

public class GSYVideoModel {
    private String url;
    private String title;

    public GSYVideoModel(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
