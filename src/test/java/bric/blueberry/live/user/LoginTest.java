/*
 * Runs the sign-in paths of the login screen against the shared backend and checks what they leave
 * in AccountPrefs. loginScreen takes a signed-out start to LoginActivity's entry fragment. The
 * phone and e-mail tests then go on to the code fragment and use the code the backend recorded,
 * and signedInFrom checks the hand-over to MainActivity and the stored token. Other tests start
 * already signed in, through signedIn, and check token refresh, the return to login on revoked
 * tokens, and sign-out from settings.
 */
package bric.blueberry.live.user;

import static bric.blueberry.live.AppTestSupport.follow;
import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.beauty.AccountPrefs;
import bric.blueberry.live.live.DefaultEnterProvider;
import bric.blueberry.live.live.EnterProviderHolder;
import bric.blueberry.live.model.repo.UserManager;
import bric.blueberry.live.service.BBServer;
import bric.blueberry.live.settings.AppSettings;
import bric.blueberry.live.ui.caster.CasterMainFragment;
import bric.blueberry.live.ui.main.MainFragment;
import bric.blueberry.live.ui.simple.SimpleMainFragment;
import bric.blueberry.live.ui.user.LoginActivity;
import bric.blueberry.live.ui.user.LoginEnterCodeFragment;
import bric.blueberry.live.ui.user.LoginEnterFragment;
import bric.blueberry.live.ui.user.MeFragment;
import bric.blueberry.live.ui2.MainActivity;
import bric.blueberry.live.ui2.SettingActivity;
import bric.blueberry.live.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;


