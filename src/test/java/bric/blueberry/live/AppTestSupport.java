/*
 * Robolectric helpers shared by the app's tests. server() starts one backend and publishes its
 * base URL as the system property blueberry.server. signedIn and signedInAgreed put a fresh
 * account's tokens into AccountPrefs, so no sign-in screen has to run. follow and backServer turn
 * intents recorded by the shadows into running components. withText and screenText search the
 * visible view tree, and waitFor turns the main looper until a condition holds.
 */
package bric.blueberry.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the app's tests share: the backend stand-in on this machine (started once, before the App
 * reads its address) and a wait that lets the main looper and the app's own threads run.
 */
public final class AppTestSupport {
    private static BackendServer server;

    private AppTestSupport() {
    }

    /**
     * synchronized so that two callers arriving together still start a single server.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            // Set only on the first start, so every later caller and the app see the same base
            // URL.
            System.setProperty("blueberry.server", server.baseUrl());
        }
        return server;
    }

    /** A new user signed in as a finished sign-in leaves it, the start's permissions granted; returns the uid. */
    public static int signedIn(String account) {
        BackendServer s = server();
        // The account is made on the server directly. Only the token and refreshToken from signIn
        // reach the app, through AccountPrefs.
        int uid = s.createAccount(account, "secret");
        java.util.Map<String, Object> login = s.signIn(uid);
        bric.blueberry.live.beauty.AccountPrefs.getInstance().setToken((String) login.get("token"));
        bric.blueberry.live.beauty.AccountPrefs.getInstance().setRefToken((String) login.get("refreshToken"));
        // Every test that signs in through here starts with these permissions already granted on
        // the shadow application.
        grantStartPermissions();
        return uid;
    }

    /** As signedIn, the privacy policy already agreed. */
    public static int signedInAgreed(String account) {
        int uid = signedIn(account);
        bric.blueberry.live.settings.AppSettings.get().setPolicyAgreedTime(System.currentTimeMillis());
        return uid;
    }

    /** What a user grants when the app asks at its start (storage, microphone, camera). */
    public static void grantStartPermissions() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.MODIFY_AUDIO_SETTINGS");
    }

    /** Starts the back server the app asked for from a (it signs the user in to IM) and waits for the IM sign-in of uid. */
    public static void backServer(android.app.Activity a, int uid) {
        waitFor("the back server started", () -> {
            android.content.Intent svc;
            // Each getNextStartedService call removes the intent from the shadow's record, so
            // intents for other services are consumed and dropped while searching.
            while ((svc = shadowOf(a).getNextStartedService()) != null) {
                if (svc.getComponent() != null && svc.getComponent().getClassName().equals(bric.blueberry.live.service.BBServer.class.getName())) {
                    // Robolectric only records started services. buildService, create and
                    // startCommand run BBServer's lifecycle with this intent, flags 0 and start id
                    // 1.
                    org.robolectric.Robolectric.buildService(bric.blueberry.live.service.BBServer.class, svc).create().startCommand(0, 1);
                    return true;
                }
            }
            return false;
        });
        // The IM manager reports the logged-in user as text, so uid is compared as its decimal
        // string.
        waitFor("the IM sign-in", () -> String.valueOf(uid).equals(com.tencent.TIMManager.getInstance().getLoginUser()));
    }

    /** Opens the activity that from last started, with the intent the app built, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Activity> T follow(android.app.Activity from) {
        // getNextStartedActivity removes the intent it returns, so successive calls follow
        // successive starts.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) throw new AssertionError("no activity started from " + from);
        try {
            Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible, so the activity returned
            // is on screen and its getIntent is the app's intent.
            return org.robolectric.Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible view under root whose text is text, or null. */
    public static android.view.View withText(android.view.View root, CharSequence text) {
        // A view that is invisible or gone hides its whole subtree, so the search stops there.
        if (root.getVisibility() != android.view.View.VISIBLE) return null;
        // contentEquals compares characters, so styled or Spannable text still matches its plain
        // string.
        if (root instanceof android.widget.TextView && text.toString().contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Children are searched depth-first in index order, so the first match is the one
            // returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All visible texts under root, one a line. */
    public static String screenText(android.view.View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(android.view.View v, StringBuilder out) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        // Empty TextViews are skipped so blank labels add no empty lines.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Runs the main looper (its clock moving 50 ms a turn) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 20-second limit is real time, not the looper's clock, so it bounds how long the test
        // actually waits.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // idleFor moves the paused looper's clock on by 50 ms and runs whatever falls due, so
            // the app's posted delays and timeouts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short real sleep gives the app's background threads and the server time to
                // answer between turns.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
