package com.app.meiyuan.mvp.framework.event;

/**
 * 辅导课评价成功事件
 */
public class CurriculumEvaluateEvent {
}
