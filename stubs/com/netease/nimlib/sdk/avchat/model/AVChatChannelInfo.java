// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatChannelInfo {
}
