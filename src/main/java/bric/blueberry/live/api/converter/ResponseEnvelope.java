/*
 * Envelope read from every wrapped response, with data kept as a raw tree to be decoded later
 * against the call's type.
 */
package bric.blueberry.live.api.converter;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ResponseEnvelope {

    @SerializedName("code")
    public int code = -256;

    @SerializedName("data")
    public JsonElement data;

}
