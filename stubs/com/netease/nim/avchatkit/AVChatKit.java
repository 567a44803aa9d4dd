// Stand-in for NetEase's AVChatKit (see README): the call screen is not rebuilt.
package com.netease.nim.avchatkit;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class AVChatKit {
    private static String account;

    /** No call screen is opened, so the context is not kept. */
    public static void setContext(Context context) {
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /** Logs the team call that would open. */
    public static void outgoingTeamCall(Context context, boolean receivedCall, String teamId, String roomName,
                                        ArrayList<String> accounts, String teamName) {
        Log.i("AVChatKit", "outgoingTeamCall received=" + receivedCall + " teamId=" + teamId + " room=" + roomName
                + " accounts=" + accounts + " teamName=" + teamName);
    }
}
