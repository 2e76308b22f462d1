package bric.blueberry.live.im;

import static bric.blueberry.live.AppTestSupport.screenText;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.service.BBServer;
import bric.blueberry.live.ui.im.CommunicationActivity;
import bric.blueberry.live.ui.im.ConversationFragment;
import bric.blueberry.live.ui2.MainActivity;

/** The chat: the IM tab's conversation list and the one-to-one chat, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /** A signed-in user who agreed the policy, as a finished sign-in leaves it. */
    static int signedIn(String account) {
        // The app's user state is static and outlives a test in this JVM: the previous user signs out first.
        bric.blueberry.live.model.repo.UserManager.INSTANCE.logout();
        return AppTestSupport.signedInAgreed(account);
    }

    /** The app started, its main tabs shown and its back server (which signs in to IM) running. */
    static MainActivity started(int uid) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the back server started", () -> {
            Intent svc;
            while ((svc = shadowOf(a).getNextStartedService()) != null) {
                if (svc.getComponent() != null && svc.getComponent().getClassName().equals(BBServer.class.getName())) {
                    Robolectric.buildService(BBServer.class, svc).create().startCommand(0, 1);
                    return true;
                }
            }
            return false;
        });
        waitFor("the IM sign-in", () -> String.valueOf(uid).equals(TIMManager.getInstance().getLoginUser()));
        return a;
    }

    static ConversationFragment imTab(MainActivity a) {
        waitFor("the main tabs", () -> a.findViewById(R.id.im) != null);
        a.findViewById(R.id.im).performClick();
        ConversationFragment[] found = new ConversationFragment[1];
        waitFor("the IM tab", () -> (found[0] = find(a, ConversationFragment.class)) != null && found[0].isResumed());
        return found[0];
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return (T) f;
            if (f.isAdded()) {
                T in = find(f.getChildFragmentManager().getFragments(), type);
                if (in != null) return in;
            }
        }
        return null;
    }

    /** Waits until the view shows each text, saying what it shows when it doesn't. */
    static void waitShowing(String what, java.util.function.Supplier<View> root, String... texts) {
        try {
            waitFor(what, () -> {
                View r = root.get();
                if (r == null) return false;
                for (String t : texts) if (withText(r, t) == null) return false;
                return true;
            });
        } catch (AssertionError e) {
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
        waitShowing("the conversation row", list::getView, "hi, are you there?");

        server.im.sendAs(peer, me, "second one");
        waitShowing("the new message in the row with 2 unread", list::getView, "second one", "2");

        ((View) withText(list.getView(), "second one").getParent().getParent()).performClick();
        CommunicationActivity chat = AppTestSupport.follow(a);
        // The chat scrolls to its newest message.
        waitShowing("the chat's newest message", () -> chat.getWindow().getDecorView(), "second one");
    }
}
