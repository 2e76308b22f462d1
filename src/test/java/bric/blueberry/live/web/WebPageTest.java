/*
 * Robolectric test that opens a web page through BridgeActivity's mixAction extra and then calls
 * the page's "doInApp" interface straight from Java. It signs in on MainActivity first, builds a
 * type-2 action holding the backend's help page URL, follows the activity the bridge starts, and
 * checks the token, user and wallet answers, that a type-6 action starts WalletsActivity, and that
 * close finishes the page.
 */
package bric.blueberry.live.web;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.BridgeActivity;
import bric.blueberry.live.StartTestAccess;
import bric.blueberry.live.beauty.AccountPrefs;
import bric.blueberry.live.service.BBWebInterface;
import bric.blueberry.live.ui.user.WalletsActivity;
import bric.blueberry.live.ui2.MainActivity;
import xyz.welnolix.android.base.app.WebActivity;

/**
 * A web page the app opens (action 2 through BridgeActivity) and what its JavaScript reaches
 * through the object "doInApp": token, user, wallet, actions, close.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /**
     * Depth-first search of the view tree for the first WebView; null when there is none.
     */
    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void pageScriptReachesTheAppThroughDoInApp() {
        // A one-slot array, so the called method can fill in an object besides the user id it
        // returns.
        MainActivity[] main = new MainActivity[1];
        int uid = StartTestAccess.signedInOnMain("web-page", main);
        String url = AppTestSupport.server().baseUrl() + "h5/help";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeActivity.class);
        intent.putExtra("mixAction", "{\"action\":{\"type\":2,\"data\":[\"" + url + "\"]}}");
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();
        // follow is called only once the bridge has started an activity, so there is one to
        // follow.
        waitFor("the web page to open", () -> shadowOf(bridge).peekNextStartedActivity() != null);
        WebActivity page = AppTestSupport.follow(bridge);

        WebView web = webView(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url));
        // Robolectric's shadow returns the object added under that name, so its methods run here
        // without any page script.
        BBWebInterface js = (BBWebInterface) shadowOf(web).getJavascriptInterface("doInApp");

        assertEquals(AccountPrefs.getInstance().getToken(), js.getToken());
        waitFor("the user", () -> js.getUserInfo().contains(String.valueOf(uid)));
        assertTrue(js.getWallet(), js.getWallet().startsWith("{"));

        js.doAction("{\"type\":6,\"data\":[]}");
        // getNextStartedActivity also takes the intent off the shadow's queue of started
        // activities.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WalletsActivity.class.getName(), next.getComponent().getClassName());

        js.close();
        waitFor("the page to close", page::isFinishing);
    }
}
