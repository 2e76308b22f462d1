/*
 * Builds one seat in a RelativeLayout: a Lottie ripple drawn behind an avatar, a state image
 * stacked on the avatar, centred mute and bottom admin icons, and a row of badges and a title
 * below. All children are created in init and positioned through the private lparams helper, and
 * the set methods only swap images, visibility or ripple playback. setAccessState reads the mute
 * icon's visibility, so set mute first.
 */
package bric.blueberry.live.ui.lives

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.widgets.UserBadgesView
import com.airbnb.lottie.LottieAnimationView
import kotlin.math.roundToInt
import org.jetbrains.anko.*
import org.jetbrains.anko.custom.customView

class SeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    var seat: SeatCtl? = null
        internal set

    val avatar: ImageView
    val stateView: ImageView
    val muteView: ImageView
    val adminView: ImageView
    lateinit var ripple: LottieAnimationView private set
    val titlePanel: View

    lateinit var titleView: TextView
    lateinit var badges: UserBadgesView

    var seatIndex: Int = 0

    var seatId = 0

    /**
     * Resource ids that setAccessState picks from on each call.
     */
    var stateIcon: StateIconHolder

    class StateIconHolder(
            var openedIcon: Int,
            val closedIcon: Int,
            val placeholderIcon: Int)

    /**
     * Defaults to 56dp in pixels and is replaced by svAvatarSize when attributes are given; every
     * child's size and offset derive from it.
     */
    var avatarSize = dip(56)

    /**
     * Hides the ripple once its animation ends.
     */
    private val speakingListener = object: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            ripple.visibility = View.INVISIBLE
        }

        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            ripple.visibility = View.INVISIBLE
        }
    }

    init {
        stateIcon = StateIconHolder(
                R.mipmap.ic_seat_opend,
                R.mipmap.ic_seat_closed,
                R.mipmap.ic_seat_ph)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SeatView)
            avatarSize = a.getDimensionPixelSize(R.styleable.SeatView_svAvatarSize, avatarSize)
            a.recycle()
        }
        // The ripple square is 1.4 times the avatar, and marginT centres the avatar inside it: at
        // avatarSize 168px, dimH = 235 (235.2 rounded) and marginT = 33 (67 / 2, truncated).
        val dimH = (avatarSize * 1.4f).roundToInt()
        val marginT = (dimH - avatarSize) / 2

        // Added first so it is drawn beneath the avatar and the state image.
        ripple = customView<LottieAnimationView> {
            id = R.id.ripple
        }.lparams(dimH, dimH) {
            alignParentTop()
            centerHorizontally()
        }

        avatar = imageView {
            id = R.id.s_avatar
        }.lparams(avatarSize, avatarSize) {
            topMargin = marginT
            alignParentTop()
            centerHorizontally()
        }

        // Same size and position as the avatar and added after it, so the state image and bg_seat
        // background cover the avatar.
        stateView = imageView {
            id = R.id.s_state
            backgroundResource = R.drawable.bg_seat
        }.lparams(avatarSize, avatarSize) {
            topMargin = marginT
            alignParentTop()
            centerHorizontally()
        }

        muteView = imageView {
            id = R.id.s_mute
            imageResource = R.mipmap.ic_mute
        }.lparams(dip(24), dip(24)) {
            alignLeft(avatar)
            alignTop(avatar)
            // Centres the 24dp icon: a 168px avatar and a 72px icon give 48px margins.
            leftMargin = (avatarSize - dip(24)) / 2
            topMargin = (avatarSize - dip(24)) / 2
        }

        adminView = imageView {
            id = R.id.s_mute
            imageResource = R.mipmap.ic_r_admin
            visibility = View.GONE
        }.lparams(dip(28), wrapContent) {
            alignLeft(avatar)
            alignBottom(avatar)
            leftMargin = (avatarSize - dip(28)) / 2
        }

        titlePanel = linearLayout {
            badges = UserBadgesView(context, true, false, false, false, false).apply {
                id = R.id.badges
            }.lparams {
                leftMargin = ScreenLayout.DPI_ENABLED_30
                rightMargin = dip(2)
            }
            // Built outside the DSL, so it is added to the row explicitly.
            addView(badges)

            titleView = textView {
                id = R.id.s_title
                gravity = Gravity.CENTER
                singleLine = true
                textColor = Color.WHITE
                textSize = 10f
            }.lparams(wrapContent, wrapContent)

        }.lparams(wrapContent, wrapContent) {
            below(avatar)
            centerHorizontally()
            topMargin = dip(8)
        }

        // Mute is reset before access because setAccessState reads the mute icon's visibility;
        // this order shows the opened icon.
        setMuteState(false)
        setAccessState(true)
    }

    fun setAccessState(on: Boolean) {
        // With access on, a visible mute icon selects placeholderIcon, otherwise openedIcon; with
        // access off, closedIcon is shown regardless of mute.
        if (on) {
            stateView.setImageResource(
                    if (muteView.visibility == View.VISIBLE)
                        stateIcon.placeholderIcon
                    else stateIcon.openedIcon)
        } else {
            stateView.setImageResource(stateIcon.closedIcon)
        }
    }

    fun setAdmin(isAdmin: Boolean) {
        adminView.visibility = if (isAdmin) View.VISIBLE else View.GONE
    }

    fun setMuteState(on: Boolean) {
        muteView.visibility = if (on) View.VISIBLE else View.GONE
    }

    fun setSpeaking(speak: Boolean) {
        if (!speak) {
            ripple.cancelAnimation()
            return
        }
        // Repeated true calls while the ripple plays leave it running instead of restarting it.
        if (ripple.isAnimating) {
            return
        }
        ripple.visibility = View.VISIBLE
        // The first play loads ripple.json from assets and attaches the end listener, so the
        // listener is added once; later plays rewind to 0 and replay the loaded composition.
        if (ripple.composition == null) {
            ripple.setAnimation("ripple.json")
            ripple.playAnimation()
            ripple.addAnimatorListener(speakingListener)
        } else {
            ripple.progress = 0f
            ripple.playAnimation()
        }
    }

    // Children are added straight to this RelativeLayout, so their params are built here.
    private inline fun <T : View> T.lparams(
            width: Int = wrapContent,
            height: Int = wrapContent,
            init: RelativeLayout.LayoutParams.() -> Unit): T {
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }

}
