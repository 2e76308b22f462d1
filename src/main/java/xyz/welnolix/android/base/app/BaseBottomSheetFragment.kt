/*
 * Dialog fragment shown as a material bottom sheet, built with the fragment's context and theme.
 */
package xyz.welnolix.android.base.app

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBottomSheetFragment : LifecycleDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context!!
        return BottomSheetDialog(context, theme)
    }
}
