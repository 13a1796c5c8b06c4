package com.app.meiyuan.http.network;

/**
 * Posted by the application whenever the connectivity changes, with the new network type.
 */
public class NetworkChangeEvent {
    private NetworkUtils.NetType netType;

    public NetworkChangeEvent(NetworkUtils.NetType netType) {
        this.netType = netType;
    }

    public NetworkUtils.NetType getNetType() {
        return netType;
    }
}
