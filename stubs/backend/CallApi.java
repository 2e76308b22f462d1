// Stand-in for the app's backend (a server we can't have): paid 1:1 calls (settings, lists of
// callable users, dial, accept, hang-up with duration and price, comments, records) and the
// recommended users.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CallApi {
    private CallApi() {
    }

    static void register(BackendServer s, Store st) {
        // The caller's own settings; prices of 1 or less and missing values keep the old ones.
        s.postC("videocalls/settings", r -> {
            Store.User me = r.me();
            if (!SocialApi.opening(st, me)) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not allowed to take calls");
            Integer opening = r.intOrNull("openingStatus");
            if (opening != null) me.opening = opening == 1 ? 1 : 0;
            Integer vo = r.intOrNull("video1v1OpeningStatus");
            if (vo != null) me.videoOpening = vo == 1 ? 1 : 0;
            Integer ao = r.intOrNull("audio1v1OpeningStatus");
            if (ao != null) me.audioOpening = ao == 1 ? 1 : 0;
            Integer vp = r.intOrNull("video1v1Price");
            if (vp != null && vp > 1) me.videoPrice = vp;
            Integer ap = r.intOrNull("audio1v1Price");
            if (ap != null && ap > 1) me.audioPrice = ap;
            String title = r.str("title");
            if (title != null) me.callTitle = title;
            String figure = r.str("figureUrl");
            if (figure != null) me.figureUrl = figure;
            String video = r.str("videoUrl", "sampleUrl");
            if (video != null) me.videoUrl = video;
            return null;
        });

        s.get("videocalls/{uid}/settings", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.pInt("uid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u.uid);
            m.put("openingStatus", u.opening);
            m.put("video1v1OpeningStatus", u.videoOpening);
            m.put("audio1v1OpeningStatus", u.audioOpening);
            m.put("video1v1Price", u.videoPrice);
            m.put("audio1v1Price", u.audioPrice);
            m.put("title", u.callTitle);
            m.put("figureUrl", u.figureUrl);
            m.put("videoUrl", u.videoUrl);
            m.put("callStatus", st.activeCall(u.uid) != null ? 1 : 0);
            int rate = successRate(st, u);
            m.put("successRate", rate < 0 ? "" : String.valueOf(rate));
            m.put("self", st.userJson(u, me));
            return m;
        });

        s.get("videocalls/recommend", r -> anchors(st, r, null));
        s.get("videocalls/follows", r -> {
            Store.User who = r.qIntOrNull("uid") == null ? r.me() : st.user(r.qIntOrNull("uid"));
            return anchors(st, r, who);
        });

        // Users other than the caller: in a live room first, then open for calls, then the latest seen.
        s.get("liveusers/recommends", r -> {
            Store.User me = r.me();
            Integer sex = r.qIntOrNull("sex");
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u.uid == me.uid || u.guest || st.blocked(u, me)) continue;
                if (sex != null && u.sex != sex) continue;
                list.add(u);
            }
            list.sort((a, b) -> {
                int ka = recommendRank(st, a), kb = recommendRank(st, b);
                return ka != kb ? kb - ka : Long.compare(b.lastSeen, a.lastSeen);
            });
            return Store.page(list, r, u -> {
                Store.Room room = st.ownRoom(u);
                boolean live = room != null && room.status == 1;
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("type", live ? 5 : open(u) ? 20 : 0);
                action.put("data", live ? List.of(String.valueOf(room.roomId)) : open(u) ? List.of(String.valueOf(u.uid)) : List.of());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("action", action);
                m.put("uid", u.uid);
                m.put("sex", u.sex);
                m.put("successRate", successRate(st, u));
                m.put("headImgUrl", u.avatar);
                m.put("title", u.callTitle.isEmpty() ? u.nickname : u.callTitle);
                m.put("content", u.signature);
                m.put("roomId", live ? room.roomId : -1);
                m.put("userTagComment", SocialApi.tagList(u.tagComments));
                List<Map<String, Object>> tags = new ArrayList<>();
                int id = 1;
                for (String t : u.tags) tags.add(SocialApi.tag(id++, t, 0));
                m.put("anchorTags", tags);
                return m;
            });
        });

        // {roomUid, type (0 audio, 1 video)}: rings the user; the first minute must be affordable
        // unless a promo card covers it.
        s.post("videocalls/dial", r -> {
            Store.User me = r.me();
            Store.User to = st.user(r.intReq("roomUid", "toUid", "uid"));
            int type = r.intReq("type");
            if (type != 0 && type != 1) throw ApiError.bad("type must be 0 (audio) or 1 (video)");
            if (to.uid == me.uid) throw ApiError.of(ApiError.SELF, "can't call yourself");
            if (st.blocked(to, me)) throw ApiError.forbidden(ApiError.BLOCKED, "blocked by " + to.uid);
            boolean open = to.opening == 1 && (type == 1 ? to.videoOpening : to.audioOpening) == 1;
            if (!open) throw ApiError.of(ApiError.CALLEE_CLOSED, "user " + to.uid + " takes no " + (type == 1 ? "video" : "audio") + " calls");
            if (st.activeCall(to.uid) != null) throw ApiError.of(ApiError.BUSY, "user " + to.uid + " is busy");
            if (st.activeCall(me.uid) != null) throw ApiError.of(ApiError.BUSY, "you are in a call");
            int price = type == 1 ? to.videoPrice : to.audioPrice;
            Store.Card card = null;
            for (Store.Card c : st.cards) {
                if (c.uid == me.uid && c.type == 1 && !c.used && c.callType == type) {
                    card = c;
                    break;
                }
            }
            if (card == null && me.balance < price) throw ApiError.coins();
            Store.Call c = st.newCall(me, to, type, price);
            if (card != null) {
                card.used = true;
                c.card = card;
            }
            st.log.accept("call " + c.swiftNo + ": " + me.uid + " dials " + to.uid + (type == 1 ? " (video)" : " (audio)"));
            return callJson(st, c);
        });

        // {callSwiftNo}: only the one called answers.
        s.post("videocalls/accept", r -> {
            Store.User me = r.me();
            Store.Call c = call(st, r);
            if (c.callee != me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not your call to answer");
            if (c.status != 0) throw ApiError.of(ApiError.NO_CALL, "call " + c.swiftNo + " is no longer ringing");
            c.status = 1;
            c.acceptAt = st.now();
            st.log.accept("call " + c.swiftNo + " accepted by " + me.uid);
            return callJson(st, c);
        });

        // {callSwiftNo}: ends the call; whole minutes begun are charged, less the card's free ones,
        // up to what the caller has.
        s.post("videocalls/hangup", r -> {
            Store.User me = r.me();
            Store.Call c = call(st, r);
            if (c.caller != me.uid && c.callee != me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not your call");
            hangup(st, c, me);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("callSwiftNo", c.swiftNo);
            m.put("totalTime", duration(c));
            m.put("callIncome", c.charged);
            m.put("giftIncome", c.giftIncome);
            m.put("comments", SocialApi.tagList(st.user(c.callee).tagComments));
            return m;
        });

        // A call that never reached the app's call screen: ended the same way, no reply body.
        s.postC("autoCallUser/hangup", r -> {
            Store.User me = r.me();
            if (!r.has("callSwiftNo")) {
                Store.Call c = st.activeCall(me.uid);
                if (c != null) hangup(st, c, me);
                return null;
            }
            Store.Call c = call(st, r);
            if (c.caller != me.uid && c.callee != me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not your call");
            hangup(st, c, me);
            return null;
        });

        // {roomUid, tagStrs, callSwiftNo}: the caller's impression of the one called, once a call.
        s.postC("videocalls/anchorcomment", r -> {
            Store.User me = r.me();
            List<String> tags = r.strs("tagStrs", "tags");
            if (tags == null || tags.isEmpty()) throw ApiError.bad("tagStrs is required");
            Store.User anchor;
            if (r.has("callSwiftNo")) {
                Store.Call c = call(st, r);
                if (c.caller != me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "only the caller comments");
                if (c.acceptAt == 0) throw ApiError.of(ApiError.NO_CALL, "call " + c.swiftNo + " was never connected");
                if (c.commented) throw ApiError.of(ApiError.ALREADY_BOUND, "already commented");
                c.commented = true;
                anchor = st.user(c.callee);
            } else {
                anchor = st.user(r.intReq("roomUid"));
                if (anchor.uid == me.uid) throw ApiError.of(ApiError.SELF, "can't comment on yourself");
            }
            for (String t : tags) if (!t.isBlank()) anchor.tagComments.merge(t.trim(), 1, Integer::sum);
            return null;
        });

        // The connected calls I took as the one called, each with the caller and what it earned me.
        s.get("videoCallRecord/connect", r -> records(st, r, true));
        s.get("videoCallRecord/queryByUid", r -> records(st, r, false));
    }

    static boolean open(Store.User u) {
        return u.opening == 1 && (u.videoOpening == 1 || u.audioOpening == 1);
    }

    private static int recommendRank(Store st, Store.User u) {
        Store.Room room = st.ownRoom(u);
        if (room != null && room.status == 1) return 2;
        return open(u) ? 1 : 0;
    }

    /** Per cent of the user's answered or refused calls that were answered; -1 before the first. */
    static int successRate(Store st, Store.User u) {
        int all = 0, answered = 0;
        for (Store.Call c : st.calls.values()) {
            if (c.callee != u.uid) continue;
            if (c.acceptAt > 0) answered++;
            if (c.acceptAt > 0 || c.status == 4) all++;
        }
        return all == 0 ? -1 : answered * 100 / all;
    }

    private static Store.Call call(Store st, Req r) {
        Store.Call c = st.calls.get(r.longReq("callSwiftNo", "swiftNo"));
        if (c == null) throw ApiError.notFound(ApiError.NO_CALL, "no such call");
        return c;
    }

    static long duration(Store.Call c) {
        if (c.acceptAt == 0) return 0;
        long end = c.endAt == 0 ? c.acceptAt : c.endAt;
        return Math.max(0, (end - c.acceptAt) / 1000);
    }

    private static void hangup(Store st, Store.Call c, Store.User by) {
        if (c.status >= 2) return;
        c.endAt = st.now();
        if (c.status == 0) {
            c.status = by.uid == c.caller ? 3 : 4;
            if (c.card != null) c.card.used = false;
            c.card = null;
            st.log.accept("call " + c.swiftNo + (c.status == 3 ? " cancelled" : " refused") + " by " + by.uid);
            return;
        }
        c.status = 2;
        long secs = duration(c);
        long minutes = (secs + 59) / 60;
        long free = c.card == null ? 0 : c.card.minutes;
        Store.User caller = st.user(c.caller);
        long due = Math.max(0, minutes - free) * c.price;
        long charge = Math.min(due, caller.balance);
        if (charge > 0) st.pay(caller, st.user(c.callee), charge, "call " + c.swiftNo);
        c.charged = charge;
        st.log.accept("call " + c.swiftNo + " ended by " + by.uid + " after " + secs + " s: " + charge + " coins");
    }

    private static Map<String, Object> callJson(Store st, Store.Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("callSwiftNo", c.swiftNo);
        m.put("roomId", c.roomId);
        m.put("type", c.type);
        m.put("price", c.price);
        m.put("fromUid", c.caller);
        m.put("toUid", c.callee);
        m.put("status", c.status);
        if (c.card != null) m.put("callCard", st.cardJson(c.card));
        return m;
    }

    /** Users open for calls (those the follower follows, when given), filtered by the query. */
    private static Object anchors(Store st, Req r, Store.User follower) {
        Store.User me = r.me();
        Integer roomId = r.qIntOrNull("roomId");
        String name = r.q("name");
        String tag = r.q("tag");
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (u.uid == me.uid || !open(u) || st.blocked(u, me)) continue;
            if (follower != null && !follower.follows.contains(u.uid)) continue;
            if (roomId != null && roomId != u.uid) continue;
            if (name != null && !name.isBlank() && !u.nickname.toLowerCase().contains(name.trim().toLowerCase())) continue;
            if (tag != null && !tag.isBlank() && !u.tags.contains(tag.trim()) && !u.tagComments.containsKey(tag.trim())) continue;
            list.add(u);
        }
        list.sort((a, b) -> {
            boolean fa = st.activeCall(a.uid) == null, fb = st.activeCall(b.uid) == null;
            return fa != fb ? (fa ? -1 : 1) : Long.compare(b.lastSeen, a.lastSeen);
        });
        return Store.page(list, r, u -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomId", u.uid);
            m.put("type", 3);
            m.put("uid", u.uid);
            m.put("self", st.userJson(u, me));
            m.put("name", u.callTitle.isEmpty() ? u.nickname : u.callTitle);
            m.put("lineNum", 0);
            m.put("onlineStatus", st.activeCall(u.uid) != null ? 2 : st.online(u) ? 1 : 0);
            m.put("userTagComment", SocialApi.tagList(u.tagComments));
            m.put("curPrice", u.videoOpening == 1 ? u.videoPrice : u.audioPrice);
            m.put("calledRate", successRate(st, u));
            m.put("title", u.callTitle);
            return m;
        });
    }

    private static Object records(Store st, Req r, boolean connectedOnly) {
        Store.User me = r.me();
        List<Store.Call> list = new ArrayList<>();
        for (Store.Call c : st.calls.values()) {
            if (c.caller != me.uid && c.callee != me.uid) continue;
            if (connectedOnly && (c.acceptAt == 0 || c.callee != me.uid)) continue;
            list.add(0, c);
        }
        return Store.page(list, r, c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("callSwiftNo", c.swiftNo);
            m.put("uid", c.caller);
            m.put("calledUid", c.callee);
            m.put("callDuration", c.status == 1 ? (st.now() - c.acceptAt) / 1000 : duration(c));
            m.put("status", c.status);
            m.put("type", c.type);
            m.put("nickname", st.user(c.caller).nickname);
            m.put("calledNickname", st.user(c.callee).nickname);
            m.put("callIncome", String.valueOf(c.charged));
            m.put("openTime", st.time(c.dialAt));
            m.put("forwardState", 1);
            return m;
        });
    }
}
