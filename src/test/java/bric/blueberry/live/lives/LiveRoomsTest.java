package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.model.repo.UserManager;
import bric.blueberry.live.ui.lives.LiveRoomActivity;
import bric.blueberry.live.ui2.MainActivity;
import bric.blueberry.live.ui2.RoomTabFragment;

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

    /** Another user's app (a user whose real name passed) opening a room of the type; returns the room id. */
    private static int openRoomAs(String account, String name, int type) throws Exception {
        int uid = server.createAccount(account, "secret");
        server.setRealStatus(uid, 2);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "rooms").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", (String) server.signIn(uid).get("token"));
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"name\":\"" + name + "\",\"type\":" + type + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            Matcher m = Pattern.compile("\"roomId\":(\\d+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return Integer.parseInt(m.group(1));
        }
    }

    /** A user signed in as a finished sign-in leaves it, the policy agreed. */
    private static int signedIn(String account) {
        return AppTestSupport.signedInAgreed(account);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    private static MainActivity roomTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the room tab", () -> {
            RoomTabFragment tab = find(a.getSupportFragmentManager(), RoomTabFragment.class);
            return tab != null && tab.isResumed() && tab.getView() != null;
        });
        return a;
    }

    private static boolean entered(int uid, int roomId) {
        return server.log().contains("user " + uid + " entered room " + roomId);
    }

    @Test
    public void hotRoomRowEntersTheRoom() throws Exception {
        int roomId = openRoomAs("rooms-host", "Evening Talk", 1);
        int me = signedIn("rooms-guest");
        MainActivity a = roomTab();
        View root = a.getWindow().getDecorView();
        waitFor("the room in the hot list", () -> withText(root, "Evening Talk") != null);

        clickable(withText(root, "Evening Talk")).performClick();
        waitFor("the room screen to start", () -> shadowOf(a).peekNextStartedActivity() != null);
        Activity room = AppTestSupport.follow(a);
        assertTrue(room instanceof LiveRoomActivity);
        View screen = room.getWindow().getDecorView();
        waitFor("the room's name and id", () -> withText(screen, "Evening Talk") != null && withText(screen, "ID: " + roomId) != null);
        waitFor("the server to have the guest in the room", () -> entered(me, roomId));
    }
}
