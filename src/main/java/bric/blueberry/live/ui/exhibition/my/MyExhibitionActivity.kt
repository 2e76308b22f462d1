/*
 * Hosts a single MyExhibitionFragment, painting the window background with the windowBackground
 * color before the layout is set and then keeping the base class's result.
 */
package bric.blueberry.live.ui.exhibition.my

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import bric.blueberry.app.R
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

class MyExhibitionActivity : SingleFragmentActivity<MyExhibitionFragment>() {

    override fun beforeSetLayout(): Boolean {
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(this, R.color.windowBackground)
            )
        )
        return super.beforeSetLayout()
    }

    override fun createFragment(): MyExhibitionFragment {
        return MyExhibitionFragment()
    }
}
