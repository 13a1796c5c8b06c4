package com.app.meiyuan.bean;

/**
 * The last played section URL of a lesson; stored by SectionRecordBeanDao.
 */
public class SectionRecordBean {
    private Long id;
    private String url;
    private String lessonId;

    public SectionRecordBean() {
    }

    public SectionRecordBean(Long id, String url, String lessonId) {
        this.id = id;
        this.url = url;
        this.lessonId = lessonId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
