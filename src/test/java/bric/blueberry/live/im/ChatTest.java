/*
 * Drives the app's chat screens end to end under Robolectric against a BackendServer. Each test
 * signs in a fresh account, starts MainActivity and has a peer account send through server.im. It
 * then checks what the views, the shadowed NotificationManager or server.im's recorded texts show,
 * polling with waitFor rather than asserting at once. Helpers find fragments by walking fragment
 * managers and find views by walking the view tree. The static chats list is shared: chatFrom adds
 * each CommunicationActivity it builds, and chatsClosed tears them all down after every test.
 */
package bric.blueberry.live.im;

import static bric.blueberry.live.AppTestSupport.screenText;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.im.CommunicationActivity;
import bric.blueberry.live.ui.im.ConversationFragment;
import bric.blueberry.live.ui.user.MeFragment;
import bric.blueberry.live.ui2.MainActivity;

/**
 * The chat from the app's start: the IM tab's conversation list, the one-to-one chat (sending,
 * history), message notifications and the customer service chat the Me tab offers.
 */
@RunWith(RobolectricTestRunner.class)
// The notification test runs first: NotificationServer, an object, keeps the status of the first App it met.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any test; each test calls AppTestSupport.server() again for the
        // BackendServer it drives.
        AppTestSupport.server();
    }

    /**
     * Controllers of the chat activities opened through chatFrom in the current test; it is static
     * so the static helpers can add to it, and chatsClosed empties it.
     */
    private static final List<ActivityController<CommunicationActivity>> chats = new ArrayList<>();

    /** Opens the chat the app just started from a, as Android would. */
    static CommunicationActivity chatFrom(android.app.Activity a) {
        // Robolectric hands back the activity's next started intent not yet consumed and takes it
        // off the queue, so each start is read only once.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunicationActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the chat through create, start and resume with the intent the app built,
        // so the returned activity is already showing.
        ActivityController<CommunicationActivity> chat = Robolectric.buildActivity(CommunicationActivity.class, next).setup();
        chats.add(chat);
        return chat.get();
    }

    /** The chats a test opened are closed as a user leaves them, so the next user's messages reach none of them. */
    @After
    public void chatsClosed() {
        // Each controller goes through pause, stop and destroy in that order, as an activity's
        // real lifecycle ends.
        for (ActivityController<CommunicationActivity> chat : chats) chat.pause().stop().destroy();
        // Emptied so the next test neither closes these controllers again nor keeps references to
        // them.
        chats.clear();
    }

    /** A signed-in user who agreed the policy, as a finished sign-in leaves it. */
    static int signedIn(String account) {
        // The app's user state is static and outlives a test in this JVM: the previous user signs out first.
        bric.blueberry.live.model.repo.UserManager.INSTANCE.logout();
        return AppTestSupport.signedInAgreed(account);
    }

    /** The app started, its main tabs shown and its back server (which signs in to IM) running. */
    static MainActivity started(int uid) {
        // setup() brings the main screen to resumed before backServer gets the activity and the
        // user id.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.backServer(a, uid);
        return a;
    }

    static ConversationFragment imTab(MainActivity a) {
        // The tab button may not exist right after setup, so the click waits until the view is
        // found.
        waitFor("the main tabs", () -> a.findViewById(R.id.im) != null);
        a.findViewById(R.id.im).performClick();
        // A one-element array lets the lambda store the fragment it finds, since a lambda can only
        // capture effectively final locals.
        ConversationFragment[] found = new ConversationFragment[1];
        // Being found is not enough: the fragment must also be resumed, so its view is in place
        // for the caller.
        waitFor("the IM tab", () -> (found[0] = find(a, ConversationFragment.class)) != null && found[0].isResumed());
        return found[0];
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        // Searches the activity's top-level fragments and, through them, their nested child
        // fragments.
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Depth first: a fragment matching the type wins before its children are searched, and the
        // first match in list order is returned.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return (T) f;
            // Only added fragments are searched for children; a fragment that is not added still
            // counts if its own type matches.
            if (f.isAdded()) {
                T in = find(f.getChildFragmentManager().getFragments(), type);
                if (in != null) return in;
            }
        }
        // Null when no fragment at any depth matches, which the waits above treat as not yet.
        return null;
    }

    /** Waits until the view shows each text, saying what it shows when it doesn't. */
    static void waitShowing(String what, java.util.function.Supplier<View> root, String... texts) {
        try {
            waitFor(what, () -> {
                View r = root.get();
                // A null root means the view doesn't exist yet, so this counts as not showing
                // rather than failing.
                if (r == null) return false;
                // Every text must be found somewhere under the root; one missing text makes this
                // poll false.
                for (String t : texts) if (withText(r, t) == null) return false;
                return true;
            });
        } catch (AssertionError e) {
            // The root is fetched again after the timeout, so the message describes the screen as
            // it ended up.
            View r = root.get();
            throw new AssertionError(e.getMessage() + "; the screen shows:\n" + (r == null ? "nothing" : screenText(r)));
        }
    }

    @Test
    public void conversationListShowsWhatAnotherUserSendsAndOpensTheChat() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("chat-list-me");
        int peer = server.createAccount("chat-list-peer", "secret");
        server.im.sendAs(peer, me, "hi, are you there?");

        MainActivity a = started(me);
        ConversationFragment list = imTab(a);
        // Passing list::getView lets each poll read the fragment's current view.
        waitShowing("the conversation row", list::getView, "hi, are you there?");

        server.im.sendAs(peer, me, "second one");
        // The "2" is matched anywhere under the list's view, not in a particular widget.
        waitShowing("the new message in the row with 2 unread", list::getView, "second one", "2");

        ((View) withText(list.getView(), "second one").getParent().getParent()).performClick();
        // The click on the row's grandparent makes the app start the chat; chatFrom picks up that
        // intent.
        CommunicationActivity chat = chatFrom(a);
        // The chat scrolls to its newest message.
        waitShowing("the chat's newest message", () -> chat.getWindow().getDecorView(), "second one");
    }

    @Test
    public void aReadChatShowsNoUnreadCountOnTheImTab() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("chat-read-me");
        int peer = server.createAccount("chat-read-peer", "secret");
        MainActivity a = started(me);
        ConversationFragment list = imTab(a);
        server.im.sendAs(peer, me, "read me");
        waitShowing("the row with 1 unread", list::getView, "read me", "1");

        CommunicationActivity chat = chatFromList(a, "read me");
        waitShowing("the chat", () -> chat.getWindow().getDecorView(), "read me");
        // Going back finishes the chat; the next wait confirms that before the list is checked.
        chat.onBackPressed();
        waitFor("the chat left", chat::isFinishing);
        // Passes once the row's text is still shown but no view in the list shows "1".
        waitFor("the row without its count", () -> withText(list.getView(), "read me") != null && withText(list.getView(), "1") == null);
    }

    /** Opens the chat from the IM tab's row that shows the text. */
    static CommunicationActivity chatFromList(MainActivity a, String rowText) {
        ConversationFragment list = imTab(a);
        // Waits for the row first, since the text view it clicks through must exist.
        waitShowing("the conversation row", list::getView, rowText);
        ((View) withText(list.getView(), rowText).getParent().getParent()).performClick();
        return chatFrom(a);
    }

    @Test
    public void aTypedTextReachesThePeerAndABlankOneIsNotSent() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("chat-send-me");
        int peer = server.createAccount("chat-send-peer", "secret");
        server.im.sendAs(peer, me, "anyone home?");

        // Starts the app and opens the chat from the row showing the peer's message in one step.
        CommunicationActivity chat = chatFromList(started(me), "anyone home?");
        View root = chat.getWindow().getDecorView();
        waitShowing("the peer's message", () -> root, "anyone home?");
        EditText input = chat.findViewById(R.id.msg_input);
        View send = chat.findViewById(R.id.send);

        // Only blanks: the screen keeps them and sends nothing.
        input.setText("   ");
        // The blank click comes first, so the assertion below can show it added nothing to the
        // texts sent.
        send.performClick();
        input.setText("yes, here");
        send.performClick();

        // Waits only for the reply; the exact list checked next proves the blank input sent no
        // entry.
        waitFor("the peer to get the reply", () -> server.im.c2cTexts(peer, me).contains("yes, here"));
        // Exactly the peer's message and then the reply: no blank entry between them.
        assertEquals(Arrays.asList("anyone home?", "yes, here"), server.im.c2cTexts(peer, me));
        // After a sent message the input is empty again.
        assertEquals("", input.getText().toString());
        waitShowing("the reply in the chat", () -> root, "anyone home?", "yes, here");
    }

    @Test
    public void theChatShowsItsHistoryOldestFirst() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("chat-history-me");
        int peer = server.createAccount("chat-history-peer", "secret");
        for (int i = 1; i <= 4; i++) server.im.sendAs(peer, me, "line " + i);

        MainActivity a = started(me);
        // The app's IM hands the messages that came while it was away to the listeners after the sign-in.
        waitFor("the messages fetched", () -> server.im.deliveredAll(me));
        // Waits half a second past the delivery by polling the clock through waitFor.
        long fetched = System.currentTimeMillis() + 500;
        waitFor("a moment", () -> System.currentTimeMillis() > fetched);
        CommunicationActivity chat = chatFromList(a, "line 4");
        View root = chat.getWindow().getDecorView();
        // The chat opens on its newest messages; scrolled up, the oldest shows first.
        waitShowing("the newest messages", () -> root, "line 3", "line 4");
        RecyclerView list = chat.findViewById(R.id.list);
        // All four messages are in the adapter even though only the newest ones are on screen.
        assertEquals(4, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        waitShowing("the oldest messages", () -> root, "line 1", "line 2");
        // After scrolling to position 0, the first child is the oldest message.
        assertEquals("line 1", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // The oldest message heads the chat with its time; the next, sent moments later, has none.
        TextView first = list.getChildAt(0).findViewById(R.id.date), second = list.getChildAt(1).findViewById(R.id.date);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(first.length() > 0);
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void aMessageOutsideItsChatIsNotifiedAndTheNotificationOpensTheImTab() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("chat-notify-me");
        int peer = server.createAccount("chat-notify-peer", "secret");
        MainActivity a = started(me);
        server.im.sendAs(peer, me, "free tonight?");

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls for the notification posted under id 16454, the id checked again below.
        waitFor("the message notification", () -> shadowOf(nm).getNotification(16454) != null);
        Notification n = shadowOf(nm).getNotification(16454);
        assertEquals("chat-notify-peer", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("free tonight?", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The intent wrapped in the notification's PendingIntent is kept to start the main screen
        // with it later.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // Cleared so the later null check only sees a notification posted after this point.
        nm.cancelAll();

        // In the chat with that user, the user's messages show there and aren't notified.
        CommunicationActivity chat = chatFromList(a, "free tonight?");
        waitShowing("the chat", () -> chat.getWindow().getDecorView(), "free tonight?");
        server.im.sendAs(peer, me, "at eight?");
        waitShowing("the message in the chat", () -> chat.getWindow().getDecorView(), "at eight?");
        // Waits a second and a half so a notification posted late would already be there when
        // checked.
        long end = System.currentTimeMillis() + 1500;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(nm).getNotification(16454));

        // A tap on the notification opens the main screen on its IM tab.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Polls because the bar's selection may be set after setup returns.
        waitFor("the IM tab selected", () -> {
            BottomNavigationView bar = bottomBar(again.getWindow().getDecorView());
            return bar != null && bar.getSelectedItemId() == R.id.im;
        });
    }

    /**
     * Depth-first search of the view tree for the first BottomNavigationView; null if there is
     * none.
     */
    static BottomNavigationView bottomBar(View v) {
        if (v instanceof BottomNavigationView) {
            return (BottomNavigationView) v;
        }
        // Only view groups have children to search; any other view that isn't the bar ends that
        // branch.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BottomNavigationView in = bottomBar(((ViewGroup) v).getChildAt(i));
                if (in != null) return in;
            }
        }
        return null;
    }

    @Test
    public void theMeTabOpensTheCustomerServiceChat() {
        BackendServer server = AppTestSupport.server();
        int me = signedIn("chat-service-me");
        MainActivity a = started(me);
        waitFor("the main tabs", () -> a.findViewById(R.id.me) != null);
        a.findViewById(R.id.me).performClick();
        // The row's title comes from the app's string resource, so the test follows the app's
        // text.
        String title = a.getString(R.string.set_item_ol_server);
        View[] row = new View[1];
        waitFor("the customer service row", () -> (row[0] = meRow(a, title)) != null);
        // The matched view holds the text; the loop below climbs to the first clickable ancestor,
        // which handles the tap.
        View tap = row[0];
        while (!tap.isClickable()) tap = (View) tap.getParent();
        tap.performClick();

        CommunicationActivity chat = chatFrom(a);
        // Both the service account's name and the welcome tip come from the app's resources.
        waitShowing("the service chat and its welcome", () -> chat.getWindow().getDecorView(),
                a.getString(R.string.official_user_customer), a.getString(R.string.tip_server_welcome));
        EditText input = chat.findViewById(R.id.msg_input);
        input.setText("my coins are missing");
        chat.findViewById(R.id.send).performClick();
        // Waits until server.im records the typed text between account 10010 and this user.
        waitFor("customer service to get it", () -> server.im.c2cTexts(10010, me).contains("my coins are missing"));
    }

    /** The Me tab's row with the title, scrolled into view. */
    static View meRow(MainActivity a, String title) {
        // Null until the Me fragment and its view exist, so the caller's wait keeps polling.
        MeFragment me = find(a, MeFragment.class);
        if (me == null || me.getView() == null) return null;
        RecyclerView list = (RecyclerView) me.getView();
        if (list.getAdapter() == null) return null;
        // Each pass looks for the title among the laid-out rows, then scrolls one position further
        // and forces a measure and layout at 480 by 800. For example, a title in the tenth row
        // appears once scrolling has moved the list far enough to bind it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View found = withText(list, title);
            if (found != null) return found;
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        // A last look after the loop's final scroll and layout; null if the title never appeared.
        return withText(list, title);
    }
}
