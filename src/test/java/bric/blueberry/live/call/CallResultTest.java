/*
 * Drives a connected 1:1 video call to its end and checks the result the callee's app shows. A
 * caller with 100 coins reaches a user who is open for calls at 16 coins a minute, and the backend
 * clock moves on 70 seconds. The callee then leaves through the call's options sheet. The charge
 * is checked at the backend first, then on the result dialog. The call setup comes from
 * InCallTest, and the screen helpers come from CallsTest.
 */
package bric.blueberry.live.call;

import static bric.blueberry.live.AppTestSupport.screenText;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static bric.blueberry.live.call.CallsTest.appStarted;
import static bric.blueberry.live.call.CallsTest.clickable;
import static bric.blueberry.live.call.CallsTest.followApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.lives.call.ChatVActivity;
import bric.blueberry.live.ui.lives.call.VResultActivity;

/** Hanging up a connected 1:1 call and the result the app shows (a fresh app: the call state is the app's own). */
@RunWith(RobolectricTestRunner.class)
public class CallResultTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /**
     * Returns the view of the fragment under the tag only when it is a DialogFragment whose view
     * exists; otherwise it returns null. This lets waitFor poll it until the sheet or dialog is
     * up.
     */
    static View dialogView(androidx.fragment.app.FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f instanceof DialogFragment && f.getView() != null ? f.getView() : null;
    }

    @Test
    public void hangingUpShowsTheDurationAndTheChargedIncome() {
        BackendServer server = AppTestSupport.server();
        int me = InCallTest.openForCalls("result-me");
        CallsTest.Other other = new CallsTest.Other("result-caller");
        server.credit(other.uid, 100);
        // The back server must run before answer, because the dial reaches this app over IM.
        InCallTest.started(me);
        ChatVActivity call = InCallTest.answer(me, other);

        // A minute and ten seconds talking: two minutes begun at 16 coins.
        server.advanceClock(70_000);
        call.findViewById(R.id.more).performClick();
        waitFor("the call's options", () -> dialogView(call, "bottomOpts") != null
                && withText(dialogView(call, "bottomOpts"), call.getString(R.string.room_set_exit)) != null);
        // The exit entry is the sheet's text, and the tap goes to its nearest clickable ancestor.
        clickable(withText(dialogView(call, "bottomOpts"), call.getString(R.string.room_set_exit))).performClick();

        waitFor("the result screen", () -> appStarted(VResultActivity.class));
        // The backend settles the charge at the hang-up, before the result screen is even opened:
        // 100 − 32 leaves 68 on the caller's balance.
        assertEquals(100 - 32, server.balance(other.uid));
        VResultActivity result = followApp();
        // The result dialog is added after the activity's setup under the tag the activity
        // reports, so it is polled.
        waitFor("the result", () -> dialogView(result, result.getTag()) != null);
        View shown = dialogView(result, result.getTag());
        // What the backend charged the caller is the income shown to the one called.
        waitFor("the charge", () -> withText(shown, result.getString(R.string.v_result_income, "32", "0")) != null);
        assertTrue(screenText(shown), screenText(shown).contains(result.getString(R.string.v_result_duration, "01:1")));
    }
}
