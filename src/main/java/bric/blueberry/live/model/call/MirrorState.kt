/*
 * Mirror setting for a user id; any non-zero mirror value counts as mirrored.
 */
package bric.blueberry.live.model.call

import com.google.gson.annotations.SerializedName

class MirrorState {
    @SerializedName("uid")
    var uid: Int = 0
    @SerializedName("mirror")
    var mirror: Int = 0

    val isMirror: Boolean
        get() = mirror != 0
}
