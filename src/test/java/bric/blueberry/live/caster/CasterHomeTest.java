/*
 * Tests the caster home that a signed-in user lands on in MainActivity, using StartTestAccess to
 * sign in and to tap texts. Switching the Messages and Home tabs is checked through the view
 * pager's index. The publish sheet, a dialog fragment under the tag "casterPub", is opened twice
 * from the home's CasterCenterFragment: its room panel must start room creation, and its timeline
 * panel must start ExhibitionPubActivity. Each time, the sheet must close.
 */
package bric.blueberry.live.caster;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.StartTestAccess;
import bric.blueberry.live.ui.caster.CasterCenterFragment;
import bric.blueberry.live.ui.caster.CasterMainFragment;
import bric.blueberry.live.ui.exhibition.ExhibitionPubActivity;
import bric.blueberry.live.ui.lives.CreatingRoomOptActivity;
import bric.blueberry.live.ui2.MainActivity;

/** The caster home a signed-in user gets: home / messages / me, and the publish sheet. */
@RunWith(RobolectricTestRunner.class)
public class CasterHomeTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    static CasterMainFragment casterMain(MainActivity a) {
        // Only top-level fragments are searched. A missing caster home fails at once rather than
        // returning null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CasterMainFragment) return (CasterMainFragment) f;
        }
        throw new AssertionError("no caster home");
    }

    private static View openPublishSheet(CasterCenterFragment center) {
        StartTestAccess.tap(center.getView(), "Publish");
        // The sheet counts as open only once its fragment is a DialogFragment and its dialog
        // exists and is showing, not merely when it has been added.
        waitFor("the publish sheet", () -> {
            Fragment f = center.getParentFragmentManager().findFragmentByTag("casterPub");
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        });
        return center.getParentFragmentManager().findFragmentByTag("casterPub").getView();
    }

    @Test
    public void homeTabsAndPublishSheet() {
        // The one-element array receives the MainActivity that signedInOnMain builds.
        MainActivity[] main = new MainActivity[1];
        StartTestAccess.signedInOnMain("caster-home", main);
        MainActivity a = main[0];
        CasterMainFragment home = casterMain(a);

        StartTestAccess.tap(a.getWindow().getDecorView(), "Messages");
        // The pager's index follows the tab: 1 for Messages, 0 for Home.
        waitFor("the messages tab", () -> home.getViewPager().getCurrentItem() == 1);
        StartTestAccess.tap(a.getWindow().getDecorView(), "Home");
        waitFor("the home tab", () -> home.getViewPager().getCurrentItem() == 0);

        CasterCenterFragment center = null;
        // This keeps the last CasterCenterFragment among the home's children. With none, center
        // stays null and the next lines fail.
        for (Fragment c : home.getChildFragmentManager().getFragments()) {
            if (c instanceof CasterCenterFragment) center = (CasterCenterFragment) c;
        }
        // center is reassigned in the loop, so the lambdas below need this single-assignment copy.
        CasterCenterFragment centerF = center;
        // Comparing classes rather than using instanceof means a subclass would fail the check.
        assertEquals(CasterCenterFragment.class, centerF.getClass());
        // the sheet's three panels, each with its word; the room panel opens room creation
        View sheet = openPublishSheet(centerF);
        for (int word : new int[] {R.string.title_pub_1v1, R.string.title_pub_room, R.string.title_pub_timeline}) {
            assertNotNull(AppTestSupport.withText(sheet, a.getString(word)));
        }
        StartTestAccess.tap(sheet, a.getString(R.string.title_pub_room));
        waitFor("room creation", () -> shadowOf(a).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the room-creation intent, so the later check sees only
        // the timeline's start.
        assertEquals(CreatingRoomOptActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The panel's tap removes the sheet's fragment, which must happen before the sheet is
        // opened again.
        waitFor("the sheet to close", () -> centerF.getParentFragmentManager().findFragmentByTag("casterPub") == null);
        // the post panel posts to the timeline
        StartTestAccess.tap(openPublishSheet(centerF), a.getString(R.string.title_pub_timeline));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExhibitionPubActivity.class.getName(), next.getComponent().getClassName());
        waitFor("the sheet to close", () -> centerF.getParentFragmentManager().findFragmentByTag("casterPub") == null);
    }
}
