package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.lives.LiveRoomActivity;

/** The host of a mic-queue room seats a guest who asked for a seat. */
@RunWith(RobolectricTestRunner.class)
public class MicQueueTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
    }

    @Test
    public void hostSeatsTheQueuedGuest() throws Exception {
        int me = AppTestSupport.signedInAgreed("queue-host");
        LiveRoomActivity room = Rooms.openOwnRoom(me, true);
        View screen = room.getWindow().getDecorView();
        waitFor("the host in the room", () -> server.roomOf(me) != null
                && server.log().stream().filter(l -> l.equals("user " + me + " entered room " + server.roomOf(me).get("roomId"))).count() >= 2);
        int roomId = ((Number) server.roomOf(me).get("roomId")).intValue();
        assertEquals(2, ((Number) server.roomOf(me).get("micSort")).intValue());

        // The guest's app: enters, asks for a seat and tells the room (room message 13).
        int guest = server.createAccount("queue-guest", "secret");
        assertEquals(200, Rooms.post(server, guest, "rooms/enter", "{\"roomId\":" + roomId + "}"));
        assertEquals(200, Rooms.post(server, guest, "roommics/joinMicList", "{\"roomId\":" + roomId + "}"));
        server.im.sendCustomAs(guest, true, String.valueOf(roomId), "", "{\"seq\":0,\"type\":13}".getBytes(StandardCharsets.UTF_8));

        waitFor("the mic queue button", () -> screen.findViewById(R.id.mic_queue).isShown());
        screen.findViewById(R.id.mic_queue).performClick();
        waitFor("the queue with the guest", () -> {
            Fragment q = room.getSupportFragmentManager().findFragmentByTag("mciQ");
            View accept = q == null || q.getView() == null ? null : q.getView().findViewById(R.id.positive);
            return accept != null && accept.isShown();
        });
        room.getSupportFragmentManager().findFragmentByTag("mciQ").getView().findViewById(R.id.positive).performClick();
        waitFor("the guest on a seat", () -> ((List<?>) server.roomOf(me).get("seated")).contains(guest));
        assertTrue(((List<?>) server.roomOf(me).get("micQueue")).isEmpty());
    }
}
