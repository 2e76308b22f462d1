// Stands in for the view properties that the kotlin-android-extensions compiler plugin (gone)
// made for res/layout/layout_exhibition_list.xml: each looks its view up by id in the activity, the
// fragment's view or the given view.
@file:JvmName("LayoutExhibitionListKt")
package kotlinx.android.synthetic.main.layout_exhibition_list

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import bric.blueberry.app.R
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Finds the view anew on each access and throws if it or the fragment's view is absent; the plugin
 * cached views and gave null.
 */
val Activity.toolbar_title: TextView get() = findViewById<TextView>(R.id.toolbar_title)!!
val Fragment.toolbar_title: TextView get() = view!!.findViewById<TextView>(R.id.toolbar_title)!!
val View.toolbar_title: TextView get() = findViewById<TextView>(R.id.toolbar_title)!!

val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.tabLayout: TabLayout get() = view!!.findViewById<TabLayout>(R.id.tabLayout)!!
val View.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!

val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
val Fragment.viewPager: ViewPager get() = view!!.findViewById<ViewPager>(R.id.viewPager)!!
val View.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!

val Activity.publish: ImageButton get() = findViewById<ImageButton>(R.id.publish)!!
val Fragment.publish: ImageButton get() = view!!.findViewById<ImageButton>(R.id.publish)!!
val View.publish: ImageButton get() = findViewById<ImageButton>(R.id.publish)!!
