/*
 * Tests paid 1:1 calls end to end, with a Robolectric app on one side and a backend server in the
 * same JVM on the other. The app's user signs in through AppTestSupport. A second user, Other,
 * exists only at the backend and acts through raw HTTP in post and get, as its own phone would.
 * Screens are reached by tapping texts; each tap climbs to a clickable ancestor. Started
 * activities are then followed either from the tapping activity's queue or, for screens the app
 * starts from its application context, from the application's queue. Intents are peeked while
 * waiting and consumed when followed, so each check sees the next start in order.
 */
package bric.blueberry.live.call;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.protobuf.Any;
import com.google.protobuf.StringValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.beauty.AccountPrefs;
import bric.blueberry.live.ui.lives.bucky.VBuckyActivity;
import bric.blueberry.live.ui.lives.call.ChatVActivity;
import bric.blueberry.live.ui.lives.call.ChatVReqActivity;
import bric.blueberry.live.ui.lives.vi.room.experience.ChatAudioFragment;
import bric.blueberry.live.me.MeScreens;
import bric.blueberry.live.ui.user.MeFragment;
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
            // Each Other is a fresh backend account with the password "secret". The token from its
            // sign-in is what post and get send in the token header.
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
            // Asking for the status first decides where the body is. For 400 and above,
            // HttpURLConnection's getInputStream throws, so the error stream is read instead, and
            // the backend's error text still reaches the test's assertion.
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any I/O failure becomes an AssertionError carrying the cause, so callers need no
            // checked exceptions and the test fails at the call.
            throw new AssertionError(e);
        }
    }

    /** What an app asks with a GET and its token; the answer's text. */
    static String get(String token, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + path).openConnection();
            // No request method is set, so HttpURLConnection sends a GET.
            c.setRequestProperty("token", token);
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
        // The JSON is built by hand, and title goes in unescaped. It must therefore hold no quote
        // or backslash. All four switches are sent as 1, so this opens both video and audio calls
        // at once.
        String answer = post(token, "videocalls/settings", "{\"openingStatus\":1,\"video1v1OpeningStatus\":1,"
                + "\"audio1v1OpeningStatus\":1,\"video1v1Price\":" + videoPrice + ",\"audio1v1Price\":" + audioPrice
                + ",\"title\":\"" + title + "\"}");
        // Success is judged by "code":0 in the answer. On anything else, the answer's whole text
        // becomes the failure message.
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    static int signedIn(String account) {
        // The app's user state is static and outlives a test in this JVM: the previous user signs out first.
        bric.blueberry.live.model.repo.UserManager.INSTANCE.logout();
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
        // withText is asked again after the wait, so the view clicked is the one present at that
        // moment.
        clickable(withText(root(a), text)).performClick();
    }

    static boolean startedFrom(Activity a, Class<?> screen) {
        // peekNextStartedActivity leaves the intent in the activity's queue. That way this can be
        // polled, and the start is still there to follow afterwards.
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    static boolean appStarted(Class<?> screen) {
        // An activity started from the application context (NEW_TASK) is recorded in the
        // application's shadow queue, not the tapping activity's. Starts such as the ringing and
        // call screens are therefore watched here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** Opens the activity the app started from its own context (NEW_TASK), as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T followApp() {
        // Unlike peek, this takes the intent off the application's queue, so a later appStarted
        // sees only a newer start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // setup takes the built activity through create, start, resume and visible with the
            // intent the app sent. The unchecked cast lets T be whatever the caller assigns to; a
            // mismatch fails with a ClassCastException at that assignment.
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the start through the Me tab to the row titled title: the screen its tap opens. */
    static <T extends Activity> T openFromMe(String title) {
        // Each call builds a fresh MainActivity, so the Me tab shows the user signed in at that
        // moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the main tabs", () -> main.findViewById(R.id.me) != null);
        main.findViewById(R.id.me).performClick();
        waitFor("the Me row " + title, () -> meRow(main, title) != null);
        clickable(meRow(main, title)).performClick();
        // The row's screen is started from main itself, so main's queue is watched before
        // AppTestSupport.follow opens it.
        waitFor("the screen of " + title, () -> shadowOf(main).peekNextStartedActivity() != null);
        return AppTestSupport.follow(main);
    }

    /** The Me tab's row titled title, its list scrolled until it shows; null while there is none. */
    static View meRow(MainActivity main, String title) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Searches every top-level fragment depth-first and returns the first match.
            View found = meRow(f, title);
            if (found != null) return found;
        }
        return null;
    }

    private static View meRow(androidx.fragment.app.Fragment f, String title) {
        // A MeFragment with a view hands the search to MeScreens.row. One whose view isn't made
        // yet falls through to the child search.
        if (f instanceof MeFragment && f.getView() != null) return MeScreens.row(f.getView(), title);
        // A fragment that isn't added has no host and its child fragment manager can't be used, so
        // its subtree is skipped and the search goes on with its siblings.
        if (!f.isAdded()) return null;
        for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
            View found = meRow(c, title);
            if (found != null) return found;
        }
        return null;
    }

    /** From the start to someone's 1:1 page: the home's 1v1 tab lists the user, a tap opens the page. */
    static VBuckyActivity openProfileFromList(String title) {
        return openProfileFromList(Robolectric.buildActivity(MainActivity.class).setup().get(), title);
    }

    /**
     * Takes a running main so a test can start from one whose back server already runs, as
     * InCallTest.started returns.
     */
    static VBuckyActivity openProfileFromList(MainActivity main, String title) {
        tap(main, "1v1");
        tap(main, title);
        // The 1:1 page is started from main, not from the application, hence startedFrom and
        // main's queue.
        waitFor("the 1:1 page", () -> startedFrom(main, VBuckyActivity.class));
        return AppTestSupport.follow(main);
    }

    @Test
    public void theListLeadsToSomeonesPageWithPrices() {
        // The signed-in user here only browses. The page must show the other user's prices, 16 and
        // 8, each as "N coins/min".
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
        // The overlay permission is granted before any call is placed on this page.
        ShadowSettings.setCanDrawOverlays(true);

        VBuckyActivity page = openProfileFromList("Dialled talk");
        waitFor("the prices", () -> withText(root(page), "32 coins/min") != null);
        tap(page, "Video call");
        // The signed-in account has no coins yet, and with that balance the tap opens the wallet
        // instead of ringing.
        waitFor("the wallet", () -> startedFrom(page, WalletsActivity.class));
        // The wallet's intent is consumed so it doesn't stay queued on the page.
        shadowOf(page).getNextStartedActivity();

        server.credit(me, 100);
        tap(page, "Video call");
        // With 100 coins the same tap rings. The ringing screen is started from the app's context,
        // and the backend holds exactly one incoming call for the other user.
        waitFor("the ringing screen", () -> appStarted(ChatVReqActivity.class));
        ChatVReqActivity ringing = followApp();
        assertEquals(1, server.incomingCalls(other.uid).size());
        // Denying ends the call at the backend, whose incoming list is polled until it is empty;
        // after that the ringing screen must be finishing.
        ringing.findViewById(R.id.deny).performClick();
        waitFor("the call to end at the server", () -> server.incomingCalls(other.uid).isEmpty());
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void anAcceptedVoiceCallOpensTheVoiceCallScreen() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("call-voice");
        server.credit(me, 100);
        Other other = new Other("call-voice-b");
        openCalls(other.token, "Voice talk", 16, 8);
        ShadowSettings.setCanDrawOverlays(true);
        // Frames keep to the test's clock: unpaused, Robolectric moves the clock on a frame for
        // each frame that an animation asks for, and the call's screens ran it past the 8 s in
        // which the call screen takes its session from DataTransport.
        ShadowChoreographer.setPaused(true);

        VBuckyActivity page = openProfileFromList(InCallTest.started(me), "Voice talk");
        tap(page, page.getString(R.string.v_call_audio));
        waitFor("the ringing screen", () -> appStarted(ChatVReqActivity.class));
        followApp();
        // The swift number the backend gave the dial names this call in the accept request and in
        // the IM message below.
        long swift = server.incomingCalls(other.uid).get(0);
        // The other user's app takes the call at the backend and tells mine over IM.
        String room = String.valueOf(InCallTest.number(post(other.token, "videocalls/accept", "{\"callSwiftNo\":" + swift + "}"), "roomId"));
        server.im.sendCustomAs(other.uid, false, String.valueOf(me), "call", Content.newBuilder().setOp(OpCode.ACEEPT_CALL)
                .setMagic("call:" + swift + ":" + me + ":" + other.uid).setExt(Any.newBuilder()
                .setTypeUrl("type.googleapis.com/google.protobuf.StringValue").setValue(StringValue.newBuilder().setValue(room).build().toByteString()))
                .build().toByteArray());

        waitFor("the call screen", () -> appStarted(ChatVActivity.class));
        ChatVActivity call = followApp();
        // A voice call shows ChatAudioFragment, and the wait needs it resumed, not merely added.
        waitFor("the voice call", () -> call.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChatAudioFragment && f.isResumed()));
    }

    @Test
    public void aUserWhoSwitchedVideoOffIsNotRung() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("call-off");
        server.credit(me, 100);
        Other other = new Other("call-off-b");
        openCalls(other.token, "Audio only talk", 16, 8);
        // The other user turns video calls off and keeps audio calls on.
        assertTrue(post(other.token, "videocalls/settings", "{\"video1v1OpeningStatus\":0}").contains("\"code\":0"));
        ShadowSettings.setCanDrawOverlays(true);

        VBuckyActivity page = openProfileFromList("Audio only talk");
        waitFor("the page", () -> withText(root(page), "8 coins/min") != null);
        tap(page, "Video call");
        // String.valueOf turns "no toast yet" into "null", so the comparison can run on every poll
        // without a null check.
        waitFor("the tip", () -> page.getString(R.string.tip_no_open_video).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.incomingCalls(other.uid).isEmpty());
        // Nothing was started from the app's context, so no ringing screen opened.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void ownSettingsChangePricesAndSwitchesAtTheBackend() {
        int me = signedIn("call-own");
        // The token AccountPrefs holds after sign-in is my own, so openCalls sets my own 1:1
        // settings here.
        String token = AccountPrefs.getInstance().getToken();
        openCalls(token, "My own talk", 16, 8);

        VBuckyActivity page = openFromMe(RuntimeEnvironment.getApplication().getString(R.string.set_item_1v1));
        // The ok button is enabled and the tag shows once the page has loaded my settings, so the
        // taps below act on loaded values.
        waitFor("my title and prices", () -> withText(root(page), "My own talk") != null && page.findViewById(R.id.ok).isEnabled()
                && withText(root(page), "温柔") != null);
        // After this tap the backend check below expects a video price of 48.
        page.findViewById(R.id.pv30).performClick();
        // The audio price picked (8) tapped again: audio calls off.
        page.findViewById(R.id.p10).performClick();
        // Tapping the tag's label selects it. It is saved with the settings and must then appear
        // among my profile's tags.
        clickable(withText(root(page), "温柔")).performClick();
        page.findViewById(R.id.ok).performClick();

        // Polls my saved settings with get until all three values show: the new video price, audio
        // switched off and video still on.
        waitFor("the settings at the backend", () -> {
            String saved = get(token, "videocalls/" + me + "/settings");
            return saved.contains("\"video1v1Price\":48") && saved.contains("\"audio1v1OpeningStatus\":0")
                    && saved.contains("\"video1v1OpeningStatus\":1");
        });
        // String.valueOf lets the poll run while the profile has no tags yet.
        waitFor("the tag on my profile", () -> String.valueOf(AppTestSupport.server().profile(me).get("tags")).contains("温柔"));
    }

    @Test
    public void theIncomePageListsTheCallsTakenWithTheirIncome() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("call-rec");
        String token = AccountPrefs.getInstance().getToken();
        openCalls(token, "Recorded talk", 16, 8);
        Other other = new Other("call-rec-b");
        server.credit(other.uid, 100);
        // The other user calls, I take it, a minute and a half later they hang up.
        String dial = post(other.token, "videocalls/dial", "{\"roomUid\":" + me + ",\"type\":1}");
        // (?s) lets the pattern span line breaks and keeps only the digits after "callSwiftNo":.
        // If the key is missing, replaceAll finds no match and returns the whole answer unchanged.
        String swift = dial.replaceAll("(?s).*\"callSwiftNo\":(\\d+).*", "$1");
        assertTrue(post(token, "videocalls/accept", "{\"callSwiftNo\":" + swift + "}").contains("\"code\":0"));
        server.advanceClock(90_000);
        // 90 s at 16 coins a minute is two minutes begun, so the hang-up reports 32 as income.
        assertTrue(post(other.token, "videocalls/hangup", "{\"callSwiftNo\":" + swift + "}").contains("\"callIncome\":32"));
        // A call I made and paid for is no income of mine.
        openCalls(other.token, "Their talk", 15, 8);
        server.credit(me, 100);
        String mine = post(token, "videocalls/dial", "{\"roomUid\":" + other.uid + ",\"type\":1}").replaceAll("(?s).*\"callSwiftNo\":(\\d+).*", "$1");
        assertTrue(post(other.token, "videocalls/accept", "{\"callSwiftNo\":" + mine + "}").contains("\"code\":0"));
        server.advanceClock(60_000);
        assertTrue(post(token, "videocalls/hangup", "{\"callSwiftNo\":" + mine + "}").contains("\"callIncome\":15"));

        WalletsActivity income = openFromMe(RuntimeEnvironment.getApplication().getString(R.string.set_item_income));
        waitFor("the call record", () -> withText(root(income), "call-rec-b") != null);
        waitFor("its duration and income", () -> withText(root(income), income.getString(R.string.call_duration, "1.5")) != null
                && "32".contentEquals(((android.widget.TextView) income.findViewById(R.id.payed)).getText()));
        // withText found "call-rec-b" above, so it matches whole texts. This asserts that no view
        // shows my own account name "call-rec".
        assertEquals(null, withText(root(income), "call-rec"));
    }
}
