/*
 * Tests answering a 1:1 video call in the app while the caller acts only at the backend. The
 * helpers here are shared with CallResultTest. openForCalls signs in the app's user and opens
 * calls. started brings up the main screen and the back server that listens over IM. answer has
 * the caller dial at the backend, rings the app with a MAKE_CALL IM message built by ring, then
 * accepts on the incoming-call screen and returns the resumed call screen. Calls must follow that
 * order, because the ring only reaches a running back server.
 */
package bric.blueberry.live.call;

import static bric.blueberry.live.AppTestSupport.screenText;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static bric.blueberry.live.call.CallsTest.appStarted;
import static bric.blueberry.live.call.CallsTest.followApp;
import static bric.blueberry.live.call.CallsTest.post;
import static bric.blueberry.live.call.CallsTest.root;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Any;
import com.google.protobuf.StringValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.beauty.AccountPrefs;
import bric.blueberry.live.ui.lives.call.ChatVActivity;
import bric.blueberry.live.ui.lives.call.ChatVReqActivity;
import bric.blueberry.live.ui.lives.injection.ctrl.ChatVFragment;
import bric.blueberry.live.ui2.MainActivity;

/** A connected 1:1 call from the app's start: answering one, hanging up and the result. */
@RunWith(RobolectricTestRunner.class)
public class InCallTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /** The app started, its back server (which signs in to IM and listens for calls) running. */
    static MainActivity started(int uid) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.backServer(a, uid);
        return a;
    }

    static long number(String json, String key) {
        // Finds the first "key": followed by digits, so a quoted or negative value doesn't match.
        // The JSON is the failure message when nothing does.
        Matcher m = Pattern.compile("\"" + key + "\":(\\d+)").matcher(json);
        assertTrue(json, m.find());
        return Long.parseLong(m.group(1));
    }

    /** What the caller's app sends the one it dials once the backend took the dial: MAKE_CALL over IM. */
    static void ring(int caller, int callee, long swiftNo, long roomId, int type) {
        // The payload carries the backend's swift number in the magic, call:swift:caller:callee,
        // and the room id as text in a StringValue packed in Any. The call type goes in the
        // sub-type.
        byte[] data = Content.newBuilder()
                .setOp(OpCode.MAKE_CALL)
                .setMagic("call:" + swiftNo + ":" + caller + ":" + callee)
                .setExt(Any.newBuilder().setTypeUrl("type.googleapis.com/google.protobuf.StringValue")
                        .setValue(StringValue.newBuilder().setValue(String.valueOf(roomId)).build().toByteString()))
                .setSubType(type)
                .build().toByteArray();
        // The message goes over IM as the caller to the callee on the "call" channel.
        AppTestSupport.server().im.sendCustomAs(caller, false, String.valueOf(callee), "call", data);
    }

    /** The incoming-call screen the app opened for a video call from caller, answered; the call screen it opens. */
    static ChatVActivity answer(int me, CallsTest.Other caller) {
        BackendServer server = AppTestSupport.server();
        // The backend dial comes first, because its answer supplies the swift number and room id
        // that ring sends.
        String dial = post(caller.token, "videocalls/dial", "{\"roomUid\":" + me + ",\"type\":1}");
        ring(caller.uid, me, number(dial, "callSwiftNo"), number(dial, "roomId"), 1);

        waitFor("the incoming-call screen", () -> appStarted(ChatVReqActivity.class));
        ChatVReqActivity ringing = followApp();
        // Concatenating "" turns a missing nickname into "null", which the screen won't show, so
        // the wait goes on until the profile's nickname does.
        waitFor("who calls", () -> screenText(root(ringing)).contains(server.profile(caller.uid).get("nickname") + ""));
        CallsTest.tap(ringing, ringing.getString(R.string.v_accept));

        waitFor("the call screen", () -> appStarted(ChatVActivity.class));
        ChatVActivity call = followApp();
        // The video call shows ChatVFragment, and it must be resumed before the call screen is
        // handed back.
        waitFor("the video call", () -> call.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChatVFragment && f.isResumed()));
        return call;
    }

    /** A user open for video calls at 16 coins a minute, the app started; returns the uid. */
    static int openForCalls(String account) {
        // The sign-in comes first, because openCalls uses the token AccountPrefs holds for the
        // signed-in user.
        int me = CallsTest.signedIn(account);
        CallsTest.openCalls(AccountPrefs.getInstance().getToken(), "Answering", 16, 8);
        return me;
    }

    @Test
    public void anIncomingVideoCallIsAnsweredIntoTheCallScreen() {
        BackendServer server = AppTestSupport.server();
        int me = openForCalls("answer-me");
        CallsTest.Other other = new CallsTest.Other("answer-caller");
        server.credit(other.uid, 100);
        started(me);

        ChatVActivity call = answer(me, other);
        // The backend took the answer: the call is on, no longer ringing.
        assertTrue(server.incomingCalls(me).isEmpty());
        String mine = CallsTest.get(AccountPrefs.getInstance().getToken(), "videocalls/" + me + "/settings");
        assertTrue(mine, mine.contains("\"callStatus\":1"));
        waitFor("the caller on the call screen", () -> withText(root(call), "answer-caller") != null);
        // The back server's long connection told the server which room the call is in.
        waitFor("the long connection bound to the call's room", () -> {
            // The binding the server keeps for my long connection must name a room and have
            // received at least one ping.
            java.util.Map<String, Object> bound = server.chai.binding(me);
            return bound != null && bound.get("room") != null && (int) bound.get("pings") > 0;
        });
    }
}
