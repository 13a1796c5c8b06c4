package com.app.meiyuan.widgets.ExpandableList;

/**
 * A section header row: its number, its title, and whether its videos are shown.
 */
public class Section {
    private final String sectionNum;
    private final String name;
    // Sections start open, so a course's videos are listed before any header is tapped.
    public boolean isExpanded = true;

    public Section(String sectionNum, String name) {
        this.sectionNum = sectionNum;
        this.name = name;
    }

    public String getSectionNum() {
        return sectionNum;
    }

    public String getName() {
        return name;
    }
}
