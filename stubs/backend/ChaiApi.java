// Stand-in for the app's backend (a server we can't have): the long connection ("chai") the mbind
// client keeps, as sessions over HTTP: connect opens one, ping keeps it alive, bind names the
// signed-in user and what the user is in (room, 1:1 call), close ends it.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChaiApi {
    static final int NO_SESSION = 9101;

    static final class Session {
        final String id;
        boolean open = true;
        int pings;
        long lastPing;
        Integer uid;
        String room;
        Long swift;

        Session(String id) {
            this.id = id;
        }
    }

    private final Store st;
    private final Map<String, Session> sessions = new LinkedHashMap<>();

    private ChaiApi(Store st) {
        this.st = st;
    }

    static ChaiApi register(BackendServer s, Store st) {
        ChaiApi chai = new ChaiApi(st);
        s.route("POST", "chai/connect", BackendServer.PUBLIC, r -> {
            Session sess = new Session(st.randomHex(12));
            chai.sessions.put(sess.id, sess);
            st.log.accept("chai session " + sess.id + " opened");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("session", sess.id);
            return m;
        });
        s.route("POST", "chai/ping", BackendServer.PUBLIC, r -> {
            Session sess = chai.open(r);
            sess.pings++;
            sess.lastPing = st.now();
            return null;
        });
        // {session, uid, token, info}: info is the client's JSON: {"room":"<id>"|"[NO_ROOM]","swift":<call>}
        s.route("POST", "chai/bind", BackendServer.PUBLIC, r -> {
            Session sess = chai.open(r);
            int uid = r.intReq("uid");
            Store.User u = st.userForToken(r.strReq("token"));
            if (u == null || u.uid != uid) throw new ApiError(401, "token does not name user " + uid, 401);
            JsonObject info = JsonParser.parseString(r.strReq("info")).getAsJsonObject();
            if (!info.has("room")) throw ApiError.bad("no room in " + info);
            String room = info.get("room").getAsString();
            sess.uid = uid;
            sess.room = "[NO_ROOM]".equals(room) ? null : room;
            sess.swift = info.has("swift") ? info.get("swift").getAsLong() : null;
            st.log.accept("chai session " + sess.id + " bound to user " + uid + ": " + info);
            return null;
        });
        s.route("POST", "chai/close", BackendServer.PUBLIC, r -> {
            chai.open(r).open = false;
            return null;
        });
        return chai;
    }

    private Session open(Req r) {
        Session sess = sessions.get(r.strReq("session"));
        if (sess == null || !sess.open) throw ApiError.of(NO_SESSION, "no open session");
        return sess;
    }

    /**
     * What the open session bound to the user last told: "room" (null when in none), "swift" (the
     * 1:1 call, or null) and "pings"; null when no open session is bound to the user.
     */
    public Map<String, Object> binding(int uid) {
        synchronized (st) {
            Session found = null;
            for (Session sess : sessions.values()) {
                if (sess.open && sess.uid != null && sess.uid == uid) found = sess;
            }
            if (found == null) return null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("room", found.room);
            m.put("swift", found.swift);
            m.put("pings", found.pings);
            return m;
        }
    }

    /** Open sessions, bound or not. */
    public int openSessions() {
        synchronized (st) {
            int n = 0;
            for (Session sess : sessions.values()) if (sess.open) n++;
            return n;
        }
    }
}
