/*
 * This room list opens VBuckyActivity for the user of the tapped call item, passing that user
 * through DataTransport instead of intent extras.
 */
package bric.blueberry.live.ui2

import bric.blueberry.app.R
import bric.blueberry.live.ui.lives.bucky.VBuckyActivity
import bric.blueberry.live.ui.multitype.CallItem
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.helper.DataTransport

abstract class CallListFragment : AbsRoomListFragment() {

    override fun joinRoom(position: Int) {
        // A null item ends the click silently. A non-null item that is not a CallItem throws
        // ClassCastException.
        val room: CallItem = (adapter.items[position] ?: return) as CallItem
        val user = room.room.user
        if (user != null) {
            DataTransport.getInstance().put("user", user)
            startActivity(context!!.intentFor<VBuckyActivity>())
        } else {
            showToast(getString(R.string.info_invalid))
            return
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
