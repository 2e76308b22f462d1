// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: the IM client.
// It signs in to the app's backend stand-in (im/login, with the sig from obtaintimsig) at the
// base URL in the system property "blueberry.server" (default http://localhost:8787/), keeps the
// signed-in user's conversations, and while signed in polls im/messages every 300 ms on its own
// thread, handing new messages to the message listeners on the main looper. Calls to the server
// run one at a time on that thread; every callback runs on the main looper. Failures carry the
// server's code, or ERR_NOT_LOGGED_IN / ERR_NETWORK.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TIMManager {
    /** A call that needs a signed-in user, made without one. */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    /** The server couldn't be reached or answered something unreadable. */
    public static final int ERR_NETWORK = 6010;

    private static final long POLL_MILLIS = 300;
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** Guarded by this. */
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    /** Messages of this session by id, so the same message comes back as the same object. Guarded by this. */
    private final Map<String, TIMMessage> known = new HashMap<>();
    private ScheduledExecutorService worker;
    // Touched on the worker thread only.
    private ScheduledFuture<?> polling;
    private long cursor;
    private String lastPollError;
    private volatile String session;
    private volatile String loginUser = "";
    private volatile boolean logPrint = true;
    private volatile TIMLogLevel logLevel = TIMLogLevel.DEBUG;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * This only logs, and context, sdkAppId and accountType set nothing up, unlike the SDK, whose
     * init readies the client for that app. Here the server comes from the system property that
     * baseUrl reads on each call.
     */
    public void init(Context context, int sdkAppId, String accountType) {
        log(TIMLogLevel.INFO, "init app " + sdkAppId + ", account type " + accountType + ", server " + baseUrl());
    }

    public void setLogPrintEnable(boolean enable) {
        logPrint = enable;
    }

    public void setLogLevel(TIMLogLevel level) {
        logLevel = level == null ? TIMLogLevel.OFF : level;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Signs in with the user's id and the sig from obtaintimsig; a user signed in before is signed out first. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        worker().execute(() -> {
            try {
                if (session != null) signOut();
                JsonObject body = new JsonObject();
                body.addProperty("identifier", identifier);
                body.addProperty("userSig", userSig);
                JsonObject data = call("POST", "im/login", body, null).getAsJsonObject();
                session = TIMElem.str(data, "session");
                loginUser = TIMElem.str(data, "identifier");
                cursor = data.get("cursor").getAsLong();
                lastPollError = null;
                loadConversations();
                // Messages arrive only through this fixed-delay polling, each pass waiting for the
                // one before it, whereas the SDK has them pushed to it over its own connection.
                polling = worker.scheduleWithFixedDelay(this::poll, POLL_MILLIS, POLL_MILLIS, TimeUnit.MILLISECONDS);
                log(TIMLogLevel.INFO, "signed in as " + loginUser);
                onMain(() -> {
                    if (callback != null) callback.onSuccess();
                });
            } catch (ImError e) {
                log(TIMLogLevel.ERROR, "sign-in failed: " + e.code + " " + e.getMessage());
                fail(callback, e);
            }
        });
    }

    public void logout(TIMCallBack callback) {
        worker().execute(() -> {
            signOut();
            onMain(() -> {
                if (callback != null) callback.onSuccess();
            });
        });
    }

    /** The signed-in user's id, "" when nobody is signed in. */
    public String getLoginUser() {
        return loginUser;
    }

    /** The conversation with a user (C2C, peer = uid) or a group; the same object for the same peer while signed in. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversations.computeIfAbsent(type.name() + ":" + peer, k -> new TIMConversation(type, peer));
    }

    /** The conversations that have messages, latest first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> out = new ArrayList<>();
        for (TIMConversation c : conversations.values()) if (c.lastTime > 0) out.add(c);
        out.sort((a, b) -> Long.compare(b.lastTime, a.lastTime));
        return out;
    }

    /** Drops the conversation and its messages so far from the signed-in user's view. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (this) {
            conversations.remove(type.name() + ":" + peer);
        }
        worker().execute(() -> {
            if (session == null) return;
            JsonObject body = new JsonObject();
            body.addProperty("convType", type.name());
            body.addProperty("peer", peer);
            try {
                call("POST", "im/conversations/delete", body, session);
            } catch (ImError e) {
                log(TIMLogLevel.WARN, "deleting conversation " + peer + " failed: " + e.code + " " + e.getMessage());
            }
        });
        // This is always true here, even when nobody is signed in or the server's delete later
        // fails, while the SDK's result tells whether the deletion succeeded.
        return true;
    }

    // ---- for TIMConversation and TIMMessage ----

    void send(TIMConversation to, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        msg.sending(to, loginUser);
        worker().execute(() -> {
            try {
                JsonObject data = call("POST", "im/send", msg.toSendJson(to), requireSession()).getAsJsonObject();
                msg.sent(data);
                synchronized (this) {
                    known.put(msg.getMsgId(), msg);
                }
                to.lastTime = Math.max(to.lastTime, msg.timestamp());
                onMain(() -> {
                    if (callback != null) callback.onSuccess(msg);
                });
            } catch (ImError e) {
                msg.setStatus(TIMMessageStatus.SendFail);
                log(TIMLogLevel.WARN, "sending to " + to.getPeer() + " failed: " + e.code + " " + e.getMessage());
                onMain(() -> {
                    if (callback != null) callback.onError(e.code, e.getMessage());
                });
            }
        });
    }

    void history(TIMConversation conv, int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        worker().execute(() -> {
            try {
                String path = "im/history?convType=" + conv.getType().name() + "&peer=" + enc(conv.getPeer())
                    + "&count=" + count + (last != null && last.seq() > 0 ? "&before=" + last.seq() : "");
                JsonObject data = call("GET", path, null, requireSession()).getAsJsonObject();
                List<TIMMessage> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("messages")) list.add(message(e.getAsJsonObject()));
                onMain(() -> {
                    if (callback != null) callback.onSuccess(list);
                });
            } catch (ImError e) {
                onMain(() -> {
                    if (callback != null) callback.onError(e.code, e.getMessage());
                });
            }
        });
    }

    void read(TIMConversation conv, TIMMessage upTo, TIMCallBack callback) {
        conv.setUnread(0);
        worker().execute(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("convType", conv.getType().name());
                body.addProperty("peer", conv.getPeer());
                if (upTo != null && upTo.seq() > 0) body.addProperty("seq", upTo.seq());
                JsonObject data = call("POST", "im/read", body, requireSession()).getAsJsonObject();
                conv.setUnread(data.get("unread").getAsLong());
                onMain(() -> {
                    if (callback != null) callback.onSuccess();
                });
            } catch (ImError e) {
                fail(callback, e);
            }
        });
    }

    void removeMessage(String msgId) {
        worker().execute(() -> {
            if (session == null) return;
            JsonObject body = new JsonObject();
            body.addProperty("msgId", msgId);
            try {
                call("POST", "im/remove", body, session);
            } catch (ImError e) {
                log(TIMLogLevel.WARN, "removing " + msgId + " failed: " + e.code + " " + e.getMessage());
            }
        });
    }

    /** For TIMGroupManager: joins ("join") or quits ("quit") a group as the signed-in user. */
    void group(String groupId, String action, TIMCallBack callback) {
        worker().execute(() -> {
            try {
                call("POST", "im/groups/" + enc(groupId) + "/" + action, new JsonObject(), requireSession());
                onMain(() -> {
                    if (callback != null) callback.onSuccess();
                });
            } catch (ImError e) {
                fail(callback, e);
            }
        });
    }

    // ---- worker thread ----

    private synchronized ScheduledExecutorService worker() {
        if (worker == null) {
            worker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "tim-worker");
                t.setDaemon(true);
                return t;
            });
        }
        return worker;
    }

    private void signOut() {
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
        String s = session;
        session = null;
        if (s != null) {
            try {
                call("POST", "im/logout", null, s);
            } catch (ImError e) {
                log(TIMLogLevel.WARN, "sign-out: " + e.code + " " + e.getMessage());
            }
            log(TIMLogLevel.INFO, "signed out " + loginUser);
        }
        loginUser = "";
        synchronized (this) {
            conversations.clear();
            known.clear();
        }
    }

    private void loadConversations() throws ImError {
        for (JsonElement e : call("GET", "im/conversations", null, session).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            TIMConversation c = getConversation(TIMConversationType.valueOf(TIMElem.str(o, "convType")), TIMElem.str(o, "peer"));
            c.setUnread(o.get("unread").getAsLong());
            c.lastTime = o.get("lastTime").getAsLong();
            c.countedSeq = o.get("lastSeq").getAsLong();
        }
    }

    private void poll() {
        if (session == null) return;
        try {
            JsonObject data = call("GET", "im/messages?since=" + cursor, null, session).getAsJsonObject();
            cursor = data.get("cursor").getAsLong();
            lastPollError = null;
            List<TIMMessage> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("messages")) {
                TIMMessage m = message(e.getAsJsonObject());
                TIMConversation c = m.getConversation();
                c.lastTime = Math.max(c.lastTime, m.timestamp());
                // A message the sign-in's unread count already holds isn't counted again.
                if (!m.isSelf() && m.seq() > c.countedSeq) c.setUnread(c.getUnreadMessageNum() + 1);
                c.countedSeq = Math.max(c.countedSeq, m.seq());
                list.add(m);
            }
            if (list.isEmpty()) return;
            log(TIMLogLevel.DEBUG, list.size() + " new message(s)");
            onMain(() -> {
                for (TIMMessageListener l : listeners) {
                    if (l.onNewMessages(list)) break;
                }
            });
        } catch (ImError e) {
            String text = e.code + " " + e.getMessage();
            if (!text.equals(lastPollError)) log(TIMLogLevel.WARN, "polling failed: " + text);
            lastPollError = text;
        } catch (RuntimeException e) {
            // A bad answer must not end the polling.
            log(TIMLogLevel.ERROR, "polling: " + e);
        }
    }

    /** The message a server object stands for, the one already known when it is. */
    private TIMMessage message(JsonObject o) {
        String id = TIMElem.str(o, "msgId");
        synchronized (this) {
            TIMMessage m = known.get(id);
            if (m == null) {
                m = TIMMessage.fromJson(o, loginUser);
                known.put(id, m);
            }
            if (m.getConversation() == null) {
                m.setConversation(getConversation(TIMConversationType.valueOf(TIMElem.str(o, "convType")), TIMElem.str(o, "peer")));
            }
            return m;
        }
    }

    private String requireSession() throws ImError {
        String s = session;
        if (s == null) throw new ImError(ERR_NOT_LOGGED_IN, "not signed in to IM");
        return s;
    }

    private static String baseUrl() {
        String base = System.getProperty("blueberry.server", "http://localhost:8787/");
        return base.endsWith("/") ? base : base + "/";
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** One call to the server; answers the envelope's data. */
    private static JsonElement call(String method, String path, JsonObject body, String session) throws ImError {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setRequestMethod(method);
            if (session != null) c.setRequestProperty("imsession", session);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = "";
            if (in != null) {
                try (InputStream i = in) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    i.transferTo(buf);
                    text = buf.toString(StandardCharsets.UTF_8);
                }
            }
            JsonObject env;
            try {
                env = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ImError(status >= 400 ? status : ERR_NETWORK, "unreadable answer (HTTP " + status + ")");
            }
            int code = env.has("code") ? env.get("code").getAsInt() : status;
            if (code != 0) throw new ImError(code, env.has("msg") ? TIMElem.str(env, "msg") : "HTTP " + status);
            return env.get("data");
        } catch (IOException e) {
            throw new ImError(ERR_NETWORK, String.valueOf(e));
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private static void fail(TIMCallBack callback, ImError e) {
        onMain(() -> {
            if (callback != null) callback.onError(e.code, e.getMessage());
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void log(TIMLogLevel level, String text) {
        if (logPrint && level != TIMLogLevel.OFF && level.ordinal() <= logLevel.ordinal()) {
            System.out.println("[TIM " + level + "] " + text);
        }
    }

    private static final class ImError extends Exception {
        final int code;

        ImError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
