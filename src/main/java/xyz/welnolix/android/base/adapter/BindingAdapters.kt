/*
 * Top-level helpers that take a view and a value and set view state or load an image into an
 * ImageView. Image loads go through Glide with a cross-fade, and a null or empty source clears the
 * image instead of starting a request.
 */
package xyz.welnolix.android.base.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.transition.TransitionManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import xyz.welnolix.android.image.glide.GlideUtils

fun setActivated(view: View, activated: Boolean) {
  view.isActivated = activated
}

fun setVisibilityAnimated(view: View, hidden: Boolean) {
  val visibility: Int = if (hidden) View.GONE else View.VISIBLE
  // Only a real change is applied, so repeated calls with the same value start no transition.
  if (view.visibility != visibility) {
    // Let the parent animate the visibility change
    (view.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
    view.visibility = visibility
  }
}

fun setHidden(view: View, hidden: Boolean) {
  view.visibility = if (hidden) View.GONE else View.VISIBLE
}

fun setSelectedState(view: View, selected: Boolean) {
  view.isSelected = selected
}

fun setImageResId(image: ImageView, resId: Int) {
  // Resource id 0 means no image, so the view is cleared rather than asked to load it.
  if (resId == 0) {
    image.setImageDrawable(null)
    return
  }
  image.setImageResource(resId)
}

fun loadImageWithPlaceholder(
  image: ImageView,
  url: String?,
  dontAnimate: Boolean?,
  placeholder: Drawable?
) {
  if (url.isNullOrEmpty()) {
    image.setImageDrawable(null)
    return
  }
  GlideUtils.getRequestManager(image)
    .load(url)
    .apply {
      // The placeholder also serves as the error image, so a failed load shows it instead of
      // nothing.
      placeholder?.also {
        setPlaceholder(it)
        setErrorDrawable(it)
      }
    }
    .setTransitionOption(DrawableTransitionOptions.withCrossFade())
    .apply {
      // A null flag counts as false and takes the no-transform branch.
      if (dontAnimate == true) {
        setDontAnimate()
      } else {
        setDontTransform()
      }
    }
    .into(image)
}

fun loadImageResId(image: ImageView, resId: Int) {
  if (resId == 0) {
    image.setImageDrawable(null)
    return
  }
  // Unlike the URL loaders, this sets no placeholder or error image.
  GlideUtils.getRequestManager(image)
    .load(resId)
    .setTransitionOption(DrawableTransitionOptions.withCrossFade())
    .into(image)
}

fun loadImage(image: ImageView, url: String?, placeholder: Drawable?) {
  if (url.isNullOrEmpty()) {
    image.setImageDrawable(null)
    return
  }
  GlideUtils.getRequestManager(image)
    .load(url)
    .apply {
      placeholder?.also {
        setPlaceholder(it)
        setErrorDrawable(it)
      }
    }
    .setTransitionOption(DrawableTransitionOptions.withCrossFade())
    .apply {
      // Unlike loadImageWithPlaceholder, animation is always turned off here.
      setDontAnimate()
    }
    .into(image)
}

/**
 * The name some bindings use for setHidden: gone when true, visible otherwise.
 */
fun setGone(view: View, gone: Boolean) {
  setHidden(view, gone)
}

/**
 * Visible when true, gone otherwise.
 */
fun setVisible(view: View, visible: Boolean) {
  setHidden(view, !visible)
}

/**
 * Gone when true, visible otherwise, like setHidden.
 */
fun utilHide(view: View, hide: Boolean) {
  setHidden(view, hide)
}
