/*
 * Robolectric tests that drive the app's post screens against the shared backend. Each test
 * creates accounts and posts on the server, signs a viewer in and opens a screen the way the app
 * opens it. It then taps views found by their text or id and checks the server's record of likes,
 * follows, deletions and reports. Helpers here find fragments through nested fragment managers,
 * scroll lists until a row appears and pick entries from popup menus, while ExhibitionTest
 * supplies the shared navigation helpers. Every wait goes through AppTestSupport.waitFor, so the
 * main looper keeps running between checks.
 */
package bric.blueberry.live;

import static bric.blueberry.live.AppTestSupport.follow;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static bric.blueberry.live.ExhibitionTest.mainOf;
import static bric.blueberry.live.ExhibitionTest.openStand;
import static bric.blueberry.live.ExhibitionTest.root;
import static bric.blueberry.live.ExhibitionTest.rowOf;
import static bric.blueberry.live.ExhibitionTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;
import bric.blueberry.live.ui.exhibition.DeleteConfirmDialog;
import bric.blueberry.live.ui.exhibition.ExhibitDetailActivity;
import bric.blueberry.live.ui.exhibition.ExhibitVideoDetailFragment;
import bric.blueberry.live.ui.exhibition.ExhibitionStandActivity;
import bric.blueberry.live.ui.exhibition.my.MyExhibitionActivity;
import bric.blueberry.live.ui.exhibition.v.VExhibitListActivity;
import bric.blueberry.live.ui.user.ReportingFragment;
import bric.blueberry.live.ui2.LoaderDelegate;
import bric.blueberry.live.ui2.MainActivity;
import xyz.welnolix.android.helper.DataTransport;

