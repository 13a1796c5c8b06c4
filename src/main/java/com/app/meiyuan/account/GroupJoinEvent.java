package com.app.meiyuan.account;

public class GroupJoinEvent {//加入群组
}
