/*
 * Shows report reasons fetched from the server, lets the user pick one, and hands its label to an
 * OnCommitCallback when the commit button is pressed. The server's JSON is loaded on an IO thread
 * and parsed by TextsParser into TextItemData. Each reason becomes a CheckableLabel row in a
 * RecyclerView, and the Adapter keeps at most one row checked through selectItem. Dialog is a
 * bottom sheet that adds a fragment from an EmFragmentProvider under that provider's tag and
 * places the fragment's view in its own layout. newDialogInstance links them: the provider builds
 * a ReportingFragment whose callback forwards the commit and then dismisses the dialog.
 */
package bric.blueberry.live.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import bric.blueberry.app.R
import bric.blueberry.app.binding.TextSingleItemBinding as ItemTextSingleBinding
import bric.blueberry.app.binding.BottomEmNormalBinding as LayoutBottomEmNormalBinding
import bric.blueberry.app.binding.CommitListBindingBase as LayoutReportingBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.ui2.CheckableLabel
import bric.blueberry.live.ui2.TextItemData
import bric.blueberry.live.ui.lives.views.AbsBottomEmFragment
import bric.blueberry.live.ui.user.share.OkGetObserverOnSubscriber
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.app.RxLifecycleFragment
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.kt.removeFromParent
import xyz.welnolix.android.kt.subscribeObservable
import xyz.welnolix.android.http.OkApi
import app.json.JsonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ReportingFragment : MajorDatabindingFragment() {
    private lateinit var binding: LayoutReportingBinding
    /**
     * Set only by newInstance, so a fragment built any other way throws on the first commit that
     * has a checked reason.
     */
    private lateinit var commitCb: OnCommitCallback

    /**
     * Does nothing until the reasons have loaded and the adapter is attached; with no reason
     * checked it shows a toast instead of calling back.
     */
    private fun commitReport() {
        (binding.list.adapter as? Adapter)?.let {
            val item = it.getCheckedItem()
            if (item == null) {
                showToast("请选择一个原因")
            } else {
                // A reason whose label is null is committed as an empty string.
                commitCb.onCommit(item.label ?: "")
            }
        }
    }

    override fun onCreateRootBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        return LayoutReportingBinding.inflate(inflater, container, false).apply {
            // Kept in a field so that commitReport and the load callback can reach the list after
            // inflation.
            binding = this
            commit.setOnClickListener {
                commitReport()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is created only when the reasons arrive; a missing texts array gives an
        // empty list rather than an error.
        loadReportReasons().subscribeObservable(onNext = {
            val list = (it.texts ?: emptyList()).map { i ->
                CheckableLabel().apply {
                    label = i
                }
            }.toMutableList()
            with(binding.list) {
                // If the fragment has no context by then, the list gets no layout manager or
                // adapter and stays empty.
                this@ReportingFragment.context?.let { iv ->
                    layoutManager = LinearLayoutManager(iv, RecyclerView.VERTICAL, false)
                    adapter = Adapter(iv, list)
                    (itemAnimator as? SimpleItemAnimator)?.apply {
                        // Turning off change animations stops the cross-fade on the rows that
                        // notifyItemChanged redraws when the selection moves.
                        supportsChangeAnimations = false
                    }
                }
            }
        })
    }

    /**
     * Runs the GET and the parsing on the IO scheduler, stops with the fragment's lifecycle, and
     * delivers on the main thread, where onActivityCreated touches the views.
     */
    private fun loadReportReasons(): Observable<TextItemData> {
        val client = OkApi.createClient(true, true)
        return Observable.create(OkGetObserverOnSubscriber(client, "${bric.blueberry.live.api.InfoProviderHolder.apiHost}release/reports"))
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .map(TextsParser)
            .observeOn(AndroidSchedulers.mainThread())
    }

    private class ReasonHolder(val binding: ItemTextSingleBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var adapter: Adapter? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val index = adapterPosition
            // adapterPosition is -1 (RecyclerView.NO_POSITION) while the row is being laid out or
            // removed, so such clicks are ignored.
            if (index != -1) {
                adapter?.onItemClicked(index)
            }
        }
    }

    private class Adapter(context: Context, list: List<CheckableLabel>) :
        BaseRecyclerAdapter<ReasonHolder, CheckableLabel>(context, list.toMutableList()) {
        override fun onBindViewHolder(holder: ReasonHolder, position: Int) {
            getItemAt(position)?.let {
                holder.binding.setViewModel(it)
                holder.binding.executePendingBindings()
            }
        }

        fun onItemClicked(index: Int) {
            getItemAt(index)?.let {
                selectItem(it)
            }
        }

        /**
         * Returns the first checked label; selectItem keeps at most one checked.
         */
        fun getCheckedItem(): CheckableLabel? {
            return items?.firstOrNull {
                it.isChecked
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonHolder {
            val binding: ItemTextSingleBinding =
                ItemTextSingleBinding.inflate(inflater, parent, false)
            return ReasonHolder(binding).apply {
                // Gives the holder a way back to this adapter, so clicks reach onItemClicked.
                adapter = this@Adapter
            }
        }

        //可以被用在 点击事件
        fun selectItem(theItem: CheckableLabel) {
            // Example: with rows A, B, C and B checked, selecting C unchecks B and redraws row 1,
            // then checks C and redraws row 2. Row A is left alone because it was not checked. The
            // chosen row is redrawn even if it was already checked.
            val l = items ?: return
            for (j in 0..(l.size - 1)) {
                val it = l[j]
                if (theItem !== it) {
                    if (it.isChecked) {
                        it.setChecked(false)
                        notifyItemChanged(j)
                    }
                } else {
                    theItem.isChecked = true
                    notifyItemChanged(j)
                }
            }
        }
    }

    interface OnCommitCallback {
        fun onCommit(item: CharSequence): Boolean
    }

    // Parses the JSON list of report reasons.
    private object TextsParser : Function<String, TextItemData> {
        /**
         * A null result from JsonUtil becomes an exception, so a bad response reaches the
         * subscriber as an error instead of a null value.
         */
        override fun apply(t: String): TextItemData {
            return JsonUtil.fromJson(t, TextItemData::class.java)
                ?: throw NullPointerException("parser rule is null")
        }
    }

    class Dialog() : AbsBottomEmFragment() {
        var title: CharSequence = ""
        private lateinit var binding: LayoutBottomEmNormalBinding
        /**
         * Null when the dialog is built with the no-argument constructor, which leaves emTag empty
         * and getFragment unavailable.
         */
        private var provider: EmFragmentProvider? = null

        // Tag under which the provided fragment is added.
        private val emTag: String
            get() = provider?.getTag() ?: ""

        constructor(provider: EmFragmentProvider?) : this() {
            this.provider = provider
        }

        /**
         * Relies on binding having been set in onCreateRootView before this runs.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            binding.setText(title.toString())
            binding.executePendingBindings()
            val fm = fragmentManager ?: return
            // Inside apply, dismissAllowingStateLoss is called on this Dialog, not on the fragment
            // found. So if a fragment already exists under the tag, the dialog closes itself, and
            // a fragment is added only when none is found.
            fm.findFragmentByTag(emTag)?.apply {
                dismissAllowingStateLoss()
            } ?: run {
                val frag = provider?.getFragment()
                if (frag == null) {
                    // Without a provider there is nothing to show, so the dialog closes.
                    dismissAllowingStateLoss()
                } else {
                    fm.beginTransaction()
                        .add(frag, emTag)
                        .commit()
                }
            }

        }

        override fun checkFragments(frag: Fragment): Boolean {
            return frag is ReportingFragment
        }

        override fun onAddFragmentViews(fm: FragmentManager, frag: Fragment, savedInstanceState: Bundle?) {
            val view = frag.view
            if (view != null) {
                binding.container.addView(view)
                view.layoutParams?.let {
                    // The cast assumes the container hands out LinearLayout params. Zero height
                    // with weight 1 lets the fragment's view take the space left in the layout.
                    val p = it as LinearLayout.LayoutParams
                    p.weight = 1f
                    p.width = ViewGroup.LayoutParams.MATCH_PARENT
                    p.height = 0
                    view.layoutParams = p
                    view.requestLayout()
                }
            }
        }

        override fun onRemoveFragmentViews(fm: FragmentManager, frag: Fragment) {
            frag.view?.removeFromParent()
        }

        override fun onCreateRootView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            binding = LayoutBottomEmNormalBinding.inflate(inflater, container, false)
            return binding.root
        }

        interface EmFragmentProvider {
            fun getFragment(): RxLifecycleFragment
            fun getTag(): String
        }

    }

    companion object {
        fun newDialogInstance(cb: ReportingFragment.OnCommitCallback): DialogFragment {
            val cbWrapper = DialogCbWrapper(cb)
            val frag = Dialog(DialogProvider(cbWrapper))
            // title is set before the dialog is shown because onActivityCreated copies it into the
            // binding.
            frag.title = AppDep.res.getString2(R.string.tip_report)
            // Assigned after the Dialog exists, since the Dialog is built with a provider that
            // already holds this wrapper; it must be set before any commit reaches the wrapper.
            cbWrapper.dialog = frag
            return frag
        }

        fun newInstance(cb: OnCommitCallback): ReportingFragment {
            return ReportingFragment().apply {
                this.commitCb = cb
            }
        }

        private class DialogProvider(val cbWrapper: DialogCbWrapper) :
            ReportingFragment.Dialog.EmFragmentProvider {
            override fun getFragment(): RxLifecycleFragment {
                // Each call builds a new ReportingFragment that reports to the wrapper, not to the
                // caller's callback directly.
                return newInstance(cbWrapper)
            }

            override fun getTag(): String {
                return "reporting"
            }
        }

        // Forwards the commit and then closes the dialog.
        private class DialogCbWrapper(private val cb: OnCommitCallback) : OnCommitCallback {
            lateinit var dialog: Dialog
            override fun onCommit(item: CharSequence): Boolean {
                return cb.onCommit(item).apply {
                    // Runs whatever onCommit returns, so the dialog closes after every commit.
                    dialog.dismiss()
                }
            }
        }
    }
}
