/*
 * Shows one image from the path given to newInstance, scaled to fit inside the screen. The path
 * travels in the fragment arguments, so it survives re-creation of the fragment. The root is a
 * full-size ImageView made in code. initLayout loads the path into it with Glide, and
 * onActivityCreated closes the host activity when the path is empty.
 */
package bric.blueberry.live.ui.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import xyz.welnolix.android.base.app.MajorFragment

/**
 * One image, whole, on black: a local file path or a URL (mediaPath). PreviewActivity hosts it
 * under its title bar.
 */
class PreviewFragment : MajorFragment() {

    /**
     * A missing bundle or argument reads as an empty string, which both initLayout and
     * onActivityCreated treat as nothing to show.
     */
    private val mediaPath: String
        get() = arguments?.getString(ARG_PATH).orEmpty()

    override fun getLayoutRes(): Int = 0

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? =
        ImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
        }

    override fun initLayout() {
        val image = rootView as? ImageView ?: return
        val path = mediaPath
        if (path.isEmpty()) return
        // Glide.with(this) ties the request to this fragment's lifecycle, so loading pauses and
        // clears along with the fragment.
        Glide.with(this).load(path).fitCenter().into(image)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An empty path has nothing to show.
        if (mediaPath.isEmpty()) activity?.finish()
    }

    companion object {
        private const val ARG_PATH = "mediaPath"

        fun newInstance(mediaPath: String): PreviewFragment =
            PreviewFragment().apply { arguments = bundleOf(ARG_PATH to mediaPath) }
    }
}
