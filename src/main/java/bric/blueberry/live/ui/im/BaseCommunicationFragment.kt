/*
 * Runs the one-to-one chat screen. The order of setup matters. onInternalActivityCreated builds
 * the IM component and injects the fragment. initLayout finds the views and wires the input
 * controller. onFirstCreated creates the ImAdapter, injects it, and then subscribes the presenter,
 * whose setItems and addItem callbacks turn ImMsg values into rows through MessageItemFactory.
 * Every outgoing message passes through onSendingMsg, which subclasses can override.
 * NotificationServer is told which peer is open while the screen is resumed. Dialogs are
 * registered with DialogManager so they receive injections and are dismissed when the fragment is
 * destroyed.
 */
package bric.blueberry.live.ui.im

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.di.CoroutineModule
import bric.blueberry.live.di.ImComponentImpl
import bric.blueberry.live.di.ImInjector
import bric.blueberry.live.di.ImModule
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.service.NotificationServer
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.im.cost.ImCostBuyFragment
import bric.blueberry.live.ui.tipError
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.ui.user.profile.WxPayFragment
import bric.blueberry.live.ui.user.sum.HoneyViewModel
import com.tencent.TIMImageElem
import com.tencent.TIMMessage
import com.tencent.TIMTextElem
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.helper.DataTransport

/**
 * The one-to-one chat with the peer whose id DataTransport holds under "userId": the message
 * list, the text input and the sends. The messages come from the presenter (the ConversationView
 * injected as adapter), which calls back setItems/addItem. Subclasses add the buttons around it.
 */
abstract class BaseCommunicationFragment : MajorFragment(), CommunicationContract.View {

    /**
     * Only the existence check in onInternalActivityCreated reads it before use. onFirstCreated
     * and DialogManager.add call it, so injection must have set it before either runs.
     */
    lateinit var presenter: ImInjector

    /**
     * The chat presenter (CommunicationPresenter).
     */
    lateinit var adapter: ConversationView

    lateinit var fromTrace: FromTrace

    /**
     * The peer's id as the IM knows it.
     */
    val userId: String? = DataTransport.getInstance()["userId"]?.toString()

    lateinit var recycler: RecyclerView
    lateinit var bottomPanel: View
    lateinit var inputController: InputViewController

    private lateinit var input: EditText

    /**
     * Stays null until onFirstCreated runs with a context.
     */
    private var chatAdapter: ImAdapter? = null

    val disposables = CompositeDisposable()

    /**
     * The chat's dialogs, closed with the chat.
     */
    val dialogManager = DialogManager()

    /**
     * What the screen's buttons do to the peer: the gift and the shared card go through the
     * presenter.
     */
    val event = ChatEvent()

    /**
     * The property and uiScope() both return the same base-fragment scope.
     */
    val uiScope: CoroutineScope get() = scope

    fun uiScope(): CoroutineScope = scope

    fun dialogManager(): DialogManager = dialogManager

    fun account(): UserSession = UserSession

    /**
     * Converts the IM id to a numeric user id through UserRepo, passing "" when there is no id.
     */
    fun peerId(): Int = UserRepo.toUserId(userId ?: "")

    fun inputView(): EditText = input

    /**
     * Throws a NullPointerException if called before onFirstCreated has created the adapter.
     */
    fun chatAdapter(): ImAdapter = chatAdapter!!

    /**
     * Sending needs a verified user when the verification check is on.
     */
    fun sendChecker(): SendChecker = SendChecker()

    override fun getLayoutRes(): Int = R.layout.layout_im

    override fun initLayout() {
        val root = rootView ?: return
        // bind must run first: the code below uses recycler, and the input controller captures
        // input.
        bind(root)
        recycler.layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
        inputController = InputViewController(object : InputViewController.InputView {
            // The layout must have a send view, or the !! throws.
            override val sendButton: View = root.findViewById<View>(R.id.send)!!
            override val editText: EditText = input
        })
        inputController.inputCallback = object : InputViewController.InputCallback {
            override fun onFocusChanged(v: View, hasFocus: Boolean) {
                if (hasFocus) scrollToLast()
            }

            // Typed text is checked by onPreSendTextMessage, and only text that passes reaches
            // onSendText.
            override fun validateInput(input: String): Boolean = onPreSendTextMessage(input)

            override fun onSendText(text: String) = sendTextMessage(text)
        }
        // Touches on the message list go to the controller's resetAreaTouchListener.
        recycler.setOnTouchListener(inputController.resetAreaTouchListener)
    }

