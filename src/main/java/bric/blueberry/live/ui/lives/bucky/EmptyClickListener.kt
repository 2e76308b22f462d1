/*
 * A dialog button listener that ignores every click it gets.
 */
package bric.blueberry.live.ui.lives.bucky

import android.content.DialogInterface

internal object EmptyClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
    }
}
