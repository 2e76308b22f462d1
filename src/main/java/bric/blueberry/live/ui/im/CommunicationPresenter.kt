/*
 * Drives a one-to-one chat screen: it opens the C2C conversation for userId, loads history into
 * the view page by page, appends incoming messages, and sends gifts, ID cards and other messages.
 * subscribe must run first, because it creates the conversation and the placeholder peer that the
 * other methods read; unsubscribe disposes the page load, the message observer and the coroutine
 * scope. History pages are mapped to ImMsg on an IO thread, stripped of invalid messages, given a
 * showTime flag and reversed before they reach the view. Gift and ID card messages go through
 * sendRawMessage, which publishes the message and then a null on MessageObserver.
 */
package bric.blueberry.live.ui.im

import android.widget.Toast
import app.json.JsonUtil
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.GiftSendRequest
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.di.ImInjector
import bric.blueberry.live.message.ImException
import bric.blueberry.live.message.MixMsgObserver
import bric.blueberry.live.message.MessageObserver
import bric.blueberry.live.user.ConversationRx
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.IdCard
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.im.InvalidMsg
import bric.blueberry.live.model.message.group.GroupData
import bric.blueberry.live.model.repo.UserManager as AccountRepo
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.model.call.Comment as VComment
import com.tencent.TIMCallBack
import com.tencent.TIMConversation
import com.tencent.TIMConversationType
import com.tencent.TIMCustomElem
import com.tencent.TIMManager
import com.tencent.TIMMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bric.blueberry.live.ui.tipError
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable
import xyz.welnolix.android.kt.subscribeSingle

/**
 * Receives incoming message callbacks through MixMsgObserver; only the C2C callback is handled,
 * and the group callback is left empty.
 */
