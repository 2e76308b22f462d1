package xyz.welnolix.android.image.glide.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.t.k.a_2
import com.bumptech.glide.t.k.g_2
import com.bumptech.glide.t.l.d_2

/**
 * 按固定宽高加载，把收到的 Drawable 交给 [applyDrawable]
 */
open class DrawableTarget(private val width : Int, private val height : Int) : a_2<Drawable>()
{
    /**
     * With a non-positive width or height, cb is never called.
     */
    override fun b(cb : g_2)
    {
        if (width > 0 && height > 0)
        {
            cb.a(width, height)
        }
    }

    /**
     * Every delivery path, including null, goes through applyDrawable, so subclasses handle a
     * single entry point.
     */
    override fun a(drawable : Drawable?)
    {
        applyDrawable(drawable)
    }

    override fun a(resource : Drawable, transition : d_2<in Drawable>?) = applyDrawable(resource)

    override fun b(drawable : Drawable?)
    {
        applyDrawable(drawable)
    }

    override fun a(cb : g_2)
    {

    }

    /**
     * resource may be null and should then clear what was applied before.
     */
    open fun applyDrawable(resource : Drawable?)
    {

    }
}