    /**
     * Finds the views every chat layout has: the list, the input panel and its text field.
     */
    open fun bind(parent: View) {
        // A subclass that overrides bind must still set recycler, bottomPanel and input. Otherwise
        // the lateinits throw in initLayout.
        recycler = parent.findViewById<RecyclerView>(R.id.list)!!
        bottomPanel = parent.findViewById<View>(R.id.input_panel)!!
        input = parent.findViewById<EditText>(R.id.msg_input)!!
    }

    override fun onInternalActivityCreated(savedInstanceState: Bundle?) {
        super.onInternalActivityCreated(savedInstanceState)
        // The component is built only while presenter is unset. This check depends on injection
        // assigning presenter.
        if (!this::presenter.isInitialized) {
            // A missing userId becomes "" in the ImModule.
            val component = ImComponentImpl.builder()
                .setModule(ImModule(this, userId ?: "", this))
                .setAppModule(CoroutineModule(coroutineContextProvider))
                .setComponent(AppDep.appc)
                .build()
            onInjected(component)
        }
    }

    /**
     * Subclasses can override to inject more, but they must still call injectCommunication or set
     * presenter and adapter themselves.
     */
    open fun onInjected(component: ImInjector) {
        component.injectCommunication(this)
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        val ctx = context ?: return
        val a = ImAdapter(ctx, ArrayList())
        // The list is injected and assigned before subscribe, so the presenter's first setItems or
        // addItem finds chatAdapter in place.
        presenter.injectChatList(a)
        chatAdapter = a
        recycler.adapter = a
        adapter.subscribe()
    }

    override fun onResume() {
        super.onResume()
        // Reports this peer while the screen is in the foreground; onPause resets the value to "".
        NotificationServer.setChattingImIdentity(userId ?: "")
    }

    override fun onPause() {
        super.onPause()
        NotificationServer.setChattingImIdentity("")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard avoids throwing when injection never set adapter.
        if (this::adapter.isInitialized) adapter.unsubscribe()
        // Dialogs are dismissed together with the chat.
        dialogManager.dismissAll()
        disposables.clear()
    }

    /**
     * The chat's background, behind the messages.
     */
    fun applyBackground(root: View) {
        root.setBackgroundResource(R.color.windowBackground)
    }

    open fun close() {
        activity?.finish()
    }

    // ---- sending ----

    /**
     * Called with the typed text before it is sent; false keeps it from being sent.
     */
    open fun onPreSendTextMessage(text: String): Boolean = true

    /**
     * Sends a message the chat made; subclasses may route it through the cost check.
     */
    protected open fun onSendingMsg(msg: TIMMessage) {
        adapter.sendMessage(msg)
    }

    /**
     * Does not call onPreSendTextMessage. The input controller's validateInput or sendText runs
     * that check before calling here.
     */
    fun sendTextMessage(text: String) {
        val elem = TIMTextElem()
        elem.text = text
        val msg = TIMMessage()
        msg.addElement(elem)
        // Routed through onSendingMsg so that a subclass's cost check also applies to text.
        onSendingMsg(msg)
    }

    /**
     * A greeting picked from the list: sent like typed text.
     */
    fun sendText(text: String) {
        // Goes through the same pre-send check as typed text.
        if (onPreSendTextMessage(text)) sendTextMessage(text)
    }

    fun sendImage(path: String) {
        val elem = TIMImageElem()
        elem.path = path
        val msg = TIMMessage()
        // Image messages take the same onSendingMsg route as text.
        msg.addElement(elem)
        onSendingMsg(msg)
    }

    suspend fun refreshHoney(hvm: HoneyViewModel) {
        hvm.refreshHoney()
    }

    /**
     * A note shown in the chat only (not sent).
     */
    fun appendMessage(item: PlainItem) {
        chatAdapter?.addItem(item)
        scrollToLast()
    }

    private fun scrollToLast() {
        // With no rows, nothing scrolls. With 5 rows, the list scrolls to position 4.
        val count = chatAdapter?.itemCount ?: 0
        if (count > 0) recycler.scrollToPosition(count - 1)
    }

