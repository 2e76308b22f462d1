/*
 * Shows a room's notice text under a fixed title in a layout built with Anko. bindRoom() stores
 * the room and forces the lazy view setup, then writes the notice only if the view is ready.
 * onResume() writes the stored room's notice again whenever the view is ready.
 */
package bric.blueberry.live.ui.lives.views

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.ui2.ScreenLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.themedTextView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class RoomNoticeFragment : LazyLoadFragment() {
    private var room: LiveRoom? = null

    /**
     * Assigned only inside createView(), so it must not be read before the view exists; both
     * writers check isViewReady first.
     */
    lateinit var contentView: TextView

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return AnkoContext.create(context!!, container, false).apply {
            verticalLayout {

                padding = ScreenLayout.instance.containerPadding
                gravity = Gravity.CENTER_HORIZONTAL

                themedTextView(R.style.Text_Title) {
                    text = this@RoomNoticeFragment.getText(R.string.title_room_notice)
                    textColor = Color.WHITE
                    gravity = Gravity.CENTER
                }

                // Multi-line body with top spacing equal to the container padding; it receives the
                // notice text.
                themedTextView(R.style.Text_Item) {
                    textColorResource = R.color.text_btn_w_half
                    singleLine = false
                }.lparams(matchParent, wrapContent) {
                    topMargin = ScreenLayout.instance.containerPadding
                }.also {
                    contentView = it
                }
            }
        }.view
    }

    /**
     * Can be called before the view is ready; the room is kept, and onResume() applies the notice
     * later.
     */
    fun bindRoom(room: LiveRoom) {
        this.room = room
        onViewReady(force = true)
        if (isViewReady) {
            contentView.text = room.notices
        }
    }

    override fun onResume() {
        super.onResume()

        // Skips both the lazy setup and the text update until the view is ready.
        if (!isViewReady) {
            return
        }
        onViewReady(false)
        // A room that was never bound gives null here, so the text is cleared.
        contentView.text = room?.notices
    }

}
