package com.app.meiyuan.bean;

import java.io.Serializable;

public class ReplyBeanObject implements Serializable {
    public String cid;
    public String uid;
    public String avatar;
    public String sname;
    public String content;
    public int has_answer;
    public boolean isLoacl;
    public int reply_cid;
    public int reply_uid;
    public String reply_sname;
    public String subjectid;
    public CommentResourceObject voice;
    public String ctime;
    public String supportcount;
}
