/*
 * Adapts any View to ActionBtn, keeping a logical visible flag apart from the view's real
 * visibility.
 */
package bric.blueberry.live.ui.lives.views

import android.view.View

open class ViewWrapper<V : View>(protected val v: V) : ActionBtn {

    private var visible: Boolean = true

    override fun getView(): View {
        return v
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /**
     * Hidden means GONE, so the view frees its layout space.
     */
    override fun setViewVisibility(visible: Boolean) {
        if (visible) {
            getView().visibility = View.VISIBLE
        } else {
            getView().visibility = View.GONE
        }
    }
}
