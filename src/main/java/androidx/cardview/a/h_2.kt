/*
 * Wraps one color in a ColorStateList and passes it with the radius to g_2, returning the result
 * as a Drawable.
 */
package androidx.cardview.a

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

object h_2 {
    @SuppressLint("NewApi")
    fun a(color: Int, radius: Float): Drawable {
        return g_2(ColorStateList.valueOf(color), radius)
    }
}
