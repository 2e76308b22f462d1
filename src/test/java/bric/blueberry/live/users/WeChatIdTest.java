/*
 * Covers the WeChat id. The first test unlocks someone's id from their profile. With no coins the
 * unlock sends the user to the wallet, and after a credit it reveals the id and takes coins. The
 * second test sets one's own id and unlock threshold from the profile editor and checks what the
 * server saved. The peer's id is set straight through the server with the peer's token. The
 * profile's detail fragment is found by a depth-first walk through nested fragment managers.
 */
package bric.blueberry.live.users;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.users.Users.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
import bric.blueberry.live.ui.user.UserPropertiesActivity;
import bric.blueberry.live.ui.user.WalletsActivity;
import bric.blueberry.live.ui.user.sum.UserDetailFragment;
import bric.blueberry.live.ui.user.sum.UserInfoActivity;
import bric.blueberry.live.ui.user.profile.WxPayFragment;
import bric.blueberry.live.ui2.MainActivity;

/** Someone's WeChat id, unlocked with coins from their profile; and one's own, set from the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class WeChatIdTest {

    @BeforeClass
    public static void backend() {
        // The server's "social" flag is set to "1" once, before any test runs.
        AppTestSupport.server().setFlag("social", "1");
    }

    /** The user sets a WeChat id as the user's own app saves it. */
    static void setWechat(int uid, String no) throws Exception {
        // The peer's own token makes the change apply to the peer's profile.
        String token = (String) AppTestSupport.server().signIn(uid).get("token");
        // A PUT to users/personal with only wechatNo; for "willow_wx55" the body is
        // {"wechatNo":"willow_wx55"}.
        HttpRequest req = HttpRequest.newBuilder(URI.create(AppTestSupport.server().baseUrl() + "users/personal"))
                .header("token", token).header("Content-Type", "application/json")
                .PUT(HttpRequest.BodyPublishers.ofString("{\"wechatNo\":\"" + no + "\"}")).build();
        HttpResponse<String> res = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString());
        assertTrue(res.body(), res.body().contains("\"code\":0"));
    }

    /**
     * Searches each manager's fragments, then their children, and returns the first
     * UserDetailFragment; it returns null when none is attached yet.
     */
    static UserDetailFragment detail(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof UserDetailFragment) return (UserDetailFragment) f;
            UserDetailFragment in = detail(f.getChildFragmentManager());
            if (in != null) return in;
        }
        return null;
    }

    @Test
    public void anIdIsUnlockedWithCoinsAndWithoutSendsToTheWallet() throws Exception {
        int peer = AppTestSupport.server().createAccount("Willow55", "pw");
        setWechat(peer, "willow_wx55");
        int me = signedIn("wx-buyer");
        UserInfoActivity info = UserProfileTest.profileOf(main(), "Willow55");
        // Both the fragment and its view are awaited, because the weixin view is looked up inside
        // that view.
        waitFor("the profile detail", () -> detail(info.getSupportFragmentManager()) != null && detail(info.getSupportFragmentManager()).getView() != null);
        UserDetailFragment d = detail(info.getSupportFragmentManager());
        View weixin = d.getView().findViewById(R.id.weixin);
        weixin.performClick();
        // The unlock dialog is added to the detail fragment's parent manager under the "wxb" tag,
        // so it is looked up there.
        waitFor("the unlock dialog", () -> d.getParentFragmentManager().findFragmentByTag("wxb") != null
                && d.getParentFragmentManager().findFragmentByTag("wxb").getView() != null);
        WxPayFragment pay = (WxPayFragment) d.getParentFragmentManager().findFragmentByTag("wxb");

        View dialog = pay.getDialog().getWindow().getDecorView();
        // The label is built from the same string resource with "520" as its argument, so it must
        // match the button's text exactly.
        String unlock = info.getString(R.string.buy_wx_d, "520");
        waitFor("the unlock button", () -> AppTestSupport.withText(dialog, unlock) != null);
        View button = AppTestSupport.withText(dialog, unlock);
        // The buyer is new and holds no coins, so this first click leads to the wallet.
        button.performClick();
        waitFor("the wallet", () -> starts(info, WalletsActivity.class));
        // Being sent to the wallet must leave the balance at 0, with nothing debited.
        assertEquals(0, AppTestSupport.server().balance(me));

        // The same button is clicked again after a credit of 1000; the dialog stays open, so its
        // view is still valid.
        AppTestSupport.server().credit(me, 1000);
        button.performClick();
        // The id has to appear on the dialog first and then on the profile screen.
        waitFor("the id on the dialog", () -> AppTestSupport.withText(dialog, "willow_wx55") != null);
        shows(info, "willow_wx55");
        // From 1000 down to 800, the unlock took 200 coins.
        assertEquals(800, AppTestSupport.server().balance(me));
    }

    /** One's own WeChat id and the honey it takes to see it, set from the profile editor's WeChat row. */
    @Test
    public void oneSetsOwnIdAndItsHoneyThreshold() {
        int me = signedIn("wx-owner");
        // The sex is set on the server before main() so the app reads it when it launches.
        AppTestSupport.server().setSex(me, 2);
        MainActivity a = main();
        a.findViewById(R.id.me).performClick();
        tap(a, s(R.string.set_item_me));
        UserPropertiesActivity p = open(a, UserPropertiesActivity.class);
        tap(p, s(R.string.title_wechat));
        waitFor("the WeChat dialog", () -> p.getSupportFragmentManager().findFragmentByTag("wxm") != null
                && ((DialogFragment) p.getSupportFragmentManager().findFragmentByTag("wxm")).getDialog() != null);
        View dialog = ((DialogFragment) p.getSupportFragmentManager().findFragmentByTag("wxm")).getDialog().getWindow().getDecorView();
        // The threshold field is found by its current value, 520, which also waits for the dialog
        // to fill in.
        waitFor("the current threshold", () -> AppTestSupport.withText(dialog, "520") != null);
        EditText threshold = (EditText) AppTestSupport.withText(dialog, "520");
        EditText id = null;
        // The id field is taken to be the focusable EditText other than the threshold; when
        // several match, the last one wins.
        for (View v : dialog.getFocusables(View.FOCUS_FORWARD)) if (v instanceof EditText && v != threshold) id = (EditText) v;
        id.setText("my_wx_77");
        threshold.setText("99");
        AppTestSupport.withText(dialog, s(R.string.btn_ok)).performClick();
        // The server profile is polled because the save happens after the OK click.
        waitFor("the id saved", () -> "my_wx_77".equals(AppTestSupport.server().profile(me).get("wechatNo")));
        // The threshold comes back as the integer 99, not the string that was typed.
        assertEquals(99, AppTestSupport.server().profile(me).get("unlockWechatHoneyPoint"));
    }
}
