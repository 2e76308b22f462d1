/*
 * Drives the chat screen against the test backend to check how direct messages are charged once
 * the server's paid-message flag is on. The class setup turns on the "imcost" flag before any test
 * runs. Each test signs in a fresh non-anchor account and has a peer write first so the
 * conversation shows in the list. It then opens the conversation and sends three free messages
 * before the one that asks for payment. send fills the input and taps send, and costSheet reports
 * the payment sheet only while its dialog is really showing, so waits can see it both open and
 * close.
 */
package bric.blueberry.live.im;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.im.CommunicationActivity;
import bric.blueberry.live.ui.im.cost.ImCostBuyFragment;
import bric.blueberry.live.ui.user.WalletsActivity;

/** Paid chat messages: past the day's free ones, with the server's paid-message switch on. */
@RunWith(RobolectricTestRunner.class)
public class PaidChatTest {

    @BeforeClass
    public static void backend() {
        // Set once for the whole class: both tests expect the fourth message of the day to ask for
        // payment instead of going out.
        AppTestSupport.server().setFlag("imcost", "1");
    }

    static ImCostBuyFragment costSheet(CommunicationActivity chat) {
        ImCostBuyFragment f = ChatTest.find(chat, ImCostBuyFragment.class);
        // Returns null while the fragment exists but is not resumed or its dialog is hidden. This
        // lets a wait for null see the sheet actually close, not only detach.
        return f != null && f.isResumed() && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
    }

    static void send(CommunicationActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.msg_input)).setText(text);
        chat.findViewById(R.id.send).performClick();
    }

    @Test
    public void theFirstPaidMessageAsksThenPaysAndWithoutCoinsTheSheetShowsAndNothingIsSent() {
        BackendServer server = AppTestSupport.server();
        int me = ChatTest.signedIn("paid-me");
        // A consumer: the platform gave no anchor functions (an anchor's messages are never charged).
        server.setAnchor(me, false);
        int peer = server.createAccount("paid-peer", "secret");
        // The peer writes first so the conversation appears in the list under this text, which
        // chatFromList looks for to open it.
        server.im.sendAs(peer, me, "write to me");
        // Ten coins pay for exactly one paid message here: after it the test expects the balance
        // to be zero, and the next payment to fail.
        server.credit(me, 10);

        CommunicationActivity chat = ChatTest.chatFromList(ChatTest.started(me), "write to me");
        // Each free message is awaited at the peer before the next is sent, so the one sent after
        // the loop is surely the fourth the server has counted.
        for (int i = 1; i <= 3; i++) {
            String text = "free " + i;
            send(chat, text);
            waitFor("\"" + text + "\" to reach the peer", () -> server.im.c2cTexts(peer, me).contains(text));
        }

        // The fourth of the day asks first; paying sends it.
        send(chat, "paid one");
        waitFor("the paid-message sheet", () -> costSheet(chat) != null);
        // Asked but not yet paid: the message must not have reached the peer while the sheet is
        // open.
        assertFalse(server.im.c2cTexts(peer, me).contains("paid one"));
        AppTestSupport.withText(costSheet(chat).getDialog().getWindow().getDecorView(), chat.getString(R.string.btn_send)).performClick();
        waitFor("the paid message to reach the peer", () -> server.im.c2cTexts(peer, me).contains("paid one"));
        assertEquals(0, server.balance(me));

        // No coins left: the payment is refused, the sheet shows again and the message stays unsent.
        waitFor("the sheet to close", () -> costSheet(chat) == null);
        // The first sheet is waited closed before this send, so the wait below can only be met by
        // a newly shown sheet.
        send(chat, "paid two");
        waitFor("the paid-message sheet again", () -> costSheet(chat) != null);
        assertFalse(server.im.c2cTexts(peer, me).contains("paid two"));
        // The refused payment leaves the already empty balance at zero.
        assertEquals(0, server.balance(me));
    }

    @Test
    public void aPaidMessageRefusedForWantOfCoinsShowsItsErrorMarkAndTheSheetAgainWhoseSendOpensTheWallet() {
        BackendServer server = AppTestSupport.server();
        int me = ChatTest.signedIn("broke-me");
        server.setAnchor(me, false);
        int peer = server.createAccount("broke-peer", "secret");
        server.im.sendAs(peer, me, "hello there");
        CommunicationActivity chat = ChatTest.chatFromList(ChatTest.started(me), "hello there");
        // The free messages are not awaited one by one here; the sheet appearing for the fourth
        // send is the only thing waited on.
        for (int i = 1; i <= 3; i++) send(chat, "free " + i);
        send(chat, "refused one");
        waitFor("the paid-message sheet", () -> costSheet(chat) != null);
        // Kept so the later wait can tell the reopened sheet from this one by its window's decor
        // view.
        View sheet = costSheet(chat).getDialog().getWindow().getDecorView();
        // This account was given no credit, so this payment is the one expected to be refused.
        AppTestSupport.withText(sheet, chat.getString(R.string.btn_send)).performClick();

        waitFor("the refused message's error mark", () -> {
            // Starting at the message's text view, the search climbs parents to the first view
            // holding an error view, taken as the message's row. The mark must show while the
            // sending indicator does not.
            View row = AppTestSupport.withText(chat.getWindow().getDecorView(), "refused one");
            while (row != null && row.findViewById(R.id.error) == null) row = (View) row.getParent();
            return row != null && row.findViewById(R.id.error).isShown() && !row.findViewById(R.id.sending).isShown();
        });
        // The sheet must be showing again with a different decor view from the first one, so the
        // old dialog lingering does not satisfy the wait.
        waitFor("the paid-message sheet again", () -> costSheet(chat) != null && costSheet(chat).getDialog().getWindow().getDecorView() != sheet);
        AppTestSupport.withText(costSheet(chat).getDialog().getWindow().getDecorView(), chat.getString(R.string.btn_send)).performClick();
        waitFor("the wallet", () -> {
            // peekNextStartedActivity looks without consuming the intent, so the wait can poll it
            // on every round.
            android.content.Intent next = org.robolectric.Shadows.shadowOf(chat).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(WalletsActivity.class.getName());
        });
        // Even after both sheets, the refused message never reached the peer.
        assertFalse(server.im.c2cTexts(peer, me).contains("refused one"));
    }
}
