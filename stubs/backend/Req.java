// Stand-in for the app's backend (a server we can't have): one incoming request, with its path
// parameters, query, JSON body and the signed-in caller.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Headers headers;
    final byte[] body;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    /** The signed-in caller, or null on a public call made without a valid token. */
    Store.User user;
    private JsonObject json;

    Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The caller; a signed-in one is guaranteed on non-public routes. */
    Store.User me() {
        if (user == null) throw new ApiError(401, "token missing or invalid", 401);
        return user;
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    // ---- query ----

    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    Integer qIntOrNull(String name) {
        String v = q(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("bad number for " + name + ": " + v);
        }
    }

    int qInt(String name, int def) {
        Integer v = qIntOrNull(name);
        return v == null ? def : v;
    }

    long qLong(String name) {
        String v = q(name);
        if (v == null) throw ApiError.bad(name + " is required");
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("bad number for " + name + ": " + v);
        }
    }

    List<Integer> qInts(String name) {
        List<Integer> out = new ArrayList<>();
        for (String v : query.getOrDefault(name, List.of())) {
            for (String part : v.split(",")) {
                if (part.isBlank()) continue;
                try {
                    out.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    throw ApiError.bad("bad number for " + name + ": " + part);
                }
            }
        }
        return out;
    }

    // ---- path ----

    int pInt(String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw ApiError.bad("bad " + name + ": " + params.get(name));
        }
    }

    long pLong(String name) {
        try {
            return Long.parseLong(params.get(name));
        } catch (NumberFormatException e) {
            throw ApiError.bad("bad " + name + ": " + params.get(name));
        }
    }

    // ---- JSON body ----

    JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw ApiError.bad("body is not JSON");
                }
            }
        }
        return json;
    }

    boolean has(String... keys) {
        return first(keys) != null;
    }

    private JsonElement first(String... keys) {
        for (String k : keys) {
            JsonElement e = json().get(k);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    String str(String... keys) {
        JsonElement e = first(keys);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String strReq(String... keys) {
        String s = str(keys);
        if (s == null || s.isBlank()) throw ApiError.bad(keys[0] + " is required");
        return s.trim();
    }

    Long longOrNull(String... keys) {
        JsonElement e = first(keys);
        if (e == null) return null;
        try {
            String s = e.getAsString().trim();
            if (s.isEmpty()) return null;
            return s.contains(".") ? (long) Double.parseDouble(s) : Long.parseLong(s);
        } catch (RuntimeException ex) {
            throw ApiError.bad("bad number for " + keys[0]);
        }
    }

    Integer intOrNull(String... keys) {
        Long v = longOrNull(keys);
        return v == null ? null : v.intValue();
    }

    int intReq(String... keys) {
        Integer v = intOrNull(keys);
        if (v == null) throw ApiError.bad(keys[0] + " is required");
        return v;
    }

    long longReq(String... keys) {
        Long v = longOrNull(keys);
        if (v == null) throw ApiError.bad(keys[0] + " is required");
        return v;
    }

    JsonArray array(String... keys) {
        JsonElement e = first(keys);
        if (e == null) return null;
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray one = new JsonArray();
        one.add(e);
        return one;
    }

    /** Numbers of an array field; entries that are null are skipped. */
    List<Integer> ints(String... keys) {
        List<Integer> out = new ArrayList<>();
        JsonArray a = array(keys);
        if (a == null) return out;
        for (JsonElement e : a) {
            if (e == null || e.isJsonNull()) continue;
            try {
                out.add(Integer.parseInt(e.getAsString().trim()));
            } catch (RuntimeException ex) {
                throw ApiError.bad("bad number in " + keys[0]);
            }
        }
        return out;
    }

    /** Texts of an array field; an object entry gives its "name". */
    List<String> strs(String... keys) {
        List<String> out = new ArrayList<>();
        JsonArray a = array(keys);
        if (a == null) return null;
        for (JsonElement e : a) {
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonObject()) {
                JsonElement n = e.getAsJsonObject().get("name");
                if (n != null && !n.isJsonNull()) out.add(n.getAsString());
            } else {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
