/*
 * Shared helpers for the room tests. Some stand in for other users' apps by calling the backend
 * directly over HttpURLConnection, with a token taken from server.signIn. Others drive this app's
 * screens: searching fragment trees, finding a label's clickable ancestor, following started
 * activities, and walking the IM sign-in chain. Screen helpers poll through
 * AppTestSupport.waitFor, so each step waits until the view it needs exists before clicking it.
 */
package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.caster.CasterCenterFragment;
import bric.blueberry.live.ui.lives.LiveRoomActivity;
import bric.blueberry.live.ui2.MainActivity;
import bric.blueberry.live.ui2.RoomTabFragment;

/** What the room tests share: another user's room, the room tab, entering a room from its row. */
final class Rooms {
    private Rooms() {
    }

    /** Another user's app (a user whose real name passed) opening a room of the type; returns the room id. */
    static int openRoomAs(BackendServer server, String account, String name, int type) throws Exception {
        return openRoom(server, account, name, type)[0];
    }

    /** As openRoomAs; returns the room id and the host's uid. */
    static int[] openRoom(BackendServer server, String account, String name, int type) throws Exception {
        // The host is a fresh account given real status 2 on the server before the room is
        // requested.
        int uid = server.createAccount(account, "secret");
        server.setRealStatus(uid, 2);
        // The room is created by a raw POST to "rooms" with the host's token, so no screen of the
        // host's app is needed.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "rooms").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", (String) server.signIn(uid).get("token"));
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"name\":\"" + name + "\",\"type\":" + type + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The room id is pulled from the reply with a regex on "roomId" rather than a JSON
            // parse; the first match wins.
            Matcher m = Pattern.compile("\"roomId\":(\\d+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A reply without a roomId fails the test here instead of throwing from
            // Integer.parseInt.
            assertTrue(m.find());
            return new int[] {Integer.parseInt(m.group(1)), uid};
        }
    }

