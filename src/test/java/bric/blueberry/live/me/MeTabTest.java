/*
 * Drives the Me tab of a freshly signed-in user into the settings, level, wallet, about and
 * income-binding pages. Each test starts from MeScreens.signedIn and openMe. It reaches the next
 * screen with MeScreens.tap on a row and AppTestSupport.follow on the started activity. Results
 * are read from the started intents, fragments, toasts and the backend started once in
 * @BeforeClass. Because signedIn logs the previous user out, the tests do not depend on their
 * order.
 */
package bric.blueberry.live.me;

import static bric.blueberry.live.AppTestSupport.follow;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static bric.blueberry.live.me.MeScreens.openMe;
import static bric.blueberry.live.me.MeScreens.row;
import static bric.blueberry.live.me.MeScreens.shown;
import static bric.blueberry.live.me.MeScreens.signedIn;
import static bric.blueberry.live.me.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.beauty.AccountPrefs;
import bric.blueberry.live.ui.user.LoginActivity;
import bric.blueberry.live.ui.user.MeFragment;
import bric.blueberry.live.ui.user.UserExpFragment;
import bric.blueberry.live.ui.user.WalletsActivity;
import bric.blueberry.live.ui2.AboutActivity;
import bric.blueberry.live.ui2.EnvFragment;
import bric.blueberry.live.ui2.MainActivity;
import bric.blueberry.live.ui2.MySettingViewModel;
import bric.blueberry.live.ui2.SettingActivity;
import xyz.welnolix.android.base.app.ContainerActivity;
import xyz.welnolix.android.base.app.WebActivity;

/** The Me tab of a signed-in user, and the settings, about, level and income pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @BeforeClass
    public static void backend() {
        // Only starts the shared backend; tests that need it call AppTestSupport.server() again.
        AppTestSupport.server();
    }

    /**
     * Peeks, so the intent is still there for a later follow; answers null when nothing was
     * started or the intent has no component.
     */
    private static String nextStarted(Activity a) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void settingsVersionTappedSixTimesOpensTheEnvironmentAndBlacklistAndLogoutWork() {
        signedIn("me-settings");
        MainActivity[] a = new MainActivity[1];
        MeFragment me = openMe(a);
        tap(row(me.getView(), a[0].getString(R.string.title_setting)));
        SettingActivity settings = follow(a[0]);
        View version = settings.findViewById(R.id.version);
        // Five taps on the version must not open the "env" dialog; the sixth does.
        for (int i = 0; i < 5; i++) version.performClick();
        AppTestSupport.waitFor("five taps settle", () -> true);
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("env") == null);
        version.performClick();
        waitFor("the environment dialog", () -> settings.getSupportFragmentManager().findFragmentByTag("env") instanceof EnvFragment);

        settings.findViewById(R.id.blacklist).performClick();
        ContainerActivity blacklist = follow(settings);
        waitFor("the blacklist page", () -> blacklist.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("BlackUserListFragment")));

        settings.findViewById(R.id.logout).performClick();
        // Logging out must start LoginActivity and leave the stored token null or empty.
        assertEquals(LoginActivity.class.getName(), nextStarted(settings));
        assertTrue(AccountPrefs.getInstance().getToken() == null || AccountPrefs.getInstance().getToken().isEmpty());
    }

    @Test
    public void levelRowOpensTheGrowthOfTheUser() {
        signedIn("me-level");
        MainActivity[] a = new MainActivity[1];
        MeFragment me = openMe(a);
        tap(row(me.getView(), a[0].getString(R.string.title_my_level)));
        ContainerActivity level = follow(a[0]);
        waitFor("the level page", () -> level.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserExpFragment));
        // Both texts come from the user_level format: the page must show it filled with "1"
        // somewhere, while the R.id.level view holds it filled with "0".
        shown(level, level.getString(R.string.user_level, "1"));
        assertEquals(level.getString(R.string.user_level, "0"), ((android.widget.TextView) level.findViewById(R.id.level)).getText().toString());
    }

    @Test
    public void walletRowShowsTheBalanceAndOpensTheWallet() {
        int uid = signedIn("me-wallet");
        // The 25 coins are credited before the Me tab opens, so the balance is present when the
        // tab loads.
        AppTestSupport.server().credit(uid, 25);
        MainActivity[] a = new MainActivity[1];
        MeFragment me = openMe(a);
        String title = a[0].getString(R.string.set_item_wallet);
        // The balance is looked for under the wallet row's parent, since the title view does not
        // hold the amount.
        waitFor("the balance on the wallet row", () -> withText((View) row(me.getView(), title).getParent(), "25") != null);
        tap(row(me.getView(), title));
        assertEquals(WalletsActivity.class.getName(), nextStarted(a[0]));
    }

    @Test
    public void aboutPolicyLinkOpensTheWebPage() {
        signedIn("me-about");
        MainActivity[] a = new MainActivity[1];
        MeFragment me = openMe(a);
        tap(row(me.getView(), a[0].getString(R.string.set_item_about)));
        AboutActivity about = follow(a[0]);
        tap(shown(about, about.getString(R.string.pol_users)));
        // getNextStartedActivity consumes the recorded start, unlike nextStarted.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = about.getString(R.string.url_agree);
        // The agreement URL may travel as the intent's data or inside its extras; the failure
        // message shows the whole intent as a URI.
        assertTrue(web.toUri(0), url.equals(web.getDataString()) || String.valueOf(web.getExtras()).contains(url));
    }

    /** The input on screen whose hint is hint. */
    private static EditText input(View root, String hint) {
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) return (EditText) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = input(((ViewGroup) root).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void incomeBindPhoneButtonBindsTheNumberWithTheCodeSentToIt() {
        int uid = signedIn("me-bind");
        MainActivity[] a = new MainActivity[1];
        tap(row(openMe(a).getView(), a[0].getString(R.string.set_item_income)));
        WalletsActivity income = follow(a[0]);
        tap(shown(income, income.getString(R.string.btn_bind_phone)));
        ContainerActivity bind = follow(income);
        View root = bind.getWindow().getDecorView();
        waitFor("the phone input", () -> input(root, bind.getString(R.string.hint_phone_num)) != null);
        input(root, bind.getString(R.string.hint_phone_num)).setText("13900139003");
        // Tapping OK with only a number and no code must show the form's message as a toast.
        tap(shown(bind, bind.getString(R.string.btn_ok)));
        waitFor("the form's message", () -> "请输入正确的手机号和验证码".equals(ShadowToast.getTextOfLatestToast()));

        tap(shown(bind, bind.getString(R.string.btn_send_verify_code)));
        // The server keeps codes by the number with 86 before it, so the wait and the lookup both
        // use that key.
        waitFor("the binding code", () -> AppTestSupport.server().lastCode("8613900139003") != null);
        input(root, bind.getString(R.string.hint_verify_code)).setText(AppTestSupport.server().lastCode("8613900139003"));
        tap(shown(bind, bind.getString(R.string.btn_ok)));
        // Binding is done once the server's mobile for the user equals that same key, and the bind
        // page then finishes.
        waitFor("the number bound", () -> "8613900139003".equals(AppTestSupport.server().mobile(uid)));
        waitFor("the bind page to close", bind::isFinishing);
    }
}
