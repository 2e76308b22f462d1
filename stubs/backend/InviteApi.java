// Stand-in for the app's backend (a server we can't have): invitations (binding a code, the
// inviter's share of what invited users recharge and earn, share pages), promo call cards, and
// the event and traffic reports.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InviteApi {
    private InviteApi() {
    }

    static void register(BackendServer s, Store st) {
        // {inviteCode, inviteType}: the caller was invited by the code's owner; once only.
        s.postC("invitation", r -> {
            Store.User me = r.me();
            String code = r.strReq("inviteCode").toUpperCase();
            Store.User inviter = byCode(st, code);
            if (inviter.uid == me.uid) throw ApiError.of(ApiError.SELF, "that is your own code");
            if (me.invitedBy != null) throw ApiError.of(ApiError.ALREADY_BOUND, "an invitation is already bound");
            for (Integer up = inviter.invitedBy; up != null; up = st.user(up).invitedBy) {
                if (up == me.uid) throw ApiError.bad("invitations can't go round in a circle");
            }
            me.invitedBy = inviter.uid;
            st.log.accept("user " + me.uid + " invited by " + inviter.uid);
            return null;
        });

        s.get("invitation/view", r -> {
            Store.User me = r.me();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ratioNormal", Store.RATIO_NORMAL);
            m.put("ratioCaster", Store.RATIO_CASTER);
            m.put("inviteIncome", String.valueOf(me.inviteIncome));
            m.put("withdrawMoney", Store.money(me.inviteIncome));
            int invited = 0;
            for (Store.User u : st.users.values()) if (Integer.valueOf(me.uid).equals(u.invitedBy)) invited++;
            m.put("count", invited);
            m.put("inviteCode", me.inviteCode);
            return m;
        });

        // gainType 1: from recharges of invited users; 2: from what invited users earned.
        s.get("invitation/detail", r -> {
            Store.User me = r.me();
            Integer type = r.qIntOrNull("gainType");
            List<Store.InviteIncome> list = new ArrayList<>();
            for (Store.InviteIncome i : st.inviteIncomes) {
                if (i.inviter() == me.uid && (type == null || i.gainType() == type)) list.add(0, i);
            }
            return Store.page(list, r, i -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user", st.userJson(st.user(i.from()), me));
                m.put("gainType", i.gainType());
                m.put("income", String.valueOf(i.coins()));
                m.put("withdrawMoney", Store.money(i.coins()));
                m.put("crtTime", st.time(i.time()));
                return m;
            });
        });

        // What to share for a code: a page on this server naming the inviter.
        s.get("invitation/{invCode}", r -> {
            String code = r.params.get("invCode").toUpperCase();
            Store.User inviter = byCode(st, code);
            int type = r.qInt("inviteType", 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", inviter.nickname + " 邀请你加入");
            m.put("contents", "邀请码 " + code);
            m.put("coverUrl", inviter.avatar);
            m.put("url", st.baseUrl + "invite?code=" + URLEncoder.encode(code, StandardCharsets.UTF_8) + "&type=" + type);
            return m;
        });

        // The shared page itself.
        s.route("GET", "invite", BackendServer.PUBLIC, r -> {
            String code = r.q("code") == null ? "" : r.q("code").toUpperCase();
            Store.User inviter = byCode(st, code);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请</title></head><body><p>"
                + escape(inviter.nickname) + " 邀请你加入</p><p>邀请码 " + escape(code) + "</p></body></html>";
            return new BackendServer.Raw(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // The caller's cards not used yet: type 0 can be claimed, type 1 is owned.
        s.get("userCardCall/valid", r -> {
            Store.User me = r.me();
            List<Store.Card> list = new ArrayList<>();
            for (Store.Card c : st.cards) if (c.uid == me.uid && !c.used) list.add(c);
            return Store.page(list, r, st::cardJson);
        });

        // {id}: claims a card (type 0 → 1).
        s.putC("userCardCall/active", r -> {
            Store.User me = r.me();
            long id = r.longReq("id", "recordId");
            for (Store.Card c : st.cards) {
                if (c.id != id || c.uid != me.uid) continue;
                if (c.used) throw ApiError.of(ApiError.NO_CARD, "card already used");
                c.type = 1;
                return null;
            }
            throw ApiError.notFound(ApiError.NO_CARD, "no card " + id);
        });

        // {ev}: an analytics event; only logged.
        s.postC("oper", r -> {
            st.log.accept("event from " + r.me().uid + ": " + r.str("ev"));
            return null;
        });

        s.postC("waste", r -> {
            st.log.accept("waste report from " + r.me().uid + " (" + r.body.length + " bytes)");
            return null;
        });
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Store.User byCode(Store st, String code) {
        for (Store.User u : st.users.values()) if (u.inviteCode.equals(code)) return u;
        throw ApiError.notFound(ApiError.NO_USER, "no invitation code " + code);
    }
}
