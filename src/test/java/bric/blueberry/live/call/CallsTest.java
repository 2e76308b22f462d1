package bric.blueberry.live.call;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.lives.bucky.VBuckyActivity;
import bric.blueberry.live.ui.lives.call.ChatVReqActivity;
import bric.blueberry.live.ui.user.WalletsActivity;
import bric.blueberry.live.ui2.MainActivity;

/** Paid 1:1 calls from the app's start: the 1v1 list, someone's 1:1 page, calling them. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /** A user of another phone, signed in at the backend. */
    static final class Other {
        final int uid;
        final String token;

        Other(String account) {
            BackendServer server = AppTestSupport.server();
            uid = server.createAccount(account, "secret");
            token = (String) server.signIn(uid).get("token");
        }
    }

    /** What the other user's app sends: a POST of a JSON body with its token; the answer's text. */
    static String post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The other user opens 1:1 calls with these prices, as its own settings screen commits them. */
    static void openCalls(String token, String title, int videoPrice, int audioPrice) {
        String answer = post(token, "videocalls/settings", "{\"openingStatus\":1,\"video1v1OpeningStatus\":1,"
                + "\"audio1v1OpeningStatus\":1,\"video1v1Price\":" + videoPrice + ",\"audio1v1Price\":" + audioPrice
                + ",\"title\":\"" + title + "\"}");
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    static int signedIn(String account) {
        return AppTestSupport.signedInAgreed(account);
    }

    static View clickable(View v) {
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing clickable");
        return v;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void tap(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> withText(root(a), text) != null);
        clickable(withText(root(a), text)).performClick();
    }

    static boolean startedFrom(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    static boolean appStarted(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** Opens the activity the app started from its own context (NEW_TASK), as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T followApp() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the start to someone's 1:1 page: the home's 1v1 tab lists the user, a tap opens the page. */
    static VBuckyActivity openProfileFromList(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "1v1");
        tap(main, title);
        waitFor("the 1:1 page", () -> startedFrom(main, VBuckyActivity.class));
        return AppTestSupport.follow(main);
    }

    @Test
    public void theListLeadsToSomeonesPageWithPrices() {
        signedIn("call-list");
        Other other = new Other("call-list-b");
        openCalls(other.token, "Listed talk", 16, 8);

        VBuckyActivity page = openProfileFromList("Listed talk");
        waitFor("the prices", () -> withText(root(page), "16 coins/min") != null && withText(root(page), "8 coins/min") != null);
    }

    @Test
    public void callingWithoutCoinsOpensTheWalletAndWithCoinsRings() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("call-dial");
        Other other = new Other("call-dial-b");
        openCalls(other.token, "Dialled talk", 32, 24);
        ShadowSettings.setCanDrawOverlays(true);

        VBuckyActivity page = openProfileFromList("Dialled talk");
        waitFor("the prices", () -> withText(root(page), "32 coins/min") != null);
        tap(page, "Video call");
        waitFor("the wallet", () -> startedFrom(page, WalletsActivity.class));
        shadowOf(page).getNextStartedActivity();

        server.credit(me, 100);
        tap(page, "Video call");
        waitFor("the ringing screen", () -> appStarted(ChatVReqActivity.class));
        ChatVReqActivity ringing = followApp();
        assertEquals(1, server.incomingCalls(other.uid).size());
        ringing.findViewById(R.id.deny).performClick();
        waitFor("the call to end at the server", () -> server.incomingCalls(other.uid).isEmpty());
        assertTrue(ringing.isFinishing());
    }
}
