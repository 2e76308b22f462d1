// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: an image
// element: the sender's local file (path) and the picture in its sizes (images, each at a URL).
// Nothing is uploaded here: the element travels with the images it was given.
package com.tencent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    @Override
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", "image");
        o.addProperty("path", path);
        JsonArray a = new JsonArray();
        for (TIMImage image : images) a.add(image.toJson());
        o.add("images", a);
        return o;
    }

    static TIMImageElem fromJson(JsonObject o) {
        TIMImageElem e = new TIMImageElem();
        e.setPath(str(o, "path"));
        JsonElement images = o.get("images");
        if (images != null && images.isJsonArray()) {
            for (JsonElement i : images.getAsJsonArray()) {
                if (i.isJsonObject()) e.images.add(TIMImage.fromJson(i.getAsJsonObject()));
            }
        }
        return e;
    }
}
