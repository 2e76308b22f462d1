/*
 * Follows the notification a ringing call posts through two taps. The callee opens the app, a
 * second account with credit dials it through the backend API, and the test waits for the
 * incoming-call screen and for notification id 7033, whose text must name the caller. Each tap
 * replays the notification's saved intent into a BridgeActivity and returns what that activity
 * started. While the call rings, this is the call screen. After the call is denied, it is the
 * chat, with the caller's uid left in DataTransport.
 */
package bric.blueberry.live.call;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.call.CallsTest.appStarted;
import static bric.blueberry.live.call.CallsTest.followApp;
import static bric.blueberry.live.call.CallsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.BridgeActivity;
import bric.blueberry.live.ui.im.CommunicationActivity;
import bric.blueberry.live.ui.lives.call.ChatVReqActivity;
import xyz.welnolix.android.helper.DataTransport;

/**
 * The action notification a ringing call posts: it opens BridgeActivity with the call's action,
 * which shows the ringing call while it rings and the chat with the caller once it is over.
 */
@RunWith(RobolectricTestRunner.class)
public class CallNotificationTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /** The intent the notification's tap sends, opened as Android would; gives what the bridge started. */
    private static Intent tapped(Notification n) {
        // The notification holds a PendingIntent; its shadow gives back the wrapped intent without
        // sending it.
        Intent bridge = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(BridgeActivity.class.getName(), bridge.getComponent().getClassName());
        // Building the activity from that intent reproduces what a tap would launch.
        BridgeActivity b = Robolectric.buildActivity(BridgeActivity.class, bridge).setup().get();
        waitFor("the bridge to close", b::isFinishing);
        // The bridge may start the next screen through the application context or through itself,
        // so the application's shadow is checked first and the bridge's shadow second; the result
        // is null if neither started anything.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? next : shadowOf(b).getNextStartedActivity();
    }

    @Test
    public void aRingingCallIsNotifiedAndItsNotificationOpensTheCallThenTheChat() {
        int me = InCallTest.openForCalls("notify-me");
        CallsTest.Other caller = new CallsTest.Other("notify-caller");
        AppTestSupport.server().credit(caller.uid, 100);
        InCallTest.started(me);

        String dial = post(caller.token, "videocalls/dial", "{\"roomUid\":" + me + ",\"type\":1}");
        // Call number and room id are read from the dial response, so the ring matches the call
        // the server opened.
        InCallTest.ring(caller.uid, me, InCallTest.number(dial, "callSwiftNo"), InCallTest.number(dial, "roomId"), 1);
        waitFor("the incoming-call screen", () -> appStarted(ChatVReqActivity.class));
        ChatVReqActivity ringing = followApp();

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the test polls the notification manager's
        // shadow for that id.
        waitFor("the call's notification", () -> shadowOf(nm).getNotification(7033) != null);
        Notification n = shadowOf(nm).getNotification(7033);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("notify-caller"));

        // Tapped while the call still rings, the bridge must lead back to the ringing screen.
        Intent whileRinging = tapped(n);
        assertEquals(ChatVReqActivity.class.getName(), whileRinging.getComponent().getClassName());

        // Denying ends the call, and the same notification is then tapped again, so the bridge's
        // target depends on the call state at tap time rather than at posting time.
        CallsTest.tap(ringing, ringing.getString(R.string.v_deny));
        waitFor("the ringing screen to close", ringing::isFinishing);
        Intent afterwards = tapped(n);
        assertEquals(CommunicationActivity.class.getName(), afterwards.getComponent().getClassName());
        // The chat's partner is handed over in DataTransport as the caller's uid in text form.
        assertEquals(String.valueOf(caller.uid), DataTransport.Companion.getInstance().get("userId"));
    }
}
