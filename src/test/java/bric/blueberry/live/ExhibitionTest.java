/*
 * Robolectric tests of paid posts. They show a published post in an author's stand, buy a post
 * with and without coins, and publish photo posts with a price, with an empty title and after
 * removing a photo. Screens are reached the way the app reaches them, through ActionProcessor for
 * typed actions or by tapping the Me tab, and each recorded intent is opened with
 * AppTestSupport.follow. mainOf, openStand, rowOf, root, tap and first are also used by
 * ExhibitPostTest. Results are read back from the shared backend: balances, buyers and the summary
 * strings of published posts.
 */
package bric.blueberry.live;

import static bric.blueberry.live.AppTestSupport.follow;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.Collections;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.model.TypedStringList;
import bric.blueberry.live.service.ActionProcessor;
import bric.blueberry.live.settings.AppSettings;
import bric.blueberry.live.ui.exhibition.BuyConfirmDialog;
import bric.blueberry.live.ui.exhibition.ExhibitDetailActivity;
import bric.blueberry.live.ui.exhibition.ExhibitionPubActivity;
import bric.blueberry.live.ui.exhibition.ExhibitionStandActivity;
import bric.blueberry.live.ui.exhibition.my.MyExhibitionActivity;
import bric.blueberry.live.ui.user.MeFragment;
import bric.blueberry.live.ui.user.WalletFragment;
import bric.blueberry.live.ui.user.WalletsActivity;
import bric.blueberry.live.ui2.MainActivity;

