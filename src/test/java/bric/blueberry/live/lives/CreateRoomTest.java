/*
 * Checks opening a live room through the app against the test backend. A caster taps the home's
 * discovery button, the publish sheet and the room options screen, then lands in the room as its
 * host. With the server's "realcheck" flag on, an unverified user instead sees the no-permission
 * text and a disabled commit button. The teardown turns real-name checks off and signs the app out
 * after every test, because user state lives in the static UserManager.INSTANCE and is shared by
 * all tests.
 */
package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.model.repo.UserManager;
import bric.blueberry.live.ui.caster.CasterCenterFragment;
import bric.blueberry.live.ui.lives.LiveRoomActivity;
import bric.blueberry.live.ui2.MainActivity;

/** Opening a room from the app: the caster's publish sheet, and the room tab while real names are checked. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
    }

    @After
    public void signOut() {
        // Reset after every test, so a failure inside the test that sets it cannot leave checks on
        // for later tests.
        server.setFlag("realcheck", "0");
        UserManager.INSTANCE.onLogout();
    }

    @Test
    public void casterOpensAFourSeatQueueRoomAndIsItsHost() {
        int me = AppTestSupport.signedInAgreed("create-caster");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment may be attached before its view or the discovery button exists, so
        // fragment, view and button text are all checked.
        waitFor("the caster home", () -> {
            CasterCenterFragment home = Rooms.find(a.getSupportFragmentManager(), CasterCenterFragment.class);
            return home != null && home.getView() != null && withText(home.getView(), a.getString(R.string.btn_discovery)) != null;
        });
        View home = Rooms.find(a.getSupportFragmentManager(), CasterCenterFragment.class).getView();
        withText(home, a.getString(R.string.btn_discovery)).performClick();
        waitFor("the publish sheet", () -> Rooms.find(a.getSupportFragmentManager(), DialogFragment.class) != null
                && Rooms.find(a.getSupportFragmentManager(), DialogFragment.class).getView() != null);
        // The sheet's root is cast to ViewGroup so its panels can be picked by position.
        ViewGroup sheet = (ViewGroup) Rooms.find(a.getSupportFragmentManager(), DialogFragment.class).getView();
        // The second panel is the room entry (the first opens the 1:1 page).
        sheet.getChildAt(1).performClick();
        // Waits until the tap has asked for a new screen; follow then gives the activity for that
        // request.
        waitFor("the room options screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Activity opts = AppTestSupport.follow(a);
        View screen = opts.getWindow().getDecorView();
        // Commit turning enabled is taken as the screen allowing a room, and the no-permission
        // text must then be gone.
        waitFor("room opening allowed", () -> screen.findViewById(R.id.commit).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.no_perm).getVisibility());

        // Picks the four-seat option and the mic-queue option before committing; the server's
        // stored room is then checked for the values these choices produce.
        screen.findViewById(R.id.c_v4).performClick();
        screen.findViewById(R.id.mic_queue).performClick();
        screen.findViewById(R.id.commit).performClick();
        waitFor("the room screen to start", () -> shadowOf(opts).peekNextStartedActivity() != null);
        Map<String, Object> room = server.roomOf(me);
        // Both expected numbers are the server's stored values for the two choices made above.
        assertEquals(2, ((Number) room.get("type")).intValue());
        assertEquals(2, ((Number) room.get("micSort")).intValue());
        int roomId = ((Number) room.get("roomId")).intValue();
        // Starting the room screen also finishes the options screen.
        assertTrue(opts.isFinishing());

        Activity live = AppTestSupport.follow(opts);
        assertTrue(live instanceof LiveRoomActivity);
        View liveScreen = live.getWindow().getDecorView();
        waitFor("the room's id on its screen", () -> withText(liveScreen, "ID: " + roomId) != null);
        // Counts exact log lines, so the wait ends only once the server has logged this user
        // entering this room two or more times.
        waitFor("the host in the room", () -> server.log().stream().filter(l -> l.equals("user " + me + " entered room " + roomId)).count() >= 2);
    }

    @Test
    public void unverifiedUserMayNotOpenARoomWhileRealNamesAreChecked() {
        // Set before sign-in and before the tab is built, so the options screen meets the check on
        // its first load.
        server.setFlag("realcheck", "1");
        int me = AppTestSupport.signedInAgreed("create-unverified");
        MainActivity a = Rooms.roomTab();
        a.findViewById(R.id.createRoom).performClick();
        Activity opts = AppTestSupport.follow(a);
        View screen = opts.getWindow().getDecorView();
        waitFor("the no-permission text", () -> screen.findViewById(R.id.no_perm).getVisibility() == View.VISIBLE);
        assertFalse(screen.findViewById(R.id.commit).isEnabled());
        // The refused user has no room on the server.
        assertNull(server.roomOf(me));
    }
}
