/*
 * Exercises the real-name form opened from the Me tab against the shared backend. fill and
 * pickPhoto drive the form's text editor and its two card image views. The main test fills every
 * field, has the backend send a code and attaches both photos. It then submits once with a code
 * that cannot match and once with the code the backend recorded, checking realStatus after each
 * submit.
 */
package bric.blueberry.live.me;

import static bric.blueberry.live.AppTestSupport.follow;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.me.MeScreens.openMe;
import static bric.blueberry.live.me.MeScreens.row;
import static bric.blueberry.live.me.MeScreens.signedIn;
import static bric.blueberry.live.me.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.user.MeFragment;
import bric.blueberry.live.ui.user.RealActivity;
import bric.blueberry.live.ui2.MainActivity;

/** Real-name verification from the Me tab: the form, the code sent to the phone, the two card photos. */
@RunWith(RobolectricTestRunner.class)
public class RealTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
    }

    /**
     * Taps the row showing the label's text, then opens, sets, confirms and waits out the shared
     * editor view, as ProfileTest's type does.
     */
    private static void fill(Activity on, int label, String text) {
        tap(MeScreens.shown(on, on.getString(label)));
        waitFor("the text editor", () -> on.findViewById(R.id.editor) != null && on.findViewById(R.id.editor).isShown());
        ((EditText) on.findViewById(R.id.editor)).setText(text);
        on.findViewById(R.id.confirm).performClick();
        waitFor("the editor to close", () -> on.findViewById(R.id.editor) == null);
    }

    /** Picks a photo for the card as the system picker answers. */
    private static void pickPhoto(Activity on, int card, String name) throws IOException {
        on.findViewById(card).performClick();
        // Takes the next recorded request for a result, which must be the picker this click
        // started; a 64 by 40 PNG is then returned as the picked file.
        ShadowActivity.IntentForResult asked = shadowOf(on).getNextStartedActivityForResult();
        assertNotNull("the picker", asked);
        File file = new File(on.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(on).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The card counts as filled only once its ImageView has a drawable, which waits out any
        // loading of the file.
        waitFor("the photo on the card", () -> ((android.widget.ImageView) on.findViewById(card)).getDrawable() != null);
    }

    @Test
    public void anEmptyNameIsAskedFor() {
        signedIn("me-real-empty");
        MainActivity[] a = new MainActivity[1];
        // The row is found by its literal text, not by a string resource.
        tap(row(openMe(a).getView(), "认证"));
        RealActivity real = follow(a[0]);
        // OK is tapped with every field still empty, so the form answers with the toast awaited
        // below.
        tap(MeScreens.shown(real, real.getString(R.string.btn_ok)));
        waitFor("the form's message", () -> "请输入真实姓名".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applicationWithAWrongCodeIsRefusedAndWithTheSentCodeIsUnderReview() throws IOException {
        int uid = signedIn("me-real");
        MainActivity[] a = new MainActivity[1];
        MeFragment me = openMe(a);
        tap(row(me.getView(), "认证"));
        RealActivity real = follow(a[0]);

        fill(real, R.string.label_real_name, "Li Lei");
        fill(real, R.string.label_id_card, "11010519491231002X");
        fill(real, R.string.label_phone, "13800000001");
        tap(MeScreens.shown(real, real.getString(R.string.btn_send_verify_code)));
        // The backend keys sent codes by the phone number with 86 in front of it.
        waitFor("the code sent", () -> server.lastCode("8613800000001") != null);
        String code = server.lastCode("8613800000001");
        pickPhoto(real, R.id.card1, "front");
        pickPhoto(real, R.id.card2, "back");

        // The wrong code always differs from the sent one: if the backend sent 0000, 1111 is
        // typed, and otherwise 0000.
        fill(real, R.string.label_code, code.equals("0000") ? "1111" : "0000");
        tap(MeScreens.shown(real, real.getString(R.string.btn_ok)));
        // Any toast other than the success text counts as the refusal, and realStatus 0 shows that
        // nothing was recorded.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null && !"提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.profile(uid).get("realStatus"));

        // The same form, with its fields and photos kept, is sent again with the right code, which
        // must move realStatus to 1.
        fill(real, R.string.label_code, code);
        tap(MeScreens.shown(real, real.getString(R.string.btn_ok)));
        waitFor("the application sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.profile(uid).get("realStatus"));
    }
}
