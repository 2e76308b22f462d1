package bric.blueberry.live.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import bric.blueberry.live.message.GroupMessageBus;
import bric.blueberry.live.message.GroupMsgObserver;
import io.reactivex.observers.TestObserver;

/** ConversationRx over the IM stand-in and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationRxTest {

    private BackendServer server;
    private int alice;
    private int bob;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("blueberry.server", server.baseUrl());
        alice = server.createAccount("alice", "secret");
        bob = server.createAccount("bob", "secret");

        JsonObject login = new JsonObject();
        login.addProperty("accountId", "alice");
        login.addProperty("password", md5("secret"));
        String token = post("signin", login, null).get("token").getAsString();
        String sig = post("obtaintimsig", new JsonObject(), token).get("sig").getAsString();

        boolean[] done = {false};
        TIMManager.getInstance().login(String.valueOf(alice), sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError("IM sign-in failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    @After
    public void tearDown() {
        boolean[] done = {false};
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                done[0] = true;
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        server.stop();
    }

    @Test
    public void sendsAndLoadsMessages() {
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(bob));
        TIMMessage msg = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("hi bob");
        msg.addElement(text);

        TestObserver<TIMMessage> sent = ConversationRx.INSTANCE.sendMessage(conv, msg).test();
        await(() -> sent.valueCount() == 1 && sent.isTerminated());
        sent.assertComplete();
        assertSame(msg, sent.values().get(0));
        assertTrue(ConversationRx.INSTANCE.isSame(msg, conv));
        assertTrue(ConversationRx.INSTANCE.isRead(msg));
        assertEquals(Arrays.asList("hi bob"), server.im.c2cTexts(bob, alice));

        server.im.sendAs(bob, alice, "hi alice");
        TestObserver<List<TIMMessage>> loaded = ConversationRx.INSTANCE.getMessages(conv, null, 20).test();
        await(loaded::isTerminated);
        loaded.assertComplete();
        List<TIMMessage> list = loaded.values().get(0);
        assertEquals(2, list.size());
        // newest first
        assertEquals("hi alice", ((TIMTextElem) list.get(0).getElement(0)).getText());
        assertFalse(list.get(0).isSelf());
        assertTrue(ConversationRx.INSTANCE.isNotifiable(list.get(0)));

        TIMConversation other = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "42");
        assertFalse(ConversationRx.INSTANCE.isSame(list.get(0), other));
    }

    @Test
    public void callSignallingIsNotNotifiable() {
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(bob));
        server.im.sendCustomAs(bob, false, String.valueOf(alice), "call", new byte[]{1, 2});
        TestObserver<List<TIMMessage>> loaded = ConversationRx.INSTANCE.getMessages(conv, null, 20).test();
        await(loaded::isTerminated);
        TIMMessage call = loaded.values().get(0).get(0);
        assertTrue(call.getElement(0) instanceof TIMCustomElem);
        assertFalse(ConversationRx.INSTANCE.isNotifiable(call));
    }

    @Test
    public void imageElementsTravel() {
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(bob));
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath("/sdcard/pic.jpg");
        TIMImage image = new TIMImage();
        image.setUrl(server.baseUrl() + "pic.jpg");
        image.setWidth(640);
        image.setHeight(480);
        elem.getImageList().add(image);
        msg.addElement(elem);

        TestObserver<TIMMessage> sent = ConversationRx.INSTANCE.sendMessage(conv, msg).test();
        await(sent::isTerminated);
        sent.assertComplete();
        assertEquals(Arrays.asList("[image]"), server.im.c2cTexts(bob, alice));

        TestObserver<List<TIMMessage>> loaded = ConversationRx.INSTANCE.getMessages(conv, null, 20).test();
        await(loaded::isTerminated);
        TIMImageElem back = (TIMImageElem) loaded.values().get(0).get(0).getElement(0);
        assertEquals("/sdcard/pic.jpg", back.getPath());
        assertEquals(640, back.getImageList().get(0).getWidth());
        assertEquals(server.baseUrl() + "pic.jpg", back.getImageList().get(0).getUrl());
    }

    @Test
    public void groupObserverSeesDispatchesWhileRegistered() {
        TIMMessage[] seen = {null};
        int[] calls = {0};
        GroupMsgObserver observer = new GroupMsgObserver(msg -> {
            calls[0]++;
            seen[0] = msg;
        });
        TIMMessage msg = new TIMMessage();
        observer.register();
        GroupMessageBus.INSTANCE.dispatch(msg);
        observer.unregister();
        GroupMessageBus.INSTANCE.dispatch(new TIMMessage());
        assertEquals(1, calls[0]);
        assertSame(msg, seen[0]);
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private JsonObject post(String path, JsonObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        JsonObject env = JsonParser.parseString(buf.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(0, env.get("code").getAsInt());
        return env.getAsJsonObject("data");
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
