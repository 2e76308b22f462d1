// Stands in for the view properties that the kotlin-android-extensions compiler plugin (gone)
// made for res/layout/layout_my_exhibition_list.xml: each looks its view up by id in the activity, the
// fragment's view or the given view.
@file:JvmName("LayoutMyExhibitionListKt")
package kotlinx.android.synthetic.main.layout_my_exhibition_list

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import bric.blueberry.app.R
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Throws where the view or fragment's view is missing and caches nothing; the plugin's properties
 * gave null and cached views.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Fragment.toolbar: Toolbar get() = view!!.findViewById<Toolbar>(R.id.toolbar)!!
val View.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!

val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.tabLayout: TabLayout get() = view!!.findViewById<TabLayout>(R.id.tabLayout)!!
val View.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!

val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
val Fragment.viewPager: ViewPager get() = view!!.findViewById<ViewPager>(R.id.viewPager)!!
val View.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
