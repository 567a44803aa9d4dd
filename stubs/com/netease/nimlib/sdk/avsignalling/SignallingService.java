// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk.avsignalling;

import android.util.Log;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SignallingService {
    private static class Channel {
        String extension;
        final List<String> members = new ArrayList<>();
    }

    private final Map<String, Channel> channels = new HashMap<>();

    private static String signedIn() {
        return NIMClient.getService(AuthService.class).signedIn();
    }

    public InvocationFuture<ChannelBaseInfo> create(ChannelType type, String channelName, String extension) {
        if (signedIn() == null) {
            return new InvocationFuture<>(403, null);
        }
        Channel channel = new Channel();
        channel.extension = extension;
        String channelId = UUID.randomUUID().toString();
        channels.put(channelId, channel);
        return new InvocationFuture<>(200, new ChannelBaseInfo(channelId));
    }

    public InvocationFuture<ChannelFullInfo> join(String channelId, long uid, String customInfo, boolean offlineEnabled) {
        Channel channel = channels.get(channelId);
        String account = signedIn();
        if (channel == null || account == null) {
            return new InvocationFuture<>(404, null);
        }
        channel.members.add(account);
        return new InvocationFuture<>(200, new ChannelFullInfo(channelId));
    }

    public InvocationFuture<Void> invite(InviteParamBuilder param) {
        Channel channel = channels.get(param.channelId);
        if (channel == null || !channel.members.contains(signedIn())) {
            return new InvocationFuture<>(404, null);
        }
        // The invitation is only logged here, while the real SDK sends it to the invited account.
        Log.i("SignallingService", "invite channel=" + param.channelId + " account=" + param.account
                + " requestId=" + param.requestId + " offline=" + param.offlineEnabled + " extension=" + channel.extension);
        return new InvocationFuture<>(200, null);
    }
}
