/*
 * Checks that leaving a room through its menu makes the app start DaemonService with the
 * "blueberry.live.ROOM" action. The test then runs that service by hand and inspects its
 * foreground notification. Robolectric only records started services, so the test finds the
 * intent, builds the service from it, and reads the notification's title and tap intent.
 */
package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.service.BBServer;
import bric.blueberry.live.service.DaemonService;
import bric.blueberry.live.ui.lives.LiveRoomActivity;

/** The back server keeps a foreground notification (DaemonService) once the user left a room; its tap goes to the back server's SHOW_CURRENT_ROOM. */
@RunWith(RobolectricTestRunner.class)
public class RoomDaemonTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
        // The "realcheck" flag is set once for the class, before the host's room is opened.
        server.setFlag("realcheck", "1");
    }

    @Test
    public void aLeftRoomIsKeptInAForegroundNotification() throws Exception {
        int roomId = Rooms.openRoomAs(server, "daemon-host", "Night Owls", 1);
        int me = AppTestSupport.signedInAgreed("daemon-guest");
        // The guest enters through the hot list, so the room later being left is one the server
        // has this user in.
        LiveRoomActivity room = Rooms.enterFromHotList(server, "Night Owls", me, roomId);

        Rooms.leaveThroughMenu(room);

        // A one-element array lets the polling lambda store the intent it finds.
        Intent[] daemon = new Intent[1];
        waitFor("the back server to start the daemon", () -> {
            // getNextStartedService removes each recorded start, so the loop drains them all and
            // keeps the last one whose action is "blueberry.live.ROOM", ignoring any other
            // services the app started.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if ("blueberry.live.ROOM".equals(i.getAction())) daemon[0] = i;
            }
            return daemon[0] != null;
        });
        assertEquals(DaemonService.class.getName(), daemon[0].getComponent().getClassName());
        // Robolectric never runs a started service on its own, so the service is built from the
        // captured intent and given onCreate and onStartCommand (flags 0, start id 1).
        DaemonService service = Robolectric.buildService(DaemonService.class, daemon[0]).create().startCommand(0, 1).get();
        waitFor("the foreground notification", () -> shadowOf(service).getLastForegroundNotification() != null);
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(room.getString(R.string.notification_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent gives the intent the notification's PendingIntent wraps; its action and
        // target component are what a tap would send.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("blueberry.live.SHOW_CURRENT_ROOM", tap.getAction());
        assertEquals(BBServer.class.getName(), tap.getComponent().getClassName());
    }
}