class CommunicationPresenter(val view: CommunicationContract.View) :
        CommunicationContract.Presenter, MixMsgObserver.MixMsgListener {

    /**
     * Must be assigned before sendMsgWithSender is called, because it is read there outside the
     * try block.
     */
    lateinit var component: ImInjector

    // 与谁对话
    lateinit var userId: String
    /**
     * Placeholder peer that carries only the uid parsed from userId; getYou returns it until the
     * profile load replaces it.
     */
    private lateinit var defaultYou: User
    private var you: User? = null

    private val timMsgObserver = MixMsgObserver(this)
    /**
     * Created in initEnv, so every method that touches it needs subscribe to have run first.
     */
    private lateinit var conversation: TIMConversation

    /**
     * Holds the in-flight history page load; it is non-null only while a load runs, because
     * doFinally clears it.
     */
    private var msgLoading: Disposable? = null
    private val scopeProvider: CoroutineContextProvider = CoroutineContextProvider()

    private fun initEnv() {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId)
        val user = User()
        user.uid = UserRepo.toUserId(userId)
        defaultYou = user
        // Starts the first profile fetch as soon as the placeholder exists.
        getYou()
    }

    override fun getYou(): User {
        // Both the check and the fetch start run under the presenter's lock.
        synchronized(this) {
            val peer = you
            // A peer equal to defaultYou counts as not loaded, so a profile that came back invalid
            // triggers another fetch on the next call.
            if (peer != null && peer !== defaultYou) {
                return peer
            }
            // 先返回默认用户，加载完成后再替换
            UserRepo.getUser(defaultYou.id)
                    .compose(view.bindUntilEvent<User>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable {
                        if (!it.invalid) {
                            you = it
                        } else {
                            you = defaultYou
                        }
                    }
            return defaultYou
        }
    }

    override fun getMe(): User {
        // Throws if no account is signed in.
        return AccountRepo.getCurrentUser()!!
    }

    override fun markMessageRead() {
        // The no-argument overload marks the whole conversation as read.
        conversation.setReadMessage()
        // A null message makes the chat list reload, its unread counts with it.
        MessageObserver.dispatch(null)
    }

    override fun subscribe() {
        // initEnv has to come before register and the load, because both depend on the
        // conversation it creates.
        initEnv()
        timMsgObserver.register()
        markMessageRead()
        // A null anchor asks for the first page.
        loadMessages(null)
    }

    override fun unsubscribe() {
        msgLoading.disposeIfActive()
        timMsgObserver.unregister()
        scopeProvider.dispose()
    }

    override fun isLoading(): Boolean {
        val loading = msgLoading
        return loading != null && !loading.isDisposed
    }

    override fun loadMessages(lastMsg: TIMMessage?) {
        val current = msgLoading
        // A second call during a load is ignored, so scrolling cannot start parallel page
        // requests.
        if (current != null && !current.isDisposed) {
            return
        }

        // Fetches up to 20 messages before lastMsg.
        val loading = ConversationRx.getMessages(conversation, lastMsg, 20)
                .observeOn(Schedulers.io())
                .map { raw ->
                    val list = raw.map { OfficialAccounts.toChatContent(it, true) }.toMutableList()
                    if (list.isNotEmpty()) {
                        val iterator = list.iterator()
                        var index = 0
                        // An explicit iterator lets invalid items be removed during the walk;
                        // index counts only the kept items, so it stays equal to the current
                        // position in the shrinking list.
                        while (iterator.hasNext()) {
                            val msg = iterator.next()
                            if (!filterMsgs(msg)) {
                                if (Logger.isDebug()) {
                                    Logger.get().debug("msg filtered($index): $msg")
                                }
                                iterator.remove()
                                continue
                            }
                            if (index == list.lastIndex) {
                                msg.showTime = msg.timestamp > 300L
                            } else {
                                // The next element in this order becomes the preceding one after
                                // the reverse below, so the time gap is measured against the
                                // message shown just above.
                                msg.showTime = msg.needShowTime(list[index + 1])
                            }
                            index++
                        }
                    }
                    list.reverse()
                    list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { msgLoading = null }

        msgLoading = loading.doOnSubscribe { view.showLoading() }.subscribeSingle(
                onError = { e -> view.showEmpty(true, e) },
                onSuccess = { list ->
                    view.setItems(list)
                    view.showEmpty(false, null)
                })
    }

    /**
     * 过滤掉无效消息，并将其从本地删除
     */
    private fun filterMsgs(msg: ImMsg): Boolean {
        if (msg is InvalidMsg) {
            try {
                // Deletes the invalid message from local storage; a failure here is ignored, and
                // the item is still filtered out.
                msg.message.remove()
            } catch (e: Exception) {
            }
            return false
        }
        return true
    }

    // 与前一条消息间隔超过5分钟才显示时间
    private fun ImMsg.needShowTime(before: ImMsg?): Boolean {
        val previous = before?.message ?: return true
        // For example, timestamps 1000 and 1200 differ by 200 and hide the time, while 1000 and
        // 1400 differ by 400 and show it.
        return message.timestamp() - previous.timestamp() > 300
    }

    override fun onGroupMessageUpdate(msg: TIMMessage?) {
    }

    override fun onIMMessageUpdate(msg: TIMMessage?) {
        // A null callback still reaches the view as addItem(null).
        if (msg is TIMMessage) {
            scopeProvider.scope.launch(Dispatchers.IO) {
                // The read and same-conversation checks run on IO, and only the view and
                // read-marking work moves to Main.
                if (ConversationRx.isRead(msg) && ConversationRx.isSame(msg, conversation)) {
                    val item: ImMsg? = OfficialAccounts.toChatContent(msg, true)
                    if (item != null) {
                        withContext(Dispatchers.Main) {
                            conversation.setReadMessage(msg, object : TIMCallBack {
                                override fun onError(code: Int, desc: String?) {
                                }

                                override fun onSuccess() {
                                }
                            })
                            if (filterMsgs(item)) {
                                view.addItem(item)
                                // Marks the conversation read again and notifies the chat list, so
                                // the new message does not add an unread count while the screen is
                                // open.
                                markMessageRead()
                            }
                        }
                    }
                }
            }
        } else {
            view.addItem(null)
        }
    }

    override fun sendGift(motion: Motion) {
        val api = AppDep.appc.getApi()
        val request = GiftSendRequest()
        // Throws if the motion has no sender, receiver or gift.
        request.setFromUid(motion.sender!!.uid)
        request.setToUid(motion.receiver!!.uid)
        request.setGiftId(motion.gift!!.giftId)
        request.setNum(motion.count)

        api.sendGift(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeCompletable(
                        onError = { e ->
                            val baseView = view as? MajorFragment
                            if (baseView != null) {
                                // The error tip appears only when the view is a MajorFragment;
                                // otherwise the failure shows nothing.
                                baseView.tipError(e, baseView.getString(R.string.tip_send_gift_fail))
                            }
                        },
                        onComplete = {
                            val msg = TIMMessage()
                            val group = GroupData()
                            group.type = 12
                            motion.convertToLite()
                            group.data = motion

                            val elem = TIMCustomElem()
                            elem.data = JsonUtil.getGson().toJson(group, GroupData::class.java).toByteArray()
                            elem.ext = "gift".toByteArray()
                            msg.addElement(elem)

                            sendRawMessage(msg)
                        })
    }

    override fun sendIdCard(user: User) {
        // A failed comment fetch turns into an empty list, so the ID card is still sent, just
        // without a tag.
        AppDep.appc.getApi().getComments(user.uid)
                .compose(view.bindUntilEvent<PagedResult<VComment>>())
                .map { it.rows?.toMutableList() ?: ArrayList() }
                .onErrorReturn { ArrayList() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable { tags ->
                    scopeProvider.scope.launch {
                        val idCard = IdCard()
                        idCard.uid = user.uid
                        idCard.name = user.nickname

                        withContext(Dispatchers.IO) {
                            if (!tags.isNullOrEmpty()) {
                                // 取数量最多的标签，都为0时取第一个
                                var best: VComment? = null
                                for (tag in tags) {
                                    // Keeps the first tag with the strictly highest praiseNum. For
                                    // example, praise counts 2, 5 and 5 select the second tag.
                                    if (best != null && tag.praiseNum <= best.praiseNum) {
                                        continue
                                    }
                                    best = tag
                                }
                                // When the best count is 0, the first tag is used, so counts 0 and
                                // 0 give tags[0].
                                if (best != null && best.praiseNum == 0) {
                                    best = tags[0]
                                }
                                // When tags is empty this block is skipped and idCard.tag keeps
                                // its default.
                                idCard.tag = best?.name ?: ""
                            }
                        }

                        val elem = TIMCustomElem()
                        elem.data = JsonUtil.getGson().toJson(idCard, IdCard::class.java).toByteArray()
                        elem.ext = "idcard".toByteArray()

                        val msg = TIMMessage()
                        msg.addElement(elem)

                        sendRawMessage(msg)
                    }
                }
    }

    /**
     * Works like sendRawMessage, except that success does not publish the sent message; only the
     * null refresh in doFinally is dispatched.
     */
    fun sendPureMessage(raw: TIMMessage) {
        ConversationRx.sendMessage(conversation, raw)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { MessageObserver.dispatch(null) }
                .subscribeObservable(
                        onError = { e ->
                            if (e is ImException && Logger.isDebug()) {
                                Logger.get().error("im error: ${e.code}", e)
                            }
                            Toast.makeText(AppDep.appc.context, "消息发送失败!", Toast.LENGTH_SHORT).apply {
                                show()
                            }
                        },
                        onNext = { })
    }

    /**
     * On success the sent message is dispatched, and doFinally then dispatches null on both
     * success and error, so the chat list reloads either way.
     */
    override fun sendRawMessage(raw: TIMMessage) {
        ConversationRx.sendMessage(conversation, raw)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { MessageObserver.dispatch(null) }
                .subscribeObservable(
                        onError = { e ->
                            if (e is ImException && Logger.isDebug()) {
                                Logger.get().error("im error: ${e.code}", e)
                            }
                            Toast.makeText(AppDep.appc.context, "消息发送失败!", Toast.LENGTH_SHORT).apply {
                                show()
                            }
                        },
                        onNext = { MessageObserver.dispatch(raw) })
    }

    /**
     * Injects dependencies into the sender, renders it and publishes its raw message; an exception
     * from render or dispatch is caught and nothing is shown.
     */
    override fun sendMsgWithSender(sender: MessageItem2) {
        // 注入组件
        component.injectChatInput(sender)
        try {
            sender.render()
            MessageObserver.dispatch(sender.rawMessage)
        } catch (e: Exception) {
        }
    }
}
