/*
 * Shows the conversation list in a RecyclerView with pull-to-refresh and empty and error states.
 * The order of setup matters. initLayout creates the adapter. onFirstCreated turns the spinner on
 * and then calls initPresenter, where a subclass sets presenter. The presenter then pushes rows in
 * through setMessages and onMessageAdded, and ends each load with onTerminated or onCompleted,
 * which stop the spinner. Each row holder loads its peer's profile asynchronously and drops the
 * result if the row has since been rebound to another message.
 */
package bric.blueberry.live.ui.im

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.conversation.ChatMessage
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.subscribeObservable

/**
 * The chat list: one row per conversation (the peer, the last message, its time and the unread
 * count); a tap opens the chat. The rows come from the presenter (ChatSessionRepo), which
 * subclasses make in initPresenter and which calls back setMessages.
 */
abstract class AbsConversationFragment : MajorFragment(), ConversationPagePresenter {

    /**
     * The list's source, set by initPresenter.
     */
    lateinit var presenter: ConversationPageView

    /**
     * Exposes the base fragment's coroutineContextProvider under a public name.
     */
    val scopeProvider: CoroutineContextProvider get() = coroutineContextProvider

    abstract val list: RecyclerView

    abstract val refresher: SwipeRefreshLoadingStateLayout

    /**
     * Stays null if initLayout finds no context, so every presenter callback uses ?. and does
     * nothing in that case.
     */
    private var adapter: ConversationAdapter? = null

    abstract fun createRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun initPresenter()

    /**
     * No layout resource is used because the root view comes from createRootBinding in
     * onCreateRootView.
     */
    override fun getLayoutRes(): Int = 0

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return createRootBinding(inflater, container).root
    }

    override fun initLayout() {
        val ctx = context ?: return
        val a = ConversationAdapter(ctx)
        adapter = a
        list.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        list.adapter = a
        // A pull-to-refresh calls presenter.subscribe again, so presenter must be set by then;
        // initPresenter does this in onFirstCreated.
        refresher.setOnRefreshListener { presenter.subscribe() }
        bindClicks()
    }

    open fun bindClicks() {
    }

    override fun onFirstCreated(savedInstanceState: android.os.Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // The spinner is turned on before the presenter exists, so it keeps spinning until the
        // presenter's first onTerminated or onCompleted.
        refresher.setRefreshing(true)
        initPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The guard prevents an UninitializedPropertyAccessException when initPresenter never ran.
        if (this::presenter.isInitialized) presenter.unsubscribe()
    }

    fun showMessage(resId: Int) {
        val ctx = context ?: return
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show()
    }

    // ---- the presenter's callbacks ----

    override fun setMessages(messages: List<ChatMessage>) {
        // toMutableList makes a new list, so the adapter never shares the caller's list.
        adapter?.setItems(messages.toMutableList())
    }

    override fun onMessageAdded(message: ChatMessage?) {
        // A null message carries no row to append, so the existing rows are simply redrawn.
        if (message != null) adapter?.addItem(message) else adapter?.notifyDataSetChanged()
    }

    /**
     * Redraws every row instead of looking for the one that holds message.
     */
    override fun onItemUpdated(message: ImMsg) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Rx streams handed to the fragment stop when it is destroyed.
     */
    override fun <T> adapt(): LifecycleTransformer<T> = bindUntilDestroy()

    /**
     * Error takes precedence over empty. The expression adapter?.isEmpty != false is true both
     * when the adapter is null and when it has no items, so either case shows the empty state.
     * With three rows and no error, neither state is shown.
     */
    override fun onTerminated(cancelled: Boolean, throwable: Throwable?) {
        refresher.setRefreshing(false)
        if (throwable != null) {
            refresher.showError()
        } else if (adapter?.isEmpty != false) {
            refresher.showEmpty()
        }
    }

    /**
     * A normal finish only stops the spinner and leaves the rows as they are.
     */
    override fun onCompleted() {
        refresher.setRefreshing(false)
    }

    /**
     * The adapter starts with an empty ArrayList, and setMessages and onMessageAdded fill it
     * later.
     */
    private class ConversationAdapter(context: Context) :
        BaseRecyclerAdapter<ConversationHolder, ChatMessage>(context, ArrayList()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationHolder {
            return ConversationHolder(inflater.inflate(R.layout.item_im_conversation, parent, false))
        }

        override fun onBindViewHolder(holder: ConversationHolder, position: Int) {
            // A position with no item leaves the holder showing whatever it held before.
            getItemAt(position)?.let { holder.bind(it) }
        }
    }

    private class ConversationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes item_im_conversation required to contain all five ids; otherwise creating
         * the holder throws.
         */
        private val avatar: ImageView = itemView.findViewById<ImageView>(R.id.avatar)!!
        private val name: TextView = itemView.findViewById<TextView>(R.id.name)!!
        private val desc: TextView = itemView.findViewById<TextView>(R.id.desc)!!
        private val time: TextView = itemView.findViewById<TextView>(R.id.time)!!
        private val unread: TextView = itemView.findViewById<TextView>(R.id.count)!!

        /**
         * The message currently bound. Clicks read it, and profile loads compare against it to
         * drop stale results.
         */
        private var item: ChatMessage? = null

        init {
            itemView.setOnClickListener {
                // A tap before the first bind does nothing.
                val uid = item?.getUid() ?: return@setOnClickListener
                Intents.showIM(it.context, uid)
            }
        }

        fun bind(message: ChatMessage) {
            item = message
            val uid = message.getUid()
            desc.text = message.getDescription()
            time.text = message.text
            val count = message.type
            // The badge shows type's value when it is positive: 3 shows "3", while 0 or below
            // hides the badge.
            unread.visibility = if (count > 0) View.VISIBLE else View.GONE
            unread.text = count.toString()
            // Holders are recycled, so the default avatar is reset first. Without this, the
            // previous row's avatar would stay until the load finishes.
            avatar.setImageResource(R.drawable.ic_default_avatar_round)
            // Official ids take a fixed name and the system icon, and skip the user lookup
            // entirely.
            if (OfficialAccounts.isOfficialId(uid)) {
                name.text = OfficialAccounts.getDisplayName(uid)
                avatar.setImageResource(R.mipmap.ic_conv_sys)
                return
            }
            // The raw uid stands in as the name until the profile arrives.
            name.text = uid.toString()
            UserRepo.getUser(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable { user ->
                    // The row may show another conversation by now.
                    if (item !== message) return@subscribeObservable
                    // Stores the loaded user on the message as source.
                    message.source = user
                    name.text = user.name
                    // Glide falls back to the default round avatar if the image fails to load.
                    AppDep.appc.getGlide().load(user.avatarUrl)
                        .error(R.drawable.ic_default_avatar_round)
                        .into(avatar)
                }
        }
    }
}
