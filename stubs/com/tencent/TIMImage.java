// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: one size of
// the picture of an image element, kept at a URL. getImage downloads it to a file on its own
// thread and calls back on the main looper.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TIMImage {
    /** The download failed (no URL, an unreachable server or an unwritable file). */
    public static final int ERR_DOWNLOAD = 6205;

    private TIMImageType type = TIMImageType.Original;
    private String uuid = "";
    private String url = "";
    private long size;
    private long width;
    private long height;

    public TIMImage() {
    }

    public TIMImageType getType() {
        return type;
    }

    public void setType(TIMImageType type) {
        this.type = type == null ? TIMImageType.Original : type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid == null ? "" : uuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    /** Downloads the picture to path; the callback runs on the main looper. */
    public void getImage(String path, TIMCallBack callback) {
        Thread t = new Thread(() -> {
            String error = null;
            HttpURLConnection c = null;
            try {
                if (url.isEmpty()) throw new IOException("no url");
                c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(10000);
                if (c.getResponseCode() >= 400) throw new IOException("HTTP " + c.getResponseCode());
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("can't make " + dir);
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
            } catch (IOException | RuntimeException e) {
                error = String.valueOf(e);
            } finally {
                if (c != null) c.disconnect();
            }
            String failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback == null) return;
                if (failure == null) callback.onSuccess();
                else callback.onError(ERR_DOWNLOAD, failure);
            });
        }, "tim-image");
        t.setDaemon(true);
        t.start();
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", type.name());
        o.addProperty("uuid", uuid);
        o.addProperty("url", url);
        o.addProperty("size", size);
        o.addProperty("width", width);
        o.addProperty("height", height);
        return o;
    }

    static TIMImage fromJson(JsonObject o) {
        TIMImage image = new TIMImage();
        try {
            image.setType(TIMImageType.valueOf(TIMElem.str(o, "type")));
        } catch (IllegalArgumentException e) {
            image.setType(TIMImageType.Original);
        }
        image.setUuid(TIMElem.str(o, "uuid"));
        image.setUrl(TIMElem.str(o, "url"));
        image.setSize(number(o, "size"));
        image.setWidth(number(o, "width"));
        image.setHeight(number(o, "height"));
        return image;
    }

    private static long number(JsonObject o, String name) {
        try {
            return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsLong() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