/** Signing in from the login screen the signed-out start opens, staying signed in, and signing out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
    }

    @After
    public void defaultBuild() {
        // Runs after every test so that an EmailBuild installed by one test does not shape the
        // login screen of the next.
        EnterProviderHolder.INSTANCE.setEnterProvider(DefaultEnterProvider.Companion.create());
    }

    /** A build whose login screen opens on e-mail (its EnterProvider), with phone offered beside it. */
    static class EmailBuild extends DefaultEnterProvider {
        @Override
        public String defaultLoginMethod() {
            return "email";
        }

        @Override
        public boolean loginEnable(String type) {
            // Every method except region is enabled, which leaves phone available beside e-mail.
            return !type.equals("region");
        }
    }

    /** The signed-out start, with the policy agreed and the login screen's permissions granted, up to the login screen. */
    static LoginActivity loginScreen() {
        // Everything the start checks for is prepared before MainActivity is built. The first
        // activity that MainActivity starts is then followed as the login screen.
        AppSettings.get().setPolicyAgreedTime(System.currentTimeMillis());
        AppTestSupport.grantStartPermissions();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_NETWORK_STATE");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the login screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        LoginActivity l = follow(a);
        // The entry fragment is the one in the content view; waiting for it ensures that its
        // binding exists before tests use it.
        waitFor("the login entry", () -> shown(l) instanceof LoginEnterFragment);
        return l;
    }

    static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static boolean mainShown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Any of the three main fragment types counts, but only while it is resumed.
            boolean main = f instanceof MainFragment || f instanceof CasterMainFragment || f instanceof SimpleMainFragment;
            if (main && f.isResumed()) return true;
        }
        return false;
    }

    /** The login screen went on to the main screen and closed. */
    static void signedInFrom(LoginActivity l) {
        waitFor("the main screen after sign-in", () -> {
            Intent next = shadowOf(l).peekNextStartedActivity();
            // Both must hold at once: the next started activity is MainActivity and the login
            // screen is finishing.
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(MainActivity.class.getName()) && l.isFinishing();
        });
        String token = AccountPrefs.getInstance().getToken();
        assertTrue("token kept", token != null && !token.isEmpty());
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text null, so callers can use startsWith
        // without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Taps the view showing the word, once it shows. */
    static void tap(LoginActivity l, int word) {
        waitFor("\"" + l.getString(word) + "\"", () -> AppTestSupport.withText(l.getWindow().getDecorView(), l.getString(word)) != null);
        // The view is looked up again after the wait, since it only exists once it shows.
        AppTestSupport.withText(l.getWindow().getDecorView(), l.getString(word)).performClick();
    }

    static LoginEnterCodeFragment sendPhoneCode(LoginActivity l, String phone) {
        LoginEnterFragment enter = (LoginEnterFragment) shown(l);
        // The phone number is typed into passwordInput; the e-mail and account tests fill other
        // fields of the same binding.
        enter.binding.passwordInput.setText(phone);
        tap(l, R.string.login_send_code);
        waitFor("the code screen", () -> shown(l) instanceof LoginEnterCodeFragment);
        // Codes are keyed on the backend by 86 and the phone, so 13800138001 is looked up as
        // 8613800138001.
        waitFor("the code to be sent", () -> server.lastCode("86" + phone) != null);
        return (LoginEnterCodeFragment) shown(l);
    }

    @Test
    public void phoneAndSmsCodeSignInAndTheNextStartIsSignedIn() {
        LoginActivity l = loginScreen();
        LoginEnterCodeFragment code = sendPhoneCode(l, "13800138001");
        code.binding.code.setText(server.lastCode("8613800138001"));
        tap(l, R.string.login_btn_login);
        signedInFrom(l);

        MainActivity main = follow(l);
        waitFor("the main tabs", () -> mainShown(main));
        // A second MainActivity stands for the next app start. It must show the main tabs and
        // start nothing, so the kept token skips login.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the main tabs on the next start", () -> mainShown(next));
        assertNull(shadowOf(next).peekNextStartedActivity());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        LoginActivity l = loginScreen();
        LoginEnterFragment enter = (LoginEnterFragment) shown(l);
        enter.binding.passwordInput.setText("");
        tap(l, R.string.login_send_code);
        // The toast is asserted without waiting, so the refusal happens on the tap itself, and the
        // entry fragment stays shown.
        assertEquals(l.getString(R.string.tip_not_phone), toast());
        assertTrue(shown(l) instanceof LoginEnterFragment);

        LoginEnterCodeFragment code = sendPhoneCode(l, "13800138002");
        String right = server.lastCode("8613800138002");
        // Picks a code that cannot be the sent one: 0000 becomes 1111, and anything else becomes
        // 0000.
        code.binding.code.setText(right.equals("0000") ? "1111" : "0000");
        tap(l, R.string.login_btn_login);
        waitFor("the refusal", () -> toast().startsWith(l.getString(R.string.tip_login_fail)));
        assertFalse(l.isFinishing());
        assertNull(AccountPrefs.getInstance().getToken());
    }

    @Test
    public void emailAndCodeSignIn() {
        // Installed before loginScreen so that the login screen is built with the e-mail method.
        EnterProviderHolder.INSTANCE.setEnterProvider(new EmailBuild());
        LoginActivity l = loginScreen();
        LoginEnterFragment enter = (LoginEnterFragment) shown(l);
        // The address goes into phoneInput, and its code is looked up on the backend under the
        // address itself.
        enter.binding.phoneInput.setText("someone@example.com");
        tap(l, R.string.login_send_code);
        waitFor("the code screen", () -> shown(l) instanceof LoginEnterCodeFragment);
        waitFor("the e-mail code", () -> server.lastCode("someone@example.com") != null);
        LoginEnterCodeFragment code = (LoginEnterCodeFragment) shown(l);
        code.binding.code.setText(server.lastCode("someone@example.com"));
        tap(l, R.string.login_btn_login);
        signedInFrom(l);
    }

    @Test
    public void accountAndPasswordSignIn() {
        server.createAccount("login-account", "pass-word");
        LoginActivity l = loginScreen();
        LoginEnterFragment enter = (LoginEnterFragment) shown(l);
        // Switches to account login before nicknameInput and codeInput are filled; the same
        // fragment is reused for the second try with the right password.
        tap(l, R.string.login_method_user);
        enter.binding.nicknameInput.setText("login-account");
        enter.binding.codeInput.setText("wrong");
        tap(l, R.string.login_btn_login);
        waitFor("the refusal", () -> toast().startsWith(l.getString(R.string.tip_login_fail)));
        assertNull(AccountPrefs.getInstance().getToken());

        enter.binding.codeInput.setText("pass-word");
        tap(l, R.string.login_btn_login);
        signedInFrom(l);
    }

    @Test
    public void qqAndWechatSignInShowTheirErrors() {
        LoginActivity l = loginScreen();
        LoginEnterFragment enter = (LoginEnterFragment) shown(l);
        enter.binding.qq.performClick();
        // Each provider's failure toast starts with its own bracketed number before the login-fail
        // tip, so the two failures can be told apart.
        waitFor("the QQ error", () -> toast().startsWith("[4] " + l.getString(R.string.tip_login_fail)));

        enter.binding.wx.performClick();
        // WeChat's answer to the authorisation, as its SDK hands it to the app's entry screen.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // The response carries errCode 0 with a grant code, so the error checked below arises
        // after the grant is handed to the app, and no token may be stored.
        resp.errCode = 0;
        resp.code = "wx-grant";
        entry.onResp(resp);
        waitFor("the WeChat error", () -> toast().startsWith("[3] " + l.getString(R.string.tip_login_fail)));
        assertFalse(l.isFinishing());
        assertNull(AccountPrefs.getInstance().getToken());
    }

    /** A user signed in as a finished sign-in leaves it. */
    static int signedIn(String account) {
        return AppTestSupport.signedInAgreed(account);
    }

    @Test
    public void theStartRefreshesAnOldToken() {
        signedIn("login-refresh");
        // The token from the finished sign-in is kept to compare with the one that the start
        // obtains.
        String before = AccountPrefs.getInstance().getToken();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the main tabs", () -> mainShown(a));
        waitFor("a new token", () -> !before.equals(AccountPrefs.getInstance().getToken()));
        long refreshed = AccountPrefs.getInstance().getTokenRefreshTime();
        assertTrue(refreshed > 0);
    }

    @Test
    public void aRefusedTokenLeadsBackToLogin() {
        int uid = signedIn("login-401");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the main tabs and the refreshed token", () -> mainShown(a) && AccountPrefs.getInstance().getTokenRefreshTime() > 0);
        // The back service the main screen starts, run as Android would.
        Intent service = shadowOf(a).getNextStartedService();
        Robolectric.buildService(BBServer.class, service).create().startCommand(0, 1);

        server.revokeTokens(uid);
        // After the tokens are revoked, each poll either finds LoginActivity started on the
        // application or triggers another wallet refresh, whose 401 answer the test expects to
        // lead to login.
        waitFor("the login screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())) return true;
            // The wallet as the app refreshes it, answered 401 now.
            UserManager.INSTANCE.refreshWallet(null);
            return false;
        });
        // Reaching login must also have cleared both the token and the current user.
        assertNull(AccountPrefs.getInstance().getToken());
        assertNull(UserManager.INSTANCE.getUser());
    }

    @Test
    public void logoutFromSettingsGoesToLogin() {
        signedIn("login-logout");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the main tabs", () -> mainShown(a));
        View me = a.findViewById(R.id.me);
        me.performClick();
        waitFor("the settings row", () -> settingsRow(a) != null);
        settingsRow(a).performClick();
        SettingActivity settings = follow(a);
        waitFor("the settings", () -> settings.findViewById(R.id.logout) != null);
        settings.findViewById(R.id.logout).performClick();
        // Logout starts LoginActivity at once, so the intent is peeked without waiting.
        Intent next = shadowOf(settings).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AccountPrefs.getInstance().getToken());
    }

    static View settingsRow(MainActivity a) {
        MeFragment me = meTab(a.getSupportFragmentManager().getFragments());
        // Returns null while the Me tab or its list is not ready, so waitFor keeps polling.
        if (me == null || me.getView() == null) return null;
        RecyclerView rv = (RecyclerView) me.getView();
        if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return null;
        // Scrolling to the last item lays out the settings row so that its title can be found by
        // text.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        View text = AppTestSupport.withText(rv, a.getString(R.string.title_setting));
        while (text != null && text.getParent() != rv) text = (View) text.getParent();
        // The title view was climbed to the RecyclerView's direct child, so the whole row is
        // returned rather than its title.
        return text;
    }

    static MeFragment meTab(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            // Searches depth-first: a resumed MeFragment is returned, and otherwise the child
            // fragments of each added fragment are searched, so a Me tab nested inside another
            // fragment is found.
            if (f instanceof MeFragment && f.isResumed()) return (MeFragment) f;
            MeFragment inner = f.isAdded() ? meTab(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
