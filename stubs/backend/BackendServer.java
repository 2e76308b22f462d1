// Stand-in for the app's backend (a server we can't have): a small working HTTP server on the
// JDK's com.sun.net.httpserver, keeping its own state in memory and answering in the app's
// envelope: {"code":0,"data":...} on success, {"code":N,"msg":...} on a business failure (HTTP 200
// for Observable calls, non-2xx for Completable ones), HTTP 401 for a missing or unknown token.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** A route answering without a token (a valid token still names the caller). */
    static final int PUBLIC = 1;
    /** A route the app calls as a Completable: its failures are non-2xx. */
    static final int COMPLETABLE = 2;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply written as it is, outside the envelope. */
    record Raw(int status, String contentType, byte[] body, Map<String, String> headers) {
        Raw(int status, String contentType, byte[] body) {
            this(status, contentType, body, Map.of());
        }
    }

    private record Route(String method, String[] segs, int flags, Handler handler) {
        int literals() {
            int n = 0;
            for (String s : segs) if (!s.startsWith("{")) n++;
            return n;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segs.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segs.length; i++) {
                String s = segs[i];
                if (s.startsWith("{")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return params;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Store store;
    /** The IM area, with its test hooks (messages from other users, group membership). */
    public final ImApi im;
    /** The long connection (mbind "chai") area, with its test hooks. */
    public final ChaiApi chai;
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        store = new Store(this::log);
        AuthApi.register(this, store);
        UserApi.register(this, store);
        SocialApi.register(this, store);
        FilesApi.register(this, store);
        WalletApi.register(this, store);
        RoomApi.register(this, store);
        CallApi.register(this, store);
        ExhibitApi.register(this, store);
        InviteApi.register(this, store);
        im = ImApi.register(this, store);
        chai = ChaiApi.register(this, store);
    }

    /** Starts a server on the port (0 picks any free port) of the local host. */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.executor = Executors.newFixedThreadPool(8);
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::dispatch);
        s.server.start();
        s.store.baseUrl = s.baseUrl();
        s.store.seed();
        s.log("backend stand-in listening on " + s.baseUrl());
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://localhost:<port>/": the app's paths are relative to it. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        log("backend stand-in stopped");
    }

    /** Everything the server logged so far (sign-in codes among it), oldest first. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        BackendServer s = start(port);
        System.out.println(s.baseUrl());
    }

    // ---- test hooks ----

    /** Makes a user who signs in with accountId and password (stored as its MD5 hex); returns the uid. */
    public int createAccount(String accountId, String password) {
        synchronized (store) {
            return store.createAccount(accountId, password).uid;
        }
    }

    /** Signs a user in as the app's sign-in would; returns the answer (token, refreshToken, uid). */
    public Map<String, Object> signIn(int uid) {
        synchronized (store) {
            return store.issueLogin(store.user(uid));
        }
    }

    /** Adds coins to a user's balance; returns the new balance. */
    public long credit(int uid, long coins) {
        synchronized (store) {
            Store.User u = store.user(uid);
            u.balance += coins;
            log("credit " + coins + " coins to " + uid + ", balance " + u.balance);
            return u.balance;
        }
    }

    /** Pays a recharge order as a payment service would: its coins go to the buyer. False if unknown or already paid. */
    public boolean markPaid(long orderId) {
        synchronized (store) {
            return store.markPaid(orderId);
        }
    }

    /** Adds a gift to the catalogue; returns its giftId. */
    public int addGift(String name, long price) {
        synchronized (store) {
            return store.addGift(name, price).giftId;
        }
    }

    /** The calls ringing for a user (their callSwiftNo), as the callee's app would be told of them. */
    public List<Long> incomingCalls(int uid) {
        synchronized (store) {
            List<Long> out = new ArrayList<>();
            for (Store.Call c : store.calls.values()) if (c.callee == uid && c.status == 0) out.add(c.swiftNo);
            return out;
        }
    }

    public long balance(int uid) {
        synchronized (store) {
            return store.user(uid).balance;
        }
    }

    /** A user's recharge orders, oldest first: order id to status (1 unpaid, 2 paid). */
    public Map<Long, Integer> orders(int uid) {
        synchronized (store) {
            Map<Long, Integer> out = new LinkedHashMap<>();
            for (Store.Order o : store.orders.values()) if (o.uid == uid) out.put(o.orderId, o.status);
            return out;
        }
    }

    /** Binds an invitation: uid was invited by inviterUid, as entering the inviter's code does. */
    public void invite(int uid, int inviterUid) {
        synchronized (store) {
            store.user(uid).invitedBy = store.user(inviterUid).uid;
        }
    }

    /** A recharge a user ordered and paid (the pack rechargeId); returns its order id. */
    public long rechargePaid(int uid, int rechargeId) {
        synchronized (store) {
            Store.RechargeItem item = Store.rechargeItem(rechargeId);
            Store.Order o = store.newOrder(store.user(uid), item, 1, item.payChannel());
            store.markPaid(o.orderId);
            return o.orderId;
        }
    }

    /** Adds to a user's income, as earnings from calls and gifts would; returns the new income. */
    public long earn(int uid, long coins) {
        synchronized (store) {
            Store.User u = store.user(uid);
            u.income += coins;
            return u.income;
        }
    }

    /** The last code sent by SMS or e-mail to a target ("8613800000000" or an address), or null. */
    public String lastCode(String target) {
        synchronized (store) {
            return store.lastCode(target);
        }
    }

    /** Moves the server's clock forward (token lifetimes, call durations, dates). */
    public void advanceClock(long millis) {
        synchronized (store) {
            store.clockOffset += millis;
        }
    }

    /** Sets an online flag served by {@code dict}. */
    public void setFlag(String key, String value) {
        synchronized (store) {
            store.flags.put(key, value);
        }
    }

    /** Publishes a notice of a type; {@code notices/oftype/{type}} serves the latest one. */
    public void addNotice(int type, String title, String contents) {
        synchronized (store) {
            store.addNotice(type, title, contents);
        }
    }

    /** Adds a banner of a type, whose tap runs the action (type and data) for the app. */
    public void addBanner(int type, String title, String cover, int actionType, String... actionData) {
        synchronized (store) {
            store.addBanner(type, title, cover, actionType, actionData);
        }
    }

    /** Sets the greetings served at {@code hello}, the URL in the "imh" flag. */
    public void setHelloTexts(String... texts) {
        synchronized (store) {
            store.helloTexts.clear();
            store.helloTexts.addAll(List.of(texts));
        }
    }

    /** A user's profile as the user sees it (the users/personal answer). */
    public Map<String, Object> profile(int uid) {
        synchronized (store) {
            Store.User u = store.user(uid);
            return store.userJson(u, u);
        }
    }

    /** Sets a user's gender (1 boy, 2 girl) as a finished profile leaves it. */
    public void setSex(int uid, int sex) {
        synchronized (store) {
            store.user(uid).sex = sex;
        }
    }

    /** Grants (true) or withholds (false) a user's anchor functions (room, 1:1 calls), whatever the default rule says. */
    public void setAnchor(int uid, boolean anchor) {
        synchronized (store) {
            store.user(uid).anchor = anchor;
        }
    }

    /** The room the user owns (null when none): the room as its owner sees it, with its mic queue and seated uids. */
    public Map<String, Object> roomOf(int ownerUid) {
        synchronized (store) {
            Store.User owner = store.user(ownerUid);
            Store.Room room = store.ownRoom(owner);
            if (room == null) return null;
            Map<String, Object> m = store.roomJson(room, owner);
            m.put("micQueue", new ArrayList<>(room.micQueue));
            List<Integer> seated = new ArrayList<>();
            for (Store.Seat x : room.seats) seated.add(x.uid);
            m.put("seated", seated);
            return m;
        }
    }

    /** Sets a user's real-name state (0 none, 1 checking, 2 passed, 3 rejected). */
    public void setRealStatus(int uid, int status) {
        synchronized (store) {
            store.user(uid).realStatus = status;
        }
    }

    /** The mobile a user has bound (country code and number, as "8613800000000"), or "" if none. */
    public String mobile(int uid) {
        synchronized (store) {
            Store.User u = store.user(uid);
            return u.mobile.isEmpty() ? "" : u.nationCode + u.mobile;
        }
    }

    /** Ends every token of a user, so the next call with one answers 401. */
    public void revokeTokens(int uid) {
        synchronized (store) {
            store.tokens.values().removeIf(t -> t.uid() == uid);
        }
    }

    /** Publishes a one-photo exhibit for a user as the app's publish would (original and blurred copy uploaded); returns its atlasId. */
    public long publishExhibit(int uid, String title, long price) {
        synchronized (store) {
            Store.Exhibit e = ExhibitApi.publishPhoto(store, store.user(uid), title, price);
            log("exhibit " + e.atlasId + " published by " + uid + " (price " + price + ")");
            return e.atlasId;
        }
    }

    /** Publishes a one-video exhibit for a user (the clip and a blurred still uploaded); returns its atlasId. */
    public long publishVideoExhibit(int uid, String title, long price) {
        synchronized (store) {
            Store.Exhibit e = ExhibitApi.publishVideo(store, store.user(uid), title, price);
            log("exhibit " + e.atlasId + " (video) published by " + uid + " (price " + price + ")");
            return e.atlasId;
        }
    }

    /** The uids that like an exhibit. */
    public List<Integer> exhibitLikers(long atlasId) {
        synchronized (store) {
            return new ArrayList<>(store.exhibit(atlasId).praisedBy);
        }
    }

    /** The uids a user follows, in the order followed. */
    public List<Integer> follows(int uid) {
        synchronized (store) {
            return new ArrayList<>(store.user(uid).follows);
        }
    }

    /** The uids that bought an exhibit. */
    public List<Integer> exhibitBuyers(long atlasId) {
        synchronized (store) {
            return new java.util.ArrayList<>(store.exhibit(atlasId).buyers);
        }
    }

    /** A user's exhibits, oldest first, each as "title, price N, M file(s), K blurred". */
    public List<String> exhibitsOf(int uid) {
        synchronized (store) {
            List<String> out = new java.util.ArrayList<>();
            for (Store.Exhibit e : store.exhibits.values()) {
                if (e.uid != uid) continue;
                int blurred = 0;
                for (long[] a : e.attaches) if (a[1] > 0) blurred++;
                out.add(e.title + ", price " + e.price + ", " + e.attaches.size() + " file(s), " + blurred + " blurred");
            }
            return out;
        }
    }

    /** The reasons given in reports on a user, oldest first. */
    public List<String> reportsOn(int uid) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (Store.Report r : store.reports) if (r.to() == uid) out.add(r.reason());
            return out;
        }
    }

    // ---- routing ----

    void route(String method, String pattern, int flags, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), flags, handler));
    }

    void get(String pattern, Handler h) {
        route("GET", pattern, 0, h);
    }

    void post(String pattern, Handler h) {
        route("POST", pattern, 0, h);
    }

    void put(String pattern, Handler h) {
        route("PUT", pattern, 0, h);
    }

    /** A Completable POST: answers {} on success. */
    void postC(String pattern, Handler h) {
        route("POST", pattern, COMPLETABLE, h);
    }

    void putC(String pattern, Handler h) {
        route("PUT", pattern, COMPLETABLE, h);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String path = rawPath.replaceAll("^/+", "").replaceAll("/+$", "");
        String[] segs = path.split("/");
        for (int i = 0; i < segs.length; i++) segs[i] = URLDecoder.decode(segs[i], StandardCharsets.UTF_8);

        Route best = null;
        Map<String, String> bestParams = null;
        boolean otherMethod = false;
        for (Route r : routes) {
            Map<String, String> p = r.match(segs);
            if (p == null) continue;
            if (!r.method.equals(method)) {
                otherMethod = true;
                continue;
            }
            if (best == null || r.literals() > best.literals()) {
                best = r;
                bestParams = p;
            }
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (best == null) {
            int status = otherMethod ? 405 : 404;
            send(ex, status, envelopeError(status, (otherMethod ? "method not allowed: " : "no such path: ") + method + " /" + path));
            log(method + " /" + path + " -> " + status);
            return;
        }

        Req req = new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
        req.params.putAll(bestParams);
        boolean completable = (best.flags & COMPLETABLE) != 0;
        int status;
        String note;
        byte[] out;
        Raw raw = null;
        try {
            Object data;
            synchronized (store) {
                String token = req.header("token");
                Store.User caller = token == null || token.isEmpty() ? null : store.userForToken(token);
                if (caller == null && (best.flags & PUBLIC) == 0) {
                    throw new ApiError(401, token == null || token.isEmpty() ? "token missing" : "token invalid", 401);
                }
                req.user = caller;
                if (caller != null) caller.lastSeen = store.now();
                data = best.handler.handle(req);
                if (!(data instanceof Raw)) {
                    Map<String, Object> env = new LinkedHashMap<>();
                    env.put("code", 0);
                    env.put("data", data == null ? new LinkedHashMap<>() : data);
                    data = GSON.toJson(env);
                }
            }
            if (data instanceof Raw r) {
                raw = r;
                status = r.status();
                out = r.body();
            } else {
                status = 200;
                out = ((String) data).getBytes(StandardCharsets.UTF_8);
            }
            note = "0";
        } catch (ApiError e) {
            status = e.http == 401 ? 401 : completable ? e.http : 200;
            out = envelopeError(e.code, e.getMessage());
            note = e.code + " " + e.getMessage();
        } catch (Exception e) {
            status = 500;
            out = envelopeError(500, "server error: " + e);
            note = "500 " + e;
            e.printStackTrace();
        }
        if (raw != null) {
            raw.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", raw.contentType());
            ex.sendResponseHeaders(status, status == 304 || out.length == 0 ? -1 : out.length);
            if (out.length > 0 && status != 304) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
            ex.close();
        } else {
            send(ex, status, out);
        }
        log(method + " /" + path + " -> " + status + " code " + note);
    }

    private static byte[] envelopeError(int code, String msg) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg);
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }
}
