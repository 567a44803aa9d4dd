/*
 * Checks NimModule through NimExample's host entry point, with the stubbed SDK behind it. Each
 * test gets its own module from the field, settles promises through NimExample.Outcome and calls
 * idle() before reading them. Calls that settle nothing are checked through the lines the stubs
 * log under the AVChatKit and SignallingService tags.
 */
package com.calmeno.ruiyi.modules;

import static com.calmeno.ruiyi.modules.NimExample.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NimModuleTest {
    /**
     * JUnit builds a new test instance, and so a new module, for each test method.
     */
    private final NimModule module = NimExample.start();

    private String login(String account, String token) {
        NimExample.Outcome outcome = new NimExample.Outcome();
        module.login(JavaOnlyMap.of("account", account, "token", token), outcome);
        idle();
        return outcome.text;
    }

    private String startMeeting(String... accounts) {
        NimExample.Outcome outcome = new NimExample.Outcome();
        module.startTeamVideoMeeting(JavaOnlyMap.of("teamId", "t1", "accounts", JavaOnlyArray.of((Object[]) accounts)), outcome);
        idle();
        return outcome.text;
    }

    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
    }

    @Test
    public void hostFindsNetEaseModule() {
        assertNotNull(module);
    }

    @Test
    public void loginResolvesOrRejects() {
        assertEquals("resolved true", login("alice", "pw"));
        // The stub turns down an empty token with code 302, yet the expected rejection carries
        // 500.
        assertEquals("rejected 500 login failed", login("alice", ""));
    }

    @Test
    public void meetingAfterLogoutRejects() {
        login("alice", "pw");
        module.logout(new JavaOnlyMap());
        idle();
        // Logout clears the account the stubs check for; only the "rejected" prefix is asserted.
        assertTrue(startMeeting("bob").startsWith("rejected"));
    }

    @Test
    public void meetingInvitesOwnAccountFirstWithTheCallsRoom() {
        login("alice", "pw");
        assertEquals("resolved true", startMeeting("bob", "carol", "bob"));

        // 32 hex digits is the length of StringUtil.get32UUID's dashless UUID.
        Matcher call = Pattern.compile("received=false teamId=t1 room=(\\p{XDigit}{32}) ").matcher(logs("AVChatKit"));
        assertTrue(call.find());
        List<String> invited = new ArrayList<>();
        // Each invite log gives the invited account and the channel's JSON extension, whose room
        // must equal the call's.
        Matcher invite = Pattern.compile("account=(\\w+) .* extension=(.*)").matcher(logs("SignallingService"));
        while (invite.find()) {
            invited.add(invite.group(1));
            assertEquals(call.group(1), JSONObject.parseObject(invite.group(2)).getString("room"));
        }
        // Own account first, then the given accounts in order, with the duplicate bob kept.
        assertEquals(List.of("alice", "bob", "carol", "bob"), invited);
    }

    @Test
    public void enterOpensReceivedCallFromTheMap() {
        module.enterTeamVideoMeeting(JavaOnlyMap.of("teamId", "t2", "room", "r1", "teamName", "Team",
                "members", JavaOnlyArray.of("alice", "bob")), "r1");
        // Checked without idle(), so the line must be logged before enterTeamVideoMeeting returns.
        assertEquals("outgoingTeamCall received=true teamId=t2 room=r1 accounts=[alice, bob] teamName=Team\n", logs("AVChatKit"));
    }
}
