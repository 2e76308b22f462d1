/*
 * Gives UserRecommPopup the list, cancel and talk views of layout_pop_recomm2, inflated without
 * attaching them to the container, while the base class does all loading and greeting. show does
 * nothing when a fragment tagged recomm:large is already in the manager.
 */
package bric.blueberry.live.ui.rooms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.binding.LayoutPopRecomm2Binding

/**
 * The large recommendation popup (layout_pop_recomm2), shown at most once a day
 * (UserV1RecommedShowHelper.showLarge).
 */
class Recorder : UserRecommPopup() {

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): Views {
        val binding = LayoutPopRecomm2Binding.inflate(inflater, container, false)
        return Views(binding.root, binding.list, binding.cancel, binding.talk)
    }

    companion object {
        fun show(fm: FragmentManager) = showOnce(fm, "recomm:large") { Recorder() }
    }
}
