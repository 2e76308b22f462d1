package bric.blueberry.live.ui.lives

import app.net.callback.ListeningResultAdapter
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.call.MirrorState
import bric.blueberry.live.ui.lives.views.RoomView

interface LiveRoomContract {

    /**
     * 直播间UI接口，涉及到需要重新刷新直播间seats的动作需要重新获取直播间信息。
     */
    interface View : LiveRoomBaseView, ListeningResultAdapter<LiveRoomActions> {

        /**
         * 无法直接展示错误内容，单独一个接口用于其他情况，不刷新界面
         *
         * @param code  业务错误代码
         * @param error    错误消息
         */
        fun showError(code: Int, error: CharSequence)
        /**
         * Takes a raw throwable, unlike showError, which carries a business code and a message.
         */
        fun onError(error: Throwable)

        fun onRoomInfo(acknowledge: MirrorState)

        /**
         * 获取直播间的座位视图
         */
        val seatsView: RoomView

        val presenter: LiveRoomActions
        fun dismissDialog()
    }

    /**
     * The room presenter as the screens hold it.
     */
    interface Presenter : LiveRoomActions {
        val room: LiveRoom

        /**
         * Loads the room and joins it.
         */
        fun loadRoom()

        /**
         * Starts listening to the room's messages.
         */
        fun attach()

        /**
         * Leaves the room for good (same as onLeave).
         */
        fun exitRoom()

        /**
         * Sends a text to the room's public chat; false when nothing was sent.
         */
        fun sendMessage(text: String): Boolean
    }
}
