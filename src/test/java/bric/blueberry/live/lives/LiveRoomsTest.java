/*
 * Runs a guest through live rooms from the app's room tab: entering a room from the hot list, and
 * switching from a minimised room to another. It also checks being told when the host closes the
 * room, and closing the room's chat input with back. Rooms are opened on the test backend by other
 * accounts through the Rooms helpers, and entry is confirmed through exact lines in the server's
 * log. Each test starts with real-name checks on. Each ends by turning them off, leaving any
 * joined room and signing the app out, since RoomState and UserManager are shared statics.
 */
package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.model.repo.UserManager;
import bric.blueberry.live.ui.lives.LiveRoomActivity;
import bric.blueberry.live.ui.lives.RoomState;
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
        // Set before each test, not once for the class, because the teardown turns it off after
        // every test.
        server.setFlag("realcheck", "1");
    }

    @After
    public void realNamesFree() {
        server.setFlag("realcheck", "0");
        // Out of the room and the app's sign-out: the next test's user starts in no room, with no remembered session.
        if (RoomState.INSTANCE.getInRoom()) RoomState.INSTANCE.reqExitCurrentRoom(null);
        // If no room was joined the exit is not requested and this wait is met at once.
        waitFor("no room joined", () -> !RoomState.INSTANCE.getInRoom());
        UserManager.INSTANCE.onLogout();
    }

    /** A user signed in as a finished sign-in leaves it, the policy agreed. */
    private static int signedIn(String account) {
        return AppTestSupport.signedInAgreed(account);
    }

    private static boolean entered(int uid, int roomId) {
        // Matches a whole log line exactly, so another user's or another room's entry never
        // counts.
        return server.log().contains("user " + uid + " entered room " + roomId);
    }

    @Test
    public void hotRoomRowEntersTheRoom() throws Exception {
        int roomId = Rooms.openRoomAs(server, "rooms-host", "Evening Talk", 1);
        int me = signedIn("rooms-guest");
        MainActivity a = Rooms.roomTab();
        View root = a.getWindow().getDecorView();
        // The hot list fills in after loading from the server, so the row's text is waited for
        // before the tap.
        waitFor("the room in the hot list", () -> withText(root, "Evening Talk") != null);

        // The tap goes to the clickable view found for the row's text.
        Rooms.clickable(withText(root, "Evening Talk")).performClick();
        waitFor("the room screen to start", () -> shadowOf(a).peekNextStartedActivity() != null);
        Activity room = AppTestSupport.follow(a);
        assertTrue(room instanceof LiveRoomActivity);
        View screen = room.getWindow().getDecorView();
        // Both the name and the server's room id must show on the room screen.
        waitFor("the room's name and id", () -> withText(screen, "Evening Talk") != null && withText(screen, "ID: " + roomId) != null);
        waitFor("the server to have the guest in the room", () -> entered(me, roomId));
    }

    @Test
    public void continueLeavesTheMinimisedRoomForTheNewOne() throws Exception {
        int roomA = Rooms.openRoomAs(server, "switch-host-a", "Room Alpha", 1);
        int roomB = Rooms.openRoomAs(server, "switch-host-b", "Room Beta", 1);
        int me = signedIn("switch-guest");
        LiveRoomActivity a = Rooms.enterFromHotList(server, "Room Alpha", me, roomA);
        waitFor("the guest in room A", RoomState.INSTANCE::getInRoom);
        // Back minimises room A without leaving it, so the guest is still in room A when room B is
        // picked.
        a.onBackPressed();

        View home = Rooms.roomTab().getWindow().getDecorView();
        waitFor("room B in the hot list", () -> withText(home, "Room Beta") != null);
        Rooms.clickable(withText(home, "Room Beta")).performClick();
        // The latest dialog must mention room B's name, so an older dialog cannot satisfy the
        // wait.
        waitFor("the dialog about leaving room A", () -> ShadowDialog.getLatestDialog() != null
                && Rooms.containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Room Beta") != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Rooms.clickable(withText(dialog, a.getString(R.string.btn_continue))).performClick();

        // Room B starts a second (real time) after room A's exit and reads what RoomState left it within eight
        // seconds of the app's clock: this wait runs the main looper without moving the clock.
        Intent next = null;
        // Polls for up to twenty seconds of wall time, sleeping ten milliseconds a round. Each
        // round idles the main looper, then drains every intent the application has started,
        // keeping the last one for LiveRoomActivity.
        for (long end = System.currentTimeMillis() + 20_000; next == null; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Every started intent is consumed here, so other screens' intents cannot hide room
            // B's.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (LiveRoomActivity.class.getName().equals(i.getComponent().getClassName())) next = i;
            }
            // Fails the test once the twenty seconds pass with no room screen started.
            assertTrue("timed out waiting for room B's screen to start", System.currentTimeMillis() < end);
        }
        // Room B's screen is built from the found intent, so it gets the extras the app sent with
        // it.
        View screen = Robolectric.buildActivity(LiveRoomActivity.class, next).setup().get().getWindow().getDecorView();
        waitFor("the server to have the guest out of room A", () -> server.log().contains("user " + me + " left room " + roomA));
        waitFor("room A's screen to close", a::isFinishing);
        waitFor("room B's name and id", () -> withText(screen, "Room Beta") != null && withText(screen, "ID: " + roomB) != null);
        waitFor("the server to have the guest in room B", () -> entered(me, roomB));
    }

    @Test
    public void guestIsToldWhenTheHostClosesTheRoom() throws Exception {
        // openRoom gives the room's id first and the host's user id second, as the uses below
        // show.
        int[] room = Rooms.openRoom(server, "alert-host", "Last Orders", 1);
        int me = signedIn("alert-guest");
        LiveRoomActivity screen = Rooms.enterFromHotList(server, "Last Orders", me, room[0]);
        // The guest must be in the room's group before the closing message below is sent, or the
        // message would not be delivered to it.
        waitFor("the guest in the room's message group", () -> server.log().contains("user " + me + " joined IM group " + room[0]));

        // The host's app closes the room: it tells the room's group (room message 9) and leaves.
        server.im.sendCustomAs(room[1], true, String.valueOf(room[0]), "", "{\"seq\":0,\"type\":9}".getBytes(StandardCharsets.UTF_8));
        // The host's exit on the server must answer 200 before the alert is awaited.
        assertEquals(200, Rooms.post(server, room[1], "rooms/exit", "{\"roomId\":" + room[0] + "}"));
        String alert = screen.getString(R.string.msg_room_host_exited);
        // The alert must be the latest dialog, be showing and hold the host-exited text.
        waitFor("the host-left alert", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), alert) != null);
        // Exit leaves the closed room, so the next room can be entered.
        Rooms.clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.btn_ext))).performClick();
        // Both the app's room state and the screen must be gone before the test ends.
        waitFor("the guest out of the room", () -> !RoomState.INSTANCE.getInRoom() && screen.isFinishing());
    }

    @Test
    public void backClosesTheRoomsChatInput() throws Exception {
        int roomId = Rooms.openRoomAs(server, "back-host", "Quiet Corner", 1);
        int me = signedIn("back-guest");
        LiveRoomActivity room = Rooms.enterFromHotList(server, "Quiet Corner", me, roomId);
        View input = room.findViewById(R.id.input_panel);
        // The input panel shows at once on this tap, with no wait needed.
        room.findViewById(R.id.public_msg).performClick();
        assertEquals(View.VISIBLE, input.getVisibility());

        // The back key goes to the input field itself as a key-down event, not to the activity, so
        // only the input closes.
        room.findViewById(R.id.public_input).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        waitFor("the chat input closed", () -> input.getVisibility() == View.GONE);
    }
}
