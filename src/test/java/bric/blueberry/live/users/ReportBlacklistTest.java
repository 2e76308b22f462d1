/*
 * Covers the profile's more menu. One test files a report with a chosen reason and checks what the
 * server stores. The other blocks a user, finds them in Settings' blacklist, unblocks them by long
 * press, and checks that a freshly opened blacklist no longer lists them. Popup menus are found
 * through Robolectric's record of the latest popup window, and their items are clicked by title.
 * The Me list is located through nested fragment managers and scrolled so that the Settings row is
 * bound.
 */
package bric.blueberry.live.users;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.users.Users.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.user.MeFragment;
import bric.blueberry.live.ui.user.sum.UserInfoActivity;
import xyz.welnolix.android.base.app.ContainerActivity;
import bric.blueberry.live.ui2.MainActivity;
import bric.blueberry.live.ui2.SettingActivity;

/** The profile's more menu reports a user or blocks one; Settings lists the blocked and unblocks them. */
@RunWith(RobolectricTestRunner.class)
public class ReportBlacklistTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /** Picks the item titled title from the popup menu just shown. */
    static void pick(String title) {
        // The latest popup is polled until it exists and is showing, since the menu opens after
        // the click returns.
        waitFor("a popup menu", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is a view tree; its first list view holds the menu items.
        AbsListView list = listIn(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getTitle returns a CharSequence, so contentEquals compares by characters whatever
            // its concrete type.
            if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                // Child i is used as the item view, which matches adapter position i while the
                // list starts at its first item.
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // A missing title fails the test with the title in the message, rather than silently doing
        // nothing.
        throw new AssertionError("no \"" + title + "\" in the menu");
    }

    /**
     * Depth-first search that returns the first list view met in child order, or null when the
     * subtree has none.
     */
    static AbsListView listIn(View v) {
        if (v instanceof AbsListView) return (AbsListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AbsListView in = listIn(((ViewGroup) v).getChildAt(i));
                if (in != null) return in;
            }
        }
        return null;
    }

    @Test
    public void aReportWithItsReasonReachesTheServer() {
        int peer = AppTestSupport.server().createAccount("Thistle21", "pw");
        signedIn("report-me");
        UserInfoActivity info = UserProfileTest.profileOf(main(), "Thistle21");
        info.findViewById(R.id.more).performClick();
        pick(s(R.string.tip_report));
        // The dialog fragment is found by its "reportingDialog" tag and waited on until its Dialog
        // object exists.
        waitFor("the report dialog", () -> info.getSupportFragmentManager().findFragmentByTag("reportingDialog") != null
                && ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("reportingDialog")).getDialog() != null);
        View dialog = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("reportingDialog")).getDialog().getWindow().getDecorView();
        // The reason must be shown and laid out with a non-zero height before it is clicked;
        // existing in the tree alone is not enough.
        waitFor("the reasons", () -> AppTestSupport.withText(dialog, "广告骚扰") != null && AppTestSupport.withText(dialog, "广告骚扰").isShown()
                && AppTestSupport.withText(dialog, "广告骚扰").getHeight() > 0);
        View reason = AppTestSupport.withText(dialog, "广告骚扰");
        while (!reason.isClickable()) reason = (View) reason.getParent();
        reason.performClick();
        AppTestSupport.withText(dialog, s(R.string.btn_ok)).performClick();
        waitFor("the report", () -> !AppTestSupport.server().reportsOn(peer).isEmpty());
        // The server stores one entry for the peer, the reason prefixed with "uinfo::"; a
        // duplicate submit would add a second entry and fail the check.
        assertEquals(List.of("uinfo::广告骚扰"), AppTestSupport.server().reportsOn(peer));
    }

    /**
     * Looks for MeFragment one level down, among the child fragments of each top-level fragment.
     * It returns null until that fragment has a view, which is what the wait in openBlacklist
     * polls on.
     */
    static RecyclerView meList(MainActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof MeFragment && c.getView() != null) return c.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    static ContainerActivity openBlacklist(MainActivity a) {
        a.findViewById(R.id.me).performClick();
        waitFor("the Me rows", () -> meList(a) != null && meList(a).getAdapter() != null);
        RecyclerView rows = meList(a);
        // A RecyclerView only binds rows near the screen, so it is scrolled to its last row to
        // make the Settings row exist for tap to find.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        tap(a, s(R.string.title_setting));
        SettingActivity settings = open(a, SettingActivity.class);
        tap(settings, s(R.string.label_blacklist));
        // The blacklist is hosted in a ContainerActivity started from Settings.
        return open(settings, ContainerActivity.class);
    }

    @Test
    public void aBlockedUserIsListedInSettingsUntilRemoved() {
        AppTestSupport.server().createAccount("Nettle22", "pw");
        signedIn("block-me");
        MainActivity a = main();
        UserInfoActivity info = UserProfileTest.profileOf(a, "Nettle22");
        info.findViewById(R.id.more).performClick();
        // Blocking happens from the same more menu as reporting, picked by the add-to-blacklist
        // title.
        pick(s(R.string.btn_add_blacklist));

        // A fresh MainActivity is built, so Settings and the blacklist load after the block was
        // saved.
        ContainerActivity blacklist = openBlacklist(main());
        shows(blacklist, "Nettle22");
        View row = AppTestSupport.withText(root(blacklist), "Nettle22");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        pick(s(R.string.btn_remove_blacklist));
        waitFor("the row to go", () -> AppTestSupport.withText(root(blacklist), "Nettle22") == null);

        ContainerActivity again = openBlacklist(main());
        // A missing name cannot be waited for, so a fixed 1.5 seconds is given to the new screen's
        // load before asserting the absence.
        long until = System.currentTimeMillis() + 1500;
        waitFor("the list to load", () -> System.currentTimeMillis() > until);
        assertNull(AppTestSupport.withText(root(again), "Nettle22"));
    }
}
