/*
 * Carries a visibility flag and a list of ability scores as one mutable value; both are set
 * through the two-argument constructor or the setters and read back through the getters.
 */
package com.app.meiyuan.mvp.framework.event;

import com.app.meiyuan.bean.AbilityModelObject;

import java.util.ArrayList;

public class AbilityModeEvent {
    /**
     * Defaults to false, so the no-argument constructor yields a hidden event whose score list is
     * null.
     */
    private boolean isShow = false;
    private ArrayList<AbilityModelObject.AbilityScore> scoreArrayList;

    public AbilityModeEvent() {

    }

    public AbilityModeEvent(boolean isShow, ArrayList<AbilityModelObject.AbilityScore> scoreArrayList) {
        this.isShow = isShow;
        this.scoreArrayList = scoreArrayList;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public ArrayList<AbilityModelObject.AbilityScore> getScoreArrayList() {
        return scoreArrayList;
    }

    public void setScoreArrayList(ArrayList<AbilityModelObject.AbilityScore> scoreArrayList) {
        this.scoreArrayList = scoreArrayList;
    }
}
