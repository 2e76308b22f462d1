/*
 * Shows a brief banner in a host ViewGroup when a user joins. Each call builds a new row of
 * badges, name and a joined message, slides it in from the left, then fades it out and removes it.
 */
package bric.blueberry.live.ui.lives.views

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.util.bold
import bric.blueberry.live.widgets.UserBadgesView
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import xyz.welnolix.android.kt.removeFromParent

class UserJoinEffect(val host: ViewGroup) {

    /**
     * When set by the secondary constructor, every banner is added with these params; otherwise
     * the host's defaults apply.
     */
    private var defaultLp: ViewGroup.LayoutParams? = null

    constructor(host: ViewGroup, lp: ViewGroup.LayoutParams) : this(host) {
        defaultLp = lp
    }

    private val context: Context get() = host.context

    fun showJoin(user: User) {
        //初始化布局
        val layout = LinearLayout(context).also {
            it.setBackgroundResource(R.drawable.bg_user_join)
            it.gravity = Gravity.CENTER
            it.leftPadding = ScreenLayout.sidePadding
            it.rightPadding = ScreenLayout.sidePadding
        }

        //加入用户勋章
        UserBadgesView(layout.context).apply {
            setUser(user)
        }.also {
            layout.addView(it)
        }

        //加入用户名称
        TextView(layout.context).apply {
            text = user.name
            leftPadding = dip(4)
            rightPadding = dip(4)
            bold()
            maxEms = 12
            // This is an opaque ARGB colour; the literal exceeds Int range and is a Long, hence
            // toInt.
            setTextColor(0xFFFFEA00.toInt())
            textSize = 11f
        }.also {
            layout.addView(it)
        }

        //加入文字
        layout.context.getString(R.string.msg_room_joined).let { text ->
            TextView(layout.context).apply {
                setTextColor(Color.WHITE)
                textSize = 11f
                this.text = text
            }
        }.also {
            layout.addView(it)
        }

        //添加到容器视图中
        layout.translationX = -host.width.toFloat()
        defaultLp?.let { host.addView(layout, it) } ?: host.addView(layout)

        //播放动画
        val hideAction = {
            layout.animate().setDuration(250).alpha(0f).setStartDelay(1450)
                    .withEndAction {
                        layout.removeFromParent()
                    }
                    .start()
        }
        layout.animate().setDuration(250).translationX(0f)
                .setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .withEndAction(hideAction)
                .start()
    }

}
