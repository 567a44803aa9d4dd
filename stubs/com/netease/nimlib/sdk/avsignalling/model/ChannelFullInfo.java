// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk.avsignalling.model;

public class ChannelFullInfo extends ChannelBaseInfo {
    public ChannelFullInfo(String channelId) {
        super(channelId);
    }
}
