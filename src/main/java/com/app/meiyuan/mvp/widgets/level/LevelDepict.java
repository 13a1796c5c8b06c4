/*
 * Holds one band of the level picker: its title and colours, the level range sLevel..dLevel, a raw
 * amount that LevelView turns into a weight, and the vertical pixel span startY..endY that
 * LevelView computes and later hit-tests with isArea.
 */
package com.app.meiyuan.mvp.widgets.level;

public class LevelDepict {

    /**
     * 标题
     */
    private String title;
    /**
     * 本等级的颜色
     */
    private LevelDepictColor levelColor;
    /**
     * 该等级所占的比重
     */
    private float weight;
    /**
     * 该等级的初始等级
     */
    private int  sLevel;
    /**
     * 该等级的结束等级
     */
    private int  dLevel;
    /**
     * 该等级的初始默认值
     */
    private int defaultLevel;
    /**
     * 当前等级值
     */
    private float currentAmount;
    /**
     * 开始矩形y坐标
     */
    private float startY;
    /**
     * 结束矩形y坐标
     */
    private float endY;

    public int getsLevel() {
        return sLevel;
    }

    public void setsLevel(int sLevel) {
        this.sLevel = sLevel;
    }

    public int getdLevel() {
        return dLevel;
    }

    public void setdLevel(int dLevel) {
        this.dLevel = dLevel;
    }

    public int getDefaultLevel() {
        return defaultLevel;
    }

    public void setDefaultLevel(int defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    /**
     * Exposes startY, the band's top edge in view pixels, which LevelView.calculateAreaXY sets
     * from the bar height and the band's weight.
     */
    public float getsY() {
        return startY;
    }

    public void setsY(float startY) {
        this.startY = startY;
    }

    public float getdY() {
        return endY;
    }

    public void setdY(float endY) {
        this.endY = endY;
    }

    public LevelDepict() {
    }

    /**
     * Leaves weight, startY and endY at zero; the weight comes from setWeight or
     * LevelView.calculateLevel and the y span from layout.
     */
    public LevelDepict(String title, LevelDepictColor levelColor, float currentAmount, int defaultLevel, int sLevel, int dLevel) {
        this.title = title;
        this.levelColor = levelColor;
        this.currentAmount = currentAmount;
        this.defaultLevel = defaultLevel;
        this.sLevel = sLevel;
        this.dLevel = dLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LevelDepictColor getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(LevelDepictColor levelColor) {
        this.levelColor = levelColor;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * Fraction of the bar height; calculateAreaXY multiplies it by levelHeight, so weights summing
     * to 1 fill the bar exactly.
     */
    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(float currentAmount) {
        this.currentAmount = currentAmount;
    }

    /**
     * Inclusive on both ends, so a y on the border shared by two stacked bands matches both, and
     * LevelView.selectPosition, scanning from index 0, picks the higher band. Example: startY 100,
     * endY 200 gives true for both 100 and 200.
     */
    public boolean isArea(float y) {
        return y >= this.startY && y <= this.endY;
    }
}
