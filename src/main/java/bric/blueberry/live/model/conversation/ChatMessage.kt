/*
 * Base for conversation entries that sort themselves. compareTo ranks entries with a positive
 * priority ahead of the rest. Among the others it puts system peers first, then customer-service
 * peers, then newer timestamps before older ones. Subclasses supply the peer, uid, timestamp and
 * description.
 */
package bric.blueberry.live.model.conversation

import bric.blueberry.live.model.User
import bric.blueberry.live.ui.im.OfficialAccounts

abstract class ChatMessage : Comparable<ChatMessage> {
    open val type: Int = 0

    abstract val timestamp : Long

    /**
     * 与当前人的会话id。比如一对一聊天时是对方的uid。
     */
    abstract fun getPeer(): String

    abstract fun getUid(): Int

    open var text : String? = null

    abstract fun getDescription(): CharSequence?

    var source: User? = null

    /**
     * 业务类型
     */
    open fun getKind(): Int = 0

    /**
     * Zero or below, including the default -1, counts as no priority; only positive values pin an
     * entry.
     */
    private var priority: Int = -1

    fun setPriority(priority: Int) {
        this.priority = priority
    }

    override fun compareTo(other: ChatMessage): Int {
        // 可以置顶会话，时间戳在后续处理
        val priThis = this.priority
        val priThat = other.priority

        // When both are pinned, the smaller priority comes first, so 1 sorts before 3.
        if (priThis > 0 && priThat > 0) {
            return when {
                priThis < priThat -> -1
                priThis > priThat -> 1
                else -> 0
            }
        } else if (priThis <= 0 && priThat <= 0) {

            // 1) 系统消息排在顶部
            val thisIsSys = OfficialAccounts.isSystemId(this.getPeer())
            val thatIsSys = OfficialAccounts.isSystemId(other.getPeer())

            if (thisIsSys != thatIsSys) {
                return if (thisIsSys) {
                    -1
                } else {
                    // that is sys
                    1
                }
            }

            // 按如下次序被排序：
            // 2) 客服号
            // 3) 消息创建时间，降序
            val thisIsCus = OfficialAccounts.isCustomerId(this.getPeer())
            val thatIsCus = OfficialAccounts.isCustomerId(other.getPeer())

            if (thisIsCus != thatIsCus) {
                return if (thisIsCus) {
                    -1
                } else {
                    // that is customer
                    1
                }
            }

            val ts1 = this.timestamp
            val ts2 = other.timestamp

            // Descending by time: ts1 = 100 and ts2 = 200 return 1, putting the newer other first.
            if (ts1 < ts2) {
                // place "other" at first
                return 1
            } else if (ts1 > ts2) {
                return -1
            }
            return 0
        } else if (priThis <= 0) {
            return 1
        } else {
            return -1
        }
    }
}