/**
 * Paid posts (exhibitions). The hot/followed feed has no tab in this build's main screen, so the
 * feed is the one the app opens itself for a banner's action 16 (an author's stand: their posts),
 * run from the main screen as a tapped banner runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {

    /**
     * Runs once for the class, before any activity starts.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /**
     * Whoever is signed in when this runs is the user the launched main screen belongs to.
     */
    static MainActivity mainOf(int uid) {
        // The policy agreement time is set before the launch, so the start finds it already
        // agreed.
        AppSettings.get().setPolicyAgreedTime(System.currentTimeMillis());
        MainActivity a = StartTest.launch();
        // Returns only once StartTest reports the main tabs shown.
        waitFor("the main tabs", () -> StartTest.mainShown(a));
        return a;
    }

    /** The author's stand, opened as ActionProcessor opens it for action 16 with the author's uid. */
    static ExhibitionStandActivity openStand(MainActivity main, int author) {
        TypedStringList action = new TypedStringList();
        action.setType(16);
        // The author's uid goes in as the action's only data entry, as decimal text.
        action.setData(Collections.singletonList(String.valueOf(author)));
        new ActionProcessor().process(main, action);
        // follow builds the stand from the intent that ActionProcessor started from main.
        return follow(main);
    }

    /**
     * Climbs parents until the next one is a RecyclerView and returns the list's direct child, the
     * row. With no RecyclerView above, the topmost view reached is returned.
     */
    static View rowOf(View v) {
        View row = v;
        ViewParent p = row.getParent();
        while (p != null && !(p instanceof RecyclerView)) {
            row = (View) p;
            p = row.getParent();
        }
        return row;
    }

    /**
     * The window's decor view, the top of the activity's view tree, so searches cover the action
     * bar as well as the content.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Looks at the top-level fragments and one level of their children only, unlike
     * ExhibitPostTest's fully nested search.
     */
    private static DialogFragment buyConfirm(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyConfirmDialog) return (DialogFragment) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof BuyConfirmDialog) return (DialogFragment) c;
            }
        }
        return null;
    }

    /** Opens a post's detail from the author's stand and confirms buying it. */
    private static ExhibitDetailActivity buyFromStand(MainActivity main, int author, String title) {
        ExhibitionStandActivity stand = openStand(main, author);
        // This wait does not scroll, so the post has to be on the first screen of the stand.
        waitFor("the post in the stand", () -> withText(root(stand), title) != null);
        rowOf(withText(root(stand), title)).performClick();
        ExhibitDetailActivity detail = follow(stand);
        // Waits for the page's buy button, presses it and then waits for the confirmation dialog
        // to have a view.
        waitFor("the buy button", () -> StartTest.button(root(detail), R.string.btn_buy_exhibit) != null);
        StartTest.button(root(detail), R.string.btn_buy_exhibit).performClick();
        waitFor("the buy confirmation", () -> buyConfirm(detail) != null && buyConfirm(detail).getView() != null);
        // The dialog's button has the same label as the page's, so searching only the dialog's
        // view picks the confirming one.
        StartTest.button(buyConfirm(detail).getView(), R.string.btn_buy_exhibit).performClick();
        // The detail is returned so callers can follow whatever the purchase opens next.
        return detail;
    }


    /**
     * Depth-first, root included; returns null when no view of type is found.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = first(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The publish screen, opened as ActionProcessor opens it for action 19. */
    private static ExhibitionPubActivity openPublish(MainActivity main) {
        TypedStringList action = new TypedStringList();
        action.setType(19);
        new ActionProcessor().process(main, action);
        ExhibitionPubActivity pub = follow(main);
        // The form is ready once the publish button exists and the photo grid has at least one
        // cell, the add cell that pickPhoto taps.
        waitFor("the publish form", () -> StartTest.button(root(pub), R.string.btn_publish) != null
                && pub.findViewById(R.id.selected_exhibit) != null
                && ((RecyclerView) pub.findViewById(R.id.selected_exhibit)).getChildCount() > 0);
        return pub;
    }

    /** Taps the add cell and answers the picker with one photo file. */
    private static void pickPhoto(ExhibitionPubActivity pub) throws IOException {
        RecyclerView picks = pub.findViewById(R.id.selected_exhibit);
        // The add cell is the last child; after a pick the grid holds one cell more.
        int cells = picks.getChildCount();
        picks.getChildAt(cells - 1).performClick();
        // Gives the picker intent with its request code, which receiveResult needs to route the
        // answer back to the form.
        Intent picker = shadowOf(pub).getNextStartedActivityForResult().intent;
        // A real 40 by 30 PNG is written to a temp file, so the app has an actual image to read.
        File photo = File.createTempFile("pick", ".png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff2266aa);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries a file URI to that PNG with RESULT_OK, as a picker's answer would.
        shadowOf(pub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waiting for one more cell shows that the app accepted the photo.
        waitFor("the picked photo", () -> picks.getChildCount() == cells + 1);
    }

    @Test
    public void feedShowsAPublishedPost() {
        BackendServer server = AppTestSupport.server();
        int author = server.createAccount("exh-feed-author", "secret");
        server.publishExhibit(author, "Evening at the pier", 0);

        // The viewer, not the author, is signed in, so the post is seen in someone else's stand.
        MainActivity main = mainOf(StartTest.signedIn("exh-feed-viewer"));
        ExhibitionStandActivity stand = openStand(main, author);
        waitFor("the published post in the feed", () -> withText(root(stand), "Evening at the pier") != null);
    }

    @Test
    public void buyingAPricedPostMovesCoinsOrOpensTheWallet() {
        BackendServer server = AppTestSupport.server();
        int author = server.createAccount("exh-buy-author", "secret");
        // Priced at 20; atlasId is kept to read the post's buyers.
        long atlasId = server.publishExhibit(author, "Mountain pass", 20);

        // With coins: the price goes from the buyer to the author.
        int buyer = StartTest.signedIn("exh-buyer");
        // With 50 coins, paying 20 leaves the buyer 30 and gives the author 20, as asserted below.
        server.credit(buyer, 50);
        buyFromStand(mainOf(buyer), author, "Mountain pass");
        waitFor("the purchase", () -> server.exhibitBuyers(atlasId).contains(buyer));
        assertEquals(30, server.balance(buyer));
        assertEquals(20, server.balance(author));

        // Without coins: nothing is bought and the wallet opens (the code's 3004 path).
        int poor = StartTest.signedIn("exh-poor-buyer");
        // A fresh account with no credit cannot pay 20.
        ExhibitDetailActivity detail = buyFromStand(mainOf(poor), author, "Mountain pass");
        waitFor("the wallet", () -> {
            // peek leaves the intent recorded, so follow can still open it afterwards.
            Intent next = shadowOf(detail).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(WalletsActivity.class.getName());
        });
        FragmentActivity wallet = follow(detail);
        waitFor("the wallet page", () -> {
            for (Fragment f : wallet.getSupportFragmentManager().getFragments()) if (f instanceof WalletFragment) return true;
            return false;
        });
        // Nothing moved: the poor buyer still has 0, the first buyer is the only one listed and
        // the author still holds 20.
        assertEquals(0, server.balance(poor));
        assertEquals(Collections.singletonList(buyer), server.exhibitBuyers(atlasId));
        assertEquals(20, server.balance(author));
    }

    @Test
    public void publishingAPricedPhotoPost() throws IOException {
        BackendServer server = AppTestSupport.server();
        int author = StartTest.signedIn("exh-publisher");
        ExhibitionPubActivity pub = openPublish(mainOf(author));
        pickPhoto(pub);
        // The first EditText on the form is the title field.
        first(root(pub), EditText.class).setText("Harbour lights");
        // The first CompoundButton turns pricing on, after which the price choices show.
        first(root(pub), CompoundButton.class).performClick();
        waitFor("the prices", () -> withText(root(pub), "20") != null);
        // rowOf climbs from the 20 label to its list row, the clickable item.
        rowOf(withText(root(pub), "20")).performClick();
        StartTest.button(root(pub), R.string.btn_publish).performClick();
        waitFor("the post published", () -> !server.exhibitsOf(author).isEmpty());
        assertEquals(Collections.singletonList("Harbour lights, price 20, 1 file(s), 1 blurred"), server.exhibitsOf(author));
        // A successful publish finishes the screen.
        waitFor("the publish screen to close", pub::isFinishing);
    }

    @Test
    public void publishingWithAnEmptyTitleIsRefused() throws IOException {
        BackendServer server = AppTestSupport.server();
        int author = StartTest.signedIn("exh-untitled");
        ExhibitionPubActivity pub = openPublish(mainOf(author));
        pickPhoto(pub);
        // Publishing with a photo but no title text.
        StartTest.button(root(pub), R.string.btn_publish).performClick();
        String tip = pub.getString(R.string.tip_no_title);
        // contains rather than equals, so extra text around the tip still matches.
        waitFor("the no-title tip", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(tip));
        assertTrue(server.exhibitsOf(author).isEmpty());
        // The form stays open after the refusal.
        assertTrue(!pub.isFinishing());
    }

    @Test
    public void publishingAfterDeletingOneOfTwoPhotos() throws IOException {
        BackendServer server = AppTestSupport.server();
        int author = StartTest.signedIn("exh-second-thoughts");
        ExhibitionPubActivity pub = openPublish(mainOf(author));
        pickPhoto(pub);
        pickPhoto(pub);
        RecyclerView picks = pub.findViewById(R.id.selected_exhibit);
        // A long click on the first photo cell opens its popup menu, whose delete entry removes
        // the photo.
        picks.getChildAt(0).performLongClick();
        ExhibitPostTest.pickFromPopup(pub.getString(R.string.btn_delete_exhibit));
        // Two photos plus the add cell made three cells; after the delete there are two.
        waitFor("one photo left", () -> picks.getChildCount() == 2);
        first(root(pub), EditText.class).setText("Low tide");
        StartTest.button(root(pub), R.string.btn_publish).performClick();
        waitFor("the post published", () -> !server.exhibitsOf(author).isEmpty());
        // One file was sent, so the deleted photo never reached the server.
        assertEquals(Collections.singletonList("Low tide, price 0, 1 file(s), 0 blurred"), server.exhibitsOf(author));
    }

    /**
     * Climbs to the nearest clickable ancestor, so a label inside a clickable row triggers the
     * row; if nothing is clickable, the topmost view reached gets the click.
     */
    static void tap(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
    }

    /**
     * Depth-first through child fragment managers, returning the first MeFragment found.
     */
    static MeFragment meFragment(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof MeFragment) return (MeFragment) f;
            MeFragment inner = meFragment(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void myPostsShowWhatIPublished() {
        BackendServer server = AppTestSupport.server();
        int me = StartTest.signedIn("exh-mine");
        server.publishExhibit(me, "Quiet garden", 0);
        // The post is published on the server before the screen opens, so the list's first load
        // already includes it.
        MyExhibitionActivity mine = openMyPosts(mainOf(me));
        waitFor("my post", () -> withText(root(mine), "Quiet garden") != null);
    }

    /** My posts, opened from the Me tab's row as a user opens them. */
    static MyExhibitionActivity openMyPosts(MainActivity main) {
        // R.id.me is the Me tab on the main screen.
        main.findViewById(R.id.me).performClick();
        waitFor("the me tab", () -> {
            MeFragment f = meFragment(main.getSupportFragmentManager().getFragments());
            return f != null && f.isResumed() && f.getView() != null;
        });
        // The Me fragment's root view is itself the RecyclerView of its rows.
        RecyclerView rows = (RecyclerView) meFragment(main.getSupportFragmentManager().getFragments()).getView();
        String row = main.getString(R.string.title_my_exhit);
        // Scrolls 100 px per turn until the row's title is found.
        waitFor("the my posts row", () -> {
            if (withText(rows, row) != null) return true;
            rows.scrollBy(0, 100);
            return false;
        });
        tap(withText(rows, row));
        // follow opens the screen that the tapped row started.
        return follow(main);
    }
}
