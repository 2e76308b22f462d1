/*
 * Sets up an inviter and an invited friend who has a paid recharge on the backend. It then drives
 * the invite page opened from the Me tab through WalletTest's helpers. The checks cover the
 * overview's totals, the copy button's clipboard link and toast, and the details list with the
 * friend's earnings.
 */
package bric.blueberry.live.share;

import static bric.blueberry.live.AppTestSupport.follow;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.wallet.WalletTest;

/** The invite page from the Me tab: overview, copying the link, invitation details. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    @Test
    public void inviteFromMeTabCopiesTheLinkAndShowsDetails() {
        // The test keeps its own reference to the backend to create the friend and to record the
        // invite and the recharge.
        BackendServer server = AppTestSupport.server();
        int me = WalletTest.signedIn("share-inviter");
        int friend = server.createAccount("share-friend", "secret");
        server.invite(friend, me);
        server.rechargePaid(friend, 103);

        Activity invite = WalletTest.openRow(R.string.set_item_invite);
        View root = invite.getWindow().getDecorView();
        // The overview: what my invitations earned (a share of the friend's 999 coins) and how many I invited.
        WalletTest.waitOn(root, "the overview", () -> withText(root, "99") != null && withText(root, "1") != null);

        WalletTest.tap(root, invite.getString(R.string.btn_copy));
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is polled because the copy may land later. The link must start with the
        // backend's base URL followed by invite?code=.
        waitFor("the copied link", () -> clip.getPrimaryClip() != null);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(server.baseUrl() + "invite?code="));
        assertEquals(invite.getString(R.string.tip_url_copyed), ShadowToast.getTextOfLatestToast());

        WalletTest.tap(root, invite.getString(R.string.btn_inv_detail));
        // The details screen is the activity that the details button started; it must list the
        // friend's name with the earning 9.90.
        Activity details = follow(invite);
        View list = details.getWindow().getDecorView();
        WalletTest.waitOn(list, "the invited friend's earnings", () -> withText(list, "share-friend") != null && withText(list, "9.90") != null);
    }
}
