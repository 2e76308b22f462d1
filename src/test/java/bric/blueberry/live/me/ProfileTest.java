/*
 * Drives the profile editor reached from the Me tab against the shared test backend, then reads
 * back what the backend stored. Each test signs in a fresh account and opens
 * UserPropertiesActivity, either through openProfile or through the start's redirect. It edits
 * fields through the text editor that type drives, presses save, and polls the backend with
 * waitFor until the change lands. The avatar test answers the picker and crop requests by hand
 * through Robolectric's record of started activities, and the last test changes a backend flag
 * that it restores in a finally block.
 */
package bric.blueberry.live.me;

import static bric.blueberry.live.AppTestSupport.follow;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static bric.blueberry.live.me.MeScreens.openMe;
import static bric.blueberry.live.me.MeScreens.row;
import static bric.blueberry.live.me.MeScreens.signedIn;
import static bric.blueberry.live.me.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.shadows.ShadowActivity;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.user.MeFragment;
import bric.blueberry.live.ui.user.UserPropertiesActivity;
import bric.blueberry.live.ui2.MainActivity;

/** Editing one's own profile from the Me tab, and completing the basic profile after sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Set once per class by backend and used by every test to set up accounts and to read the
     * stored profiles.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
    }

    /**
     * The array is an out-parameter: openMe stores the MainActivity in a[0], which is read here
     * for the row title and the follow, and which stays available to the caller.
     */
    private static UserPropertiesActivity openProfile(MainActivity[] a) {
        MeFragment me = openMe(a);
        tap(row(me.getView(), a[0].getString(R.string.set_item_me)));
        return follow(a[0]);
    }

    /** Types text into the open text editor and confirms it. */
    private static void type(Activity on, String text) {
        // The editor is looked up by id on each poll because it only appears after the tap that
        // opens it. The closing wait checks that it is gone from the hierarchy, not merely hidden,
        // before the next row is tapped.
        waitFor("the text editor", () -> on.findViewById(R.id.editor) != null && on.findViewById(R.id.editor).isShown());
        ((EditText) on.findViewById(R.id.editor)).setText(text);
        on.findViewById(R.id.confirm).performClick();
        waitFor("the editor to close", () -> on.findViewById(R.id.editor) == null);
    }

    @Test
    public void editedNicknameAndSignatureAreSavedAndShownAgain() {
        int uid = signedIn("me-edit");
        // Sex is set before opening the profile; the last assertion checks that saving the
        // nickname and signature leaves it at 1.
        server.setSex(uid, 1);
        MainActivity[] a = new MainActivity[1];
        UserPropertiesActivity p = openProfile(a);
        View root = p.getWindow().getDecorView();
        waitFor("the nickname", () -> withText(root, "me-edit") != null);
        // The nickname row is found by the account's current name, which it shows as its value.
        tap(withText(root, "me-edit"));
        type(p, "Mina");
        tap(withText(root, p.getString(R.string.label_sign)));
        type(p, "Out walking");
        withText(p.getWindow().getDecorView(), p.getString(R.string.btn_save)).performClick();
        // Save is asynchronous, so the nickname is polled on the backend; the signature is checked
        // once the nickname has arrived.
        waitFor("the saved profile", () -> "Mina".equals(server.profile(uid).get("nickname")));
        assertEquals("Out walking", server.profile(uid).get("signature"));
        waitFor("the saved tip", () -> p.getString(R.string.tip_use_modify_suc).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.profile(uid).get("sex"));

        // A fresh activity instance must show both values again, so they were kept and not just
        // left in the old screen's fields.
        UserPropertiesActivity again = Robolectric.buildActivity(UserPropertiesActivity.class).setup().get();
        waitFor("the profile shown again", () -> withText(again.getWindow().getDecorView(), "Mina") != null
                && withText(again.getWindow().getDecorView(), "Out walking") != null);
    }

    @Test
    public void emptyNicknameIsNotSent() {
        // The account name is a single space, and the assertion below expects the backend's
        // nickname to stay the empty string after the refused save.
        int uid = signedIn(" ");
        server.setSex(uid, 2);
        MainActivity[] a = new MainActivity[1];
        UserPropertiesActivity p = openProfile(a);
        withText(p.getWindow().getDecorView(), p.getString(R.string.btn_save)).performClick();
        waitFor("the empty nickname tip", () -> p.getString(R.string.tip_empty_nickname).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", server.profile(uid).get("nickname"));
    }

    /** The avatar picked in the system picker, cropped square by the crop screen, uploaded and saved with the profile. */
    @Test
    public void pickedAvatarIsCroppedUploadedAndSaved() throws Exception {
        int uid = signedIn("me-avatar");
        server.setSex(uid, 1);
        MainActivity[] a = new MainActivity[1];
        UserPropertiesActivity p = openProfile(a);
        waitFor("the profile form", () -> withText(p.getWindow().getDecorView(), "me-avatar") != null);
        // The record of started activities is shared: what the app started before is passed over.
        while (shadowOf(p).getNextStartedActivityForResult() != null) { }
        tap(withText(p.getWindow().getDecorView(), p.getString(R.string.hint_modify_avatar)));
        // The picker is answered with a 1600 by 1200 PNG from the cache dir, which is neither
        // square nor within the 1024 px bound asserted at the end.
        ShadowActivity.IntentForResult picker = shadowOf(p).getNextStartedActivityForResult();
        assertNotNull("the picker", picker);
        File photo = new File(p.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda hand out the crop request. The cropper is built
        // from the class named in that intent and run by setup, and its result code and data are
        // fed back as if the system returned them.
        waitFor("the crop screen", () -> (crop[0] = shadowOf(p).getNextStartedActivityForResult()) != null);
        Activity cropper = Robolectric.buildActivity(Class.forName(crop[0].intent.getComponent().getClassName())
                .asSubclass(Activity.class), crop[0].intent).setup().get();
        shadowOf(p).receiveResult(crop[0].intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Runs the work that the crop result posted to the main looper before save is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        withText(p.getWindow().getDecorView(), p.getString(R.string.btn_save)).performClick();
        // Both checks are needed because String.valueOf turns a missing avatar into the text null,
        // which is not empty.
        waitFor("the avatar saved", () -> !String.valueOf(server.profile(uid).get("avatar")).isEmpty()
                && server.profile(uid).get("avatar") != null);
        String url = (String) server.profile(uid).get("avatar");
        // The upload is fetched by its stored URL and only its bounds are decoded. For the 1600 by
        // 1200 input, a 1024 by 1024 result or any smaller square passes.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, size);
            assertEquals(size.outWidth, size.outHeight);
            assertTrue(size.outWidth + "px", size.outWidth > 0 && size.outWidth <= 1024);
        }
    }

    /** A new user with no gender, sent by the start to complete the basic profile. */
    @Test
    public void newUserCompletesTheBasicProfileThenReachesTheMainScreen() {
        int uid = signedIn("me-complete");
        // No sex is set for this account, so the start sends it to the basic profile. The flag is
        // set to 0 here and put back to 1 in finally, so the shared backend is left as other tests
        // expect.
        server.setFlag("shazam", "0");
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("the profile screen", () -> {
                // peek leaves the queued intent in place for follow to take.
                Intent next = shadowOf(a).peekNextStartedActivity();
                return next != null && next.getComponent() != null
                        && next.getComponent().getClassName().equals(UserPropertiesActivity.class.getName());
            });
            UserPropertiesActivity p = follow(a);
            View girl = p.findViewById(R.id.girl);
            // The girl option is expected to store sex 2 on the backend.
            tap(girl);
            withText(p.getWindow().getDecorView(), p.getString(R.string.btn_save)).performClick();
            waitFor("the gender saved", () -> Integer.valueOf(2).equals(server.profile(uid).get("sex")));
            waitFor("the main screen", () -> shadowOf(p).peekNextStartedActivity() != null && p.isFinishing());
            // Only the gender was picked, so the nickname must still be the account name.
            assertEquals("me-complete", server.profile(uid).get("nickname"));
            MainActivity main = follow(p);
            waitFor("the main tabs, not the basic profile again", () -> main.findViewById(R.id.me) != null);
            // Nothing is queued from the new MainActivity, so it did not send the user to the
            // basic profile again.
            assertEquals(null, shadowOf(main).peekNextStartedActivity());
        } finally {
            server.setFlag("shazam", "1");
        }
    }
}
