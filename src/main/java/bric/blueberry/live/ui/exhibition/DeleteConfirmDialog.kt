/*
 * The exhibit may be set before or after the view exists. setExhibit stores it and, if the binding
 * is already built, pushes it at once; onCreateRootView binds whatever is stored at that point.
 * The binding's click listener and both buttons all route to onClick.
 */
package bric.blueberry.live.ui.exhibition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bric.blueberry.app.binding.LayoutExhibitDeleteConfirmBinding
import bric.blueberry.live.model.Exhibit
import xyz.welnolix.android.base.app.MajorDialogFragment

/**
 * Asks before deleting one's own exhibit; confirming runs the callback set with setOnConfirm.
 * Either button closes the dialog.
 */
class DeleteConfirmDialog : MajorDialogFragment(), View.OnClickListener {

    private var exhibit: Exhibit? = null
    private var onConfirm: (() -> Unit)? = null
    private var binding: LayoutExhibitDeleteConfirmBinding? = null

    fun setExhibit(exhibit: Exhibit) {
        this.exhibit = exhibit
        // binding is null until the view is created; in that case the stored exhibit is bound
        // then.
        binding?.setExhibit(exhibit)
    }

    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = LayoutExhibitDeleteConfirmBinding.inflate(inflater, container, false)
        b.setExhibit(exhibit)
        b.setClickListener(this)
        b.cancelButton.setOnClickListener(this)
        b.confirmButton.setOnClickListener(this)
        binding = b
        return b.root
    }

    override fun onClick(v: View?) {
        // Compares identity: only the confirm button runs the callback. With no callback set,
        // confirming just closes the dialog.
        if (v === binding?.confirmButton) {
            onConfirm?.invoke()
        }
        dismiss()
    }
}
