/*
 * Hosts one VExhibitListFragment that pages through a list of exhibits. beforeSetLayout takes a
 * DataBundle from DataTransport under the key "bundle" and returns false, without calling super,
 * when none is stored. createFragment reads that bundle, so it relies on beforeSetLayout having
 * run first. It builds a playback component, copies the bundle's fields onto the fragment and
 * injects it. onCreate clears the light status bar and paints the window dark.
 */
package bric.blueberry.live.ui.exhibition.v

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.di.PlaybackComponentImpl
import bric.blueberry.live.di.PlayerFactory2
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.ui2.LoaderDelegate
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.StatusBarUtil
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity
import xyz.welnolix.android.helper.DataTransport

class VExhibitListActivity : SingleFragmentActivity<MajorFragment>() {

    /**
     * Carries the exhibits, the index to open at and the loader for further pages from the
     * launching code to the fragment.
     */
    class DataBundle(val src: List<Exhibit>, val startIndex: Int, val delegate: LoaderDelegate<List<Exhibit>>)

    private lateinit var bundle: DataBundle

    override fun createFragment(): MajorFragment {
        val component = PlaybackComponentImpl.builder()
            .setComponent(AppDep.getAppc2())
            .setModule(PlayerFactory2())

            .build()
        return VExhibitListFragment()
            .also {
                it.src = bundle.src
                it.startIndex = bundle.startIndex
                it.delegate = bundle.delegate
                // Injection runs after the fields are set, on the same fragment instance that is
                // returned.
                component.injectExhibitList(it)
            }
    }

    override fun beforeSetLayout(): Boolean {
        bundle = DataTransport.instance["bundle"] as? DataBundle ?: return false
        return super.beforeSetLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.removeLightBar(this)

        // BG
        window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.windowBackgroundDark)))
    }
}
