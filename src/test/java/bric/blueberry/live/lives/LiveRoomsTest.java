package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import backend.BackendServer;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.model.repo.UserManager;
import bric.blueberry.live.ui.lives.LiveRoomActivity;
import bric.blueberry.live.ui2.MainActivity;

/**
 * Live rooms from the app's start, as a user who may not open rooms yet (the server checks real
 * names: "realcheck" on), whose home is the room tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
    }

    @Before
    public void realNamesChecked() {
        server.setFlag("realcheck", "1");
    }

    @After
    public void realNamesFree() {
        server.setFlag("realcheck", "0");
        // The app's sign-out: the next test's user starts with no remembered session.
        UserManager.INSTANCE.onLogout();
    }

    /** A user signed in as a finished sign-in leaves it, the policy agreed. */
    private static int signedIn(String account) {
        return AppTestSupport.signedInAgreed(account);
    }

    private static boolean entered(int uid, int roomId) {
        return server.log().contains("user " + uid + " entered room " + roomId);
    }

    @Test
    public void hotRoomRowEntersTheRoom() throws Exception {
        int roomId = Rooms.openRoomAs(server, "rooms-host", "Evening Talk", 1);
        int me = signedIn("rooms-guest");
        MainActivity a = Rooms.roomTab();
        View root = a.getWindow().getDecorView();
        waitFor("the room in the hot list", () -> withText(root, "Evening Talk") != null);

        Rooms.clickable(withText(root, "Evening Talk")).performClick();
        waitFor("the room screen to start", () -> shadowOf(a).peekNextStartedActivity() != null);
        Activity room = AppTestSupport.follow(a);
        assertTrue(room instanceof LiveRoomActivity);
        View screen = room.getWindow().getDecorView();
        waitFor("the room's name and id", () -> withText(screen, "Evening Talk") != null && withText(screen, "ID: " + roomId) != null);
        waitFor("the server to have the guest in the room", () -> entered(me, roomId));
    }
}
