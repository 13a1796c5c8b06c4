package com.app.meiyuan.mvp.pojo;

import java.util.ArrayList;
import java.util.List;

public class EvaluateTagEntity {
    public int grade_key;
    public ArrayList<EvaluateTagData> tag_data;
}