    /**
     * Depth-first search for the first fragment of the type, trying each fragment in manager order
     * before its children. It descends only into added fragments, whose child manager can be asked
     * for, and answers null when nothing matches.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Answers the view itself or the nearest ancestor with a click listener, or null when none has
     * one; callers click the result directly, so a null ends in a NullPointerException.
     */
    static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    /**
     * Builds and sets up a fresh MainActivity, then waits until its RoomTabFragment is found,
     * resumed and has a view.
     */
    static MainActivity roomTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the room tab", () -> {
            RoomTabFragment tab = find(a.getSupportFragmentManager(), RoomTabFragment.class);
            return tab != null && tab.isResumed() && tab.getView() != null;
        });
        return a;
    }

    /** From the room tab (the back server running), taps the room's row in the hot list and opens the room screen; waits until the server has the user in. */
    static LiveRoomActivity enterFromHotList(BackendServer server, String roomName, int me, int roomId) {
        return enterFromHotList(roomTab(), server, roomName, me, roomId);
    }

    /** As enterFromHotList, from the main screen a. */
    static LiveRoomActivity enterFromHotList(MainActivity a, BackendServer server, String roomName, int me, int roomId) {
        // The back server is bound for this user before the hot list is read, since the room row
        // is expected only afterwards.
        AppTestSupport.backServer(a, me);
        View root = a.getWindow().getDecorView();
        waitFor("the room in the hot list", () -> withText(root, roomName) != null);
        clickable(withText(root, roomName)).performClick();
        // peekNextStartedActivity leaves the recorded intent in place, so AppTestSupport.follow
        // can still start the room screen from it.
        waitFor("the room screen to start", () -> shadowOf(a).peekNextStartedActivity() != null);
        Activity room = AppTestSupport.follow(a);
        assertTrue(room instanceof LiveRoomActivity);
        // The room screen existing is not enough; the wait goes on until the server logs this user
        // entering this room id.
        waitFor("the server to have the user in the room", () -> server.log().contains("user " + me + " entered room " + roomId));
        return (LiveRoomActivity) room;
    }

    /** Leaves the room as its user does: More, then the menu's exit. */
    static void leaveThroughMenu(LiveRoomActivity room) {
        room.findViewById(bric.blueberry.app.R.id.more).performClick();
        String exit = room.getString(bric.blueberry.app.R.string.room_set_exit);
        // The exit entry is awaited inside the "bottomOpts" dialog, since the menu fills after it
        // is shown.
        waitFor("the room's menu", () -> dialog(room, "bottomOpts") != null && withText(dialog(room, "bottomOpts"), exit) != null);
        clickable(withText(dialog(room, "bottomOpts"), exit)).performClick();
    }

    /** As a caster (real names not checked, the back server running): the publish sheet's room entry, the room options committed (eight seats; through the mic queue or not); returns the own room's screen. */
    static LiveRoomActivity openOwnRoom(int me, boolean micQueue) {
        // A new MainActivity is built each time; the caster home fragment must show the publish
        // label before it is tapped.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.backServer(a, me);
        String publish = a.getString(bric.blueberry.app.R.string.btn_discovery);
        waitFor("the caster home", () -> {
            CasterCenterFragment home = find(a.getSupportFragmentManager(), CasterCenterFragment.class);
            return home != null && home.getView() != null && withText(home.getView(), publish) != null;
        });
        withText(find(a.getSupportFragmentManager(), CasterCenterFragment.class).getView(), publish).performClick();
        // The publish sheet is the first DialogFragment found in the tree, and its view must exist
        // before its room entry is searched.
        waitFor("the publish sheet", () -> find(a.getSupportFragmentManager(), DialogFragment.class) != null
                && find(a.getSupportFragmentManager(), DialogFragment.class).getView() != null);
        clickable(withText(find(a.getSupportFragmentManager(), DialogFragment.class).getView(), a.getString(bric.blueberry.app.R.string.title_pub_room))).performClick();
        waitFor("the room options screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Activity opts = AppTestSupport.follow(a);
        View commit = opts.findViewById(bric.blueberry.app.R.id.commit);
        // The options screen's commit button starts disabled; it is awaited until enabled before
        // any option is touched.
        waitFor("room opening allowed", commit::isEnabled);
        // The mic-queue option is clicked only when asked for; otherwise the screen's default is
        // committed as is.
        if (micQueue) opts.findViewById(bric.blueberry.app.R.id.mic_queue).performClick();
        commit.performClick();
        waitFor("the room screen to start", () -> shadowOf(opts).peekNextStartedActivity() != null);
        return AppTestSupport.follow(opts);
    }

    /** A call of another user's app to the backend (a JSON body); answers the HTTP status. */
    static int post(BackendServer server, int uid, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", (String) server.signIn(uid).get("token"));
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /** The custom data (as text) of the IM messages that reached the user, fetched as the user's own app does (IM sign-in, then im/messages). */
    static java.util.List<String> imCustomData(BackendServer server, int uid) {
        try {
            String token = (String) server.signIn(uid).get("token");
            String sig = call(server, "POST", "obtaintimsig", "token", token, "{}").get("sig").getAsString();
            String session = call(server, "POST", "im/login", null, null,
                    "{\"identifier\":\"" + uid + "\",\"userSig\":\"" + sig + "\"}").get("session").getAsString();
            java.util.List<String> out = new java.util.ArrayList<>();
            for (JsonElement m : call(server, "GET", "im/messages?since=0", "imsession", session, null).getAsJsonArray("messages")) {
                for (JsonElement e : m.getAsJsonObject().getAsJsonArray("elems")) {
                    JsonElement data = e.getAsJsonObject().get("data");
                    if (data != null) out.add(new String(java.util.Base64.getDecoder().decode(data.getAsString()), StandardCharsets.UTF_8));
                }
            }
            return out;
        } catch (java.io.IOException e) {
            // IOException is rethrown as AssertionError, so callers need not declare it and a
            // failing call fails the test.
            throw new AssertionError(e);
        }
    }

    /** A backend call with one header (or none) and a JSON body (or none); answers the reply's data. */
    private static JsonObject call(BackendServer server, String method, String path, String header, String value, String json) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (header != null) c.setRequestProperty(header, value);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The visible text under root that contains part, or null. */
    static View containing(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(part)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = containing(g.getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The root view of the dialog fragment shown with the tag, or null. */
    static View dialog(FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }
}
