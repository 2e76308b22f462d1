// Stand-in for the app's backend (a server we can't have): the online flags (dict), profiles,
// banners, notices and the greeting list behind the "imh" flag.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void register(BackendServer s, Store st) {
        int pub = BackendServer.PUBLIC;

        // The online flags; every dict code gets the same flag table.
        s.route("GET", "dict", pub, r -> new LinkedHashMap<>(st.flags));

        s.get("users/personal", r -> st.userJson(r.me(), r.me()));

        s.putC("users/personal", r -> {
            Store.User me = r.me();
            Integer uid = r.intOrNull("uid");
            if (uid != null && uid != 0 && uid != me.uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not your profile");
            String nickname = r.str("nickname", "nickName");
            if (nickname != null) {
                nickname = nickname.trim();
                if (nickname.isEmpty() || nickname.length() > 32) throw ApiError.bad("nickname must have 1 to 32 characters");
                me.nickname = nickname;
            }
            String avatar = r.str("avatar", "headImgUrl");
            if (avatar != null) me.avatar = avatar.trim();
            Integer sex = r.intOrNull("sex", "gender");
            if (sex != null) {
                if (sex != 1 && sex != 2) throw ApiError.bad("sex must be 1 or 2");
                me.sex = sex;
            }
            String sign = r.str("signature", "sign");
            if (sign != null) me.signature = sign;
            String birth = r.str("birth", "birthday");
            if (birth != null && !birth.isBlank()) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setLenient(false);
                try {
                    if (f.parse(birth.trim()).getTime() > st.now()) throw ApiError.bad("birth is in the future");
                } catch (ParseException e) {
                    throw ApiError.bad("birth must be yyyy-MM-dd");
                }
                me.birth = birth.trim();
            }
            String height = r.str("height");
            if (height != null) me.height = height;
            String weight = r.str("weight");
            if (weight != null) me.weight = weight;
            List<String> cities = r.strs("cities", "city");
            if (cities != null) me.cities = cities;
            List<String> interests = r.strs("interests", "interest");
            if (interests != null) me.interests = interests;
            List<String> tags = r.strs("tags");
            if (tags != null) me.tags = tags;
            String wx = r.str("wechatNo", "weixin");
            if (wx != null) me.wechatNo = wx.trim();
            Integer unlock = r.intOrNull("unlockWechatHoneyPoint");
            if (unlock != null) {
                if (unlock <= 0) throw ApiError.bad("unlockWechatHoneyPoint must be positive");
                me.unlockWechatHoneyPoint = unlock;
            }
            st.log.accept("user " + me.uid + " updated the profile");
            return null;
        });

        s.get("users/{uid}", r -> st.userJson(st.user(r.pInt("uid")), r.me()));

        s.route("GET", "{appId}/banners", pub, r -> {
            Integer type = r.qIntOrNull("type");
            List<Store.Banner> list = new ArrayList<>();
            for (int i = st.banners.size() - 1; i >= 0; i--) {
                Store.Banner b = st.banners.get(i);
                if (type == null || b.type() == type) list.add(b);
            }
            return Store.page(list, r, b -> {
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("type", b.actionType());
                action.put("data", b.actionData());
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("type", b.type());
                content.put("title", b.title());
                content.put("cover", b.cover());
                content.put("subTitle", "");
                content.put("content", "");
                Map<String, Object> template = new LinkedHashMap<>();
                template.put("action", action);
                template.put("content", content);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bannerId", b.bannerId());
                m.put("type", b.type());
                m.put("template", template);
                return m;
            });
        });

        // The latest notice of the type; none yet gives an empty notice of that type.
        s.route("GET", "notices/oftype/{type}", pub, r -> {
            int type = r.pInt("type");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type);
            for (int i = st.notices.size() - 1; i >= 0; i--) {
                Store.Notice n = st.notices.get(i);
                if (n.type() != type) continue;
                m.put("noticeId", n.noticeId());
                m.put("title", n.title());
                m.put("coverUrl", "");
                m.put("contents", n.contents());
                m.put("crtTime", st.time(n.created()));
                break;
            }
            return m;
        });

        // The greeting list the "imh" flag points at: protobuf StringList (repeated string texts = 1).
        s.route("GET", "hello", pub, r -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (String t : st.helloTexts) {
                byte[] b = t.getBytes(StandardCharsets.UTF_8);
                out.write(0x0a);
                int n = b.length;
                while (n >= 0x80) {
                    out.write((n & 0x7f) | 0x80);
                    n >>>= 7;
                }
                out.write(n);
                out.write(b, 0, b.length);
            }
            byte[] body = out.toByteArray();
            String etag = "\"" + Store.md5Hex(new String(body, StandardCharsets.ISO_8859_1)) + "\"";
            if (etag.equals(r.header("If-None-Match"))) {
                return new BackendServer.Raw(304, "application/x-protobuf", new byte[0], Map.of("ETag", etag));
            }
            return new BackendServer.Raw(200, "application/x-protobuf", body, Map.of("ETag", etag));
        });
    }
}
