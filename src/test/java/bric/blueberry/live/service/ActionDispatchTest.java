/*
 * Checks how BridgeActivity handles its mixAction extra. bridge builds the launch intent with a
 * JSON payload, runs the activity and waits for it to finish. Each test then reads which activity
 * it started, if any. Both tests first sign in and reach MainActivity through StartTestAccess.
 */
package bric.blueberry.live.service;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.BridgeActivity;
import bric.blueberry.live.StartTestAccess;
import bric.blueberry.live.ui.user.WalletsActivity;
import bric.blueberry.live.ui2.MainActivity;

/**
 * Action dispatch: BridgeActivity (what an action notification opens) parses its mixAction and
 * ActionProcessor opens the action's screen. Started with the intent NotificationServer builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatchTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    static BridgeActivity bridge(String mixAction) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeActivity.class);
        // NEW_TASK is set as for a launch from outside an activity; the payload is passed as a raw
        // JSON string.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mixAction", mixAction);
        BridgeActivity b = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();
        waitFor("the bridge to close", b::isFinishing);
        return b;
    }

    @Test
    public void walletActionOpensTheWallet() {
        MainActivity[] main = new MainActivity[1];
        StartTestAccess.signedInOnMain("action-wallet", main);
        // Action type 6 with empty data must start WalletsActivity. That same intent then builds
        // the wallet, which must show some text.
        BridgeActivity b = bridge("{\"action\":{\"type\":6,\"data\":[]}}");
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(WalletsActivity.class.getName(), next.getComponent().getClassName());
        WalletsActivity wallet = Robolectric.buildActivity(WalletsActivity.class, next).setup().get();
        waitFor("the wallet screen", () -> !AppTestSupport.screenText(wallet.getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void unknownActionCodeOpensNothing() {
        MainActivity[] main = new MainActivity[1];
        StartTestAccess.signedInOnMain("action-unknown", main);
        // An unknown type and a payload that is not JSON both start nothing, and the malformed one
        // must still close the bridge.
        BridgeActivity b = bridge("{\"action\":{\"type\":99,\"data\":[\"x\"]}}");
        assertNull(shadowOf(b).getNextStartedActivity());
        BridgeActivity bad = bridge("not json");
        assertNull(shadowOf(bad).getNextStartedActivity());
        assertTrue(bad.isFinishing());
    }
}
