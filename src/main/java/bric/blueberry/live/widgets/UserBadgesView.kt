/*
 * Creates its five TextView badges in field initializers; each is added to this layout as it is
 * made and stays hidden until bind runs. bind works out one text per badge from the user and hands
 * it to show. show hides the badge when its flag is off or the text is empty; otherwise it sets
 * the text and a rounded background in the badge's colour. setUser, bindUser and showBadges are
 * one-argument forms of bind.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bric.blueberry.live.model.User
import org.jetbrains.anko.dip

/**
 * A row of small badges for a user: gender, age, VIP level, real-name check and constellation.
 * Each flag of the constructor turns one kind on; a badge with nothing to show is hidden.
 */
class UserBadgesView(
    context: Context,
    attrs: AttributeSet?,
    private val showGender: Boolean,
    private val showAge: Boolean,
    private val showVip: Boolean,
    private val showReal: Boolean,
    private val showConstellation: Boolean
) : LinearLayout(context, attrs) {

    /**
     * The inflation constructors, with every kind of badge on.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, true, true, true, true, true)

    constructor(
        context: Context,
        showGender: Boolean,
        showAge: Boolean,
        showVip: Boolean,
        showReal: Boolean,
        showConstellation: Boolean
    ) : this(context, null, showGender, showAge, showVip, showReal, showConstellation)

    /**
     * Created in this order, so the badges always sit left to right as gender, age, VIP,
     * real-name, constellation.
     */
    private val genderBadge = badge()
    private val ageBadge = badge()
    private val vipBadge = badge()
    private val realBadge = badge()
    private val constellationBadge = badge()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun badge(): TextView {
        return TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setSingleLine()
            val h = dip(4)
            // Padding is horizontal only; the height comes from the text.
            setPadding(h, 0, h, 0)
            visibility = View.GONE
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.rightMargin = dip(2)
            layoutParams = lp
            this@UserBadgesView.addView(this)
        }
    }

    private fun TextView.show(visible: Boolean, text: CharSequence?, color: Int) {
        // A blank text hides the badge even when its flag is on; this is how a missing age or
        // level stays out of view.
        if (!visible || text.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        this.text = text
        background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = dip(8).toFloat()
        }
        visibility = View.VISIBLE
    }

    /**
     * Shows the badges of the user; null hides them all. verified shows the real-name badge even
     * when the user's own status is not "passed".
     */
    @JvmOverloads
    fun bind(user: User?, verified: Boolean = false) {
        val gender = when (user?.gender) {
            User.GENDER_GIRL -> "\u2640"
            User.GENDER_BOY -> "\u2642"
            else -> null
        }
        // Any gender other than GIRL gets BOY_COLOR, but an unknown gender has null text, so its
        // badge is hidden anyway.
        genderBadge.show(showGender, gender, if (user?.gender == User.GENDER_GIRL) GIRL_COLOR else BOY_COLOR)

        val property = user?.property
        // Absent values become -1, so the > 0 tests hide them. An age of 0 is hidden too; 25 shows
        // as "25", and VIP level 3 as "V3".
        val age = property?.age ?: -1
        ageBadge.show(showAge, if (age > 0) age.toString() else null, AGE_COLOR)

        val vipLevel = user?.vipLevel ?: -1
        vipBadge.show(showVip, if (vipLevel > 0) "V$vipLevel" else null, VIP_COLOR)

        // A null user is never real, whatever verified says.
        val real = user != null && (verified || user.isReal)
        realBadge.show(showReal, if (real) "\u2713" else null, REAL_COLOR)

        constellationBadge.show(showConstellation, property?.constellation, CONSTELLATION_COLOR)
    }

    fun setUser(user: User?) = bind(user)

    fun bindUser(user: User?) = bind(user)

    fun showBadges(user: User?) = bind(user)

    companion object {
        private const val GIRL_COLOR = 0xFFF06292.toInt()
        private const val BOY_COLOR = 0xFF42A5F5.toInt()
        private const val AGE_COLOR = 0xFF9E9E9E.toInt()
        private const val VIP_COLOR = 0xFFFFA000.toInt()
        private const val REAL_COLOR = 0xFF43A047.toInt()
        private const val CONSTELLATION_COLOR = 0xFF6B38EC.toInt()
    }
}
