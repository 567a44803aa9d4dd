/*
 * Exposes NetEase IM login, logout and team video meetings to React Native JavaScript. Login must
 * succeed before a meeting is started, because its success callback stores the account in
 * AVChatKit, and startTeamVideoMeeting puts that stored account first in the member list. Starting
 * a meeting creates an AVChat room, then a signalling video channel whose extension JSON carries
 * the room, team and members; it joins that channel and invites each listed account. Joining an
 * existing meeting skips room and channel creation and opens the team call directly from fields
 * JavaScript passes in. The React context sits in a static field shared by every instance.
 */
package com.calmeno.ruiyi.modules;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

import java.util.ArrayList;
import java.util.List;

public class NimModule extends ReactContextBaseJavaModule {
    /**
     * Static, so the anonymous callbacks and later calls can reach it; each new module instance
     * overwrites it, so the latest context wins.
     */
    private static ReactApplicationContext mContext;
    public NimModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        // AVChatKit gets the same context here, before outgoingTeamCall ever opens a call.
        AVChatKit.setContext(mContext);

    }
    @ReactMethod
    public void login(ReadableMap map, Promise promise){
        Log.d("nimModule",map.getString("account"));
        // The login request is issued on the main thread; the promise is settled later from the
        // SDK callback, not when this method returns.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String account = map.getString("account");
                String token = map.getString("token");
                LoginInfo info = new LoginInfo(account,token);
                RequestCallback<LoginInfo> callback =
                        new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                // Stored only after a successful login; startTeamVideoMeeting
                                // reads it back as the caller's own account.
                                AVChatKit.setAccount(account);
                                promise.resolve(true);
                            }

                            @Override
                            public void onFailed(int errorCode) {
                                promise.reject("500","login failed");
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                promise.reject("500", throwable);
                            }
                        };
                NIMClient.getService(AuthService.class).login(info).setCallback(callback);
            }
        });

    }
    @ReactMethod
    public void logout(ReadableMap map){
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(AuthService.class).logout();
            }
        });
    }

    @ReactMethod
    public void startTeamVideoMeeting(ReadableMap map, Promise promise){
        Log.d("nimModule",map.getString("teamId"));
        String roomName = StringUtil.get32UUID();
        String teamId = map.getString("teamId");
        ReadableArray array = map.getArray("accounts");
        // The team name is looked up locally from teamId before any network request is made.
        String teamName = TeamHelper.getTeamName(teamId);
        ArrayList<String> acs = new ArrayList<>();
        acs.add(AVChatKit.getAccount());
        for (int i =0;i<array.size();i++){
            acs.add(array.getString(i));
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The room name passed here is the same one embedded in the signalling payload,
                // which is what lets invitees join this room.
                AVChatManager.getInstance().createRoom(roomName, null, new AVChatCallback<AVChatChannelInfo>() {
                    @Override
                    public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                        Log.d("nimModule","onSuccess");

                        onCreateRoomSuccess(roomName,teamId,teamName,acs);
                        AVChatKit.outgoingTeamCall(mContext, false, teamId, roomName, acs, teamName);
                        promise.resolve(true);
                    }
                    @Override
                    public void onFailed(int errorCode) {
                        Log.d("nimModule onFailed",""+errorCode);
                        // The SDK error code becomes the rejection code as a string, e.g. 408
                        // becomes "408".
                        promise.reject(errorCode+"");
                    }
                    @Override
                    public void onException(Throwable throwable) {
                        Log.d("nimModule","onException");
                        promise.reject(throwable);
                    }
                });
            }
        });
    }
    /**
     * Runs three dependent steps: create the channel, join it, then invite. Each step runs only
     * when the previous one reports code 200; any other code ends the chain without any report to
     * JavaScript.
     */
    public  void onCreateRoomSuccess(String roomName,String teamId,String teamName,List<String> accounts) {

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The payload holds keys members, teamId, room, teamType (always 0) and teamName;
                // fastjson serializes the list as a JSON array.
                JSONObject object = new JSONObject();
                object.put("members",accounts);
                object.put("teamId",teamId);
                object.put("room",roomName);
                object.put("teamType",0);
                object.put("teamName",teamName);
                String json = object.toString();

                // The channel name is empty, so only the extension JSON describes the meeting.
                NIMClient.getService(SignallingService.class)
                        .create(ChannelType.VIDEO, "", json)
                        .setCallback(new RequestCallbackWrapper<ChannelBaseInfo>() {

                            @Override
                            public void onResult(int code, ChannelBaseInfo channelInfo, Throwable exception) {
                                if (code == 200) {
                                    // 自己加入频道
                                    NIMClient.getService(SignallingService.class)
                                            .join(channelInfo
                                                    .getChannelId(), 0, "", false)
                                            .setCallback(new RequestCallbackWrapper<ChannelFullInfo>() {
                                                @Override
                                                public void onResult(int code, ChannelFullInfo channelFullInfo, Throwable exception) {
                                                    if (code == 200) {
                                                        for (String account : accounts) {
                                                            InviteParamBuilder paramBuilder = new InviteParamBuilder
                                                                    (channelFullInfo.getChannelId(),account, System.currentTimeMillis()+"_id");
                                                            // Enables offline delivery for this invite.
                                                            paramBuilder.offlineEnabled(true);
                                                            // Invite results are ignored. The caller's own
                                                            // account is also in the list, so it gets an invite
                                                            // as well.
                                                            NIMClient.getService(SignallingService.class).invite(paramBuilder).setCallback(new RequestCallback<Void>() {
                                                                @Override
                                                                public void onSuccess(Void aVoid) {
                                                                }

                                                                @Override
                                                                public void onFailed(int i) {

                                                                }

                                                                @Override
                                                                public void onException(Throwable throwable) {

                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        });
            }
        });
    }
    @ReactMethod
    public void enterTeamVideoMeeting(ReadableMap map,String room){
        String teamId = map.getString("teamId");
        String roomName = map.getString("room");
        String teamName = map.getString("teamName");
        ReadableArray array = map.getArray("members");
        ArrayList<String> list = new ArrayList<>();
        for (int i =0;i<array.size();i++){
            list.add(array.getString(i));
        }
        AVChatKit.outgoingTeamCall(mContext, true, teamId, roomName, list, teamName);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, which differs from the class name.
        return "NetEaseModule";
    }
}
