package com.app.meiyuan.mvp.pojo;

import com.app.meiyuan.bean.ReplyBeanObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswersItemData implements Serializable {
    public String newsID;
    public ReplyBeanObject question;
    public boolean isTop;
    public boolean isPraise;
    public ArrayList<ReplyBeanObject> answers = new ArrayList<>();
}
