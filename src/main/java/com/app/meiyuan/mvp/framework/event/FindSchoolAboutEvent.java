/*
 * Pairs an isAbout flag with an optional tag; the one-argument constructor leaves tag null.
 */
package com.app.meiyuan.mvp.framework.event;

public class FindSchoolAboutEvent {

    public boolean isAbout;
    public String tag;

    public FindSchoolAboutEvent(boolean isAbout, String tag) {
        this.isAbout = isAbout;
        this.tag = tag;
    }

    public FindSchoolAboutEvent(boolean isAbout) {
        this.isAbout = isAbout;
    }
}
