/*
 * Built only through the companion factories, which store the kind in arguments. The presenter is
 * made from that kind the first time it is read, and kept. onActivityCreated wires the title, a
 * PermAdapter over the presenter's checkers (injected with a component built on this fragment's
 * coroutine provider), a state listener on each checker, and the next handler. onResume asks the
 * presenter to reread every checker, so coming back from a settings page updates the rows through
 * those listeners.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.LayoutPermAlert1Binding
import bric.blueberry.app.binding.PermItemBinding
import bric.blueberry.live.di.CoroutineModule
import bric.blueberry.live.di.GuideComponentImpl
import bric.blueberry.live.di.GuideInjector
import bric.blueberry.live.ui2.ScreenLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.base.app.MajorDialogFragment
import kotlin.math.roundToInt

/**
 * The permission alert: a list of permissions (each with its state and a button to the settings
 * page where it is granted) and a "next" button. What it lists and what "next" does come from its
 * presenter, picked by kind: the necessary permissions (notifications, overlay) or the secondary
 * ones (lock screen, background pop-ups), enforced or not. States are read again each time the
 * alert comes back to the front (the user returns from settings).
 */
class PermissionAlertFragment : MajorDialogFragment() {

    companion object {
        /**
         * The argument key for the kind; the four values below choose the presenter in
         * createPresenter.
         */
        private const val KIND = "kind"
        private const val NECESSARY = 0
        private const val NECESSARY_UNENFORCED = 1
        private const val SECONDARY = 2
        private const val SECONDARY_UNENFORCED = 3

        /**
         * The kind is kept in arguments, so it survives the fragment being recreated.
         */
        private fun newInstance(kind: Int) = PermissionAlertFragment().apply {
            arguments = Bundle().apply { putInt(KIND, kind) }
        }

        /** The necessary permissions; next goes on to the secondary ones. */
        fun permAlertFull() = newInstance(NECESSARY)

        /** The necessary permissions, not insisted on. */
        fun permAlertAudio() = newInstance(NECESSARY_UNENFORCED)

        /** The secondary permissions; next ends with the "all set" page. */
        fun permAlertFullExtra() = newInstance(SECONDARY)

        /** The secondary permissions, not insisted on. */
        fun permAlertAudioExtra() = newInstance(SECONDARY_UNENFORCED)

        /** The alert that follows the necessary one. */
        fun getPermChecker() = permAlertFullExtra()
    }

    /**
     * A dialog of a fixed width.
     */
    class PermDialog(private val width: Int, context: Context?, theme: Int) : AppCompatDialog(context, theme) {
        override fun onStart() {
            super.onStart()
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private var presenterValue: AbstractPermissionPresenter? = null

    val presenter: AbstractPermissionPresenter
        get() = presenterValue ?: createPresenter().also { presenterValue = it }

    private lateinit var binding: LayoutPermAlert1Binding
    private var adapter: PermAdapter? = null

    /**
     * Missing arguments or an unknown kind, such as 7, fall back to the necessary presenter.
     */
    private fun createPresenter(): AbstractPermissionPresenter = when (arguments?.getInt(KIND) ?: NECESSARY) {
        NECESSARY_UNENFORCED -> UnenforceNecessaryPermissionAlertPresenter(this)
        SECONDARY -> SecondaryPermissionAlertPresenter(this)
        SECONDARY_UNENFORCED -> UnenforceSecondaryPermissionAlertPresenter(this)
        else -> NecessaryPermissionAlertPresenter(this)
    }

    /**
     * Reads every state again; true when all are granted (or, unless insisted on, when the
     * presenter has nothing to ask).
     */
    suspend fun checkAllBackground(activity: Activity, insist: Boolean): Boolean {
        // The presenter is fetched on the caller's dispatcher. Checking and reading the flags run
        // on the main thread, where the state listeners touch views.
        val p = presenter
        return withContext(Dispatchers.Main) {
            p.checkAll(activity)
            val all = p.permCheckers.all { it.isGranted }
            // Example: with two checkers and one denied, the result is false when insisting. It is
            // also false when not insisting, unless a presenter overrides shouldSkip.
            all || (!insist && p.shouldSkip())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Eighty-five percent of the screen width, so 918 px on a 1080 px screen; PermDialog
        // applies it each time the dialog starts.
        val width = (ScreenLayout.screenWidth * 0.85f).roundToInt()
        return PermDialog(width, context, theme)
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutPermAlert1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val p = presenter
        binding.titleText.text = p.title
        val adapter = PermAdapter(p.permCheckers)
        // Injection must come before the first row, because onCreateViewHolder uses the lateinit
        // component.
        GuideComponentImpl.builder().setModule(CoroutineModule(contextProvider)).build().injectGuideView(adapter)
        this.adapter = adapter
        binding.permList.layoutManager = LinearLayoutManager(context)
        binding.permList.adapter = adapter
        binding.nextButton.setOnClickListener {
            // When performNext returns true, the alert is left open here and closing it is up to
            // the presenter.
            if (!p.performNext()) {
                dismiss()
            }
        }
        // Overwrites any earlier listener on the checker. Each state change redraws that checker's
        // row, found by indexOf, and recomputes whether next is enabled.
        p.permCheckers.forEach { checker ->
            checker.stateListener = {
                adapter.notifyItemChanged(p.permCheckers.indexOf(it))
                binding.nextButton.isEnabled = p.isNextEnabled()
            }
        }
        // The state before any refresh; onResume computes it again after rereading.
        binding.nextButton.isEnabled = p.isNextEnabled()
    }

    override fun onResume() {
        super.onResume()
        val act = activity ?: return
        // The checkers here notify after each refresh, so their rows and the next button update as
        // they are reread.
        presenter.checkAll(act)
        binding.nextButton.isEnabled = presenter.isNextEnabled()
    }

    /**
     * The rows: one per checker.
     */
    class PermAdapter(private val items: List<AbsPermChecker>) : RecyclerView.Adapter<PermHolder>() {

        lateinit var component: GuideInjector

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermHolder {
            val holder = PermHolder(PermItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            component.injectGuideList(holder)
            return holder
        }

        override fun onBindViewHolder(holder: PermHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    /**
     * A row: the checker's state; its button opens the settings page.
     */
    class PermHolder(private val binding: PermItemBinding) : RecyclerView.ViewHolder(binding.root) {

        lateinit var scope: CoroutineContextProvider

        fun bind(checker: AbsPermChecker) {
            binding.setItem(checker)
            binding.executePendingBindings()
            // The listener is replaced on each bind, so a recycled row opens the settings of the
            // checker it shows now.
            binding.actionButton.setOnClickListener { checker.directToSetting(it.context) }
        }
    }
}
