/*
 * Shows a direct-message conversation as a bottom sheet whose upper 30% of the screen is a
 * tap-to-close area and whose remainder holds the conversation. A caller adds it with show, which
 * sets a fade and bounds enter transition. initLayout sizes both parts using the views looked up
 * in bind, onFirstCreated loads the peer user's name into the title, and close removes the
 * fragment with a slide-out.
 */
package bric.blueberry.live.ui.im

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet
import bric.blueberry.app.R
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui2.ScreenLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.kt.subscribeObservable

class DirectMessageFragment : AbsCommunicationFragment(){

	companion object {}

	lateinit var outSide: View
	lateinit var title: TextView
	lateinit var close: ImageView

	override fun bind(parent: View){
		super.bind(parent)
		outSide = parent.findViewById(R.id.touch_outside)
		title = parent.findViewById(R.id.title)
		close = parent.findViewById(R.id.close)
	}

	override fun onDestroy(){
		super.onDestroy()
		disposables.dispose()
	}

	override fun getLayoutRes(): Int{
		return R.layout.layout_im_direct
	}

	override fun initLayout(){
		super.initLayout()
		val rootView = view ?: return
		close.setOnClickListener { close() }
		outSide.setOnClickListener { close() }



		// Example: a 2000 px screen gives 600 px to the outside area and 1400 px to the container
		// below, so the two fill the height exactly.
		val minHeight = (ScreenLayout.DividerHelper.getScreenHeight() * 0.3).toInt()

		// Reassigning the params and requesting layout makes the new height take effect; the block
		// is skipped when the view has no params yet.
		outSide.layoutParams?.apply{
			height = minHeight
			outSide.layoutParams = this
			outSide.requestLayout()
		}


		val container = rootView.findViewById<View>(R.id.container) ?: return
		// consume touches so they don't fall through to the views below
		container.setOnTouchListener { _, _ -> true }
		container.layoutParams?.apply{
			height = ScreenLayout.DividerHelper.getScreenHeight() - minHeight
			container.layoutParams = this
			container.requestLayout()
		}
	}

	/**
	 * Sets the activity's exitTransition rather than this fragment's, then removes the fragment;
	 * nothing happens while the fragment is detached from an activity.
	 */
	override fun close(){
		activity?.run{
			exitTransition = TransitionSet().apply{
				addTransition(Fade().apply { excludeTarget(R.id.touch_outside, true) })
				addTransition(ChangeBounds().apply { addTarget(R.id.touch_outside) })
			}

			supportFragmentManager.beginTransaction().apply{
				setTransition(R.anim.abc_slide_out_bottom)
				remove(this@DirectMessageFragment)
				commit()
			}
		}
	}



	override fun onFirstCreated(savedInstanceState: Bundle?){
		super.onFirstCreated(savedInstanceState)
		// With no peer id there is no user to look up, so the title is left unchanged.
		if(userId.isNullOrEmpty()) return

		UserRepo.getUser(userId.toInt())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeObservable {
					title.text = it.name
				}
}

	/**
	 * The enter transition fades everything except the touch-outside view, which animates its
	 * bounds instead; the fragment is added into containerId under the tag directMsg.
	 */
	fun show(fm: FragmentManager, containerId: Int){
		enterTransition = TransitionSet().apply{
			addTransition(Fade().apply { excludeTarget(R.id.touch_outside, true) })
			addTransition(ChangeBounds().apply { addTarget(R.id.touch_outside) })
		}
		fm.beginTransaction().run{
			add(containerId, this@DirectMessageFragment, "directMsg")
			commit()
		}
	}
}
