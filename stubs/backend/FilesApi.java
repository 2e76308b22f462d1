// Stand-in for the app's backend (a server we can't have): uploads. Pre-signed URLs on this same
// server take a raw PUT or POST of a file; the callback turns it into an attachment; a multipart
// upload does both at once; files are kept in memory and served back by URL.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FilesApi {
    private FilesApi() {
    }

    static void register(BackendServer s, Store st) {
        int pub = BackendServer.PUBLIC;

        s.get("attachs/generateUrlForUpload", r -> {
            Store.User me = r.me();
            String biz = r.q("bizKey");
            if (biz == null || biz.isBlank()) throw ApiError.bad("bizKey is required");
            int count = r.qInt("count", 1);
            if (count < 1 || count > 20) throw ApiError.bad("count must be 1 to 20");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Store.FileObj f = st.newFile(me.uid, biz, "");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("objectKey", f.objectKey);
                m.put("url", st.baseUrl + "upload/" + f.objectKey + "?sig=" + st.sign("upload:" + f.objectKey));
                out.add(m);
            }
            return out;
        });

        // The pre-signed URL: the signature stands in for the token.
        BackendServer.Handler receive = r -> {
            Store.FileObj f = st.files.get(r.params.get("key"));
            String sig = r.q("sig");
            if (f == null || sig == null || !sig.equals(st.sign("upload:" + f.objectKey))) {
                return raw(403, "{\"code\":403,\"msg\":\"bad upload URL\"}");
            }
            f.data = r.body;
            String type = r.header("Content-Type");
            if (type != null && !type.isBlank()) f.contentType = type;
            f.uploaded = true;
            st.log.accept("upload of " + f.objectKey + ": " + f.data.length + " bytes");
            return raw(200, "{\"code\":0,\"data\":{}}");
        };
        s.route("PUT", "upload/{key}", pub, receive);
        s.route("POST", "upload/{key}", pub, receive);

        // {objKey, name, fileSize, fileType, mimeType, md5, contents} → {attachId, status, url}
        s.post("attachs/uploadedCallback", r -> {
            Store.User me = r.me();
            Store.FileObj f = st.files.get(r.strReq("objKey", "objectKey"));
            if (f == null || f.owner != me.uid) throw ApiError.notFound(ApiError.NO_UPLOAD, "no such upload");
            if (!f.uploaded) throw ApiError.of(ApiError.NO_UPLOAD, "nothing was uploaded to " + f.objectKey);
            Long size = r.longOrNull("fileSize");
            if (size != null && size != f.data.length) {
                throw ApiError.bad("fileSize " + size + " but " + f.data.length + " bytes were uploaded");
            }
            String md5 = r.str("md5");
            if (md5 != null && !md5.isBlank()
                && !md5.equalsIgnoreCase(Store.md5Hex(new String(f.data, StandardCharsets.ISO_8859_1)))) {
                throw ApiError.bad("md5 does not match the upload");
            }
            String mime = r.str("mimeType");
            if (mime != null && mime.contains("/")) f.contentType = mime;
            String name = r.str("name");
            if (name != null) f.name = name;
            return attachJson(st, st.confirm(f));
        });

        s.post("attachs/upload", r -> {
            Store.User me = r.me();
            Part part = multipart(r);
            String name = part.filename == null ? "file" : part.filename;
            int dot = name.lastIndexOf('.');
            Store.FileObj f = st.newFile(me.uid, "upload", dot > 0 ? name.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "");
            f.data = part.data;
            f.name = name;
            if (part.contentType != null) f.contentType = part.contentType;
            f.uploaded = true;
            st.log.accept("multipart upload of " + f.objectKey + ": " + f.data.length + " bytes");
            return attachJson(st, st.confirm(f));
        });

        s.route("GET", "files/{key}", pub, r -> {
            Store.FileObj f = st.files.get(r.params.get("key"));
            if (f == null || !f.uploaded) return raw(404, "{\"code\":404,\"msg\":\"no such file\"}");
            return new BackendServer.Raw(200, f.contentType, f.data);
        });
    }

    static Map<String, Object> attachJson(Store st, Store.FileObj f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("attachId", f.attachId);
        m.put("status", 1);
        m.put("url", st.fileUrl(f));
        m.put("objectKey", f.objectKey);
        return m;
    }

    private static BackendServer.Raw raw(int status, String json) {
        return new BackendServer.Raw(status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private record Part(String filename, String contentType, byte[] data) {
    }

    /** The first part of a multipart/form-data body that carries a file (else the first part). */
    private static Part multipart(Req r) {
        String type = r.header("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("multipart/")) throw ApiError.bad("multipart body expected");
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw ApiError.bad("multipart boundary missing");
        byte[] body = r.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Part first = null;
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String filename = null;
            String ctype = null;
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition:")) {
                    int fi = low.indexOf("filename=");
                    if (fi >= 0) filename = line.substring(fi + 9).split(";")[0].trim().replace("\"", "");
                } else if (low.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            Part part = new Part(filename, ctype, data);
            if (filename != null) return part;
            if (first == null) first = part;
            at = next;
        }
        if (first == null) throw ApiError.bad("empty multipart body");
        return first;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
