/*
 * Holds one grade entry together with selection and offset state: gradeType picks one of the three
 * GRADE_ constants, isSelected and gradeViewDy sit beside the grade id, name, weight, score and
 * rating. Every accessor only reads or assigns its field, with no range or null checks.
 */
package com.app.meiyuan.mvp.framework.bean.grade;

public class GradeContentObj {


    /**
     * The three possible gradeType values, 0 to 2; a new object starts as GRADE_ITEM.
     */
    public final static int GRADE_ITEM = 0;
    public final static int GRADE_OVERALL = 1;
    public final static int GRADE_OTHER = 2;

    private int gradeType = GRADE_ITEM;//所属类型:0|单科项目类型,1|总成绩类型 2|连接
    private boolean isSelected;
    /**
     * Starts at -1 rather than 0 until setGradeViewDy is called.
     */
    private float gradeViewDy = -1;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public float getGradeViewDy() {
        return gradeViewDy;
    }

    public void setGradeViewDy(float gradeViewDy) {
        this.gradeViewDy = gradeViewDy;
    }

    public int getGradeType() {
        return gradeType;
    }

    /**
     * Accepts any int; nothing checks it against GRADE_ITEM, GRADE_OVERALL or GRADE_OTHER.
     */
    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
    }


    /**
     * Starts at 0 and is separate from score, which starts at 83.
     */
    private int grade = 0;
    /**
     * 成绩id
     */
    private String gradeId = "";
    /**
     * 成绩名称（科目）
     */
    private String gradeName = "";
    /**
     * 成绩权重/占比
     */
    private float gradeWeight;
    /*
    *分数
    */
    private int score = 83;
    /*
    *评分等级
    */
    private String scoreGrade = "优";
    /*
    *是否纠错
    */
    private boolean isAction;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public float getGradeWeight() {
        return gradeWeight;
    }

    public void setGradeWeight(float gradeWeight) {
        this.gradeWeight = gradeWeight;
    }

    /**
     * A new object reports 83 and the rating 优 until the setters change them; the two are not
     * linked, since setScore leaves scoreGrade unchanged.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScoreGrade() {
        return scoreGrade;
    }

    public void setScoreGrade(String scoreGrade) {
        this.scoreGrade = scoreGrade;
    }

    public boolean isAction() {
        return isAction;
    }

    public void setAction(boolean action) {
        isAction = action;
    }
}
