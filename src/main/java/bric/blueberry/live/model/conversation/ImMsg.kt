package bric.blueberry.live.model.conversation

import bric.blueberry.live.message.TimeFormatter
import bric.blueberry.live.ui.im.cost.CostInfo
import com.tencent.TIMElemType
import com.tencent.TIMMessage
import com.tencent.TIMMessageStatus

/**
 * Wraps one TIMMessage. Element counts, peer, sender flag and timestamp are read once at
 * construction, so later changes to the message are not reflected.
 */
abstract class ImMsg(timMsg: TIMMessage) {

    private val timMsg: TIMMessage = timMsg

    open val timestamp: Long
    open val peer: String
    open val isSelf: Boolean

    /**
     * 用户设置的选项，与 [isCostInfoSet] 并无关系 (不论是否计费，被勾选了就是 true)
     */
    open var isChecked = false

    private var textCount = 0
    private var imageCount = 0
    private var customCount = 0

    /**
     * True when the message has any custom element, even one that holds no parsable cost info.
     */
    fun isCostInfoSet(): Boolean {
        return customCount > 0
    }

    fun hasImage(): Boolean {
        return imageCount > 0
    }

    /**
     * True when the message has a custom element.
     */
    val isCustom: Boolean
        get() = customCount > 0

    /**
     * Whether the chat shows the time above this message.
     */
    var showTime = false

    /**
     * Kept in the message's custom string alone, not cached: another item over the same message may
     * write it (a paid message is marked refused before the chat shows its row).
     */
    var costInfo: CostInfo?
        get() = CostInfo.parse(msg.customStr)
        set(costInfo) {
            msg.setCustomStr(costInfo?.toCustomStr())
        }

    private var cachedTimeText: String? = null

    /**
     * Formatted once. The timestamp never changes after construction, so the cache never goes
     * stale.
     */
    open val cachedTime: String get() {
        if (cachedTimeText == null) {
            cachedTimeText = TimeFormatter.formatTimestamp(timestamp)
        }
        return cachedTimeText!!
    }

    open val isSendFailed: Boolean get() {
        return timMsg.status() == TIMMessageStatus.SendFail
    }

    open val isSending: Boolean get() {
        return timMsg.status() == TIMMessageStatus.Sending
    }

    /**
     * 暴露底层消息对象
     */
    val msg: TIMMessage = this.timMsg

    val message: TIMMessage
        get() = msg
    
    /**
     * Must stay below the msg declaration. Initializers run in source order, and msg would still
     * be null here otherwise.
     */
    init {
        this.timestamp = msg.timestamp()
        this.peer = timMsg.conversation.peer
        this.isSelf = timMsg.isSelf

        // Runs before any subclass initializer, so subclass fields are still unset. A second call
        // would add to the counts instead of resetting them.
        parseElements()
    }

    abstract val description: CharSequence

    protected fun parseElements() {
        val ec = msg.elementCount

        for (i in 0L until ec) {
            val e = msg.getElement(i.toInt())
            when (e.type) {
                TIMElemType.Text -> textCount++
                TIMElemType.Image -> imageCount++
                TIMElemType.Custom -> customCount++
                else -> {}
            }
        }
    }
}
