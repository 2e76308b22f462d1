// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: an emoticon
// element (its index and bytes).
package com.tencent;

import com.google.gson.JsonObject;

public class TIMFaceElem extends TIMElem {
    private int index;
    private byte[] data = new byte[0];

    public TIMFaceElem() {
        super(TIMElemType.Face);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    @Override
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", "face");
        o.addProperty("index", index);
        o.addProperty("data", b64(data));
        return o;
    }
}
