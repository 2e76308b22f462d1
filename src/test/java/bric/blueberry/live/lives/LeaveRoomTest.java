package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.lives.LiveRoomActivity;

/** A guest leaves a room (and its message group) through the room's menu; the back key only minimises it. */
@RunWith(RobolectricTestRunner.class)
public class LeaveRoomTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
        server.setFlag("realcheck", "1");
    }

    @Test
    public void menuLeaveTakesTheGuestOutOfTheRoom() throws Exception {
        int roomId = Rooms.openRoomAs(server, "leave-host", "Quiet Corner", 1);
        int me = AppTestSupport.signedInAgreed("leave-guest");
        LiveRoomActivity room = Rooms.enterFromHotList(server, "Quiet Corner", me, roomId);
        String left = "user " + me + " left room " + roomId;

        room.onBackPressed();
        waitFor("a turn of the looper", () -> true);
        assertFalse("back only minimises the room", server.log().contains(left));

        Rooms.leaveThroughMenu(room);
        waitFor("the server to have the guest out", () -> server.log().contains(left));
        waitFor("the guest out of the room's message group", () -> server.log().contains("user " + me + " quit IM group " + roomId));
        waitFor("the room screen to close", room::isFinishing);
    }
}
