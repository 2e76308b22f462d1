/*
 * Exercises the launcher's routing and the privacy consent dialog on the JVM. Small static helpers
 * read state from Robolectric shadows and the fragment manager: which activity was started next,
 * whether any of the three main fragment kinds is resumed, and the dialog tagged policyAgree. A
 * signed-out start must forward to LoginActivity and finish. A signed-in start must show the main
 * tabs with the dialog, and the answer is kept in AppSettings as the agreed time. The helpers are
 * package-level so that StartTestAccess can reuse them.
 */
package bric.blueberry.live;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import bric.blueberry.app.R;
import bric.blueberry.live.settings.AppSettings;
import bric.blueberry.live.ui.caster.CasterMainFragment;
import bric.blueberry.live.ui.main.MainFragment;
import bric.blueberry.live.ui.simple.SimpleMainFragment;
import bric.blueberry.live.ui.user.LoginActivity;
import bric.blueberry.live.ui2.MainActivity;

/** The start as a phone makes it: App, then the launcher MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /**
     * setup drives the activity through create, start and resume and makes it visible, so callers
     * get a resumed activity.
     */
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static DialogFragment consent(MainActivity a) {
        // Returns null until the activity adds the dialog, and the tests wait for it to become
        // null again after it is dismissed.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("policyAgree");
    }

    static View button(View root, int textRes) {
        // The label is resolved through the root's context, so the match follows the current
        // resources.
        return AppTestSupport.withText(root, root.getContext().getString(textRes));
    }

    static boolean started(MainActivity a, Class<?> screen) {
        // peek leaves the intent queued, so repeated polling still sees it; an intent without an
        // explicit component never matches.
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(screen.getName());
    }

    /** Signs a new user in as a finished sign-in leaves it (the start's permissions granted, the policy not yet agreed). */
    static int signedIn(String account) {
        // The app's user state is static and outlives a test in this JVM: the previous user signs out first.
        bric.blueberry.live.model.repo.UserManager.INSTANCE.logout();
        return AppTestSupport.signedIn(account);
    }

    static boolean mainShown(MainActivity a) {
        // Any of the three main fragment types counts, but only once it is resumed; a fragment
        // that is merely added does not.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            boolean main = f instanceof MainFragment || f instanceof CasterMainFragment || f instanceof SimpleMainFragment;
            if (main && f.isResumed()) return true;
        }
        return false;
    }

    @Test
    public void signedOutStartGoesToLogin() {
        MainActivity a = launch();
        // Both conditions are needed: the login intent alone does not show that the launcher
        // itself has finished.
        waitFor("the login screen", () -> started(a, LoginActivity.class) && a.isFinishing());
    }

    @Test
    public void signedInUserReachesTheMainTabsAndAgreesOnce() {
        signedIn("start-agree");
        MainActivity first = launch();
        // The dialog's view exists only after the dialog fragment has been created, so the button
        // lookup must wait for it.
        waitFor("the main tabs and the consent dialog", () -> mainShown(first) && consent(first) != null && consent(first).getView() != null);
        button(consent(first).getView(), R.string.btn_okay).performClick();
        waitFor("the dialog to close", () -> consent(first) == null);
        // Agreeing stores a positive time; the refusal test expects 0.
        assertTrue(AppSettings.get().getPolicyAgreedTime() > 0);

        // A second launch reads the stored agreement, so no dialog may appear this time.
        MainActivity second = launch();
        waitFor("the main tabs again", () -> mainShown(second));
        assertNull(consent(second));
    }

    @Test
    public void refusingConsentClosesTheApp() {
        signedIn("start-refuse");
        MainActivity a = launch();
        waitFor("the consent dialog", () -> consent(a) != null && consent(a).getView() != null);
        button(consent(a).getView(), R.string.btn_next_time).performClick();
        waitFor("the activity to close", a::isFinishing);
        // A refusal must not record an agreement time.
        assertEquals(0L, AppSettings.get().getPolicyAgreedTime());
    }
}
