// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    final String account;
    final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }
}
