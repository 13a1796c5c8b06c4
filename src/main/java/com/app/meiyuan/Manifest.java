/*
 * Declares the app's custom JPush message permission name as a constant.
 */
package com.app.meiyuan;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.app.meiyuan.permission.JPUSH_MESSAGE";
    }
}
