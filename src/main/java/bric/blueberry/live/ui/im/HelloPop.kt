/*
 * Pops up a list of texts from HelloManager above a target view and reports the one tapped. show
 * builds a vertical list of rounded text rows, sizes the PopupWindow to fit them and places it
 * right-aligned just above the target. Tapping a row passes its text to onItemSelected and
 * dismisses the window; dismissal clears the stored popup and forwards to onDismissListener.
 */
package bric.blueberry.live.ui.im

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import bric.blueberry.app.R
import bric.blueberry.live.repo.HelloManager
import bric.blueberry.live.ui2.ScreenLayout
import org.jetbrains.anko.UI
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import xyz.welnolix.android.base.view.shape.DividerDrawable
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable
import kotlin.math.roundToInt

class HelloPop(val target: View){

	private val tmpRect = Rect()
	/**
	 * Reused buffer that getLocationInWindow fills with the target's x and y during show.
	 */
	private val tmpPosition = IntArray(2)

	/**
	 * The window currently showing, kept so a row click can dismiss it; null when none is shown.
	 */
	private var popup: PopupWindow? = null

	private val context: Context
		get() = target.context

	private fun buildView(): View{
		val self = this

		return context.UI {
			verticalLayout{
				dividerDrawable = DividerDrawable(ScreenLayout.DividerHelper.getViewPadding())
				showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

				// One row per text, each 28 dp high, matching the per-row height that show uses to
				// size the window.
				self.texts.forEach { itemText ->
					textView(R.style.Text_Title){
						id = android.R.id.text1
						background = RoundShapeDrawable(context, 0XFF_F4_F3_ED.toInt()).apply{
							setAutoCorner(true)
						}
						textSize = 12F
						elevation = dip(2).toFloat()
						gravity = Gravity.CENTER_VERTICAL
						horizontalPadding = ScreenLayout.DividerHelper.getViewPadding()
						verticalPadding = ScreenLayout.DividerHelper.getViewPadding()


						text = itemText
						setOnClickListener {
							self.onItemSelected?.invoke(itemText)
							self.popup?.dismiss()
						}
					}.layoutParams = LinearLayout.LayoutParams(wrapContent, dip(28))
				}

				verticalPadding = ScreenLayout.DividerHelper.getViewPadding()
				rightPadding = ScreenLayout.DividerHelper.getDividerSize()
				minimumWidth = dip(112)
				clipToPadding = false
				gravity = Gravity.END or Gravity.CENTER_VERTICAL
				layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
			}
		}.view
	}

	/**
	 * Read afresh on each access, so buildView and the size count in show each query HelloManager.
	 */
	private val texts: List<String>
		get(){
			return HelloManager.consumerTexts
		}

	var onItemSelected: ((text: CharSequence) -> Unit)? = null

	var onDismissListener: PopupWindow.OnDismissListener? = null

	fun show(){
		val window = PopupWindow(context).apply{
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			isTouchable = true
			isFocusable = true
			contentView = this@HelloPop.buildView()

			val size = texts.size

			// Each row counts 28 dp plus 12 dp of spacing; with three texts the window is 3 × 40 =
			// 120 dp tall.
			height = context.dip(28) * size + context.dip(12) * size
			width = (ScreenLayout.DividerHelper.getScreenWidth() * 0.618F).roundToInt()
			val offset = -(height + target.height + ScreenLayout.DividerHelper.getViewPadding())

			val off = - ScreenLayout.DividerHelper.getViewPadding()

			// Clears popup so the field never points at a dismissed window, then forwards to the
			// caller's listener.
			setOnDismissListener {
				popup = null
				this@HelloPop.onDismissListener?.onDismiss()
			}

			target.getLocationInWindow(tmpPosition)

			animationStyle = android.R.style.Animation_Toast
			// Anchored top-right with x shifted by minus the view padding; y is the target's
			// window top minus the popup height, so the popup's bottom meets the target's top.
			// Example: a target at y 900 px with a 300 px popup puts the popup at y 600.
			showAtLocation(target, Gravity.TOP or Gravity.RIGHT, off, tmpPosition[1] - height)
		}

		popup = window
	}
}
