// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk;

/** The outcome of a call that has already run; setCallback hands it on at once. */
public class InvocationFuture<T> {
    private final int code;
    private final T result;

    public InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
