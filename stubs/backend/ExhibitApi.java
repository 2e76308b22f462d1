// Stand-in for the app's backend (a server we can't have): exhibitions ("atlases"), albums of
// uploaded photos or one video; a priced or secret one shows its files only to its author and
// buyers (others get the blurred copies).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class ExhibitApi {
    static final List<String> PRICES = List.of("0", "10", "20", "50", "100", "200", "500");

    private ExhibitApi() {
    }

    static void register(BackendServer s, Store st) {
        s.post("atlases/publish", r -> publish(st, r, false));
        s.post("atlases/publishCompatible1v1", r -> publish(st, r, true));

        s.get("atlases/list", r -> list(st, r, e -> true));
        s.get("atlases/mylist", r -> list(st, r, e -> e.uid == r.me().uid));
        s.get("atlases/purchased", r -> list(st, r, e -> e.buyers.contains(r.me().uid)));
        s.get("atlases/myFollowList", r -> list(st, r, e -> r.me().follows.contains(e.uid)));
        s.get("atlases/userAtlaslist", r -> {
            Store.User u = r.qIntOrNull("uid") == null ? r.me() : st.user(r.qIntOrNull("uid"));
            return list(st, r, e -> e.uid == u.uid);
        });

        // Videos, the most liked first.
        s.get("recommendVideo/list", r -> {
            Store.User me = r.me();
            List<Store.Exhibit> all = new ArrayList<>();
            for (Store.Exhibit e : st.exhibits.values()) if (e.attachType() == 2 && !st.blocked(st.user(e.uid), me)) all.add(e);
            all.sort((a, b) -> a.praisedBy.size() != b.praisedBy.size() ? b.praisedBy.size() - a.praisedBy.size() : Long.compare(b.atlasId, a.atlasId));
            return Store.page(all, r, e -> st.exhibitJson(e, me));
        });

        s.get("atlases/detail", r -> {
            Store.Exhibit e = st.exhibit(r.qLong("atlasId"));
            if (e.uid != r.me().uid) e.views++;
            return st.exhibitJson(e, r.me());
        });

        // atlasId in the query; the author only.
        s.postC("atlases/delete", r -> {
            Store.Exhibit e = st.exhibit(r.q("atlasId") != null ? r.qLong("atlasId") : r.longReq("atlasId"));
            if (e.uid != r.me().uid) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "not your exhibit");
            st.exhibits.remove(e.atlasId);
            return null;
        });

        // {atlasId}: likes, or takes back a like.
        s.postC("atlases/praise", r -> {
            Store.User me = r.me();
            Store.Exhibit e = st.exhibit(r.longReq("atlasId"));
            if (!e.praisedBy.remove(me.uid)) e.praisedBy.add(me.uid);
            return null;
        });

        // {atlasId}: the price in coins from the buyer to the author; buying twice costs nothing.
        s.postC("atlases/purchase", r -> {
            Store.User me = r.me();
            Store.Exhibit e = st.exhibit(r.longReq("atlasId"));
            if (e.uid == me.uid) throw ApiError.of(ApiError.SELF, "that is your own exhibit");
            if (e.buyers.contains(me.uid)) return null;
            Store.User author = st.user(e.uid);
            if (st.blocked(author, me)) throw ApiError.forbidden(ApiError.BLOCKED, "blocked by " + author.uid);
            st.pay(me, author, e.price, "exhibit " + e.atlasId);
            e.buyers.add(me.uid);
            return null;
        });

        s.route("GET", "atlases/prices", BackendServer.PUBLIC, r -> PRICES);
    }

    /** {title, curPrice, secretive, attaches:[{attachId, gaussFileId, type}], tags:[{name}]} */
    private static Object publish(Store st, Req r, boolean forV1) {
        Store.User me = r.me();
        if (me.guest) throw ApiError.forbidden(ApiError.NOT_ALLOWED, "guests can't publish");
        if ("1".equals(st.flags.get("realcheck")) && me.realStatus != 2) {
            throw ApiError.forbidden(ApiError.NOT_ALLOWED, "real-name verification needed");
        }
        JsonArray attaches = r.array("attaches");
        if (attaches == null || attaches.size() == 0) throw ApiError.bad("attaches is required");
        if (attaches.size() > 12) throw ApiError.bad("at most 12 files");
        List<long[]> refs = new ArrayList<>();
        int videos = 0;
        for (JsonElement el : attaches) {
            if (!el.isJsonObject()) throw ApiError.bad("bad attach");
            JsonObject a = el.getAsJsonObject();
            long id = num(a, "attachId");
            long gauss = num(a, "gaussFileId");
            int type = (int) num(a, "type");
            st.attachment(id, me);
            if (gauss > 0) st.attachment(gauss, me);
            if (type == 2) videos++;
            refs.add(new long[]{id, gauss, type});
        }
        if (videos > 0 && refs.size() > 1) throw ApiError.bad("a video goes alone");
        String priceText = r.str("curPrice");
        long price;
        try {
            price = priceText == null || priceText.isBlank() ? 0 : (long) Double.parseDouble(priceText.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("bad curPrice " + priceText);
        }
        if (price < 0) throw ApiError.bad("negative curPrice");
        Integer secretive = r.intOrNull("secretive");
        Store.Exhibit e = st.newExhibit(me);
        String title = r.str("title");
        e.title = title == null ? "" : title.trim();
        e.price = price;
        e.secretive = secretive != null && secretive == 1 ? 1 : 0;
        e.forV1 = forV1;
        e.attaches.addAll(refs);
        List<String> tags = r.strs("tags");
        if (tags != null) e.tags = tags;
        st.log.accept("exhibit " + e.atlasId + " published by " + me.uid + " (" + refs.size() + " file(s), price " + price + ")");
        return st.exhibitJson(e, me);
    }

    /** A one-photo exhibit of a user: a small generated PNG and its blurred copy, both uploaded. */
    static Store.Exhibit publishPhoto(Store st, Store.User me, String title, long price) {
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            Store.FileObj f = st.newFile(me.uid, "atlas", ".png");
            f.data = png(i == 0 ? 0x3366cc : 0x8899aa);
            f.contentType = "image/png";
            f.uploaded = true;
            ids[i] = st.confirm(f).attachId;
        }
        Store.Exhibit e = st.newExhibit(me);
        e.title = title;
        e.price = price;
        e.attaches.add(new long[]{ids[0], ids[1], 1});
        return e;
    }

    /** A one-video exhibit of a user: a short clip and a blurred still of it, both uploaded. */
    static Store.Exhibit publishVideo(Store st, Store.User me, String title, long price) {
        Store.FileObj clip = st.newFile(me.uid, "atlas", ".mp4");
        clip.data = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        clip.contentType = "video/mp4";
        clip.uploaded = true;
        Store.FileObj still = st.newFile(me.uid, "atlas", ".png");
        still.data = png(0x8899aa);
        still.contentType = "image/png";
        still.uploaded = true;
        Store.Exhibit e = st.newExhibit(me);
        e.title = title;
        e.price = price;
        e.attaches.add(new long[]{st.confirm(clip).attachId, st.confirm(still).attachId, 2});
        return e;
    }

    private static byte[] png(int rgb) {
        try {
            System.setProperty("java.awt.headless", "true");
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            throw ApiError.bad("bad " + key);
        }
    }

    /** Newest first, of the attach type asked (0 or none: all), none from users who blocked the caller. */
    private static Object list(Store st, Req r, Predicate<Store.Exhibit> which) {
        Store.User me = r.me();
        int type = r.qInt("attachType", 0);
        List<Store.Exhibit> all = new ArrayList<>();
        for (Store.Exhibit e : st.exhibits.values()) {
            if (type > 0 && e.attachType() != type) continue;
            if (st.blocked(st.user(e.uid), me) || !which.test(e)) continue;
            all.add(0, e);
        }
        return Store.page(all, r, e -> st.exhibitJson(e, me));
    }
}
