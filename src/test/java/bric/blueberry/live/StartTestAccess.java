/*
 * Lets tests in other packages use StartTest's package-private steps. It brings a new user to the
 * main tabs with consent already stored, so no dialog gets in the way, and it taps text the way a
 * touch lands on its clickable container.
 */
package bric.blueberry.live;

import static bric.blueberry.live.AppTestSupport.waitFor;

import android.view.View;

import bric.blueberry.live.settings.AppSettings;
import bric.blueberry.live.ui2.MainActivity;

/** StartTest's steps for the tests of other packages: a signed-in user on the main tabs, and taps. */
public final class StartTestAccess {
    private StartTestAccess() {
    }

    /** A new user signed in, the policy agreed, the app started and its main tabs shown; gives the uid. */
    public static int signedInOnMain(String account, MainActivity[] main) {
        int uid = StartTest.signedIn(account);
        // Stored before launch, so MainActivity finds the policy agreed and shows no consent
        // dialog.
        AppSettings.get().setPolicyAgreedTime(System.currentTimeMillis());
        MainActivity a = StartTest.launch();
        waitFor("the main tabs", () -> StartTest.mainShown(a));
        // The activity goes out through a one-element array because the return value is the uid;
        // callers pass new MainActivity[1].
        main[0] = a;
        return uid;
    }

    /** Taps the visible text under root as a finger does: on the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View v = AppTestSupport.withText(root, text);
        // The failure message lists every text on screen, showing what was there instead.
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen:\n" + AppTestSupport.screenText(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The loop above climbs from the text view to the first clickable ancestor; if none is
        // clickable, the click goes to the highest View ancestor.
        v.performClick();
    }
}
