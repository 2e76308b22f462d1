/*
 * Checks that reaching the main screen signed in starts BBServer with the FOREGROUND action. It
 * also checks that the service, run by hand with that intent, posts a foreground notification with
 * the expected title. startedService finds the intent, and the test builds and starts the service
 * from it.
 */
package bric.blueberry.live.service;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.StartTestAccess;
import bric.blueberry.live.ui2.MainActivity;

/** BBServer as the app starts it (500 ms after MainActivity, action FOREGROUND). */
@RunWith(RobolectricTestRunner.class)
public class BBServerTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /** The service intent MainActivity starts with the given action, from those started so far. */
    static Intent startedService(String action) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        // Each poll drains the application's queue of started services and keeps the last intent
        // with the matching action. Intents read in one poll are gone by the next, so the match is
        // held in the array across polls.
        waitFor("BBServer started with " + action, () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void serverRunsInForegroundOnceTheAppStarts() {
        MainActivity[] main = new MainActivity[1];
        StartTestAccess.signedInOnMain("bbserver", main);

        Intent foreground = startedService("blueberry.live.FOREGROUND");
        assertEquals(BBServer.class.getName(), foreground.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is created and
        // sent a start command with flags 0 and start id 1.
        BBServer service = Robolectric.buildService(BBServer.class, foreground).create().startCommand(0, 1).get();
        waitFor("the foreground notification", () -> shadowOf(service).getLastForegroundNotification() != null);
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("Blueberry is running", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

    }
}
