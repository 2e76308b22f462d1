/*
 * Robolectric tests of the wallet and income screens opened from MainActivity's Me tab, run
 * against the shared backend from AppTestSupport. Each test signs its own named account in, seeds
 * it on the backend, opens a Me-tab row with openRow, then drives the screen with tap and checks
 * it with waitOn or waitFor. The payment tests tie the screen to the backend: a tapped coin pack
 * must leave exactly one order for the user, and toasts, balances and recharge records are
 * compared with what the backend holds.
 */
package bric.blueberry.live.wallet;

import static bric.blueberry.live.AppTestSupport.follow;
import static bric.blueberry.live.AppTestSupport.screenText;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;


import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.model.repo.UserManager;
import bric.blueberry.live.ui.user.MeFragment;
import bric.blueberry.live.ui2.MainActivity;

/** The wallet jobs from the Me tab: balance, recharge (paid and refused), recharge records, income. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /**
     * Returns the signed-in user's id, which the tests pass to the backend's credit, earn, orders
     * and balance calls.
     */
    public static int signedIn(String account) {
        // The app's user state is static and outlives a test in this JVM: the previous user signs out first.
        UserManager.INSTANCE.logout();
        return AppTestSupport.signedInAgreed(account);
    }

    /**
     * Searches each top-level fragment and, through findMe, its attached children depth first;
     * null until the Me fragment exists, so callers poll it inside waitFor.
     */
    public static MeFragment meTab(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            MeFragment me = findMe(f);
            if (me != null) return me;
        }
        return null;
    }

    private static MeFragment findMe(Fragment f) {
        if (f instanceof MeFragment) return (MeFragment) f;
        // Fragment.getChildFragmentManager throws IllegalStateException on a fragment that is not
        // attached, so such fragments are skipped instead of searched.
        if (!f.isAdded()) return null;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            MeFragment me = findMe(c);
            if (me != null) return me;
        }
        return null;
    }

    /** Launches the app, opens the Me tab and taps its row titled rowTitle; the screen it opens. */
    public static Activity openRow(int rowTitle) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the Me tab", () -> a.findViewById(R.id.me) != null);
        a.findViewById(R.id.me).performClick();
        String title = a.getString(rowTitle);
        // The Me fragment's root view is itself the list; the wait ends only when it is a
        // RecyclerView with at least one row, and a null view simply fails the instanceof.
        waitFor("the Me tab's rows", () -> meTab(a) != null && meTab(a).getView() instanceof RecyclerView
                && ((RecyclerView) meTab(a).getView()).getChildCount() > 0);
        RecyclerView rows = (RecyclerView) meTab(a).getView();
        // The rows below the screen's end are reached by scrolling, as a user would.
        for (int i = 0; i < 20 && withText(rows, title) == null; i++) {
            // Each step moves half a list height, so the 20 tries cover up to ten list heights of
            // rows.
            rows.scrollBy(0, rows.getHeight() / 2);
            // Runs pending main-looper work so the rows scrolled in are laid out and bound before
            // withText looks again.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // The loop below climbs from the view showing the title to its nearest ancestor with a
        // click listener, which is the one that takes the tap.
        View row = withText(meTab(a).getView(), title);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        return follow(a);
    }

    /** Taps the view showing text under root (or its nearest clickable parent). */
    public static void tap(View root, String text) {
        // Lists are scrolled as a user would until the text comes into view.
        waitOn(root, "\"" + text + "\" on the screen", () -> withText(root, text) != null || scrollLists(root));
        View v = withText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Always returns false, so in tap's wait it acts only by side effect: each poll that misses
     * the text moves every list under v one step, and the wait continues until the text shows or
     * waitFor gives up.
     */
    private static boolean scrollLists(View v) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            // A step is half the width to the right while the list can still scroll that way,
            // otherwise half the height down; a list at both ends is left as it is.
            if (list.canScrollHorizontally(1)) list.scrollBy(list.getWidth() / 2, 0);
            else if (list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) scrollLists(((android.view.ViewGroup) v).getChildAt(i));
        }
        return false;
    }

    /** waitFor, telling what the screen showed when it timed out. */
    public static void waitOn(View root, String what, java.util.function.BooleanSupplier condition) {
        try {
            waitFor(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen showed:\n" + screenText(root), e);
        }
    }

    /**
     * Gives an empty string when no toast has been shown, so the waits that use equals or
     * startsWith on it keep polling instead of failing on null.
     */
    public static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    @Test
    public void walletFromMeTabShowsBalance() {
        int uid = signedIn("wallet-balance");
        // The 120 coins credited before the wallet opens must show formatted through
        // tip_wallet_remain, next to the 60-coin pack.
        AppTestSupport.server().credit(uid, 120);
        Activity w = openRow(R.string.set_item_wallet);
        View root = w.getWindow().getDecorView();
        waitOn(root, "the balance and the coin packs", () -> withText(root, w.getString(R.string.tip_wallet_remain, "120")) != null
                && withText(root, "60金币") != null);
    }

    @Test
    public void approvedAlipayPaymentAddsTheCoins() {
        BackendServer server = AppTestSupport.server();
        int uid = signedIn("wallet-paid");
        Activity w = openRow(R.string.set_item_wallet);
        View root = w.getWindow().getDecorView();
        // Both pay methods show side by side as the wallet opens: Alipay is tapped where it shows, unscrolled.
        String alipay = w.getString(R.string.pay_method_ali);
        waitOn(root, "Alipay beside WeChat Pay", () -> withText(root, alipay) != null && withText(root, w.getString(R.string.pay_method_wx)) != null);
        View shown = withText(root, alipay);
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        // Alipay's label must lie fully inside the window horizontally, so the tap below reaches
        // it without scrolling any list.
        assertTrue(at[0] >= 0 && at[0] + shown.getWidth() <= root.getWidth());
        tap(root, alipay);
        PayTask.approveNextPayment();
        tap(root, "300金币");
        // Exactly one order must exist for the user; its id is then the only key of the backend's
        // order map.
        waitFor("the order", () -> server.orders(uid).size() == 1);
        long orderId = server.orders(uid).keySet().iterator().next();
        // The payment service tells the backend while the app waits before asking about the order.
        assertTrue(server.markPaid(orderId));
        waitFor("the paid toast", () -> toast().equals(w.getString(R.string.pay_success)));
        long balance = server.balance(uid);
        // At least 300, so coins the account already held don't fail it; the screen must then show
        // the backend's exact figure.
        assertTrue(balance >= 300);
        waitFor("the new balance", () -> withText(root, w.getString(R.string.tip_wallet_remain, String.valueOf(balance))) != null);
    }

    @Test
    public void refusedPaymentLeavesTheBalanceAndIsRecordedUnpaid() {
        BackendServer server = AppTestSupport.server();
        int uid = signedIn("wallet-refused");
        server.credit(uid, 50);
        Activity w = openRow(R.string.set_item_wallet);
        View root = w.getWindow().getDecorView();
        tap(root, w.getString(R.string.pay_method_ali));
        tap(root, "60金币");
        waitFor("the failure toast", () -> toast().equals(w.getString(R.string.pay_error1)));
        // The order stays on the backend although the payment failed, and the 50 seeded coins must
        // be unchanged there and on screen.
        assertEquals(1, server.orders(uid).size());
        assertEquals(Integer.valueOf(1), server.orders(uid).values().iterator().next());
        assertEquals(50, server.balance(uid));
        assertNotNull(withText(root, w.getString(R.string.tip_wallet_remain, "50")));

        // The records menu lists the order as not paid.
        shadowOf(w).clickMenuItem(R.id.recharge_record);
        Activity records = follow(w);
        View list = records.getWindow().getDecorView();
        String row = w.getString(R.string.pay_method_ali) + " -> 60";
        waitFor("the order in the records", () -> screenText(list).contains(row));
        assertTrue(screenText(list), screenText(list).contains(w.getString(R.string.pay_error1)));
    }

    @Test
    public void weChatPayWithoutWeChatLeavesTheOrderUnpaid() {
        BackendServer server = AppTestSupport.server();
        int uid = signedIn("wallet-wechat");
        server.credit(uid, 50);
        Activity w = openRow(R.string.set_item_wallet);
        View root = w.getWindow().getDecorView();
        // WeChat Pay is chosen here, and the failure toast only has to start with pay_error1, so
        // any text after it is accepted.
        tap(root, w.getString(R.string.pay_method_wx));
        tap(root, "60金币");
        waitFor("the failure toast", () -> toast().startsWith(w.getString(R.string.pay_error1)));
        assertEquals(Integer.valueOf(1), server.orders(uid).values().iterator().next());
        assertEquals(50, server.balance(uid));
    }

    @Test
    public void incomeFromMeTabShowsEarnings() {
        int uid = signedIn("wallet-income");
        // With 250 earned, the screen must show 250 and, through tip_can_draw_money, 25 that can
        // be drawn: a tenth in this case.
        AppTestSupport.server().earn(uid, 250);
        Activity w = openRow(R.string.set_item_income);
        View root = w.getWindow().getDecorView();
        waitOn(root, "the income", () -> withText(root, "250") != null
                && withText(root, w.getString(R.string.tip_can_draw_money, "25")) != null);
    }
}
