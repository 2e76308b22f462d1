/*
 * Checks someone's profile and the follow it makes. profileOf reaches a profile by searching the
 * nickname from the Messages tab. The report and WeChat tests reuse it as well. One test checks
 * that the follow button changes after a tap. The other relaunches the app and finds the followed
 * user in the follows list behind the Messages tab's friends button.
 */
package bric.blueberry.live.users;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.users.Users.*;

import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.user.SearchActivity;
import bric.blueberry.live.ui.user.UserReleationShipActivity;
import bric.blueberry.live.ui.user.sum.UserInfoActivity;
import bric.blueberry.live.ui2.MainActivity;

/** Someone's profile (opened from a search result) and the follows list it changes. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /** Searches the nickname from the Messages tab and opens the user's profile. */
    static UserInfoActivity profileOf(MainActivity a, String nickname) {
        tap(a, s(R.string.tab_m_c_im));
        tap(a, s(R.string.btn_search));
        SearchActivity search = open(a, SearchActivity.class);
        ((EditText) search.findViewById(R.id.keywords)).setText(nickname.toLowerCase());
        tap(search, nickname);
        UserInfoActivity info = open(search, UserInfoActivity.class);
        // The call returns only once the nickname is on the profile, so callers get a loaded
        // screen.
        shows(info, nickname);
        return info;
    }

    @Test
    public void theProfileShowsTheUserAndFollows() {
        AppTestSupport.server().createAccount("Poppy31", "pw");
        signedIn("profile-me");
        UserInfoActivity info = profileOf(main(), "Poppy31");
        tap(info, s(R.string.follow));
        // Once the "follow" text is gone from the screen, the button has turned, which here stands
        // for the follow having gone through.
        waitFor("the follow button to turn", () -> AppTestSupport.withText(root(info), s(R.string.follow)) == null);
    }

    @Test
    public void theFollowsListShowsWhomOneFollows() {
        AppTestSupport.server().createAccount("Daisy44", "pw");
        signedIn("follows-me");
        MainActivity a = main();
        UserInfoActivity info = profileOf(a, "Daisy44");
        tap(info, s(R.string.follow));
        waitFor("the follow button to turn", () -> AppTestSupport.withText(root(info), s(R.string.follow)) == null);
        // A new MainActivity is launched so the follows list is fetched after the follow was made.
        MainActivity again = main();
        tap(again, s(R.string.tab_m_c_im));
        again.findViewById(R.id.friendsButton).performClick();
        UserReleationShipActivity follows = open(again, UserReleationShipActivity.class);
        shows(follows, "Daisy44");
    }
}
