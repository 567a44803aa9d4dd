// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk.avsignalling.constant;

public enum ChannelType {
    VIDEO
}