    /**
     * A message that could not be sent; subclasses tell the user why.
     */
    open fun responseChatError(chatContent: PlainItem) {
        // The default only redraws the list and tells the user nothing.
        chatAdapter?.notifyDataSetChanged()
    }

    /**
     * The row showing the given raw message, if any.
     */
    open fun findImItemByRaw(raw: TIMMessage): PlainItem? = null

    // ---- the presenter's callbacks ----

    override fun setItems(items: List<ImMsg>) {
        // Every item the factory makes from an ImMsg must be a PlainItem, or the cast throws. The
        // list then jumps to the newest row.
        chatAdapter?.setItems(items.map { MessageItemFactory.create(it) as PlainItem }.toMutableList())
        scrollToLast()
    }

    override fun addItem(msg: ImMsg?) {
        if (msg == null) {
            // A null message has no row to add, so the list is only redrawn and not scrolled.
            chatAdapter?.notifyDataSetChanged()
            return
        }
        chatAdapter?.addItem(MessageItemFactory.create(msg))
        scrollToLast()
    }

    override fun toItem(message: TIMMessage): PlainItem {
        // With the default findImItemByRaw returning null, every raw message is turned into a new
        // item through OfficialAccounts.toChatContent.
        return findImItemByRaw(message) ?: MessageItemFactory.create(OfficialAccounts.toChatContent(message))
    }

    /**
     * A tap on a row's state: a refused paid message asks again, a failed one is sent again.
     */
    override fun onItemClick(v: View, position: Int, holder: RecyclerView.ViewHolder) {
        // Taps on rows that are not a MessageItem are ignored.
        val item = chatAdapter?.getItemAt(position) as? MessageItem ?: return
        val msg = item.msg
        // A refusal code takes precedence. The same failed raw message is re-sent only when the
        // message has no -3004 code.
        if (msg.costInfo?.code == -3004) {
            responseChatError(item)
        } else if (msg.isSendFailed) {
            onSendingMsg(msg.msg)
        }
    }

    override fun <T> bindUntilEvent(): LifecycleTransformer<T> = bindUntilDestroy()

    override fun <T> adapt(): LifecycleTransformer<T> = bindUntilDestroy()

    override fun showLoading() {
    }

    override fun showEmpty(empty: Boolean, e: Throwable?) {
        // Only an error shows a tip; the empty flag changes nothing.
        if (e != null) tipError(e, getString(R.string.tip_load_failed))
    }

    override fun onTerminated(cancelled: Boolean, throwable: Throwable?) {
        // A load that ends without an error shows nothing.
        showEmpty(true, throwable)
    }

    override fun onCompleted() {
    }

    inner class ChatEvent {
        /**
         * Asks the presenter for the peer on each read, so adapter must already be set.
         */
        val user: User get() = adapter.getPeer()

        fun send(motion: Motion) = adapter.showCost(motion)

        fun shareUser(user: User) = adapter.showUser(user)
    }

    inner class SendChecker {
        /**
         * Makes a new UserPresenter on every check and returns its strict check result for the
         * activity.
         */
        fun check(activity: Activity): Boolean = UserPresenter(this@BaseCommunicationFragment).realCheckAndAlertStrict(activity)
    }

    /**
     * Gives the chat's dialogs what they need from the chat (the honey, the peer, the trace) as
     * they are added, and closes them with the chat.
     */
    inner class DialogManager {
        private val dialogs = ArrayList<DialogFragment>()

        fun add(dialog: DialogFragment) {
            // Only cost-purchase and WeChat-pay dialogs receive injections; any other dialog is
            // just tracked.
            when (dialog) {
                is ImCostBuyFragment -> presenter.injectChatItem(dialog)
                is WxPayFragment -> presenter.injectWxPay(dialog)
            }
            dialogs.add(dialog)
        }

        fun dismissAll() {
            for (d in dialogs) {
                // Only dialogs still attached are dismissed. dismissAllowingStateLoss avoids an
                // IllegalStateException after the state has been saved, such as during onDestroy.
                if (d.isAdded) d.dismissAllowingStateLoss()
            }
            // Clearing the list makes a second dismissAll do nothing.
            dialogs.clear()
        }
    }
}
