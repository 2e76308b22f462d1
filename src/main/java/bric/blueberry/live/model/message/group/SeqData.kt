/*
 * Base class holding a sequence number, serialized as "seq" and -1 when absent.
 */
package bric.blueberry.live.model.message.group

import com.google.gson.annotations.SerializedName

open class SeqData {
    @SerializedName("seq")
    var seq = -1
}
