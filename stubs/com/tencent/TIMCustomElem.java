// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: an element
// of the app's own bytes (data), with a tag (ext) and a description; data and ext travel as
// base64.
package com.tencent;

import com.google.gson.JsonObject;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private byte[] ext = new byte[0];
    private String desc = "";

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext == null ? new byte[0] : ext;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    @Override
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", "custom");
        o.addProperty("data", b64(data));
        o.addProperty("ext", b64(ext));
        o.addProperty("desc", desc);
        return o;
    }
}
