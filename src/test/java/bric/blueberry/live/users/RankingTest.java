/*
 * Checks that the weekly ranking orders senders by what they gave. Two funded accounts each send
 * one gift to a third account through the server's gift API. The test then opens the ranking from
 * the home banner and compares where the two nicknames fall in the screen text. The helper sends
 * the gift the way the sender's app would, with the sender's token.
 */
package bric.blueberry.live.users;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.users.Users.*;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
import bric.blueberry.live.ui2.MainActivity;
import bric.blueberry.live.ui2.RankingActivity;

/** The weekly ranking, opened from the home banner, ranks users by the gift coins sent. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.server();
    }

    /** A gift sent as the sender's app sends it. */
    static void gift(int from, int to, int giftId) throws Exception {
        // The sender's own token makes the server debit and credit the gift to that sender.
        String token = (String) AppTestSupport.server().signIn(from).get("token");
        // One gift per call; with to 12 and giftId 3 the body is {"toUid":12,"giftId":3,"num":1}.
        HttpRequest req = HttpRequest.newBuilder(URI.create(AppTestSupport.server().baseUrl() + "gifts/send"))
                .header("token", token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"toUid\":" + to + ",\"giftId\":" + giftId + ",\"num\":1}")).build();
        HttpResponse<String> res = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString());
        assertTrue(res.body(), res.body().contains("\"code\":0"));
    }

    @Test
    public void theBiggestSenderTopsTheWealthRanking() throws Exception {
        int big = AppTestSupport.server().createAccount("Magnate88", "pw");
        int small = AppTestSupport.server().createAccount("Thrifty89", "pw");
        int star = AppTestSupport.server().createAccount("Starlet90", "pw");
        // Both senders get the same 100_000 credit, so each can afford exactly one of the gifts
        // added below.
        AppTestSupport.server().credit(big, 100_000);
        AppTestSupport.server().credit(small, 100_000);
        // The castle is added with 90_000 and the rose with 80_000, so Magnate88's single gift
        // carries the larger amount.
        int castle = AppTestSupport.server().addGift("rank-castle", 90_000);
        int rose = AppTestSupport.server().addGift("rank-rose", 80_000);
        // The smaller gift is sent first, so a ranking that only kept send order would put
        // Thrifty89 on top and fail.
        gift(small, star, rose);
        gift(big, star, castle);
        signedIn("rank-me");
        MainActivity a = main();
        // The banner view is created after the home loads, so the test polls for it before
        // touching it.
        waitFor("the rank banner", () -> a.findViewById(R.id.background) != null);
        View banner = a.findViewById(R.id.background);
        while (!banner.isClickable()) banner = (View) banner.getParent();
        banner.performClick();
        RankingActivity ranking = open(a, RankingActivity.class);
        shows(ranking, "Magnate88");
        String text = AppTestSupport.screenText(root(ranking));
        // Both names must be on screen: if Thrifty89 were missing, its index of -1 would make the
        // comparison fail. A lower index means the name is listed higher.
        assertTrue(text, text.indexOf("Magnate88") < text.indexOf("Thrifty89"));
    }
}
