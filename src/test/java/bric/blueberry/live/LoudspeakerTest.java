/*
 * Checks end to end that a message the backend broadcasts to the app's big group shows up on the
 * main screen as a moving banner. A fresh account supplies the name the banner must carry. A
 * signed-in user who has agreed to the policy opens MainActivity, and the test waits until a view
 * whose class name ends in SpeakingArea sits under the content root. With Choreographer paused,
 * four seconds of main-looper idling advance the animation, so the final checks see the banner in
 * flight with the sender's name visible.
 */
package bric.blueberry.live;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import bric.blueberry.live.api.InfoProviderHolder;
import bric.blueberry.live.ui2.MainActivity;

/** The loudspeaker: a message of the app's big group flies across the main screen as a banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoudspeakerTest {

    @BeforeClass
    public static void backend() {
        // Brings the backend up before any test builds an activity.
        AppTestSupport.server();
    }

    @Test
    public void aBigGroupMessageFliesItsBannerAcrossTheMainScreen() {
        BackendServer server = AppTestSupport.server();
        // The sender account: its uid is both the broadcast's sender and the id in the payload,
        // and its name is the text the banner must show.
        int rich = server.createAccount("LoudLark", "secret");
        int me = AppTestSupport.signedInAgreed("loud-listener");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.backServer(a, me);
        // The speaker listens once its speaking area is on the main screen.
        ViewGroup content = a.findViewById(android.R.id.content);
        waitFor("the speaking area", () -> {
            // Matched by class-name suffix because the speaking area's type is not referenced
            // here; only direct children of the content root are looked at.
            for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i).getClass().getName().endsWith("SpeakingArea")) return true;
            return false;
        });
        // Animation frames follow the test's clock, so the banner is seen in flight.
        ShadowChoreographer.setPaused(true);

        // The group id comes from the app's own InfoProviderHolder, so the message goes to the
        // group the app listens to; the sender uid appears again as the map's id entry.
        server.im.broadcast(InfoProviderHolder.instance.getGroupId(), 63, rich, Map.of("type", 1, "id", rich));
        View root = a.getWindow().getDecorView();
        waitFor("the banner", () -> withText(root, "上线了") != null);
        // While frames are paused they move only with the looper's clock, so the position checked
        // below is the banner's position after four seconds of animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The banner is taken as the parent of the text view, and the name is then searched within
        // that parent's subtree.
        View banner = (View) withText(root, "上线了").getParent();
        assertNotNull("the banner names the user", withText(banner, "LoudLark"));
        // getGlobalVisibleRect returns false when no part of the view lies in the visible window,
        // so this fails if the banner has not entered or has already flown off.
        assertTrue("the banner is on screen", withText(banner, "LoudLark").getGlobalVisibleRect(new Rect()));
    }
}
