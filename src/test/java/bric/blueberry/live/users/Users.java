/*
 * Holds the steps the other-user tests share. signedIn creates a signed-in user, and main launches
 * MainActivity and waits for one of its main fragments to resume. tap and shows find views by
 * their displayed text. open waits until an activity has asked to start a given screen and then
 * hands that screen back. Tests call signedIn before main so the launched app starts signed in,
 * and s reads strings from the app's resources so the tests follow its wording.
 */
package bric.blueberry.live.users;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;


import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.caster.CasterMainFragment;
import bric.blueberry.live.ui.main.MainFragment;
import bric.blueberry.live.ui.simple.SimpleMainFragment;
import bric.blueberry.live.ui2.MainActivity;

/** What the other-users tests share: a signed-in start at the main tabs, and taps by text. */
final class Users {
    private Users() {
    }

    /** A new user signed in as a finished sign-in leaves it, the policy agreed; returns the uid. */
    static int signedIn(String account) {
        // Returns the new user's uid, which tests pass to server calls such as follows and
        // balances.
        return AppTestSupport.signedInAgreed(account);
    }

    /** Launches the app and waits for its main tabs. */
    static MainActivity main() {
        // setup() runs the activity through its lifecycle to resumed, so only the fragment wait
        // below remains.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the main tabs", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // The app may show any of the three main fragments; any one of them being resumed
                // counts as ready.
                if ((f instanceof MainFragment || f instanceof CasterMainFragment || f instanceof SimpleMainFragment) && f.isResumed()) return true;
            }
            return false;
        });
        return a;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the visible view showing text, waiting for it to show. */
    static void tap(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> AppTestSupport.withText(root(a), text) != null);
        View v = AppTestSupport.withText(root(a), text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Waits until text shows on the activity. */
    static void shows(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> AppTestSupport.withText(root(a), text) != null);
    }

    /**
     * peekNextStartedActivity looks at the next start request without taking it, and the class
     * names are compared, so the call can be polled repeatedly.
     */
    static boolean starts(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** Waits for the activity to start screen, then opens it. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Only the start request is awaited here; the activity instance comes from
        // AppTestSupport.follow.
        waitFor(screen.getSimpleName() + " started", () -> starts(from, screen));
        return AppTestSupport.follow(from);
    }

    /**
     * Resolving through the application makes tapped and expected labels follow the app's own
     * strings.
     */
    static String s(int res) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(res);
    }
}
