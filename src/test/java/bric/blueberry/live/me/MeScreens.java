/*
 * Gets the Me tests to the Me tab and finds things on it. signedIn clears the static user state
 * and signs a new user in; openMe starts MainActivity, taps the Me tab and waits for its rows. row
 * then searches the tab's RecyclerView, scrolling and laying it out by hand so off-screen rows are
 * bound. tap and shown stand in for a finger and for waiting on visible text.
 */
package bric.blueberry.live.me;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;


import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.user.MeFragment;
import bric.blueberry.live.ui2.MainActivity;

/** The way to the Me tab for the Me tests: a signed-in user who agreed the policy, the app started, the Me tab tapped. */
public final class MeScreens {
    private MeScreens() {
    }

    /** A new user signed in as a finished sign-in leaves it, the policy agreed. */
    static int signedIn(String account) {
        // The app's user state is static and outlives a test in this JVM: the previous user signs out first.
        bric.blueberry.live.model.repo.UserManager.INSTANCE.logout();
        return AppTestSupport.signedInAgreed(account);
    }

    /** Starts the app and taps its Me tab; returns the Me tab's fragment. */
    static MeFragment openMe(MainActivity[] out) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        out[0] = a;
        waitFor("the main tabs", () -> a.findViewById(R.id.me) != null);
        a.findViewById(R.id.me).performClick();
        // The wallet row appearing is the sign the tab's list is bound; the fragment being resumed
        // alone is not.
        waitFor("the Me rows", () -> meFragment(a) != null && meFragment(a).isResumed()
                && row(meFragment(a).getView(), a.getString(R.string.set_item_wallet)) != null);
        return meFragment(a);
    }

    static MeFragment meFragment(MainActivity a) {
        return find(a.getSupportFragmentManager().getFragments());
    }

    /**
     * Searches every fragment's child manager, not only added ones, and answers the first
     * MeFragment in depth-first order.
     */
    private static MeFragment find(java.util.List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment f : fragments) {
            if (f instanceof MeFragment) return (MeFragment) f;
            MeFragment inner = find(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The Me row whose title is title, scrolled into view; null when the list has none. */
    public static View row(View root, String title) {
        if (root == null) return null;
        RecyclerView list = root.findViewById(R.id.list);
        if (list == null || list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View found = withText(list, title);
            if (found != null) return found;
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        return withText(list, title);
    }

    /** Taps the view as a finger would: the nearest clickable view holding it gets the click. */
    static void tap(View v) {
        // Climbs by isClickable rather than by click listener, so it stops at the first view that
        // takes touches.
        View at = v;
        while (at != null && !at.isClickable()) {
            at = at.getParent() instanceof View ? (View) at.getParent() : null;
        }
        // A view with no clickable ancestor fails the test with that view named.
        if (at == null) throw new AssertionError("nothing clickable holds " + v);
        at.performClick();
    }

    /** The visible view with text under the activity's window, waited for. */
    static View shown(Activity a, String text) {
        // The wait message names the text and the activity's class, so a timeout shows what was
        // missing where.
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> withText(a.getWindow().getDecorView(), text) != null);
        return withText(a.getWindow().getDecorView(), text);
    }

    static ViewGroup decor(Activity a) {
        return (ViewGroup) a.getWindow().getDecorView();
    }
}
