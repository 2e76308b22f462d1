// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: one element
// of a message. On the wire (the backend stand-in's im/* calls) an element is a JSON object with
// a "type": "text", "custom", "image" or "face".
package com.tencent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

public abstract class TIMElem {
    private final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }

    abstract JsonObject toJson();

    /** The element a wire object stands for, or null for a kind this client doesn't know. */
    static TIMElem fromJson(JsonObject o) {
        switch (str(o, "type")) {
            case "text": {
                TIMTextElem e = new TIMTextElem();
                e.setText(str(o, "text"));
                return e;
            }
            case "custom": {
                TIMCustomElem e = new TIMCustomElem();
                e.setData(bytes(o, "data"));
                e.setExt(bytes(o, "ext"));
                e.setDesc(str(o, "desc"));
                return e;
            }
            case "image":
                return TIMImageElem.fromJson(o);
            case "face": {
                TIMFaceElem e = new TIMFaceElem();
                JsonElement index = o.get("index");
                e.setIndex(index == null || index.isJsonNull() ? 0 : index.getAsInt());
                e.setData(bytes(o, "data"));
                return e;
            }
            default:
                return null;
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String b64(byte[] data) {
        return Base64.getEncoder().encodeToString(data == null ? new byte[0] : data);
    }

    private static byte[] bytes(JsonObject o, String name) {
        try {
            return Base64.getDecoder().decode(str(o, name));
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
