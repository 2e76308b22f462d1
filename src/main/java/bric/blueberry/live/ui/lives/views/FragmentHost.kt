/*
 * Declares a contract for adding fragments through a given FragmentManager, optionally with an
 * argument Bundle, and for checking whether a fragment is present.
 */
package bric.blueberry.live.ui.lives.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentHost {
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment)
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, args: Bundle)
    fun hasFragment(fragment: Fragment): Boolean
    val fragmentManager: FragmentManager
}