/**
 * What a viewer does with a post (like it, follow its author, report it, watch its video) and an
 * author deleting their own. Posts are reached through an author's stand (a banner's action 16,
 * as ExhibitionTest opens it) and my posts through the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitPostTest {

    /**
     * Runs once for the class, before any test opens a screen.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /**
     * Depth-first over each fragment and then its child fragments, returning the first instance of
     * type, so dialogs and pages hosted inside other fragments are found as well.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Starts from the activity's top-level fragments.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager().getFragments(), type);
    }

    /** The view showing text, the screen's lists scrolled down a little while none shows it yet. */
    private static View scrolledTo(Activity a, String text) {
        // Returns the view at once when it is already visible.
        View v = withText(root(a), text);
        if (v != null) return v;
        // Otherwise every RecyclerView on screen scrolls down 150 px and null is returned. waitFor
        // turns the looper before the next look, so rows further down get bound in the meantime.
        List<RecyclerView> lists = new ArrayList<>();
        collect(root(a), RecyclerView.class, lists);
        for (RecyclerView list : lists) list.scrollBy(0, 150);
        return null;
    }

    /** Opens a post's detail from its author's stand, as a viewer taps its row. */
    private static ExhibitDetailActivity openPost(MainActivity main, int author, String title) {
        // The stand's rows load from the server, so the title may appear only after a few looper
        // turns.
        ExhibitionStandActivity stand = openStand(main, author);
        // scrolledTo scrolls between checks, so a post below the first screen of the stand is
        // still reached.
        waitFor("the post in the stand", () -> scrolledTo(stand, title) != null);
        // The click goes to the whole row, the RecyclerView's direct child, as a user's tap on the
        // row would.
        rowOf(withText(root(stand), title)).performClick();
        // follow builds the detail activity from the intent that the row's click started.
        return follow(stand);
    }

    @Test
    public void likingAPostAndFollowingItsAuthorFromItsRow() {
        BackendServer server = AppTestSupport.server();
        // This author is created on the server only and never signs in; the viewer is the one
        // using the app.
        int author = server.createAccount("exh-like-author", "secret");
        // The last argument is the price; 0 makes this a free post.
        long atlasId = server.publishExhibit(author, "Paper lanterns", 0);
        int viewer = StartTest.signedIn("exh-liker");
        ExhibitionStandActivity stand = openStand(mainOf(viewer), author);
        waitFor("the post in the stand", () -> withText(root(stand), "Paper lanterns") != null);
        // The row is kept so that its own controls can be found without matching text in other
        // rows.
        View row = rowOf(withText(root(stand), "Paper lanterns"));

        // The like control is found by its zero-count label. tap climbs to the nearest clickable
        // ancestor, in case the label itself takes no clicks.
        tap(withText(row, stand.getString(R.string.like_count0)));
        // The server recording the like and the row showing a count of 1 are waited for
        // separately, so a timeout names the step that stalled.
        waitFor("the like", () -> server.exhibitLikers(atlasId).contains(viewer));
        waitFor("the like count on the row", () -> withText(row, stand.getString(R.string.like_count, "1")) != null);

        // Captured before the follow so its visibility can still be read after the row hides it.
        View followButton = row.findViewById(R.id.follow);
        // The click waits until the row shows the follow label, so the click lands on a bound
        // button.
        waitFor("the follow button", () -> withText(row, stand.getString(R.string.follow2)) != null);
        followButton.performClick();
        waitFor("the follow", () -> server.follows(viewer).contains(author));
        // A followed author's button goes away from the row.
        waitFor("the follow button to go", () -> followButton.getVisibility() != View.VISIBLE);
        // Exactly one like, the viewer's, so the single tap was recorded once.
        assertEquals(Collections.singletonList(viewer), server.exhibitLikers(atlasId));
    }

    /** Taps the delete button of a post's row and confirms. */
    private static void deleteFromRow(MyExhibitionActivity mine, String title) {
        // R.id.delete is looked up inside this post's row, so only its own delete button is
        // pressed.
        rowOf(withText(root(mine), title)).findViewById(R.id.delete).performClick();
        // Waits until the dialog is resumed and has a view, so its confirm button exists when it
        // is searched for.
        waitFor("the delete confirmation", () -> {
            DialogFragment d = fragment(mine, DeleteConfirmDialog.class);
            return d != null && d.getView() != null && d.isResumed();
        });
        // The confirm button is found by its label inside the dialog's own view.
        StartTest.button(fragment(mine, DeleteConfirmDialog.class).getView(), R.string.btn_delete_exhibit).performClick();
    }

    @Test
    public void deletingMyOwnPost() {
        BackendServer server = AppTestSupport.server();
        int me = StartTest.signedIn("exh-deleter");
        // Two posts, so the check after the delete can tell that the right one went and the other
        // stayed.
        server.publishExhibit(me, "Blurry sunset", 0);
        server.publishExhibit(me, "Harbour at noon", 0);
        MyExhibitionActivity mine = ExhibitionTest.openMyPosts(mainOf(me));
        // scrolledTo scrolls the list until the first post is on screen.
        waitFor("my post", () -> scrolledTo(mine, "Blurry sunset") != null);

        deleteFromRow(mine, "Blurry sunset");
        // The server's count dropping to 1 marks the delete as done; the remaining list is then
        // compared exactly.
        waitFor("the post deleted", () -> server.exhibitsOf(me).size() == 1);
        // exhibitsOf describes each post as one summary string, so this asserts both which post is
        // left and its details.
        assertEquals(Collections.singletonList("Harbour at noon, price 0, 1 file(s), 1 blurred"), server.exhibitsOf(me));
        String done = mine.getString(R.string.exhibit_delete_success);
        // The success toast is matched whole, while the failure toast below is matched only by its
        // start.
        waitFor("the deleted tip", () -> done.equals(ShadowToast.getTextOfLatestToast()));

        // The row stays on screen: deleting it again fails, and says so.
        deleteFromRow(mine, "Blurry sunset");
        String failed = mine.getString(R.string.exhibit_delete_failed);
        // String.valueOf turns a missing toast into the text null, so startsWith can run before
        // any toast has shown.
        waitFor("the failed tip", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(failed));
        // The failed second delete removes nothing, so the other post is still there.
        assertEquals(1, server.exhibitsOf(me).size());
    }

    @Test
    public void reportingAPostFromItsDetail() {
        BackendServer server = AppTestSupport.server();
        int author = server.createAccount("exh-report-author", "secret");
        server.publishExhibit(author, "Crowded beach", 0);
        int viewer = StartTest.signedIn("exh-reporter");
        // openPost goes through the author's stand and taps the post's row.
        ExhibitDetailActivity detail = openPost(mainOf(viewer), author, "Crowded beach");
        // The author comes after the post: the report names the author, so it waits for the name.
        waitFor("the post's detail and author", () -> withText(root(detail), "Crowded beach") != null
                && withText(root(detail), "exh-report-author") != null);
        // moreButton picks the card's image button other than back_button; pressing it shows the
        // popup menu read next.
        moreButton(detail.findViewById(R.id.exhibition_widget)).performClick();
        // pickFromPopup reads the most recent popup window, so it runs right after the more button
        // has shown it.
        pickFromPopup(detail.getString(R.string.tip_report));
        // The reason list lives in a ReportingFragment that may sit inside another fragment, which
        // is why the nested fragment search is used.
        waitFor("the report reasons", () -> {
            ReportingFragment f = fragment(detail, ReportingFragment.class);
            // Laid out: a row the list has not placed yet ignores its tap.
            return f != null && f.getView() != null && withText(f.getView(), "广告骚扰") != null && withText(f.getView(), "广告骚扰").getHeight() > 0;
        });
        // Fetched again after the wait, since only now does the fragment surely have a view.
        View reasons = fragment(detail, ReportingFragment.class).getView();
        // tap climbs from the reason's label to its clickable row.
        tap(withText(reasons, "广告骚扰"));
        // OK submits the reason just picked.
        StartTest.button(reasons, R.string.btn_ok).performClick();
        waitFor("the report", () -> !server.reportsOn(author).isEmpty());
        // Exactly one report is recorded against the author, in the server's own text form, which
        // includes the picked reason.
        assertEquals(Collections.singletonList("动态::广告骚扰"), server.reportsOn(author));
    }

    /** The card's second picture (binding_4): the author's follow badge, the first being the author's cover. */
    private static View followBadge(View card) {
        // ImageButtons are removed first, so only plain ImageViews are counted. The badge is then
        // the second of them in depth-first order.
        List<ImageView> pictures = new ArrayList<>();
        collect(card, ImageView.class, pictures);
        pictures.removeIf(v -> v instanceof ImageButton);
        return pictures.get(1);
    }

    /**
     * Adds every view of type under v, v included, in depth-first order; followBadge depends on
     * that order.
     */
    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    @Test
    public void aVideoPostPlaysWhenFreeAndShowsItsBlurredStillUntilBought() {
        BackendServer server = AppTestSupport.server();
        int author = server.createAccount("exh-video-author", "secret");
        // One free post and one priced at 30, so the page is checked both playing and locked.
        server.publishVideoExhibit(author, "Surf at dawn", 0);
        server.publishVideoExhibit(author, "Night drive", 30);
        int viewer = StartTest.signedIn("exh-video-viewer");
        MainActivity main = mainOf(viewer);

        // Both posts are opened from the same main screen, each through its own stand.
        ExhibitDetailActivity free = openPost(main, author, "Surf at dawn");
        // The video page is a fragment inside the detail activity, and the title shows once the
        // post has loaded.
        waitFor("the video page", () -> fragment(free, ExhibitVideoDetailFragment.class) != null
                && withText(root(free), "Surf at dawn") != null);
        // Free post: the player is visible and the cover image is gone.
        waitFor("the player", () -> free.findViewById(R.id.playerView).getVisibility() == View.VISIBLE
                && free.findViewById(R.id.coverImage).getVisibility() == View.GONE);
        // The author is followed from the video page.
        View badge = followBadge(free.findViewById(R.id.gallery_view));
        // The click waits for the author's name, so the page knows whom the badge follows.
        waitFor("the author on the page", () -> withText(root(free), "exh-video-author") != null);
        badge.performClick();
        waitFor("the follow", () -> server.follows(viewer).contains(author));
        // After the follow, the badge reports the followed state through isActivated.
        assertTrue(badge.isActivated());

        ExhibitDetailActivity priced = openPost(main, author, "Night drive");
        // Priced and not yet bought: the player stays gone and the cover image shows.
        waitFor("the blurred still", () -> withText(root(priced), "Night drive") != null
                && priced.findViewById(R.id.playerView).getVisibility() == View.GONE
                && priced.findViewById(R.id.coverImage).getVisibility() == View.VISIBLE);
        // The buy button is offered on the priced page.
        assertTrue(StartTest.button(root(priced), R.string.btn_buy_exhibit) != null);
    }

    /** The next pages of the recommended videos, as the vertical feed asks its delegate for them. */
    private static final class RecommendedVideos extends LoaderDelegate.Simple<List<Exhibit>> {
        /**
         * Grows with every page; each handout is a fresh copy, so the feed's list is never the
         * loader's own object.
         */
        private final List<Exhibit> all = new ArrayList<>();
        /**
         * Starts at 1 and advances after each request, so firstPage uses page 1 and the first
         * loadData uses page 2.
         */
        private int page = 1;

        /**
         * Called before the feed exists, to fill the DataBundle's first page.
         */
        List<Exhibit> firstPage() {
            // blockingFirst waits on the test thread for the API's first emission.
            all.addAll(AppDep.appc.getApi().getRecommendExhibitList(page++, 10).blockingFirst().getRows());
            return new ArrayList<>(all);
        }

        @Override
        public void loadData(boolean refresh) {
            // Each call asks for the next page of ten, whatever refresh says.
            List<Exhibit> rows = AppDep.appc.getApi().getRecommendExhibitList(page++, 10).blockingFirst().getRows();
            // An empty answer with null rows adds nothing, but the rows so far are still handed
            // over.
            if (rows != null) all.addAll(rows);
            notifyChange(new ArrayList<>(all));
        }

        @Override
        public boolean isLoading() {
            // Always false, since every load has finished before loadData returns.
            return false;
        }
    }

    @Test
    public void theVerticalVideoFeedShowsAVideoAndFollowsItsAuthor() {
        BackendServer server = AppTestSupport.server();
        int author = server.createAccount("exh-vfeed-author", "secret");
        // A free video, so the feed plays it without a purchase.
        server.publishVideoExhibit(author, "Waves in slow motion", 0);
        int viewer = StartTest.signedIn("exh-vfeed-viewer");
        MainActivity main = mainOf(viewer);
        // Nothing in the app opens the feed yet: it is opened as its DataBundle asks, from the
        // recommended videos and a loader of their next pages.
        RecommendedVideos videos = new RecommendedVideos();
        // The bundle goes into DataTransport under the key bundle before the activity starts. It
        // holds the first page, 0 and the loader for later pages.
        DataTransport.Companion.getInstance().put("bundle", new VExhibitListActivity.DataBundle(videos.firstPage(), 0, videos));
        // startActivity from the main screen only records the intent; follow then builds the feed
        // from it.
        main.startActivity(new Intent(main, VExhibitListActivity.class));
        VExhibitListActivity feed = follow(main);
        // The video's title and its author's name both show, so the page is bound to this post.
        waitFor("the video", () -> withText(root(feed), "Waves in slow motion") != null
                && withText(root(feed), "exh-vfeed-author") != null);

        // R.id.relation is pressed and the server must then list the author among the viewer's
        // follows.
        feed.findViewById(R.id.relation).performClick();
        waitFor("the follow", () -> server.follows(viewer).contains(author));
    }

    /** Taps the entry of the menu that popped up last, as a user taps it. */
    static void pickFromPopup(String entry) {
        // The shadow application records the latest PopupWindow; the assertion fails when none is
        // showing.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        // The menu's entries are taken from the first ListView inside the popup's content.
        ListView entries = ExhibitionTest.first(popup.getContentView(), ListView.class);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // Items are compared by their string form, so an adapter of plain strings matches the
            // label.
            if (entry.equals(String.valueOf(entries.getAdapter().getItem(i)))) {
                // performItemClick with a null view still calls the list's item click listener
                // with the position and id.
                entries.performItemClick(null, i, entries.getAdapter().getItemId(i));
                return;
            }
        }
        // Reaching here means no entry had that label.
        throw new AssertionError("no " + entry + " in the menu");
    }

    /** The post's more button: the card's image button that is not its close button. */
    private static View moreButton(View card) {
        return imageButton(card, card.findViewById(R.id.back_button));
    }

    /**
     * Depth-first, returns the first ImageButton other than except; with a null except, it returns
     * the first ImageButton of all.
     */
    private static View imageButton(View v, View except) {
        if (v instanceof ImageButton && v != except) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = imageButton(((ViewGroup) v).getChildAt(i), except);
                if (found != null) return found;
            }
        }
        return null;
    }
}
