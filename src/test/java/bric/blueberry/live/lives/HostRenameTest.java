/*
 * Exercises a host's menu in their own live room: renaming the room through the text editor, and
 * closing it. Results are checked in the test backend's log and stored room record. rename opens
 * the menu dialog tagged "bottomOpts", picks the name entry, waits for the "txtEditor" fragment
 * and confirms the typed name. renames counts the server's logged answers to the rename request,
 * so a test can wait for a reply even when the name does not change. The teardown leaves any
 * joined room and signs out, because RoomState and UserManager are static and outlive each test.
 */
package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.model.repo.UserManager;
import bric.blueberry.live.ui.lives.LiveRoomActivity;
import bric.blueberry.live.ui.lives.RoomState;

/** The host of a room renames it from the room's menu (an empty name is refused and the old one stays), or closes it. */
@RunWith(RobolectricTestRunner.class)
public class HostRenameTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
    }

    private static long renames() {
        // Counts every logged rename request with its answer after the arrow, whatever that answer
        // was.
        return server.log().stream().filter(l -> l.startsWith("PUT /rooms/myroom -> ")).count();
    }

    /** Opens the host's menu, picks "Room name", types the name and confirms. */
    private static void rename(LiveRoomActivity room, String name) {
        room.findViewById(R.id.more).performClick();
        waitFor("the host's menu", () -> Rooms.dialog(room, "bottomOpts") != null
                && withText(Rooms.dialog(room, "bottomOpts"), room.getString(R.string.room_set_name)) != null);
        // The click goes to what Rooms.clickable returns for the matched text, not to the text
        // view itself.
        Rooms.clickable(withText(Rooms.dialog(room, "bottomOpts"), room.getString(R.string.room_set_name))).performClick();
        waitFor("the name editor", () -> {
            Fragment f = room.getSupportFragmentManager().findFragmentByTag("txtEditor");
            return f != null && f.isResumed() && f.getView() != null;
        });
        View editor = room.getSupportFragmentManager().findFragmentByTag("txtEditor").getView();
        // A wait met at once, used as elsewhere for a turn of the looper before typing.
        waitFor("the editor ready", () -> true);
        ((EditText) editor.findViewById(R.id.editor)).setText(name);
        // Checked on every call, including the empty name, so an empty name is sent to the server,
        // not held back by the editor.
        assertTrue(editor.findViewById(R.id.confirm).isEnabled());
        editor.findViewById(R.id.confirm).performClick();
    }

    @After
    public void outOfTheRoom() {
        // The next test's host starts in no room, with no remembered session.
        if (RoomState.INSTANCE.getInRoom()) RoomState.INSTANCE.reqExitCurrentRoom(null);
        // The exit is requested only when in a room; the wait then passes at once if no room was
        // joined.
        waitFor("no room joined", () -> !RoomState.INSTANCE.getInRoom());
        UserManager.INSTANCE.onLogout();
    }

    @Test
    public void hostClosingTheRoomTellsItsGuests() throws Exception {
        int me = AppTestSupport.signedInAgreed("closing-host");
        LiveRoomActivity room = Rooms.openOwnRoom(me, false);
        waitFor("the host in the room", RoomState.INSTANCE::getInRoom);
        int roomId = ((Number) server.roomOf(me).get("roomId")).intValue();
        int guest = server.createAccount("closing-guest", "secret");
        // The guest enters through the backend directly, not through the app, so only the host's
        // screen exists in this test.
        assertEquals(200, Rooms.post(server, guest, "rooms/enter", "{\"roomId\":" + roomId + "}"));

        room.findViewById(R.id.more).performClick();
        String close = room.getString(R.string.room_set_close);
        waitFor("the host's menu", () -> Rooms.dialog(room, "bottomOpts") != null && withText(Rooms.dialog(room, "bottomOpts"), close) != null);
        Rooms.clickable(withText(Rooms.dialog(room, "bottomOpts"), close)).performClick();
        waitFor("the server to have the host out", () -> server.log().contains("user " + me + " left room " + roomId));
        // The guest's received custom IM data must include room message 9, the message the host's
        // close is expected to send.
        waitFor("room message 9 at the guest", () -> Rooms.imCustomData(server, guest).stream().anyMatch(d -> d.contains("\"type\":9")));
    }

    @Test
    public void hostRenamesTheRoomAndAnEmptyNameIsRefused() {
        int me = AppTestSupport.signedInAgreed("rename-host");
        LiveRoomActivity room = Rooms.openOwnRoom(me, false);
        View screen = room.getWindow().getDecorView();
        // The room starts with the default name the server gives this host's room.
        waitFor("the room's default name", () -> withText(screen, "rename-host的房间") != null);

        rename(room, "Moonlight");
        waitFor("the new name on the screen", () -> withText(screen, "Moonlight") != null);
        assertEquals("Moonlight", server.roomOf(me).get("name"));

        // Taken before the empty rename so the wait below is met by this request's answer, not the
        // earlier one for Moonlight.
        long before = renames();
        rename(room, "");
        waitFor("the server's answer", () -> renames() > before);
        // One more looper turn lets the app handle the refusal before the name on screen is
        // checked.
        waitFor("a turn of the looper", () -> true);
        assertEquals("Moonlight", server.roomOf(me).get("name"));
        assertNotNull(withText(screen, "Moonlight"));
    }
}
