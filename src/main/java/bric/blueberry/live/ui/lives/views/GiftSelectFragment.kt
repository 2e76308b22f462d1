package bric.blueberry.live.ui.lives.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.ui.user.WalletsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The gift panel: who receives (one or more of the given users), which gift and how many. Send
 * hands the choice to the callback; when the wallet can't pay for it, the user is sent to top up
 * instead (in place, in a bottom sheet, when setInPlaceDeposit(true)).
 */
class GiftSelectFragment : BottomSheetDialogFragment() {

    /**
     * Another name of OnGiftSelectedCallback, for the callers that name it through the panel.
     */
    interface OnGiftSelectedCallback : bric.blueberry.live.ui.lives.views.OnGiftSelectedCallback

    /**
     * Where the panel was opened from (for the statistics of a top-up).
     */
    var from: String = ""

    private var inPlaceDeposit = false
    private var room: LiveRoom? = null
    private var gifts: List<Gift> = emptyList()
    private var receivers: List<User> = emptyList()
    private var selection = -1
    private var callback: bric.blueberry.live.ui.lives.views.OnGiftSelectedCallback? = null

    private var selectedGift = -1
    private var countIndex = 0

    fun setInPlaceDeposit(inPlace: Boolean) {
        inPlaceDeposit = inPlace
    }

    /**
     * The gifts to offer and the users who can receive; selection is the index of the receiver
     * chosen at first (-1: all of them).
     */
    fun setup(
        room: LiveRoom,
        gifts: List<Gift>,
        receivers: List<User>,
        selection: Int,
        callback: bric.blueberry.live.ui.lives.views.OnGiftSelectedCallback
    ) {
        this.room = room
        this.gifts = gifts
        this.receivers = receivers
        this.selection = selection
        this.callback = callback
        selectedGift = if (gifts.isEmpty()) -1 else 0
        countIndex = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.layout_gift_select, container, false)
        val context = root.context

        val users = root.requireViewById<RecyclerView>(R.id.receivers)
        val items = receivers.mapIndexed { i, user ->
            GiftUserItem(user).also { it.selected.set(selection == -1 || selection == i) }
        }
        val userAdapter = GiftUserAdapter(context, items)
        users.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        users.adapter = userAdapter

        val grid = root.requireViewById<RecyclerView>(R.id.gifts)
        grid.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        val giftAdapter = GiftAdapter()
        grid.adapter = giftAdapter
        GridPagerSnapHelper(8).attachToRecyclerView(grid)

        val count = root.requireViewById<TextView>(R.id.count)
        count.text = "x${COUNTS[countIndex]}"
        count.setOnClickListener {
            countIndex = (countIndex + 1) % COUNTS.size
            count.text = "x${COUNTS[countIndex]}"
        }

        root.requireViewById<TextView>(R.id.balance).text = UserManager.wallet.balance

        root.requireViewById<View>(R.id.send).setOnClickListener {
            val gift = gifts.getOrNull(selectedGift) ?: return@setOnClickListener
            val to = userAdapter.getSelectedUsers()
            if (to.isEmpty()) return@setOnClickListener
            val number = COUNTS[countIndex]
            val cost = gift.priceValue.toLong() * number * to.size
            if (cost > (UserManager.wallet.balance.toFloatOrNull() ?: 0f)) {
                deposit()
            } else {
                callback?.onGiftSelected(to, gift, number)
                dismiss()
            }
        }
        return root
    }

    private fun deposit() {
        val activity = activity ?: return
        dismiss()
        if (inPlaceDeposit) {
            BottomNoEnoughFragment.newInstance().show(activity.supportFragmentManager, "bottomWall")
        } else {
            WalletsActivity.openWallets(activity)
        }
    }

    private inner class GiftAdapter : RecyclerView.Adapter<GiftHolder>() {
        override fun getItemCount(): Int = gifts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gift_select, parent, false)
            view.layoutParams.width = parent.width / 4
            return GiftHolder(view)
        }

        override fun onBindViewHolder(holder: GiftHolder, position: Int) {
            val gift = gifts[position]
            holder.name.text = gift.name
            holder.price.text = gift.priceValue.toString()
            AppDep.appc.glide().load(gift.ico).into(holder.icon)
            holder.itemView.isActivated = position == selectedGift
            holder.itemView.setOnClickListener {
                val old = selectedGift
                selectedGift = holder.adapterPosition
                notifyItemChanged(old)
                notifyItemChanged(selectedGift)
            }
        }
    }

    private class GiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.icon)
        val name: TextView = view.requireViewById(R.id.name)
        val price: TextView = view.requireViewById(R.id.price)
    }

    companion object {
        // The counts offered, one after the other with each tap
        private val COUNTS = intArrayOf(1, 10, 66, 99, 520, 1314)
    }
}
