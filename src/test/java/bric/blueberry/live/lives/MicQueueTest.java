/*
 * Runs a host's own mic-queue room end to end against the in-process BackendServer. The host acts
 * through the app's real screens, while the guest acts only through raw backend posts and one IM
 * custom message. The test follows the UI from the queue dialog (tag "mciQ") to the seat grid in
 * the "live" fragment, then the guest's "userInfo" card, then the "bottomOpts" and "adminList"
 * dialogs. After each step it checks server state. The class shares one server, set in
 * @BeforeClass, so the backend exists before Rooms.openOwnRoom runs.
 */
package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

/** The host of a mic-queue room seats a guest who asked for a seat, then makes them admin from their card. */
@RunWith(RobolectricTestRunner.class)
public class MicQueueTest {
    /**
     * One backend for the whole class, assigned once in backend() and read by the polling lambdas
     * below.
     */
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
        // roomOf(me) is re-read on every poll because the room may not exist yet; the null check
        // short-circuits before get("roomId") runs. The log must hold this host's "entered room"
        // line at least twice before the test goes on.
        waitFor("the host in the room", () -> server.roomOf(me) != null
                && server.log().stream().filter(l -> l.equals("user " + me + " entered room " + server.roomOf(me).get("roomId"))).count() >= 2);
        // The server's map gives the id as a Number, so it is narrowed with intValue rather than
        // cast to Integer.
        int roomId = ((Number) server.roomOf(me).get("roomId")).intValue();
        // The room was opened with the mic queue chosen (openOwnRoom(me, true)), and the server
        // must report micSort 2 for it.
        assertEquals(2, ((Number) server.roomOf(me).get("micSort")).intValue());

        // The guest's app: enters, asks for a seat and tells the room (room message 13).
        int guest = server.createAccount("queue-guest", "secret");
        // Both calls go straight to the backend with the guest's token, so the guest needs no
        // screen of its own; only the HTTP status is checked, not the reply body.
        assertEquals(200, Rooms.post(server, guest, "rooms/enter", "{\"roomId\":" + roomId + "}"));
        assertEquals(200, Rooms.post(server, guest, "roommics/joinMicList", "{\"roomId\":" + roomId + "}"));
        // The host's mic_queue button is awaited only after this message goes to the room's id, so
        // the host's screen has both the server queue entry and the room message when it looks.
        server.im.sendCustomAs(guest, true, String.valueOf(roomId), "", "{\"seq\":0,\"type\":13}".getBytes(StandardCharsets.UTF_8));

        waitFor("the mic queue button", () -> screen.findViewById(R.id.mic_queue).isShown());
        screen.findViewById(R.id.mic_queue).performClick();
        // While the queue fragment is being added, it or its view can still be null, so both are
        // checked before looking up the accept button (R.id.positive).
        waitFor("the queue with the guest", () -> {
            Fragment q = room.getSupportFragmentManager().findFragmentByTag("mciQ");
            View accept = q == null || q.getView() == null ? null : q.getView().findViewById(R.id.positive);
            return accept != null && accept.isShown();
        });
        // The lambda can only return a boolean, so the accept button is fetched again here to
        // click it.
        room.getSupportFragmentManager().findFragmentByTag("mciQ").getView().findViewById(R.id.positive).performClick();
        // The seated list is polled until it holds the guest's uid; the empty queue asserted next
        // shows that accepting moved the guest rather than leaving a queue entry behind.
        waitFor("the guest on a seat", () -> ((List<?>) server.roomOf(me).get("seated")).contains(guest));
        assertTrue(((List<?>) server.roomOf(me).get("micQueue")).isEmpty());
        // The seat grid is the view of the fragment tagged "live"; the guest's name appearing
        // there is the UI's side of the seating.
        View seats = room.getSupportFragmentManager().findFragmentByTag("live").getView();
        waitFor("the guest on the host's screen", () -> withText(seats, "queue-guest") != null);

        // The guest's card from the seat: the name, and the host makes them admin.
        Rooms.clickable(withText(seats, "queue-guest")).performClick();
        // Rooms.dialog is called afresh on each poll because the card's fragment appears
        // asynchronously after the click.
        waitFor("the guest's card", () -> Rooms.dialog(room, "userInfo") != null && withText(Rooms.dialog(room, "userInfo"), "queue-guest") != null);
        // Rooms.clickable climbs from the label to the nearest ancestor with a click listener, so
        // the click lands even when the text view itself has none.
        Rooms.clickable(withText(Rooms.dialog(room, "userInfo"), room.getString(R.string.btn_admin_set))).performClick();
        // The role change is confirmed from the server's log line for the setrole call (status
        // 200, code 0), not from the card.
        waitFor("the guest made admin", () -> server.log().contains("POST /rooms/" + roomId + "/setrole -> 200 code 0"));

        // The admins menu: the guest's row offers removing them.
        room.findViewById(R.id.more).performClick();
        // The menu counts as ready only once its admins entry is on screen, not merely when the
        // dialog fragment exists.
        waitFor("the host's menu", () -> Rooms.dialog(room, "bottomOpts") != null
                && withText(Rooms.dialog(room, "bottomOpts"), room.getString(R.string.room_set_admins)) != null);
        Rooms.clickable(withText(Rooms.dialog(room, "bottomOpts"), room.getString(R.string.room_set_admins))).performClick();
        waitFor("the guest's row", () -> Rooms.dialog(room, "adminList") != null && withText(Rooms.dialog(room, "adminList"), "queue-guest") != null);
        View admins = Rooms.dialog(room, "adminList");
        // The row must offer the cancel label and not the set label, which shows the list reflects
        // the role just set.
        assertNotNull(withText(admins, room.getString(R.string.btn_admin_cancel)));
        assertNull(withText(admins, room.getString(R.string.btn_admin_set)));
    }
}
