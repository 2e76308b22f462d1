// Stand-in for the app's backend (a server we can't have): wallets, coin packs, recharge orders
// (made unpaid; only the markPaid test hook pays one, no payment service is reached), gifts.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletApi {
    private WalletApi() {
    }

    static void register(BackendServer s, Store st) {
        int pub = BackendServer.PUBLIC;

        s.get("users/{uid}/mywallet", r -> {
            Store.User me = r.me();
            if (r.pInt("uid") != me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not your wallet");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("walletId", me.uid);
            m.put("balance", String.valueOf(me.balance));
            m.put("income", String.valueOf(me.income));
            m.put("withdrawMoney", Store.money(me.income));
            return m;
        });

        s.route("GET", "recharges", pub, r -> packs(st, r, r.qInt("payChannel", 1)));
        // The login SDK asks with a POST body.
        s.route("POST", "recharges", pub, r -> {
            Integer ch = r.intOrNull("payChannel");
            return packs(st, r, ch == null ? r.qInt("payChannel", 1) : ch);
        });

        // {rechargeId, num, payType} → an unpaid order and what a payment SDK would be given.
        s.post("rechargeorders", r -> {
            Store.User me = r.me();
            Store.RechargeItem item = Store.rechargeItem(r.intReq("rechargeId"));
            Integer n = r.intOrNull("num");
            int num = n == null ? 1 : n;
            if (num < 1 || num > 99) throw ApiError.bad("num must be 1 to 99");
            Integer pt = r.intOrNull("payType");
            int payType = pt == null || pt <= 0 ? item.payChannel() : pt;
            Store.Order o = st.newOrder(me, item, num, payType);
            st.log.accept("order " + o.orderId + " by " + me.uid + ": " + o.coins + " coins for " + o.totalFee + " " + o.currency + " (unpaid)");
            String nonce = st.randomHex(8);
            String stamp = String.valueOf(st.now() / 1000);
            String appId = r.header("appId") == null ? "" : r.header("appId");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", o.orderId);
            m.put("payType", payType);
            m.put("amount", o.totalFee);
            m.put("currency", o.currency);
            m.put("clientToken", payType == 13 ? "ct-" + st.sign("client:" + o.orderId) : null);
            m.put("appId", appId);
            m.put("partnerId", "");
            m.put("prepayId", "prepay-" + o.orderId);
            m.put("packageValue", "Sign=WXPay");
            m.put("nonceStr", nonce);
            m.put("timeStamp", stamp);
            m.put("sign", st.sign(o.orderId + ":" + nonce + ":" + stamp));
            m.put("encodePayStr", "out_trade_no=" + o.orderId + "&total_amount=" + o.totalFee + "&subject=" + o.coins + "coins");
            return m;
        });

        s.get("rechargeorders/{orderId}", r -> {
            Store.User me = r.me();
            Store.Order o = st.orders.get(r.pLong("orderId"));
            if (o == null || o.uid != me.uid) throw ApiError.notFound(ApiError.NO_ORDER, "no such order");
            return orderJson(st, o);
        });

        BackendServer.Handler mine = r -> {
            Store.User me = r.me();
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : st.orders.values()) if (o.uid == me.uid) list.add(0, o);
            return Store.page(list, r, o -> orderJson(st, o));
        };
        s.get("rechargeorders/me", mine);
        s.get("rechargeorders", mine);

        // Users with a paid order, the latest payer first.
        s.get("rechargeorders/rechargeUserList", r -> {
            Store.User me = r.me();
            List<Store.Order> paid = new ArrayList<>();
            for (Store.Order o : st.orders.values()) if (o.status == 2) paid.add(o);
            paid.sort((a, b) -> Long.compare(b.paidAt, a.paidAt));
            List<Store.User> list = new ArrayList<>();
            for (Store.Order o : paid) {
                Store.User u = st.user(o.uid);
                if (!list.contains(u)) list.add(u);
            }
            return Store.page(list, r, u -> st.userJson(u, me));
        });

        // PayPal's capture can't be reached from here: the order stays unpaid.
        s.postC("paypalpayment/checkout", r -> {
            Store.User me = r.me();
            Store.Order o = st.orders.get(r.longReq("orderId"));
            if (o == null || o.uid != me.uid) throw ApiError.notFound(ApiError.NO_ORDER, "no such order");
            throw ApiError.of(ApiError.PAYMENT_UNVERIFIED, "PayPal payment can't be verified by this server");
        });

        s.route("GET", "gifts", pub, r -> Store.page(st.gifts, r, g -> giftJson(g)));

        // {fromUid, toUid, roomId, giftId, num}: price × num coins from the sender to the receiver.
        s.postC("gifts/send", r -> {
            Store.User me = r.me();
            Integer from = r.intOrNull("fromUid");
            if (from != null && from != 0 && from != me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "fromUid is not you");
            Store.User to = st.user(r.intReq("toUid"));
            if (to.uid == me.uid) throw ApiError.of(ApiError.SELF, "can't send a gift to yourself");
            if (st.blocked(to, me)) throw ApiError.forbidden(ApiError.BLOCKED, "blocked by " + to.uid);
            Store.Gift g = st.gift(r.intReq("giftId"));
            Integer n = r.intOrNull("num");
            int num = n == null ? 1 : n;
            if (num < 1) throw ApiError.bad("num must be positive");
            Integer roomId = r.intOrNull("roomId");
            int room = roomId == null ? 0 : roomId;
            if (room > 0 && !st.rooms.containsKey(room)) {
                Store.Call c = st.activeCall(me.uid);
                if (c == null || c.roomId != room) throw ApiError.notFound(ApiError.NO_ROOM, "no room " + room);
            }
            long cost = g.price * num;
            st.pay(me, to, cost, num + " x gift " + g.name);
            st.giftEvents.add(new Store.GiftEvent(me.uid, to.uid, room, g.giftId, num, cost, st.now()));
            Store.Call c = st.activeCall(me.uid);
            if (c != null && c.status == 1 && (c.caller == to.uid || c.callee == to.uid)) c.giftIncome += cost;
            return null;
        });

        s.get("gifts/reveivegifts", r -> {
            Store.User me = r.me();
            List<Store.GiftEvent> list = new ArrayList<>();
            for (Store.GiftEvent g : st.giftEvents) if (g.to() == me.uid) list.add(0, g);
            return Store.page(list, r, g -> {
                Store.Gift gift = st.gift(g.giftId());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("num", g.num());
                m.put("uid", g.from());
                m.put("nickname", st.user(g.from()).nickname);
                m.put("giftId", g.giftId());
                m.put("giftName", gift.name);
                m.put("price", String.valueOf(g.cost()));
                m.put("giftIco", gift.ico);
                m.put("receiveTime", st.time(g.time()));
                return m;
            });
        });

        // The user with their room and gift totals.
        s.get("liveusers/{uid}", r -> {
            Store.User me = r.me();
            Store.User u = st.user(r.pInt("uid"));
            Map<String, Object> m = st.userJson(u, me);
            Store.Room room = st.ownRoom(u);
            if (room != null) m.put("room", st.roomJson(room, me));
            long in = 0, out = 0;
            for (Store.GiftEvent g : st.giftEvents) {
                if (g.to() == u.uid) in += g.cost();
                if (g.from() == u.uid) out += g.cost();
            }
            m.put("giftIncome", in);
            m.put("giftCost", out);
            return m;
        });
    }

    static Map<String, Object> giftJson(Store.Gift g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("giftId", g.giftId);
        m.put("name", g.name);
        m.put("curPrice", String.valueOf(g.price));
        m.put("price", String.valueOf(g.price));
        m.put("ico", g.ico);
        m.put("magicUrl", "");
        m.put("status", 1);
        return m;
    }

    private static Object packs(Store st, Req r, int channel) {
        if (channel <= 0) throw ApiError.bad("bad payChannel " + channel);
        List<Store.RechargeItem> items = new ArrayList<>();
        for (int i = 1; i <= Store.PACK_COINS.length; i++) items.add(Store.rechargeItem(channel * 100 + i));
        String appId = r.header("appId") == null ? "" : r.header("appId");
        return Store.page(items, r, it -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rechargeId", it.rechargeId());
            m.put("status", 1);
            m.put("name", it.coins() + "金币");
            m.put("contents", it.present() > 0 ? "加赠" + it.present() + "金币" : "");
            m.put("price", it.price());
            m.put("curPrice", it.price());
            m.put("discount", "1");
            m.put("amount", String.valueOf(it.coins()));
            m.put("presentAmount", String.valueOf(it.present()));
            m.put("payChannel", it.payChannel());
            m.put("currency", it.currency());
            m.put("appId", appId);
            return m;
        });
    }

    static Map<String, Object> orderJson(Store st, Store.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("rechargeId", o.rechargeId);
        m.put("num", o.num);
        m.put("orderStatus", o.status);
        m.put("deliverStatus", o.deliverStatus);
        m.put("payType", o.payType);
        m.put("totalFee", o.totalFee);
        m.put("amount", String.valueOf(o.coins));
        m.put("currency", o.currency);
        m.put("crtTime", st.time(o.created));
        return m;
    }
}
