/*
 * Lets a listener continue a pending permission request by calling onExecute.
 */
package com.mylhyl.acp3;

public interface PermissionRequest {
    /**
     * 申请权限执行方法
     */
    void onExecute();
}
