/*
 * Checks the caster home's list of new users and its greet button. The server's greeting text is
 * set first and a fresh account is created. The app is started as a signed-in caster and its row
 * is found. Tapping greet must send exactly that text as one IM message from the fresh user to the
 * caster and then hide the button.
 */
package bric.blueberry.live.users;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.users.Users.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui2.MainActivity;

/** The caster home's first tab lists the newly signed-up users; greeting one sends the greeting by IM. */
@RunWith(RobolectricTestRunner.class)
public class NewUsersTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    @Test
    public void aNewUserIsListedAndGreeted() {
        // Fixes the text the greet button sends, so the IM check below can compare it exactly.
        AppTestSupport.server().setHelloTexts("Welcome aboard!");
        int fresh = AppTestSupport.server().createAccount("Sprout66", "pw");
        int me = signedIn("caster-greets");
        MainActivity a = main();
        AppTestSupport.backServer(a, me);

        shows(a, "Sprout66");
        View row = AppTestSupport.withText(root(a), "Sprout66");
        String hello = s(R.string.btn_say_hello);
        while (AppTestSupport.withText(row, hello) == null) row = (View) row.getParent();
        View greet = AppTestSupport.withText(row, hello);
        greet.performClick();
        // c2cTexts(fresh, me) is polled until non-empty, because the greeting goes out
        // asynchronously after the click.
        waitFor("the greeting sent", () -> !AppTestSupport.server().im.c2cTexts(fresh, me).isEmpty());
        // Compares the whole list, so a second or duplicated greeting would fail as well.
        assertEquals(List.of("Welcome aboard!"), AppTestSupport.server().im.c2cTexts(fresh, me));
        waitFor("the greet button to hide", () -> greet.getVisibility() == View.GONE);
    }
}
