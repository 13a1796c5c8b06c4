package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class CurriculumStudentEntity {
    public int errno;
    public List<CurriculumItemData> data;
}
