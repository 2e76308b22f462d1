/*
 * Shows a dialog listing four environment checks: IM login state, the session invite code, package
 * additions and the channel. The fragment builds the Checking objects, gives each its list
 * position and the adapter as its ChangeNotifier, attaches the adapter, then calls run on each.
 * Each run launches a coroutine in the fragment's scope that stores a result in a private field
 * and calls notifyChanged. The adapter then rebinds that row, and the row's text getter reads the
 * new value. The binding must be inflated in onCreateRootView before onActivityCreated touches the
 * RecyclerView.
 */
package bric.blueberry.live.ui2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import bric.blueberry.app.binding.ItemEnvDegBinding
import bric.blueberry.app.binding.EnvDegBinding as LayoutEnvDegBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.repo.res.PackageAdditionalReader
import bric.blueberry.live.ui.guide.PermissionAlertFragment
import bric.blueberry.live.user.UserSession
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.base.app.MajorDialogFragment
import xyz.welnolix.android.base.view.shape.DividerShape

class EnvFragment : MajorDialogFragment() {

    companion object {
    }

    init {
        // No title bar and theme 0, set in init so the style is in place before onCreateDialog
        // builds the dialog.
        setStyle(STYLE_NO_TITLE,0)
    }

    private lateinit var binding: LayoutEnvDegBinding
    /**
     * Every check launches its coroutine through this provider's scope, so the checks share the
     * fragment's coroutine context.
     */
    private val scopeProvider = CoroutineContextProvider(this)

    /**
     * Ids run 0 to 3 in display order; each id is also the check's starting position.
     */
    private fun buildCheckings():MutableList<Checking> {
        return mutableListOf(
            ImChecking(0, scopeProvider),
            InviteCodeChecking(1, scopeProvider),
            InvitedChecking(2, scopeProvider),
            ChanChecking(3, scopeProvider)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is three quarters of the screen width, rounded; for example 1080 px gives
        // 810.
        val width = (ScreenLayout.DividerHelper.getScreenWidth() * 0.75f).roundToInt()
        return PermissionAlertFragment.PermDialog(width, context, theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the fragment is not attached to an activity.
        val context = activity!!
        val checkings = buildCheckings()
        val adapter = Adapter(context, checkings)
        // Position and notifier must be set before run, otherwise a finished check would notify
        // nobody or refresh the wrong row.
        checkings.forEachIndexed { i, check ->
            check.position = i
            check.notifier = adapter
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // The divider colour is ARGB black with alpha 0x4d, about 30% opaque.
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).also { decorator ->
                decorator.setDrawable(DividerShape(1).also { shape ->
                    shape.setColor(0x4d000000)
                })
            })
            this.adapter = adapter
            // keep rows from flashing when a check result arrives
            (itemAnimator as? SimpleItemAnimator)?.let {
                it.supportsChangeAnimations = false
            }
        }
        // Checks start only after the adapter is attached, so their change notifications reach a
        // bound list.
        checkings.forEach {
            it.run()
        }
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lateinit binding is assigned here; reading it earlier throws
        // UninitializedPropertyAccessException.
        binding = LayoutEnvDegBinding.inflate(inflater, container, false)
        binding.submitButton.setOnClickListener {
            onSubmit()
        }
        return binding.root
    }

    /** OK closes the dialog. */
    private fun onSubmit() {
        dismiss()
    }

    /**
     * One row of the dialog: subclasses fill in state in run and expose it through text, and the
     * adapter binds the Checking itself as the row's view model.
     */
    abstract class Checking(val id: Int,
                            val scopeProvider: CoroutineContextProvider
    ):Runnable {

        val scope: CoroutineScope get() = scopeProvider.scope

        interface ChangeNotifier {
            fun notifyItemChanged(position:Int)
        }

        /**
         * Defaults to id until the fragment overwrites it with the list index.
         */
        var position = id
        var notifier: ChangeNotifier? = null

        abstract val text:CharSequence

        /**
         * One-based label, so position 0 shows "1.".
         */
        val number:String get() = "${position+1}."

        /**
         * Does nothing when no notifier is set.
         */
        fun notifyChanged() {
            notifier?.notifyItemChanged(position)
        }
    }

    private class CheckingHolder(val binding:ItemEnvDegBinding) :RecyclerView.ViewHolder(binding.root)

    /**
     * The adapter keeps its own copy of the list but shares the Checking objects, so their later
     * field changes appear on rebind.
     */
    private class Adapter(context: Context, list:List<Checking>)
        :BaseRecyclerAdapter<CheckingHolder, Checking>(context, list.toMutableList())
        ,Checking.ChangeNotifier
    {
        override fun onBindViewHolder(holder: CheckingHolder, position: Int) {
            // If no item exists at this position, the row is left unbound.
            val item = getItemAt(position) ?: return
            holder.binding.also { binding ->
                binding.setViewModel(item)
                binding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckingHolder {
            return ItemEnvDegBinding.inflate(inflater, parent, false).let { binding ->
                CheckingHolder(binding)
            }
        }
    }


    private class ImChecking(id:Int
                             , scopeProvider: CoroutineContextProvider
    ):Checking(id, scopeProvider) {
        private var logined = false
        override val text: CharSequence
            get() = "IM: ${logined}"

        override fun run() {
            scope.launch {
                // Until this coroutine runs, the row shows "IM: false".
                logined = UserSession.hasUserId()
                notifyChanged()
            }
        }
    }

    private class InviteCodeChecking(id:Int
                                     , scopeProvider: CoroutineContextProvider
    ): Checking(id, scopeProvider) {

        private var code = ""
        override val text: CharSequence get() {
            // A null invite code is stored as empty and shown as "iCode: **".
            return if(code.isNotEmpty()) "iCode: ${code}" else "iCode: **"
        }

        override fun run() {
            scope.launch {
                val session = SessionHolder.get()
                code = session.invertCode ?: ""
                notifyChanged()
            }
        }
    }

    private class InvitedChecking(id:Int
                                  , scopeProvider: CoroutineContextProvider
    ): Checking(id, scopeProvider) {
        private var addition: PackageAdditionalReader.Additions? = null
        override val text: CharSequence get() {
            if(addition==null) return "inv: --"
            return "inv: ${addition?.invertType}-${addition?.invertCode}"
        }

        override fun run() {
            scope.launch {
                val ctx = AppDep.instance.appc2.context
                val reader = PackageAdditionalReader()
                // A null result keeps addition null, so the row still refreshes but shows "inv:
                // --".
                reader.fetchAdditions(ctx)?.let {
                    addition = it
                }
                notifyChanged()
            }
        }
    }

    private class ChanChecking(id: Int, scopeProvider: CoroutineContextProvider)
        : Checking(id, scopeProvider) {

        private var chan = ""
        override val text: CharSequence get() {
            return "chan: ${chan}"
        }

        override fun run() {
            scope.launch {
                // The header is read on the IO dispatcher; the assignment and notifyChanged resume
                // in the scope's own context.
                chan = withContext(Dispatchers.IO) {
                    AppDep.instance.appc2.headerInfo().channel ?: ""
                }
                notifyChanged()
            }
        }
    }
}
