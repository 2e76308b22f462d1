/*
 * Shows a remote image in a centered, rounded dialog that is 0.618 of the screen width wide.
 * newInstance stores the URL and onCreateDialog supplies the styled InnerDialog. onCreateRootView
 * inflates the binding, then onActivityCreated launches fetchSize. fetchSize downloads the image
 * to a file through Glide, reads its pixel bounds, sizes the image view to the dialog width at the
 * image's aspect ratio, and loads the URL into that view.
 */
package bric.blueberry.live.ui.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.image.compress.PicCompressor
import bric.blueberry.app.binding.LayoutImgShowBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.ui2.ScreenLayout
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.dip
import bric.blueberry.live.ui2.ScreenLayout as ScreenUtil
import xyz.welnolix.android.base.app.MajorDialogFragment
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable as RoundDrawable
import xyz.welnolix.android.helper.Logger

class ImageAlertFragment : MajorDialogFragment() {
    
    /**
     * Set in onCreateRootView and read by fetchSize, so fetchSize must run only after the view
     * exists; launching it from onActivityCreated ensures this.
     */
    private lateinit var binding : LayoutImgShowBinding
    
    /**
     * newInstance is the only shown code that sets this; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var url: String
    
    init {
        setStyle(STYLE_NO_TITLE, 0)
    }
    
    private class InnerDialog(context : Context?, theme: Int) : AppCompatDialog(context, theme) {
    
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.let {
                it.setBackgroundDrawable(RoundDrawable(it.context, 0).also { drawable ->
                    drawable.setRadius(it.context.dip(8).toFloat())
                })
                val rootLayout =it.attributes.also {
                    it.gravity = Gravity.CENTER
                }
                it.attributes =  rootLayout
                // The width uses the same 0.618 ratio as fetchSize, so the resized image spans the
                // dialog; the height is the full screen height.
                it.setLayout((ScreenLayout.DividerHelper.getScreenWidth() * 0.618f).roundToInt() , ScreenUtil.screenHeight())
            }
        }

        override fun onStart() {
            super.onStart()
            // Clears the decor view's padding so the content reaches the rounded window edges.
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
    }
    
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return InnerDialog(context, theme)
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scope.launch {
            try {
                fetchSize()
            } catch (e : Exception) {
                if (Logger.isEnabled)
                    Logger.instance.error("get image error", e)
            }
        }
    }
    
    
    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bd = LayoutImgShowBinding.inflate(inflater, container, false)
        binding = bd
        return bd.root
    }

    private suspend fun fetchSize() {
        val imageFile = withContext(Dispatchers.IO) {
            // submit().get() blocks until Glide has the file, so it runs on the IO dispatcher; a
            // null result ends the method with nothing loaded.
            AppDep.getInstance().glide().asFile().load(url).submit().get()
        } ?: return
        
        val imageBounds = withContext(Dispatchers.Default) {
            PicCompressor.readImageBounds(imageFile.absolutePath)
        }
        
        var targetWidth = 0
        var targetHeight = 0
        if (imageBounds != null) {
            // Scales the image so its width equals the dialog width. For example, with a 1080px
            // screen and a 2000x1500 image, proportion is 667.44/2000, giving 667x501.
            val proportion = ScreenLayout.DividerHelper.getScreenWidth() * 0.618f / imageBounds.outWidth
            
            targetWidth =(imageBounds.outWidth * proportion).roundToInt()
            targetHeight = (imageBounds.outHeight * proportion).roundToInt()
            
            val container = binding.image
            val lp = container.layoutParams
            
            // Without layout params the view keeps its size, but the targets still limit the Glide
            // load below.
            if (lp != null) {
                lp.width = targetWidth
                lp.height = targetHeight
                container.layoutParams = lp
                container.requestLayout()
            }
        }
        
        AppDep.getInstance().glide().load(url).also {
            // If the bounds could not be read, both targets stay 0 and Glide loads at its default
            // size.
            if (targetWidth > 0 && targetHeight > 0) {
                it.override(targetWidth, targetHeight)
            }
        }.into(binding.image)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    companion object {
        fun newInstance(url: String): ImageAlertFragment {
            return ImageAlertFragment().also {
                it.url = url
            }
        }
    }
}
