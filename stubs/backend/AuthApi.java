// Stand-in for the app's backend (a server we can't have): sign-in (the login SDK's raw JSON
// posts and the app's own), verification codes (written to the log, never sent), tokens,
// the IM signature and mobile binding.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class AuthApi {
    private AuthApi() {
    }

    static void register(BackendServer s, Store st) {
        int pub = BackendServer.PUBLIC;
        int pubC = BackendServer.PUBLIC | BackendServer.COMPLETABLE;

        // Code for a phone sign-in; the login SDK reads this as BaseHttpResult<String>.
        s.route("POST", "sms/send", pubC, r -> {
            String[] p = Store.phone(r.str("nationCode", "countryCode"), r.strReq("mobile", "phone"));
            st.sendCode("sms", p[0] + p[1], "sms");
            return "sent";
        });

        s.route("POST", "email/send", pubC, r -> {
            String email = email(r.strReq("email", "mail"));
            st.sendCode("email", email, "email");
            return "sent";
        });

        // Account id and the MD5 hex of the password.
        s.route("POST", "signin", pub, r -> {
            String id = r.strReq("accountId", "account", "username").toLowerCase();
            String md5 = r.strReq("password");
            Store.Account a = st.accounts.get(id);
            if (a == null) {
                for (Store.Account x : st.accounts.values()) {
                    Store.User u = st.users.get(x.uid());
                    if (u != null && (id.equals(String.valueOf(u.uid)) || id.equals(String.valueOf(u.beautyId))
                        || (!u.mobile.isEmpty() && (id.equals(u.mobile) || id.equals(u.nationCode + u.mobile))))) a = x;
                }
            }
            if (a == null || !a.md5().equalsIgnoreCase(md5.trim())) {
                throw ApiError.of(ApiError.WRONG_PASSWORD, "wrong account or password");
            }
            return st.issueLogin(st.user(a.uid()));
        });

        // {countryCode, phone, code}: the user with that mobile, made on first sign-in.
        s.route("POST", "phonesignin", pub, r -> {
            String[] p = Store.phone(r.str("countryCode", "nationCode"), r.strReq("phone", "mobile"));
            String key = p[0] + p[1];
            st.useCode(key, r.str("code", "verifyCode"), "sms");
            Store.User u = st.userByMobile(key);
            if (u == null) {
                u = st.newUser("用户", false);
                u.nationCode = p[0];
                u.mobile = p[1];
            }
            return st.issueLogin(u);
        });

        s.route("POST", "emailsignin", pub, r -> {
            String email = email(r.strReq("email", "mail", "account"));
            st.useCode(email, r.str("code", "passCode", "verifyCode"), "email");
            Store.User u = st.userByEmail(email);
            if (u == null) {
                u = st.newUser("用户", false);
                u.email = email;
            }
            return st.issueLogin(u);
        });

        // A new guest each time.
        s.route("POST", "toursignin", pub, r -> st.issueLogin(st.newUser("游客", true)));

        // The WeChat and QQ grants can't be checked against their services here.
        s.route("POST", "wechatsignin", pub, r -> {
            throw ApiError.of(ApiError.CHANNEL_UNAVAILABLE, "WeChat sign-in can't be verified by this server");
        });
        s.route("POST", "qqsignin", pub, r -> {
            throw ApiError.of(ApiError.CHANNEL_UNAVAILABLE, "QQ sign-in can't be verified by this server");
        });

        // A refresh token is good for one refresh.
        s.route("POST", "tokens/refresh", pub, r -> {
            String refresh = r.strReq("refreshToken");
            Store.Token t = st.refreshTokens.remove(refresh);
            if (t == null || t.expires() <= st.now() || !st.users.containsKey(t.uid())) {
                throw ApiError.of(ApiError.BAD_REFRESH_TOKEN, "refresh token invalid or expired");
            }
            return st.issueLogin(st.user(t.uid()));
        });

        s.post("obtaintimsig", r -> {
            Store.User me = r.me();
            long expires = st.now() / 1000 + 7 * 24 * 3600;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sig", "im." + me.uid + "." + expires + "." + st.sign("im:" + me.uid + ":" + expires));
            m.put("uid", String.valueOf(me.uid));
            m.put("expire", expires);
            return m;
        });

        s.postC("sms/sendBindingMobileCode", r -> {
            Store.User me = r.me();
            String[] p = Store.phone(r.str("nationCode", "countryCode"), r.strReq("mobile", "phone"));
            Store.User owner = st.userByMobile(p[0] + p[1]);
            if (owner != null && owner.uid != me.uid) throw ApiError.of(ApiError.MOBILE_TAKEN, "mobile bound to another user");
            st.sendCode("bind", p[0] + p[1], "sms");
            return "sent";
        });

        s.postC("users/bindingMobile", r -> {
            Store.User me = r.me();
            String[] p = Store.phone(r.str("nationCode", "countryCode"), r.strReq("mobile", "phone"));
            String key = p[0] + p[1];
            Store.User owner = st.userByMobile(key);
            if (owner != null && owner.uid != me.uid) throw ApiError.of(ApiError.MOBILE_TAKEN, "mobile bound to another user");
            st.useCode(key, r.str("code", "verifyCode"), "bind", "sms");
            me.nationCode = p[0];
            me.mobile = p[1];
            st.log.accept("user " + me.uid + " bound mobile " + key);
            return null;
        });
    }

    static String email(String text) {
        String e = text.trim().toLowerCase();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.bad("bad e-mail address: " + text);
        return e;
    }
}
