// Stands in for the Go side of the mbind binding (the chai client in libgojni, which can't be had):
// a ChaiClient that keeps its long connection to the backend stand-in as an HTTP session
// (chai/connect, chai/ping, chai/bind, chai/close at the server address), pings at the keepalive
// interval while connected, and reports its states (1 disconnected, 3 connecting, 2 connected) to
// the listener from its own thread, as the Go side does.
package mbind;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class GoChaiClient implements ChaiClient {

    /** A Go error passed to Java: its text through error(). */
    static final class ChaiError extends Exception implements go.error {
        ChaiError(String msg, Throwable cause) {
            super(msg, cause);
        }

        @Override
        public String error() {
            return getMessage();
        }
    }

    /** mbind's log switch. */
    private static volatile boolean log = true;

    /** Mbind.mLevel: turns the client's log on or off. */
    public static void setLog(boolean on) {
        log = on;
    }

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "chai");
        t.setDaemon(true);
        return t;
    });
    private volatile String address;
    private volatile OnConnStateChangedListener listener;
    private volatile int state = Mbind.StateDisconnected;
    private volatile long keepalive = 19000;
    private volatile long readTimeout = 47500;
    private String session;
    private ScheduledFuture<?> pinger;

    public GoChaiClient(String address) {
        this.address = address;
    }

    @Override
    public void setServerAddress(String addr) {
        address = addr;
    }

    @Override
    public void setOnConnStateChangedListener(OnConnStateChangedListener conn) {
        listener = conn;
    }

    @Override
    public void setKeepaliveInterval(long millis) {
        keepalive = millis;
        worker.execute(() -> {
            if (session != null) schedulePings();
        });
    }

    @Override
    public void setReadTimeout(long millis) {
        readTimeout = millis;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void connect() {
        worker.execute(this::dial);
    }

    @Override
    public void ping() {
        worker.execute(() -> {
            if (session == null) return;
            JsonObject body = new JsonObject();
            body.addProperty("session", session);
            try {
                post("chai/ping", body);
            } catch (IOException e) {
                drop(e);
            }
        });
    }

    /** Binds the user (icid: the user's token; info: the JSON of room and call), dialing first when not connected. */
    @Override
    public void bindUser(int uid, String icid, String info) {
        worker.execute(() -> {
            if (session == null) dial();
            if (session == null) return;
            JsonObject body = new JsonObject();
            body.addProperty("session", session);
            body.addProperty("uid", uid);
            body.addProperty("token", icid);
            body.addProperty("info", info);
            try {
                post("chai/bind", body);
            } catch (IOException e) {
                drop(e);
            }
        });
    }

    @Override
    public void close() {
        worker.execute(() -> {
            if (session == null) return;
            JsonObject body = new JsonObject();
            body.addProperty("session", session);
            try {
                post("chai/close", body);
            } catch (IOException ignored) {
                // closing anyway
            }
            session = null;
            stopPings();
            changeState(Mbind.StateDisconnected);
        });
    }

    // ---- on the worker thread ----

    private void dial() {
        if (session != null) return;
        changeState(Mbind.StateConnecting);
        try {
            JsonObject answer = post("chai/connect", new JsonObject());
            session = answer.getAsJsonObject("data").get("session").getAsString();
        } catch (IOException | RuntimeException e) {
            drop(e);
            return;
        }
        schedulePings();
        changeState(Mbind.StateConnected);
        OnConnStateChangedListener l = listener;
        if (l != null) l.onConnected();
    }

    private void schedulePings() {
        stopPings();
        long every = keepalive;
        pinger = worker.scheduleWithFixedDelay(this::ping, every, every, TimeUnit.MILLISECONDS);
    }

    private void stopPings() {
        if (pinger != null) pinger.cancel(false);
        pinger = null;
    }

    private void drop(Exception e) {
        session = null;
        stopPings();
        changeState(Mbind.StateDisconnected);
        OnConnStateChangedListener l = listener;
        if (l != null) l.onDisconnected(new ChaiError("chai: " + e.getMessage(), e));
    }

    private void changeState(int newState) {
        if (state == newState) return;
        state = newState;
        if (log) System.out.println("mbind: chai state " + newState);
        OnConnStateChangedListener l = listener;
        if (l != null) l.onConnStateChanged(newState);
    }

    /** Posts the body to the server; the answer's envelope must carry code 0. */
    private JsonObject post(String path, JsonObject body) throws IOException {
        String addr = address;
        if (addr == null || addr.isEmpty()) throw new IOException("no server address");
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + addr + "/" + path).openConnection();
        try {
            c.setConnectTimeout((int) Math.min(readTimeout, Integer.MAX_VALUE));
            c.setReadTimeout((int) Math.min(readTimeout, Integer.MAX_VALUE));
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject answer = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            if (status >= 400 || !answer.has("code") || answer.get("code").getAsInt() != 0) {
                throw new IOException(path + ": " + status + " " + text);
            }
            return answer;
        } finally {
            c.disconnect();
        }
    }
}
