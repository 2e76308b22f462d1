/*
 * Checks the gift panel against real coin balances on the backend. The guest is credited 50 coins,
 * sends a 10-coin gift, then tries a 1000-coin one. openPanel reopens the panel for each try and
 * waits until the gift list has loaded. The balance is read from the server after each send, and
 * the too-dear gift must open the top-up sheet instead.
 */
package bric.blueberry.live.lives;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static bric.blueberry.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import bric.blueberry.app.R;
import bric.blueberry.live.AppTestSupport;
import bric.blueberry.live.ui.lives.LiveRoomActivity;

/** A guest sends the host a gift from the room's gift panel, then one the coins don't cover. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.server();
        // The "realcheck" flag is set once for the class, before the host's room is opened.
        server.setFlag("realcheck", "1");
    }

    /**
     * Taps the gift button and waits until "Castle" is listed in the "gifts" dialog, the sign the
     * gift list is filled, then answers that dialog's root view.
     */
    private static View openPanel(LiveRoomActivity room, View screen) {
        screen.findViewById(R.id.gift).performClick();
        waitFor("the gift panel", () -> Rooms.dialog(room, "gifts") != null && withText(Rooms.dialog(room, "gifts"), "Castle") != null);
        return Rooms.dialog(room, "gifts");
    }

    @Test
    public void giftIsPaidWithCoinsAndAGiftTooDearOpensTheTopUp() throws Exception {
        // Prices are chosen around the 50-coin credit below: 10 is affordable and 1000 is not.
        server.addGift("Rose", 10);
        server.addGift("Castle", 1000);
        int[] opened = Rooms.openRoom(server, "gift-host", "Gift Hall", 1);
        int roomId = opened[0];
        int host = opened[1];
        int me = AppTestSupport.signedInAgreed("gift-guest");
        server.credit(me, 50);
        LiveRoomActivity room = Rooms.enterFromHotList(server, "Gift Hall", me, roomId);
        View screen = room.getWindow().getDecorView();

        View panel = openPanel(room, screen);
        Rooms.clickable(withText(panel, "Rose")).performClick();
        // A gift must be selected in the panel before send; selecting goes through the row's
        // clickable ancestor.
        panel.findViewById(R.id.send).performClick();
        waitFor("the gift in the room's chat", () -> Rooms.containing(screen, "Rose x1") != null);
        // 50 credited minus the 10-coin gift leaves 40.
        assertEquals(40, server.balance(me));
        waitFor("the gift's notice to the room's group", () -> server.log().stream()
                .anyMatch(l -> l.matches("IM group message m\\d+ from " + me + " to " + roomId + " .*")));

        // The panel is opened again because the first send is not assumed to leave it on screen.
        View again = openPanel(room, screen);
        Rooms.clickable(withText(again, "Castle")).performClick();
        again.findViewById(R.id.send).performClick();
        // Being short of coins shows the fragment tagged "bottomWall" (the top-up sheet) instead
        // of sending.
        waitFor("the top-up sheet", () -> room.getSupportFragmentManager().findFragmentByTag("bottomWall") != null);
        // 40 is below 1000, so the failed send must leave the balance untouched at 40.
        assertEquals(40, server.balance(me));
    }
}
