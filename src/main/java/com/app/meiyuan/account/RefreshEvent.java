package com.app.meiyuan.account;

public class RefreshEvent {//发布作品成功，刷新列表
}
