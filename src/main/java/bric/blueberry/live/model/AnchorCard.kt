/*
 * Holds an anchor's card data as parsed by Gson, plus views derived from it on demand. Setting
 * anchorUser fills headImgUrl only when the parsed one is empty, and anchorUserOrDefault falls
 * back to a User built from uid, sex and headImgUrl. tagCloud picks one tag list, trims it and
 * caches the adapter, so every later read returns the same random pick.
 */
package bric.blueberry.live.model

import bric.blueberry.live.widgets.TagCloudLayout
import com.google.gson.annotations.SerializedName

class AnchorCard {

    @SerializedName("action")
    val action: TypedStringList? = null

    @SerializedName("uid")
    val uid = 0

    @SerializedName("sex")
    private val sex = -1

    @SerializedName("successRate")
    private val successRate = -1

    @SerializedName("headImgUrl")
    var headImgUrl = ""
        private set

    @SerializedName("title")
    var title = ""
        private set

    @Transient
    var anchorUser: User? = null
        set(value) {

            field = value

            // Keeps a server-sent image, so only an empty one is replaced; a null user leaves it
            // as an empty string.
            if (headImgUrl.isNullOrEmpty()) {

                headImgUrl = value?.avatarUrl ?: ""
            }
        }

    @SerializedName("content")
    var content: String = ""
        private set

    @SerializedName("roomId")
    private val roomId = -1

    @SerializedName("userTagComment")
    private val userTagComment: List<RoomTag>? = null

    // 在锚点用户的个人标签
    @SerializedName("anchorTags")
    private val anchorTags: List<RoomTag>? = null

    @SerializedName("anchorTagTracers")
    private val anchorTagTracers: List<RoomTag>? = null

    fun hasSuccessRate(): Boolean {

        return action?.type == 20
            && successRate > 0
    }

    fun hasRoom(): Boolean {

        return action?.type == 5
            && roomId > 0
    }

    val anchorUserOrDefault: User
        get() {

            // While anchorUser is null, each read builds a new User, so edits made to the returned
            // object are not kept.
            return anchorUser ?: User().also {

                it.uid = uid
                it.gender = sex
                it.avatar = headImgUrl
            }
        }

    @Transient
    var tagCloud: TagCloudLayout.Adapter? = null
        get() {

            if (field != null) {

                return field
            }

            // The first non-empty list wins, in the order userTagComment, anchorTagTracers,
            // anchorTags.
            val tags = when {

                !userTagComment.isNullOrEmpty() -> userTagComment

                !anchorTagTracers.isNullOrEmpty() -> anchorTagTracers

                !anchorTags.isNullOrEmpty() -> anchorTags

                else -> null
            }

            if (tags.isNullOrEmpty()) return null

            // At most three tags are kept and sorted by RoomTag's natural ordering, then a random
            // prefix of length 1 to n is shown; with three tags, r is 1, 2 or 3.
            val limits = if (tags.size > 3) tags.subList(0, 3) else tags

            val texts = limits.sorted().map { it.displayName }

            val r = (Math.random() * texts.size).toInt() + 1

            field = TagCloudLayout.TextAdapter(texts.subList(0, r))

            return field
        }
}
