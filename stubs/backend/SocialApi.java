// Stand-in for the app's backend (a server we can't have): follows, fans, blacklist, search,
// reports, new users, growth, honey, impression tags, WeChat numbers, paid messages, rankings,
// real-name applications and the opening switches.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialApi {
    /** Coins for the WeChat number of another user. */
    static final long WECHAT_PRICE = 200;
    /** Coins for one paid chat message. */
    static final long MESSAGE_PRICE = 10;
    static final List<String> REPORT_REASONS = List.of("色情低俗", "广告骚扰", "政治敏感", "欺诈", "其他");
    static final String[] ANCHOR_TAGS = {"温柔", "幽默", "可爱", "知性", "活泼", "御姐", "萌妹", "暖男"};

    private SocialApi() {
    }

    static void register(BackendServer s, Store st) {
        // {followBys:[uid], operType: 1 follow, 0 unfollow}
        s.postC("users/personal/attentions", r -> {
            Store.User me = r.me();
            int op = r.intReq("operType");
            List<Integer> targets = r.ints("followBys", "uids");
            if (targets.isEmpty()) throw ApiError.bad("followBys is required");
            for (int uid : targets) {
                Store.User u = st.user(uid);
                if (op == 1) {
                    if (u.uid == me.uid) throw ApiError.of(ApiError.SELF, "can't follow yourself");
                    if (st.blocked(u, me)) throw ApiError.forbidden(ApiError.BLOCKED, "blocked by " + uid);
                    me.follows.add(uid);
                } else {
                    me.follows.remove(uid);
                }
            }
            return null;
        });

        s.get("users/personal/attentions", r -> {
            Store.User me = r.me();
            List<Store.User> list = new ArrayList<>();
            for (int uid : me.follows) list.add(0, st.user(uid));
            return Store.page(list, r, u -> st.userJson(u, me));
        });

        s.get("users/personal/fans", r -> {
            Store.User me = r.me();
            return Store.page(st.fans(me), r, u -> st.userJson(u, me));
        });

        // {blackBys:[uid], operType: 1 add, 0 remove}; adding also ends follows both ways.
        s.postC("users/personal/blacklist", r -> {
            Store.User me = r.me();
            int op = r.intReq("operType");
            List<Integer> targets = r.ints("blackBys", "uids");
            if (targets.isEmpty()) throw ApiError.bad("blackBys is required");
            for (int uid : targets) {
                Store.User u = st.user(uid);
                if (op == 1) {
                    if (u.uid == me.uid) throw ApiError.of(ApiError.SELF, "can't blacklist yourself");
                    me.blacklist.add(uid);
                    me.follows.remove(uid);
                    u.follows.remove(me.uid);
                } else {
                    me.blacklist.remove(uid);
                }
            }
            return null;
        });

        s.get("users/personal/blacklists", r -> {
            Store.User me = r.me();
            List<Store.User> list = new ArrayList<>();
            for (int uid : me.blacklist) list.add(0, st.user(uid));
            return Store.page(list, r, u -> st.userJson(u, me));
        });

        // Nicknames containing the words (any case), or the exact uid or display id.
        s.get("users/search", r -> {
            Store.User me = r.me();
            String words = r.q("keywords");
            String k = words == null ? "" : words.trim().toLowerCase();
            List<Store.User> list = new ArrayList<>();
            if (!k.isEmpty()) {
                for (Store.User u : st.users.values()) {
                    if (u.nickname.toLowerCase().contains(k) || k.equals(String.valueOf(u.uid))
                        || k.equals(String.valueOf(u.beautyId))) list.add(u);
                }
            }
            return Store.page(list, r, u -> st.userJson(u, me));
        });

        s.postC("users/inform", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.intReq("informUid", "uid"));
            String reason = r.str("reason");
            if (reason == null || reason.isBlank()) throw ApiError.bad("reason is required");
            String contents = r.str("contents");
            st.reports.add(new Store.Report(me.uid, u.uid, reason, contents == null ? "" : contents, st.now()));
            st.log.accept("report by " + me.uid + " on " + u.uid + ": " + reason);
            return null;
        });

        // The reasons a user may pick when reporting someone.
        s.route("GET", "release/reports", BackendServer.PUBLIC, r -> List.copyOf(REPORT_REASONS));

        // Signed-up (non-guest) users, newest first.
        s.get("users/newUserList", r -> {
            Store.User me = r.me();
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : st.users.values()) if (!u.guest && u.uid != me.uid) list.add(0, u);
            return Store.page(list, r, u -> st.userJson(u, me));
        });

        s.get("users/growthInfo", r -> {
            Store.User me = r.me();
            int level = Store.level(me.spent);
            long from = 100L * level * level;
            long to = 100L * (level + 1) * (level + 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currentGrowth", (double) me.spent);
            m.put("currentLevel", level);
            m.put("nextLevel", level + 1);
            m.put("nextLevelGrowth", (double) to);
            m.put("moreGrowth", (double) (to - me.spent));
            m.put("lessGrowth", (double) (me.spent - from));
            return m;
        });

        s.route("GET", "honeyLevelRule", BackendServer.PUBLIC, r -> {
            List<Integer> idx = new ArrayList<>();
            for (int i = 0; i < Store.HONEY_MIN.length; i++) idx.add(i);
            return Store.page(idx, r, i -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("minimumPoint", Store.HONEY_MIN[i]);
                m.put("maximumPoint", i + 1 < Store.HONEY_MIN.length ? Store.HONEY_MIN[i + 1] - 1 : Integer.MAX_VALUE);
                m.put("name", Store.HONEY_NAMES[i]);
                return m;
            });
        });

        // With uid: the honey of uid and toUid. Without: toUid's closest user.
        s.get("userHoney/maxHoneyPoint", r -> {
            Store.User me = r.me();
            Store.User to = st.user(r.qIntOrNull("toUid") == null ? me.uid : r.qIntOrNull("toUid"));
            Integer uid = r.qIntOrNull("uid");
            if (uid != null) return honeyJson(st, st.user(uid), to, me);
            Store.User best = null;
            long bestPoints = 0;
            for (Store.User u : st.users.values()) {
                if (u.uid == to.uid) continue;
                long p = st.honey(u.uid, to.uid);
                if (p > bestPoints) {
                    best = u;
                    bestPoints = p;
                }
            }
            if (best == null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("toUser", st.userJson(to, me));
                m.put("honeyPoint", 0);
                m.put("honeyLevelName", Store.honeyLevelName(0));
                return m;
            }
            return honeyJson(st, best, to, me);
        });

        s.get("userHoney/{toUid}", r -> honeyJson(st, r.me(), st.user(r.pInt("toUid")), r.me()));

        // Impression tags others gave the user after calls, most given first.
        s.get("tagComments/ofUser", r -> {
            Store.User u = st.user(r.qIntOrNull("toUid") == null ? r.me().uid : r.qIntOrNull("toUid"));
            return Store.page(tagList(u.tagComments), r, e -> e);
        });

        s.route("GET", "tags/anchorSelfTag", BackendServer.PUBLIC, r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String t : ANCHOR_TAGS) counts.put(t, 0);
            for (Store.User u : st.users.values()) for (String t : u.tags) counts.computeIfPresent(t, (k, v) -> v + 1);
            List<Map<String, Object>> list = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, Integer> e : counts.entrySet()) list.add(tag(id++, e.getKey(), e.getValue()));
            return Store.page(list, r, e -> e);
        });

        // The user with wechatNo filled when the caller may see it: self, bought, or enough honey.
        s.get("userWeChat", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.qIntOrNull("uid") == null ? me.uid : r.qIntOrNull("uid"));
            boolean unlocked = u.uid == me.uid || u.wechatBuyers.contains(me.uid)
                || st.honey(me.uid, u.uid) >= u.unlockWechatHoneyPoint;
            Map<String, Object> m = st.userJson(u, me);
            m.put("wechatNo", unlocked ? u.wechatNo : "");
            m.put("unlocked", unlocked);
            m.put("wechatPrice", WECHAT_PRICE);
            return m;
        });

        s.postC("wechat-no-orders/purchase", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.intReq("toUid", "uid"));
            if (u.uid == me.uid) throw ApiError.of(ApiError.SELF, "that is your own number");
            if (u.wechatNo.isEmpty()) throw ApiError.of(ApiError.NO_WECHAT, "user " + u.uid + " has no WeChat number");
            if (st.blocked(u, me)) throw ApiError.forbidden(ApiError.BLOCKED, "blocked by " + u.uid);
            if (u.wechatBuyers.contains(me.uid)) return null;
            st.pay(me, u, WECHAT_PRICE, "wechat number of " + u.uid);
            u.wechatBuyers.add(me.uid);
            return null;
        });

        // {toUid, totalRows}: pays for that many chat messages to the user.
        s.postC("im-message-orders/purchase", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.intReq("toUid", "uid"));
            if (u.uid == me.uid) throw ApiError.of(ApiError.SELF, "can't message yourself");
            if (st.blocked(u, me)) throw ApiError.forbidden(ApiError.BLOCKED, "blocked by " + u.uid);
            Integer rows = r.intOrNull("totalRows", "num");
            int n = rows == null ? 1 : rows;
            if (n <= 0) throw ApiError.bad("totalRows must be positive");
            st.pay(me, u, MESSAGE_PRICE * n, n + " chat message(s) to " + u.uid);
            return null;
        });

        // Users by gift coins received (charm) or sent (wealth) in the period.
        s.get("ranklists/charm", r -> userRanking(st, r, true));
        s.get("ranklists/wealth", r -> userRanking(st, r, false));

        // {cardNo, cardType, code, identifyFrontImg, identifyReverseImg, mobile, name}
        s.postC("users/personal/verifiedusers", r -> {
            Store.User me = r.me();
            String name = r.strReq("name");
            String cardNo = r.strReq("cardNo");
            if (!cardNo.matches("[0-9]{15}|[0-9]{17}[0-9Xx]")) throw ApiError.bad("bad id card number");
            String front = r.strReq("identifyFrontImg");
            String back = r.strReq("identifyReverseImg");
            String[] p = Store.phone(r.str("nationCode"), r.strReq("mobile"));
            st.useCode(p[0] + p[1], r.str("code"), "sms", "bind");
            if (me.realStatus == 2) throw ApiError.of(ApiError.ALREADY_BOUND, "already verified");
            me.realName = name;
            me.realCardNo = cardNo;
            me.realStatus = 1;
            st.log.accept("real-name application by " + me.uid + ": " + name + " (" + front + ", " + back + ")");
            return null;
        });

        s.get("anchors/{uid}/openingfunctions", r -> {
            Store.User u = st.user(r.pInt("uid"));
            int open = opening(st, u) ? 1 : 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomOpening", open);
            m.put("audio1v1Opening", open);
            m.put("video1v1Opening", open);
            return m;
        });
    }

    /** May open a room or take calls: as the platform set it, else signed up, and verified when the "realcheck" flag is on. */
    static boolean opening(Store st, Store.User u) {
        if (u.anchor != null) return u.anchor;
        return !u.guest && (!"1".equals(st.flags.get("realcheck")) || u.realStatus == 2);
    }

    static Map<String, Object> honeyJson(Store st, Store.User a, Store.User b, Store.User viewer) {
        long points = st.honey(a.uid, b.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", st.userJson(a, viewer));
        m.put("toUser", st.userJson(b, viewer));
        m.put("honeyPoint", points);
        m.put("honeyLevelName", Store.honeyLevelName(points));
        return m;
    }

    static Map<String, Object> tag(int id, String name, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tagId", id);
        m.put("name", name);
        m.put("praiseNum", count);
        return m;
    }

    static List<Map<String, Object>> tagList(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> es = new ArrayList<>(counts.entrySet());
        es.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 1;
        for (Map.Entry<String, Integer> e : es) out.add(tag(id++, e.getKey(), e.getValue()));
        return out;
    }

    private static Object userRanking(Store st, Req r, boolean charm) {
        Store.User me = r.me();
        long since = st.periodStart(r.q("ofType"));
        Map<Integer, Long> sums = new HashMap<>();
        for (Store.GiftEvent g : st.giftEvents) {
            if (g.time() < since) continue;
            sums.merge(charm ? g.to() : g.from(), g.cost(), Long::sum);
        }
        List<Map.Entry<Integer, Long>> es = new ArrayList<>(sums.entrySet());
        es.sort(Map.Entry.<Integer, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : es) {
            Map<String, Object> m = st.userJson(st.user(e.getKey()), me);
            m.put("cost", String.valueOf(e.getValue()));
            m.put("rank", rows.size() + 1);
            rows.add(m);
        }
        return Store.page(rows, r, x -> x);
    }
}
