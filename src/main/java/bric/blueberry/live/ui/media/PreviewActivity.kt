/*
 * Shows a PreviewFragment for the "mediaPath" value read from DataTransport inside a frame layout
 * that also holds a toolbar, whose navigation button closes the activity. Once the fragment's
 * content is in the container, the toolbar is moved above it a single time.
 */
package bric.blueberry.live.ui.media

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import bric.blueberry.app.R
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.StatusBarUtil
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.removeFromParent

class PreviewActivity : ContainerActivity() {

    private lateinit var container: FrameLayout
    private lateinit var titleBar: Toolbar
    /**
     * Stays true once the toolbar has been moved, so later resumes leave the view order alone.
     */
    private var reordered = false

    override fun initLayout() {
        super.initLayout()
        setContentView(R.layout.layout_media_preview_container)
        container = findViewById(R.id.container)
        titleBar = container.findViewById(R.id.titleBar)
        titleBar.setNavigationOnClickListener { closeActivity() }
    }

    override fun beforeSetLayout(): Boolean {
        StatusBarUtil.removeLightBar(this)
        return super.beforeSetLayout()
    }

    /**
     * The container is only assigned in initLayout, so reading this earlier throws.
     */
    override val placeHolderId: Int
        get() = container.id

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The toolbar is already a child, so a count above one means other content is present too.
        if (fragment is PreviewFragment && container.childCount > 1) {
            // Bring the title bar in front of the fragment content, only once
            if (reordered == false) {
                reordered = true
                titleBar.removeFromParent()
                container.addView(titleBar)
            }
        }
    }

    /**
     * A missing or non-string "mediaPath" yields an empty path.
     */
    override fun obtainFragment(): MajorFragment? = PreviewFragment.newInstance(
        DataTransport.getInstance().get("mediaPath") as? String ?: ""
    )

    companion object
}
