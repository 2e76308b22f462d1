/*
 * Checks how a guest leaves a live room. The back key only minimises the room, while the menu's
 * leave action takes the guest out of both the room and its IM group on the server. A room left
 * with back shows a floating entry on the main screen that starts the room's screen again. Each
 * room is opened on the backend by a separate host account before the guest signs in. The evidence
 * comes from the server's log and from started-activity intents.
 */
package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.lives.LiveRoomActivity;
import bric.blueberry.live.ui2.MainActivity;

/** A guest leaves a room (and its message group) through the room's menu; the back key only minimises it, and the main screen offers the way back. */
@RunWith(RobolectricTestRunner.class)
public class LeaveRoomTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
        // Real-name checks stay on for both tests; the guests only enter rooms opened by other
        // accounts.
        server.setFlag("realcheck", "1");
    }

    @Test
    public void menuLeaveTakesTheGuestOutOfTheRoom() throws Exception {
        int roomId = Rooms.openRoomAs(server, "leave-host", "Quiet Corner", 1);
        int me = AppTestSupport.signedInAgreed("leave-guest");
        LiveRoomActivity room = Rooms.enterFromHotList(server, "Quiet Corner", me, roomId);
        String left = "user " + me + " left room " + roomId;

        room.onBackPressed();
        // One looper turn gives a leave request, if back sent one, time to reach the log before
        // the check.
        waitFor("a turn of the looper", () -> true);
        assertFalse("back only minimises the room", server.log().contains(left));

        Rooms.leaveThroughMenu(room);
        waitFor("the server to have the guest out", () -> server.log().contains(left));
        // The IM group carries the room's id, and quitting it is logged separately from leaving
        // the room.
        waitFor("the guest out of the room's message group", () -> server.log().contains("user " + me + " quit IM group " + roomId));
        waitFor("the room screen to close", room::isFinishing);
    }

    @Test
    public void aRoomLeftWithBackHasAnEntryOnTheMainScreenBackToIt() throws Exception {
        int roomId = Rooms.openRoomAs(server, "back-host", "Back Porch", 1);
        // The app's user state is static and outlives a test in this JVM: the previous user signs out first.
        bric.blueberry.live.model.repo.UserManager.INSTANCE.logout();
        int me = AppTestSupport.signedInAgreed("back-guest");
        // The main screen is built first, so the room is entered from its hot list and the main
        // screen can be stopped and resumed around back.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LiveRoomActivity room = Rooms.enterFromHotList(main.get(), server, "Back Porch", me, roomId);
        // The room's screen covers the main one; back minimises the room and the main screen shows again.
        main.pause().stop();
        room.onBackPressed();
        main.restart().start().resume();

        // One-element array so the wait's lambda can hand the found view out.
        View[] entry = new View[1];
        waitFor("the entry with the room's name", () -> (entry[0] = entry(main.get(), "Back Porch")) != null);
        entry[0].performClick();
        // getNextStartedActivity consumes the intent; the room must be the screen the entry
        // starts.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The floating entry over the main screen's content that shows the text, or null. */
    private static View entry(MainActivity main, String text) {
        // Looks only at direct children of the content frame. A child qualifies when it holds a
        // close view, is clickable and shows the text somewhere inside.
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View c = content.getChildAt(i);
            if (c.findViewById(R.id.close) != null && c.isClickable() && AppTestSupport.withText(c, text) != null) return c;
        }
        return null;
    }
}
