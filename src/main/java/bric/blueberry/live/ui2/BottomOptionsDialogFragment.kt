/*
 * Shows a bottom sheet that lays out choices as a five-column grid of icon-and-label tiles and
 * reports which one was tapped. A caller sets the public properties, directly or through Builder,
 * before the fragment is shown. onCreateRootView builds the title and the RecyclerView.
 * onActivityCreated turns plain options into OptionItems when needed, may append a cancel entry,
 * and attaches an OptionAdapter. That adapter creates each tile through the overridable
 * onCreateItemView, and OptionHolder passes the tapped item's index to onOptionItemClicked before
 * dismissing the sheet.
 */
package bric.blueberry.live.ui2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.UI
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.adapter.GridSpacingItemDecoration
import xyz.welnolix.android.base.app.MajorBottomSheetDialogFragment

/**
 * 选项对话框底部弹出框
 */
open class BottomOptionsDialogFragment : MajorBottomSheetDialogFragment() {

    var titleText : CharSequence = ""

    /**
     * Used only when optionsItems is empty at onActivityCreated; each label becomes an OptionItem
     * whose index is its position, e.g. ["Share", "Copy"] yields indexes 0 and 1.
     */
    var options: List<CharSequence> = emptyList()

    /**
     * Takes precedence over options; the setter skips the assignment when the new list equals the
     * current one.
     */
    var optionsItems: List<OptionItem> = emptyList()
        set(value) {
                if (field != value) {
                        field = value
                }
        }

    /**
     * When true, a cancel tile with index android.R.id.closeButton is appended, so the click
     * callback receives that id instead of a position-based index.
     */
    var showCancel = false

    private var list: RecyclerView? = null
    private var title: TextView? = null
    private var adapter: OptionAdapter? = null

    /**
     * Receives OptionItem.index of the tapped tile, not its adapter position.
     */
    protected var onOptionItemClicked: ((Int) -> Unit)? = null


    /**
     * Painted onto the bottom sheet frame in onActivityCreated; context!! throws if the fragment
     * is detached.
     */
    protected open fun getWindowBackground() : Int {
            return ContextCompat.getColor(context!!, R.color.windowBackground)
    }

    /**
     * Looks the views up by id only if they are still null, so it is a no-op after
     * onCreateRootView has assigned them.
     */
    protected open fun initLayout() {
            if (title == null) title = cachedView?.findViewById(R.id.title)
            if (list == null) list = cachedView?.findViewById(R.id.list)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)

            // Without a context neither the adapter nor the colors can be built, so the sheet
            // closes and setup stops.
            val mContext: Context? = context
            if (mContext == null) {
                    dismissAllowingStateLoss()
                    return
            }

            initLayout()

            // The converted list is written back, so later reads of optionsItems see the generated
            // items.
            if (optionsItems.isEmpty()) {
                    optionsItems = options.mapIndexed { index, charSequence ->
                            OptionItem(index = index, text = charSequence)
                    }
            }

            // Works on a copy so the cancel entry never ends up in optionsItems and cannot pile up
            // if this runs again.
            val items = ArrayList<OptionItem>(optionsItems)

            if (showCancel) {
                    // 添加取消按钮
                    items.add(OptionItem(index = android.R.id.closeButton, text = getString(R.string.btn_cancel)))
            }

            // An empty title hides its TextView instead of leaving a blank row.
            if (titleText.isNotEmpty()) {
                    title?.text = titleText
            } else {
                    title?.visibility = View.GONE
            }

            val mAdapter = OptionAdapter(mContext, items)


            list?.apply {
                // The span count here and the one passed to GridSpacingItemDecoration must match,
                // or the spacing is computed for the wrong number of columns.
                layoutManager = GridLayoutManager(mContext, 5)
                adapter = mAdapter
                addItemDecoration(GridSpacingItemDecoration(Dimens.dividerSpacing, 5))
            }


            // Kept so OptionHolder.onClick can map a position back to its OptionItem.
            this.adapter = mAdapter

