// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk.avsignalling.builder;

/**
 * Holds invite parameters; offlineEnabled returns this for chaining.
 */
public class InviteParamBuilder {
    public final String channelId;
    public final String account;
    public final String requestId;
    public boolean offlineEnabled;

    public InviteParamBuilder(String channelId, String account, String requestId) {
        this.channelId = channelId;
        this.account = account;
        this.requestId = requestId;
    }

    public InviteParamBuilder offlineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
        return this;
    }
}
