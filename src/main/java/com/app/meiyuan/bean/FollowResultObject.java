package com.app.meiyuan.bean;

import java.util.List;

public class FollowResultObject extends BaseObject {
    public List<Result> data;

    public static class Result {
        public int type;
    }
}