            val dialog = dialog
            if (dialog != null) {
                    // design_bottom_sheet is the frame that the Material bottom sheet dialog wraps
                    // content in; coloring it replaces that frame's own background.
                    val frame = dialog.window?.findViewById<View?>(R.id.design_bottom_sheet)
                    frame?.setBackgroundColor(getWindowBackground())
            }
    }


    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Assigns title and list while building, which is why initLayout's lookups normally
            // find nothing to do.
            return AnkoContext.createReusable(context!!, container, false).apply {
                    verticalLayout {
                            title = textView(R.style.Text_Title) {
                                    id = R.id.title
                            }.lparams(wrapContent, wrapContent) {
                                    leftMargin = Dimens.dividerMargin
                                    topMargin = Dimens.dividerMargin
                                    bottomMargin = Dimens.dividerMargin
                            }
                            list = RecyclerView(context!!).apply {
                                    id = R.id.list
                                    minimumHeight = context.dip(72)
                                    padding = Dimens.dividerMargin
                                    clipToPadding = false
                            }.lparams(matchParent, wrapContent, 1.0f)
                            addView(list)
                            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                    }
            }.view
    }

    /**
     * Any override must keep views with ids android.R.id.icon and android.R.id.text1, since
     * OptionHolder finds them by those ids; each tile is a 72dp square.
     */
    protected open fun onCreateItemView(parent: ViewGroup, viewType: Int) : View {
            return context!!.UI {
                    verticalLayout {
                            gravity = Gravity.CENTER_HORIZONTAL

                            padding = Dimens.dividerSpacing

                            setBackgroundResource(R.drawable.bg_item_square)

                            imageView {
                                    id = android.R.id.icon
                                    scaleType = ImageView.ScaleType.FIT_XY
                            }.lparams(context.dip(28), context.dip(28))

                            textView(R.style.Text_Item) {
                                    id = android.R.id.text1
                                    textColor = textColorPrimary
                                    gravity = Gravity.CENTER

                                    singleLine = false
                            }.lparams {
                                    topMargin = Dimens.dividerSpacing
                            }

                    }.apply {
                            layoutParams = RecyclerView.LayoutParams(context.dip(72), context.dip(72))
                    }
            }.view
    }


    /**
     * Resolved on first access; OptionAdapter reads both when it is constructed, after the context
     * check in onActivityCreated.
     */
    protected open val textColorPrimary: Int by lazy { ContextCompat.getColor(context!!, R.color.textPrimary) }
    protected open val textColorSecondary: Int by lazy { ContextCompat.getColor(context!!, R.color.textSecondary) }


    companion object


    private inner class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val icon: ImageView
        val label: TextView

        init {
                icon = itemView.findViewById(android.R.id.icon)
                label = itemView.findViewById(android.R.id.text1)


                itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
                // NO_POSITION appears while the item is being removed or the layout is pending;
                // the callback is skipped then, but the sheet still closes.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                        // If the adapter or item is missing, this returns before
                        // dismissAllowingStateLoss, so the sheet stays open.
                        val adapter : OptionAdapter = this@BottomOptionsDialogFragment.adapter ?: return
                        val item = adapter.getItemAt(position) ?: return
                        onOptionItemClicked?.invoke(item.index)
                }

                dismissAllowingStateLoss()
        }
    }

    private inner class OptionAdapter(context: Context, items: List<OptionItem>) : BaseRecyclerAdapter<OptionHolder, OptionItem>(context, items.toMutableList()) {
        /**
         * Colors are copied once when the adapter is created.
         */
        private val primaryTextColor = textColorPrimary
        private val secondaryTextColor = textColorSecondary

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
                val item = getItemAt(position) ?: return

                // The cancel tile is drawn in the secondary color to set it apart from real
                // options.
                if (item.index != android.R.id.closeButton) {
                        holder.label.textColor = primaryTextColor
                } else {
                        holder.label.textColor = secondaryTextColor
                }

                // An iconRes of 0 means no icon; clearing the drawable stops a recycled holder
                // from showing the previous item's icon.
                if (item.iconRes != 0) {
                        holder.icon.setImageResource(item.iconRes)
                } else {
                        holder.icon.setImageDrawable(null)
                }
                holder.label.text = item.text
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
                return OptionHolder(this@BottomOptionsDialogFragment.onCreateItemView(parent, viewType))
        }
    }



    /**
     * All setters act on one lazily created fragment, which is shown under tag; options and
     * showCancel have no setters here.
     */
    open class Builder(private val tag: String = "bottomOpts") {
        /**
         * Open so a subclass can supply a subclass of the fragment while reusing these setters.
         */
        protected open val dialog by lazy { BottomOptionsDialogFragment() }

        fun setOptionItems(items: List<OptionItem>) : Builder {
                dialog.optionsItems = items
                return this
        }

        fun getOptionItems(): List<OptionItem> {
                return dialog.optionsItems
        }

        fun setTitle(title: CharSequence): Builder {
                dialog.titleText = title
                return this
        }

        fun setItemClicked(block: ((Int) -> Unit)?): Builder {
                dialog.onOptionItemClicked = block
                return this
        }

        fun show(fragmentManager: FragmentManager) {
                this.dialog.show(fragmentManager, tag)
        }
    }
}
