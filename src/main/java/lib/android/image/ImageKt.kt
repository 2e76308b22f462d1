/*
 * Picks how an ImageView gets its picture from the model's runtime type.
 */
package lib.android.image

import android.widget.ImageView
import xyz.welnolix.android.image.glide.GlideApp

/**
 * Shows an image in this view: a drawable resource id directly, anything else (url, file, uri)
 * through Glide. Null or 0 clears the view.
 */
fun ImageView.loadImage(model: Any?) {
    when (model) {
        // 0 is matched before is Int, so a zero id clears the view instead of loading resource 0.
        null, 0 -> setImageDrawable(null)
        is Int -> setImageResource(model)
        else -> GlideApp.with(context).load(model).into(this)
    }
}
