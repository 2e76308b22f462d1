/*
 * Shows the single "my data" row: the current session user's follow and fan counts and, for users
 * that implement GiftStat, their formatted gift income and cost. The TextViews are looked up once
 * per holder. Each bind reads the user from UserSession rather than from the RowItem, so the
 * numbers match the session at bind time, and they refresh only when the row is bound again. The
 * RowItem is stored in the view's tag only so that the click listener can report it.
 */
package bric.blueberry.live.ui.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.model.GiftStat
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.model.repo.UserSession
import com.drakeet.multitype.ItemViewBinder
import xyz.welnolix.android.base.adapter.BindableRecycleHolder

class SettingMyDataViewBinder(var onItemClick: (RowItem) -> Unit) :
    ItemViewBinder<RowItem, SettingMyDataViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(onItemClick, inflater.inflate(R.layout.layout_my_data, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, item: RowItem) {
        holder.onBindViewHolder(item, getPosition(holder))
    }

    class Holder(val onItemClick: (RowItem) -> Unit, itemView: View) :
        BindableRecycleHolder<RowItem>(itemView) {

        init {
            // The bound item is kept in the view's tag and reported on click
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = it.getTag(R.id.itemObj) as? RowItem ?: return@setOnClickListener
                    onItemClick(item)
                }
            }
        }

        /**
         * These lookups run once when the holder is constructed, in declaration order after the
         * init block, and every bind reuses them.
         */
        private val follow = itemView.findViewById<TextView>(R.id.follow)
        private val fans = itemView.findViewById<TextView>(R.id.fans)
        private val income = itemView.findViewById<TextView>(R.id.income)
        private val cost = itemView.findViewById<TextView>(R.id.cost)

        override fun onBindViewHolder(item: RowItem, position: Int) {
            itemView.setTag(R.id.itemObj, item)
            // Only the tag uses the item; every number shown comes from this user object.
            val user = UserSession.SessionHolder.currentUser()

            follow.text = user.followsCount.toString()
            fans.text = user.fansCount.toString()

            // Income and cost rows are only shown for users with gift statistics
            if (user !is GiftStat) {
                (income.parent as View).visibility = View.INVISIBLE
                (cost.parent as View).visibility = View.INVISIBLE
            } else {
                (income.parent as View).visibility = View.VISIBLE
                (cost.parent as View).visibility = View.VISIBLE

                // In this branch user is smart-cast to GiftStat, which gives access to giftIncome
                // and giftCost. In the other branch the parent rows are set to INVISIBLE rather
                // than GONE, so they keep their layout space. Both branches set visibility, so a
                // recycled holder never keeps the previous state.
                income.text = PaymentChannels.formatCount(user.giftIncome)
                cost.text = PaymentChannels.formatCount(user.giftCost)
            }
        }
    }
}
