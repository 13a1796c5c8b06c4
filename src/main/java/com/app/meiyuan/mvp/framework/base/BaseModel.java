package com.app.meiyuan.mvp.framework.base;

/**
 * Marker of the MVP models; each contract's Model adds its requests.
 */
public interface BaseModel {
}
