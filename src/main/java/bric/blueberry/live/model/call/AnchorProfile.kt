/*
 * Extends LiveRoom with call fields read by Gson. A non-empty title is preferred as the display
 * name, and the ranked tag list is turned into a tag-cloud adapter once, then that adapter is
 * reused.
 */
package bric.blueberry.live.model.call

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.RankedItem
import bric.blueberry.live.widgets.TagCloudLayout
import com.google.gson.annotations.SerializedName

class AnchorProfile : LiveRoom() {

    override val displayName: String get() {
        val chatName:String? = if (!title.isNullOrEmpty()) title else null
        return chatName ?: super.displayName
    }

    /**
     * Once an adapter is cached, it is returned and limit is ignored; an empty or missing tag list
     * returns null without caching. A limit of zero or less means 3, so five tags with limit 0
     * keep the first three, sort them, and show a random prefix of one to three names.
     */
    fun getTagCloud(limit: Int): TagCloudLayout.Adapter? {
        val i: Int
        val cached = cachedTagCloud
        if (cached != null) {
            return cached
        }

        if (userTags == null || userTags!!.isEmpty()) {
            return null
        }
        i = if (limit > 0) limit else 3
        val l = (if (userTags!!.size > i) userTags!!.subList(0, i) else userTags!!).sorted()
        val names = l.map { f ->  f.name }
        cachedTagCloud = TagCloudLayout.TextAdapter(
                names.subList(0, (Math.random() * names.size).toInt() + 1))
        return cachedTagCloud
    }

    @SerializedName("onlineStatus")
    var onlineStatus: Int = 0
    @SerializedName("userTagComment")
    private var userTags: List<RankedItem>? = null
    /**
     * Marked transient, so Gson skips it when reading or writing JSON.
     */
    @Transient
    private var cachedTagCloud: TagCloudLayout.Adapter? = null
    @SerializedName("curPrice")
    private var curPrice = -1         // 音视频通话价格
    @SerializedName("calledRate")
    var calledRate = -1 // 音视频成功率
    @SerializedName("title")
    private var title = ""                // 公聊主题
}
