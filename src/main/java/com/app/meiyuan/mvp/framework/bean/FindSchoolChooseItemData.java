package com.app.meiyuan.mvp.framework.bean;

public class FindSchoolChooseItemData {
    private String chooseId;
    private String chooseName;
    private boolean checked;
    public FindSchoolChooseItemData(String chooseId, String chooseName) {
    this.chooseId = chooseId;
    this.chooseName = chooseName;
    }

    public String getChooseId() {
        return chooseId;
    }

    public void setChooseId(String chooseId) {
        this.chooseId = chooseId;
    }

    public String getChooseName() {
        return chooseName;
    }

    public void setChooseName(String chooseName) {
        this.chooseName = chooseName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
