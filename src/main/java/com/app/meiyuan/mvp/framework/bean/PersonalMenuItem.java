/*
 * Describes one personal-menu entry: a title given either as an int resource id or as a literal
 * String, an int icon id, and the isShowRed flag with a redNumber count; the constructor chosen
 * decides which title form is filled.
 */
package com.app.meiyuan.mvp.framework.bean;

public class PersonalMenuItem {
    /**
     * -1 marks an unset id; the no-arg constructor leaves both at -1.
     */
    private int titleRes = -1;
    private int iconRes  = -1;
    private String titleString;
    private boolean isShowRed;
    private int redNumber;

    public PersonalMenuItem() {
    }

    public PersonalMenuItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public PersonalMenuItem(int titleRes, int iconRes, boolean isShowRed) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.isShowRed = isShowRed;
    }

    /**
     * Fills titleString and iconRes only, so titleRes stays -1; the int constructors instead leave
     * titleString null.
     */
    public PersonalMenuItem(String titleString, int iconRes) {
        this.iconRes = iconRes;
        this.titleString = titleString;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public boolean isShowRed() {
        return isShowRed;
    }

    public void setShowRed(boolean showRed) {
        isShowRed = showRed;
    }

    public int getRedNumber() {
        return redNumber;
    }

    public void setRedNumber(int redNumber) {
        this.redNumber = redNumber;
    }
}
