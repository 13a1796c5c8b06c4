/*
 * An empty class whose instances carry no data, only their type.
 */
package com.app.meiyuan.mvp.framework.event;

public class ExitAppEvent {
}
