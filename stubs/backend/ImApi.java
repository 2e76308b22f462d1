// Stand-in for the instant-messaging cloud behind the Tencent IM SDK (a service we can't have),
// served by the app's backend stand-in: IM sign-in with the sig from obtaintimsig, one-to-one
// (C2C) and group messages kept in memory, new messages since a cursor, conversation history,
// unread counts and read marks, deleting a message or a conversation for oneself, group
// membership. A group whose id is a room id also reaches the users in that room; the app's big
// group ("<appId>_all") is a broadcast group: it reaches every user signed in to IM, none joining.
// IM calls don't carry the app's token: they carry the session from im/login in the header
// "imsession". Elements are JSON objects the server keeps as they come ({"type":"text","text"},
// {"type":"custom","data","ext" (base64),"desc"}, {"type":"face","index","data" (base64)}).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImApi {
    static final int BAD_SIG = 9001;
    static final int NO_MESSAGE = 9002;
    static final String C2C = "C2C";
    static final String GROUP = "Group";

    static final class Msg {
        long seq;
        String id;
        int from;
        boolean group;
        /** The receiving uid (C2C) or the group id. */
        String target;
        JsonArray elems;
        String customStr = "";
        String descr = "";
        long time;
        /** Who receives it: the peer, or the group's members when it was sent, never the sender. */
        final Set<Integer> to = new LinkedHashSet<>();
        final Set<Integer> removedFor = new HashSet<>();
    }

    private final Store st;
    private final List<Msg> msgs = new ArrayList<>();
    private long lastSeq;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Set<Integer>> groups = new HashMap<>();
    /** Per user: the last seq handed to any of the user's sessions. */
    private final Map<Integer, Long> delivered = new HashMap<>();
    /** Per user and conversation key: read up to this seq. */
    private final Map<Integer, Map<String, Long>> readUpTo = new HashMap<>();
    /** Per user and conversation key: deleted up to this seq. */
    private final Map<Integer, Map<String, Long>> clearedUpTo = new HashMap<>();

    private ImApi(Store st) {
        this.st = st;
    }

    static ImApi register(BackendServer s, Store st) {
        ImApi im = new ImApi(st);
        int pub = BackendServer.PUBLIC;

        // {identifier, userSig}: a session and the cursor to poll from.
        s.route("POST", "im/login", pub, r -> {
            String identifier = r.strReq("identifier");
            String sig = r.strReq("userSig");
            int uid = im.checkSig(identifier, sig);
            String session = st.sign("imsession:" + uid + ":" + st.now() + ":" + st.random.nextLong());
            im.sessions.put(session, uid);
            st.log.accept("user " + uid + " signed in to IM");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("session", session);
            m.put("identifier", String.valueOf(uid));
            m.put("cursor", im.delivered.getOrDefault(uid, 0L));
            return m;
        });

        s.route("POST", "im/logout", pub, r -> {
            String session = r.header("imsession");
            Integer uid = session == null ? null : im.sessions.remove(session);
            if (uid != null) st.log.accept("user " + uid + " signed out of IM");
            return null;
        });

        // {convType: "C2C"|"Group", peer, elems, customStr, descr}: the message as the sender sees it.
        s.route("POST", "im/send", pub, r -> {
            int me = im.me(r);
            boolean group = im.groupType(r.strReq("convType"));
            String peer = r.strReq("peer");
            JsonArray elems = r.array("elems");
            if (elems == null || elems.size() == 0) throw ApiError.bad("a message needs elements");
            Msg m = im.send(me, group, peer, elems, r.str("customStr"), r.str("descr"));
            return im.json(m, me);
        });

        // ?since=<cursor>: the messages that reached the caller after the cursor, oldest first.
        s.route("GET", "im/messages", pub, r -> {
            int me = im.me(r);
            String since = r.q("since");
            long from = since == null || since.isEmpty() ? im.delivered.getOrDefault(me, 0L) : r.qLong("since");
            List<Object> out = new ArrayList<>();
            for (Msg m : im.msgs) {
                if (m.seq > from && m.to.contains(me) && im.visible(m, me)) out.add(im.json(m, me));
            }
            long cursor = Math.max(from, im.lastSeq);
            im.delivered.merge(me, cursor, Math::max);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("cursor", cursor);
            res.put("messages", out);
            return res;
        });

        // ?convType&peer&count&before=<seq>: a page of a conversation, newest first.
        s.route("GET", "im/history", pub, r -> {
            int me = im.me(r);
            String key = im.key(im.groupType(reqQ(r, "convType")), reqQ(r, "peer"));
            int count = Math.max(1, r.qInt("count", 20));
            String before = r.q("before");
            long until = before == null || before.isEmpty() || "0".equals(before) ? Long.MAX_VALUE : r.qLong("before");
            List<Object> out = new ArrayList<>();
            for (int i = im.msgs.size() - 1; i >= 0 && out.size() < count; i--) {
                Msg m = im.msgs.get(i);
                if (m.seq < until && im.visible(m, me) && key.equals(im.keyFor(m, me))) out.add(im.json(m, me));
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("messages", out);
            return res;
        });

        // The caller's conversations, latest first, with their unread counts.
        s.route("GET", "im/conversations", pub, r -> {
            int me = im.me(r);
            Map<String, Msg> last = new LinkedHashMap<>();
            for (int i = im.msgs.size() - 1; i >= 0; i--) {
                Msg m = im.msgs.get(i);
                if (im.visible(m, me)) last.putIfAbsent(im.keyFor(m, me), m);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Msg> e : last.entrySet()) {
                String[] kp = e.getKey().split(":", 2);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("convType", kp[0]);
                c.put("peer", kp[1]);
                c.put("unread", im.unread(me, e.getKey()));
                c.put("lastSeq", e.getValue().seq);
                c.put("lastTime", e.getValue().time);
                out.add(c);
            }
            return out;
        });

        // {convType, peer, seq?}: read up to seq, or up to the latest; answers the unread left.
        s.route("POST", "im/read", pub, r -> {
            int me = im.me(r);
            String key = im.key(im.groupType(r.strReq("convType")), r.strReq("peer"));
            Long seq = r.longOrNull("seq");
            long upTo = seq == null || seq <= 0 ? im.lastSeq : seq;
            im.readUpTo.computeIfAbsent(me, x -> new HashMap<>()).merge(key, upTo, Math::max);
            return Map.of("unread", im.unread(me, key));
        });

        // {msgId}: gone from the caller's view of the conversation, not the other side's.
        s.route("POST", "im/remove", pub, r -> {
            int me = im.me(r);
            String id = r.strReq("msgId");
            for (Msg m : im.msgs) {
                if (m.id.equals(id) && (m.from == me || m.to.contains(me))) {
                    m.removedFor.add(me);
                    return null;
                }
            }
            throw ApiError.notFound(NO_MESSAGE, "no message " + id);
        });

        // {convType, peer}: the conversation and its messages so far are gone for the caller.
        s.route("POST", "im/conversations/delete", pub, r -> {
            int me = im.me(r);
            String key = im.key(im.groupType(r.strReq("convType")), r.strReq("peer"));
            im.clearedUpTo.computeIfAbsent(me, x -> new HashMap<>()).put(key, im.lastSeq);
            return null;
        });

        s.route("POST", "im/groups/{groupId}/join", pub, r -> {
            im.joinGroup(im.me(r), r.params.get("groupId"));
            return null;
        });

        s.route("POST", "im/groups/{groupId}/quit", pub, r -> {
            im.quitGroup(im.me(r), r.params.get("groupId"));
            return null;
        });
        return im;
    }

    private static String reqQ(Req r, String name) {
        String v = r.q(name);
        if (v == null || v.isBlank()) throw ApiError.bad(name + " is required");
        return v.trim();
    }

    // ---- test hooks: messages from other users, as if their apps had sent them ----

    /** A text from one user to another; returns the message id. */
    public String sendAs(int fromUid, int toUid, String text) {
        return sendElemAs(fromUid, false, String.valueOf(toUid), textElem(text));
    }

    /** A text from a user to a group's members; returns the message id. */
    public String sendGroupAs(int fromUid, String groupId, String text) {
        return sendElemAs(fromUid, true, groupId, textElem(text));
    }

    /** A custom element (ext tag and data bytes) to a user (group false) or a group; returns the message id. */
    public String sendCustomAs(int fromUid, boolean group, String peer, String ext, byte[] data) {
        JsonObject e = new JsonObject();
        e.addProperty("type", "custom");
        e.addProperty("data", Base64.getEncoder().encodeToString(data));
        e.addProperty("ext", Base64.getEncoder().encodeToString(ext.getBytes(StandardCharsets.UTF_8)));
        e.addProperty("desc", "");
        return sendElemAs(fromUid, group, peer, e);
    }

    /**
     * A message of the app's big group as the live server broadcasts it (what sends it isn't in the
     * app): a custom element {"type":type,"data":data} from the system account, data's "sender" the
     * user senderUid as others see him; returns the message id.
     */
    public String broadcast(String groupId, int type, int senderUid, Map<String, Object> data) {
        synchronized (st) {
            Map<String, Object> d = new LinkedHashMap<>(data);
            d.put("sender", st.userJson(st.user(senderUid), null));
            byte[] json = BackendServer.GSON.toJson(Map.of("type", type, "data", d)).getBytes(StandardCharsets.UTF_8);
            return sendCustomAs(10000, true, groupId, "", json);
        }
    }

    /** Makes a user a member of a group (as the user's app joining it would). */
    public void joinGroup(int uid, String groupId) {
        synchronized (st) {
            groups.computeIfAbsent(groupId, x -> new LinkedHashSet<>()).add(uid);
            st.log.accept("user " + uid + " joined IM group " + groupId);
        }
    }

    public void quitGroup(int uid, String groupId) {
        synchronized (st) {
            Set<Integer> g = groups.get(groupId);
            if (g != null) g.remove(uid);
            st.log.accept("user " + uid + " quit IM group " + groupId);
        }
    }

    /** Whether the user's app has fetched every message sent so far (its polling reached the newest). */
    public boolean deliveredAll(int uid) {
        synchronized (st) {
            return delivered.getOrDefault(uid, 0L) >= lastSeq;
        }
    }

    /** The texts between two users as the first one sees them, oldest first ("[ext]" for a custom element). */
    public List<String> c2cTexts(int uid, int peerUid) {
        synchronized (st) {
            String key = key(false, String.valueOf(peerUid));
            List<String> out = new ArrayList<>();
            for (Msg m : msgs) {
                if (!visible(m, uid) || !key.equals(keyFor(m, uid))) continue;
                StringBuilder b = new StringBuilder();
                for (JsonElement e : m.elems) {
                    JsonObject o = e.getAsJsonObject();
                    String type = str(o, "type");
                    if ("text".equals(type)) b.append(str(o, "text"));
                    else if ("custom".equals(type)) b.append('[').append(new String(Base64.getDecoder().decode(str(o, "ext")), StandardCharsets.UTF_8)).append(']');
                    else b.append('[').append(type).append(']');
                }
                out.add(b.toString());
            }
            return out;
        }
    }

    private String sendElemAs(int fromUid, boolean group, String peer, JsonObject elem) {
        synchronized (st) {
            if (!official(fromUid)) st.user(fromUid);
            JsonArray elems = new JsonArray();
            elems.add(elem);
            return send(fromUid, group, peer, elems, "", "").id;
        }
    }

    private static JsonObject textElem(String text) {
        JsonObject e = new JsonObject();
        e.addProperty("type", "text");
        e.addProperty("text", text);
        return e;
    }

    // ---- core ----

    private Msg send(int from, boolean group, String peer, JsonArray elems, String customStr, String descr) {
        Msg m = new Msg();
        m.from = from;
        m.group = group;
        m.elems = elems;
        m.customStr = customStr == null ? "" : customStr;
        m.descr = descr == null ? "" : descr;
        if (group) {
            m.target = peer;
            m.to.addAll(members(peer));
        } else {
            int to;
            try {
                to = Integer.parseInt(peer.trim());
            } catch (NumberFormatException e) {
                throw ApiError.bad("bad peer: " + peer);
            }
            if (!official(to)) st.user(to);
            m.target = String.valueOf(to);
            m.to.add(to);
        }
        m.to.remove(from);
        m.seq = ++lastSeq;
        m.id = "m" + m.seq;
        m.time = st.now() / 1000;
        msgs.add(m);
        st.log.accept("IM " + (group ? "group " : "") + "message " + m.id + " from " + from + " to " + m.target
            + (group ? " (" + m.to.size() + " members)" : ""));
        return m;
    }

    /** The app's official accounts (10000 system, 10010 customer service ...) take and send messages without a user. */
    static boolean official(int uid) {
        return uid >= 10000 && uid <= 10010;
    }

    /** Those who joined the group, and the users in the room whose id it is; for the big group, everyone signed in. */
    private Set<Integer> members(String groupId) {
        Set<Integer> out = new LinkedHashSet<>(groups.getOrDefault(groupId, Set.of()));
        if (groupId.endsWith("_all")) out.addAll(sessions.values());
        try {
            Store.Room room = st.rooms.get(Integer.parseInt(groupId.trim()));
            if (room != null) out.addAll(room.online.keySet());
        } catch (NumberFormatException ignored) {
            // not a room id
        }
        return out;
    }

    /**
     * The Tencent IM SDK's real UserSig is an HMAC-SHA256 token, compressed and base64-encoded,
     * which Tencent's servers check; this stub instead accepts only its own dot-separated form
     * "im.uid.expires.signature". The uid must equal the identifier, and the signature must equal
     * what Store.sign gives for "im:uid:expires". The expiry is in seconds, and it is checked
     * against Store.now() multiplied by 1000.
     */
    private int checkSig(String identifier, String sig) {
        String[] p = sig.split("\\.", 4);
        if (p.length != 4 || !"im".equals(p[0]) || !p[1].equals(identifier.trim())) {
            throw ApiError.forbidden(BAD_SIG, "IM sig doesn't match " + identifier);
        }
        long expires;
        int uid;
        try {
            uid = Integer.parseInt(p[1]);
            expires = Long.parseLong(p[2]);
        } catch (NumberFormatException e) {
            throw ApiError.forbidden(BAD_SIG, "IM sig malformed");
        }
        if (!p[3].equals(st.sign("im:" + uid + ":" + expires))) throw ApiError.forbidden(BAD_SIG, "IM sig invalid");
        if (expires * 1000 <= st.now()) throw ApiError.forbidden(BAD_SIG, "IM sig expired");
        st.user(uid);
        return uid;
    }

    private int me(Req r) {
        String session = r.header("imsession");
        Integer uid = session == null ? null : sessions.get(session);
        if (uid == null) throw new ApiError(401, "not signed in to IM", 401);
        return uid;
    }

    private boolean groupType(String convType) {
        if (C2C.equalsIgnoreCase(convType)) return false;
        if (GROUP.equalsIgnoreCase(convType)) return true;
        throw ApiError.bad("bad convType: " + convType);
    }

    private String key(boolean group, String peer) {
        return (group ? GROUP : C2C) + ":" + peer.trim();
    }

    /** The conversation a message belongs to, as a user sees it. */
    private String keyFor(Msg m, int uid) {
        if (m.group) return key(true, m.target);
        return key(false, m.from == uid ? m.target : String.valueOf(m.from));
    }

    private boolean visible(Msg m, int uid) {
        if (m.from != uid && !m.to.contains(uid)) return false;
        if (m.removedFor.contains(uid)) return false;
        Map<String, Long> cleared = clearedUpTo.get(uid);
        return cleared == null || m.seq > cleared.getOrDefault(keyFor(m, uid), 0L);
    }

    private int unread(int uid, String key) {
        long read = readUpTo.getOrDefault(uid, Map.of()).getOrDefault(key, 0L);
        int n = 0;
        for (Msg m : msgs) {
            if (m.seq > read && m.from != uid && visible(m, uid) && key.equals(keyFor(m, uid))) n++;
        }
        return n;
    }

    private Map<String, Object> json(Msg m, int viewer) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("msgId", m.id);
        o.put("seq", m.seq);
        o.put("time", m.time);
        o.put("sender", String.valueOf(m.from));
        o.put("convType", m.group ? GROUP : C2C);
        o.put("peer", keyFor(m, viewer).split(":", 2)[1]);
        o.put("elems", m.elems);
        o.put("customStr", m.customStr);
        o.put("descr", m.descr);
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
