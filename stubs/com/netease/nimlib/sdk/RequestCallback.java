// Stand-in for NetEase's IM SDK (see README).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
