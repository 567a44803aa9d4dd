// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk.avsignalling.model;

public class ChannelBaseInfo {
    private final String channelId;

    public ChannelBaseInfo(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
