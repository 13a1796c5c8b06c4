package com.mylhyl.acp3;

import java.util.List;

/**
 * Permission callbacks: onGranted and onDenied report the outcome, and the other two hand over a
 * request to continue.
 */
public interface AcpListener{

    /**
     * 同意
     * 用户点击同意或者其全部权限已被授予
     */
    void onGranted();

    /**
     * 被拒
     * 用户点击拒绝或者其部分权限被拒绝
     *
     * @param permissions 拒绝权限集合
     */
    void onDenied(List<String> permissions);

    /**
     * Android6.0+ 权限询问开始触发此方法
     *
     * @param permissionRequest 可执行{@link  PermissionRequest#onExecute()}在系统自带询问
     */
    void onShowRational(PermissionRequest permissionRequest);

    /**
     * Android6.0+ 权限开始申请
     *
     * @param permissionRequest 可执行{@link  PermissionRequest#onExecute()}在系统自带询问
     */
    void onStart(PermissionRequest permissionRequest);
}
