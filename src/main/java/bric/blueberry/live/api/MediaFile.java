/*
 * Holds an upload's path with a media type and an extension, either given or worked out from the
 * file name. After construction only data can change.
 */
package bric.blueberry.live.api;

import java.net.URLConnection;

import okhttp3.MediaType;

/**
 * A local file to upload: its path, media type and extension, plus whatever the picker knew of it
 * (data).
 */
public class MediaFile {
    private final String path;
    private final MediaType media;
    private final String ext;
    private Object data;

    public MediaFile(String path, MediaType media, String ext) {
        this.path = path;
        this.media = media;
        this.ext = ext;
    }

    /**
     * Type and extension from the file name; a name without either counts as a JPEG image.
     */
    public MediaFile(String path) {
        this(path, mediaOf(path), extOf(path));
    }

    private static String extOf(String path) {
        int dot = path.lastIndexOf('.');
        // Only a dot after the last slash and before the end counts: "/sdcard/A.PNG" gives "png",
        // while "/dir.x/file" and "photo." give "jpg".
        return dot >= 0 && dot > path.lastIndexOf('/') && dot < path.length() - 1 ? path.substring(dot + 1).toLowerCase() : "jpg";
    }

    private static MediaType mediaOf(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        MediaType media = type == null ? null : MediaType.parse(type);
        // Falls back when the name's type is unknown or won't parse. The two guesses are
        // independent, so a name whose extension has no known type keeps that extension yet gets
        // image/jpeg.
        return media != null ? media : MediaType.parse("image/jpeg");
    }

    public String getPath() {
        return path;
    }

    public MediaType getMedia() {
        return media;
    }

    public String getExt() {
        return ext;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return path + " (" + media + ")";
    }
}
