// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    private String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty token passes; the real SDK verifies it.
        if (info.account == null || info.account.isEmpty() || info.token == null || info.token.isEmpty()) {
            return new InvocationFuture<>(302, null);
        }
        account = info.account;
        return new InvocationFuture<>(200, info);
    }

    public void logout() {
        account = null;
    }

    public String signedIn() {
        return account;
    }
}
