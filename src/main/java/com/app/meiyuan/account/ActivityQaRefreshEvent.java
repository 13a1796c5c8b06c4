package com.app.meiyuan.account;

public class ActivityQaRefreshEvent {//答疑回复成功，刷新详情
}
