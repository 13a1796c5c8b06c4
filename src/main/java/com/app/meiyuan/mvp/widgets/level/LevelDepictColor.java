package com.app.meiyuan.mvp.widgets.level;

/**
 * The colors of one level band: its background, its title text and its part of the progress line.
 */
public class LevelDepictColor {
    private int bgColor;
    private int textColor;
    private int progressColor;

    public LevelDepictColor(int bgColor, int textColor, int progressColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.progressColor = progressColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getProgressColor() {
        return progressColor;
    }
}
