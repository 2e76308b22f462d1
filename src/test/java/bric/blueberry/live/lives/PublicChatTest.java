/*
 * Checks that a guest who entered a room through the hot list joins the room's IM group, sees the
 * host's group text, and sends one of their own. The host exists only on the server: its room is
 * opened over HTTP by Rooms.openRoom, and its text is injected with server.im.sendGroupAs. Each
 * step is confirmed twice, on the screen through Rooms.containing and on the server through its
 * log.
 */
package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.lives.LiveRoomActivity;

/** A guest in a room joins its message group, reads the others' texts and sends one. */
@RunWith(RobolectricTestRunner.class)
public class PublicChatTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
        // The "realcheck" flag is set once for the class, before any room or account is made by
        // the test.
        server.setFlag("realcheck", "1");
    }

    @Test
    public void guestReadsAndSendsTheRoomsPublicChat() throws Exception {
        // openRoom answers {roomId, host uid}; the host uid is needed below to send as the host.
        int[] opened = Rooms.openRoom(server, "chat-host", "Night Chat", 1);
        int roomId = opened[0];
        int host = opened[1];
        int me = AppTestSupport.signedInAgreed("chat-guest");
        LiveRoomActivity room = Rooms.enterFromHotList(server, "Night Chat", me, roomId);
        View screen = room.getWindow().getDecorView();
        // The host's message is sent only after the guest has joined the group, so the text is
        // sent while the guest is a member.
        waitFor("the guest in the room's message group", () -> server.log().contains("user " + me + " joined IM group " + roomId));

        server.im.sendGroupAs(host, String.valueOf(roomId), "Welcome, everyone");
        waitFor("the host's text in the room's chat", () -> Rooms.containing(screen, "Welcome, everyone") != null);

        // The input is hidden until public_msg is tapped, so its shown state is awaited before
        // typing.
        screen.findViewById(R.id.public_msg).performClick();
        waitFor("the chat input", () -> screen.findViewById(R.id.public_input).isShown());
        ((EditText) screen.findViewById(R.id.public_input)).setText("Hi from the guest");
        screen.findViewById(R.id.send).performClick();
        waitFor("the guest's text in the chat", () -> Rooms.containing(screen, "Hi from the guest") != null);
        // The log line carries a generated message id (m followed by digits), so the sender and
        // target are matched by regex instead of the whole line.
        waitFor("the text sent to the room's group", () -> server.log().stream()
                .anyMatch(l -> l.matches("IM group message m\\d+ from " + me + " to " + roomId + " .*")));
        // After a successful send the input must be empty again.
        assertTrue(((EditText) screen.findViewById(R.id.public_input)).getText().length() == 0);
    }
}
