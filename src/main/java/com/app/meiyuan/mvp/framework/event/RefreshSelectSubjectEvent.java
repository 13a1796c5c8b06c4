/*
 * Carries a chosen subject's id and name plus an int type as public fields filled by its single
 * constructor.
 */
package com.app.meiyuan.mvp.framework.event;

public class RefreshSelectSubjectEvent {

    public String subjectId;
    public String subjectName;
    public int type;

    public RefreshSelectSubjectEvent(String subjectId, String subjectName, int type) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.type = type;
    }
}
