// Stands in for the Kotlin Android Extensions' synthetic view properties of layout_tab_rooms (made
// by a compiler plugin that this build has not): each property finds its view by id in the
// fragment's view.
package kotlinx.android.synthetic.main.layout_tab_rooms

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import bric.blueberry.app.R
import com.google.android.material.tabs.TabLayout

/**
 * Throws where the view or fragment's view is missing; the plugin's properties gave null instead.
 */
private fun <T : View> Fragment.find(id: Int): T = view!!.findViewById<T>(id)!!

val Fragment.toolbar_title: TextView
    get() = find(R.id.toolbar_title)

val Fragment.banners: RecyclerView
    get() = find(R.id.banners)

val Fragment.viewPager: ViewPager
    get() = find(R.id.viewPager)

val Fragment.tabLayout: TabLayout
    get() = find(R.id.tabLayout)

val Fragment.createRoom: View
    get() = find(R.id.createRoom)

val Fragment.searchButton: View
    get() = find(R.id.searchButton)
