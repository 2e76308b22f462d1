/*
 * Checks that a follower shows up on the fans tab of the relationship screen. The follow is made
 * by posting straight to the server with the fan's token, so the UI only has to drive the followed
 * user. The test then goes from the Me tab to the fans row, then to the fans tab of the opened
 * activity, and waits for the fan's nickname.
 */
package bric.blueberry.live.users;

import static bric.blueberry.live.users.Users.*;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.user.UserReleationShipActivity;
import bric.blueberry.live.ui2.MainActivity;

/** The relationship screen from the Me tab's follows/fans row lists one's fans on its second tab. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

    @BeforeClass
    public static void backend() {
        // Called only for its side effect: it touches the shared test server once before any test
        // runs.
        AppTestSupport.server();
    }

    /** fan follows uid as the fan's own app does it. */
    static void follow(int fan, int uid) throws Exception {
        // Signs in as the fan, not as the followed user, so that the follow is recorded as coming
        // from the fan.
        String token = (String) AppTestSupport.server().signIn(fan).get("token");
        // The body lists the target in followBys with operType 1; for uid 7 it reads
        // {"followBys":[7],"operType":1}.
        HttpRequest req = HttpRequest.newBuilder(URI.create(AppTestSupport.server().baseUrl() + "users/personal/attentions"))
                .header("token", token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"followBys\":[" + uid + "],\"operType\":1}")).build();
        HttpResponse<String> res = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString());
        // A reply without "code":0 fails the test, and the raw body becomes the failure message.
        assertTrue(res.body(), res.body().contains("\"code\":0"));
    }

    @Test
    public void theFansTabShowsWhoFollowsMe() throws Exception {
        int fan = AppTestSupport.server().createAccount("Fern52", "pw");
        int me = signedIn("fans-me");
        // Follows before main() launches the app, so the fans list loaded later already holds the
        // follow.
        follow(fan, me);
        MainActivity a = main();
        tap(a, s(R.string.tab_m_c_me));
        tap(a, s(R.string.label_fans));
        UserReleationShipActivity r = open(a, UserReleationShipActivity.class);
        // The relationship activity opens on another tab, so the fans label is tapped again to
        // switch to the list of fans.
        tap(r, s(R.string.label_fans));
        shows(r, "Fern52");
    }
}
