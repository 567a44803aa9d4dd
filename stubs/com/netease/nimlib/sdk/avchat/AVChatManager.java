// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Answers synchronously in-process: 403 when signed out, 417 for a repeated room name.
 */
public class AVChatManager {
    private static final AVChatManager instance = new AVChatManager();
    private final Set<String> rooms = new HashSet<>();

    public static AVChatManager getInstance() {
        return instance;
    }

    public void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        if (NIMClient.getService(AuthService.class).signedIn() == null) {
            callback.onFailed(403);
        } else if (!rooms.add(roomName)) {
            callback.onFailed(417);
        } else {
            callback.onSuccess(new AVChatChannelInfo());
        }
    }
}
