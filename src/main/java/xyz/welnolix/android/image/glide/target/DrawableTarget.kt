/*
 * Glide target that asks for a fixed size and sends the failure placeholder, the loaded drawable
 * and the cleared placeholder to applyDrawable, which does nothing here, so subclasses decide
 * where the drawable goes.
 */
package xyz.welnolix.android.image.glide.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition

/**
 * 按固定宽高加载，把收到的 Drawable 交给 [applyDrawable]
 */
open class DrawableTarget(private val width : Int, private val height : Int) : BaseTarget<Drawable>()
{
    override fun getSize(cb : SizeReadyCallback)
    {
        // With a zero or negative side, onSizeReady is never called and Glide gets no size from
        // this target.
        if (width > 0 && height > 0)
        {
            cb.onSizeReady(width, height)
        }
    }

    override fun onLoadFailed(drawable : Drawable?)
    {
        applyDrawable(drawable)
    }

    override fun onResourceReady(resource : Drawable, transition : Transition<in Drawable>?) = applyDrawable(resource)

    override fun onLoadCleared(drawable : Drawable?)
    {
        applyDrawable(drawable)
    }

    override fun removeCallback(cb : SizeReadyCallback)
    {

    }

    open fun applyDrawable(resource : Drawable?)
    {

    }
}
