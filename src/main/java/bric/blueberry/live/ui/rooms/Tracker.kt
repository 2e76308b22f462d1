/*
 * Works like Recorder but with layout_pop_recomm and the tag recomm:small. Because showOnce checks
 * only its own tag, a small popup can be shown while a large one is up.
 */
package bric.blueberry.live.ui.rooms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.binding.PopRecommBinding

/**
 * The small recommendation popup (layout_pop_recomm), shown after a call without a daily limit.
 */
class Tracker : UserRecommPopup() {

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): Views {
        val binding = PopRecommBinding.inflate(inflater, container, false)
        return Views(binding.root, binding.list, binding.cancel, binding.talk)
    }

    companion object {
        fun show(fm: FragmentManager) = showOnce(fm, "recomm:small") { Tracker() }
    }
}
