/*
 * Checks the video tab from server setup to the feed. The lvs flag is set and another account
 * publishes a video before the viewer signs in, so the main screen built afterwards holds that
 * video. Tapping the tab and then the video's row must open VExhibitListActivity showing the title
 * and the author's name. Helpers from ExhibitionTest find the window root and a title's row, and
 * follow gives the activity the tap started.
 */
package bric.blueberry.live;

import static bric.blueberry.live.AppTestSupport.follow;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static bric.blueberry.live.ExhibitionTest.root;
import static bric.blueberry.live.ExhibitionTest.rowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.exhibition.v.VExhibitListActivity;
import bric.blueberry.live.ui2.MainActivity;

/** The caster home's video tab (server flag lvs): the recommended videos, a tap opens the vertical feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    @Test
    public void theVideoTabListsAnotherUsersVideoAndOpensItInTheFeed() {
        BackendServer server = AppTestSupport.server();
        // Set before the viewer signs in and launches, so the main screen is built with the flag
        // on.
        server.setFlag("lvs", "1");
        int author = server.createAccount("vtab-author", "secret");
        // Published before the viewer's screen loads its list, so the first load can include it.
        server.publishVideoExhibit(author, "Kites over the bay", 0);
        MainActivity[] main = new MainActivity[1];
        StartTestAccess.signedInOnMain("vtab-viewer", main);
        MainActivity a = main[0];

        // The tab label is read from resources, so it matches the text shown.
        StartTestAccess.tap(root(a), a.getString(R.string.tab_m_c_video));
        waitFor("the video in the tab", () -> withText(root(a), "Kites over the bay") != null);

        // The click goes to the row holding the title, not to the title's text view.
        rowOf(withText(root(a), "Kites over the bay")).performClick();
        VExhibitListActivity feed = follow(a);
        waitFor("the video in the feed", () -> withText(root(feed), "Kites over the bay") != null
                && withText(root(feed), "vtab-author") != null);
    }
}
