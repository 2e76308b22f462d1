/*
 * Holds one tag's displayed text, the raw text behind it, its selection and its background, given
 * either as a drawable or as a resource id. The companion factories choose that background at
 * random: createTag builds a filled shape in one of the colors, while createPlainTag leaves the
 * no-argument constructor to pick one of the three tag drawables.
 */
package bric.blueberry.live.ui.lives.call

import android.graphics.drawable.Drawable
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import org.jetbrains.anko.dip
import xyz.welnolix.android.base.view.shape.GradientShape

open class TagItem {

    open var text: CharSequence = ""
    open var backgroundRes: Int = 0
    open var selected: Boolean = false
    open var rawText: CharSequence = ""
    open var background: Drawable? = null

    companion object {

        private val BACKGROUND_RES = intArrayOf(
                R.drawable.bg_tag_blue,
                R.drawable.bg_tag_purple,
                R.drawable.bg_tag_pink
        )

        private val COLORS = intArrayOf(
                0xff62e5c8.toInt(),
                0xffa18fff.toInt(),
                0xffff8eb3.toInt(),
                0xfffdcd71.toInt(),
                0xff7dc0ff.toInt()
        )

        val colors: IntArray
            get() = COLORS

        val backgroundResources: IntArray
            get() = BACKGROUND_RES

        fun randomColor(): Int {
            val backgrounds = backgroundResources
            // Math.random() stays below 1, so the scaled value truncates to 0 through size minus
            // 1; with three entries, 0.7 gives index 2.
            val index = (Math.random() * backgrounds.size).toInt()
            return backgrounds[index]
        }

        fun createRandomBackground(): Drawable {
            // A filled shape in one of COLORS, 28 by 28 after dip converts the size.
            val shape = GradientShape(null, colors[(colors.size * Math.random()).toInt()])
            shape.isFilled = true
            val app = AppDep.app.app
            shape.setSize(
                    app.dip(28),
                    app.dip(28)
            )

            return shape
        }

        fun createTag(text: CharSequence, rawTag: CharSequence?): TagItem {
            val tag = TagItem(createRandomBackground())
            tag.text = text
            // Without a raw tag, the displayed text doubles as the raw text.
            tag.rawText = rawTag ?: text
            return tag
        }

        fun createPlainTag(text: CharSequence, rawTag: CharSequence?): TagItem {
            val tag = TagItem()
            tag.text = text
            tag.rawText = rawTag ?: text
            return tag
        }

    }
    /**
     * Only the resource id is set here; background stays null, which makes TagCloudAdapter fall
     * back to the resource.
     */
    constructor() {
        backgroundRes = randomColor()
    }

    constructor(background: Drawable) {
        this.background = background
    }

}
