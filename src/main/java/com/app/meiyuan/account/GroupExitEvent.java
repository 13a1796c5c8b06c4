package com.app.meiyuan.account;

public class GroupExitEvent {//退出群组
}
