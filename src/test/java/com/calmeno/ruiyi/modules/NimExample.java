/*
 * Plays the React Native host under Robolectric: start() asks NimPackage for its modules and
 * returns the one named "NetEaseModule", and run() logs in, then enters a room or starts a team
 * meeting, then logs out. Each module call is followed by idle(), so work posted to the main
 * looper has run before an outcome is read.
 */
package com.calmeno.ruiyi.modules;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the React Native host's part: registers NimPackage and makes the JavaScript calls, built from -D properties.
 * mvn -B test -Dtest=NimExample -Daccount=alice -Dtoken=pw -DteamId=t1 -Daccounts=bob,carol [-Droom=...]
 */
@RunWith(RobolectricTestRunner.class)
public class NimExample {
    /** A JavaScript promise that keeps how it was settled. */
    static class Outcome extends PromiseImpl {
        /**
         * Stays "pending" when neither resolve nor reject is called.
         */
        String text = "pending";

        Outcome() {
            super(null, null);
        }

        @Override
        public void resolve(Object value) {
            text = "resolved " + value;
        }

        @Override
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
            // Keeps only code and message, e.g. "rejected 500 login failed"; the throwable and
            // userInfo are dropped.
            text = "rejected " + code + " " + message;
        }
    }

    /** The module that the host reaches as "NetEaseModule", or null. */
    static NimModule start() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        for (NativeModule module : new NimPackage().createNativeModules(context)) {
            if (module.getName().equals("NetEaseModule")) {
                return (NimModule) module;
            }
        }
        // Null when no module has that name; run() would then fail on its first module call.
        return null;
    }

    static void idle() {
        // Runs every task already queued on the main looper, so their effects are visible once
        // idle() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        NimModule module = start();
        String teamId = System.getProperty("teamId");
        String room = System.getProperty("room");
        JavaOnlyArray accounts = new JavaOnlyArray();
        // A missing -Daccounts gives one empty string, which the check drops, leaving an empty
        // array; "bob,,carol" gives bob and carol.
        for (String account : System.getProperty("accounts", "").split(",")) {
            if (!account.isEmpty()) {
                accounts.pushString(account);
            }
        }

        Outcome login = new Outcome();
        module.login(JavaOnlyMap.of("account", System.getProperty("account"), "token", System.getProperty("token")), login);
        idle();
        System.out.println("login: " + login.text);
        // enterTeamVideoMeeting takes the room as its second argument instead of a promise, so
        // nothing is printed for it.
        if (room != null) {
            module.enterTeamVideoMeeting(JavaOnlyMap.of("teamId", teamId, "room", room,
                    "teamName", teamId, "members", accounts), room);
            idle();
        } else {
            Outcome meeting = new Outcome();
            module.startTeamVideoMeeting(JavaOnlyMap.of("teamId", teamId, "accounts", accounts), meeting);
            idle();
            System.out.println("startTeamVideoMeeting: " + meeting.text);
        }
        module.logout(new JavaOnlyMap());
        idle();
        System.out.println("logout: done");
    }
}
