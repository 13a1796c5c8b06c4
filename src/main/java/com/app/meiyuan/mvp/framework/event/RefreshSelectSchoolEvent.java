/*
 * Carries a chosen school's id and name plus an int type, all public and assigned only in the
 * constructor.
 */
package com.app.meiyuan.mvp.framework.event;

public class RefreshSelectSchoolEvent {

    public String schoolId;
    public String schoolName;
    public int type;

    public RefreshSelectSchoolEvent(String schoolId, String schoolName, int type) {
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.type = type;
    }
}
