/*
 * Builds its view in code: a full-screen image, with a skip label pinned below the status bar.
 * onActivityCreated registers observers for the count-down text and the banner, and only then
 * launches loadAds. A banner with a cover fills the image, shows the label, starts the count-down
 * and sets a 5000 ms timer; a missing banner or cover ends the page. Every way out goes through
 * finish, and only its first call takes effect.
 */
package bric.blueberry.live.ui2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.CoroutineViewModelFactory
import xyz.welnolix.android.image.glide.GlideApp

/**
 * The splash page MainActivity shows once before the main page: the current splash banner (if the
 * server has one) for five seconds with a count-down that skips it when tapped. Without a banner
 * the main page follows at once. Tapping the banner runs its action.
 */
class SplashFragment : MajorFragment() {

    private lateinit var adView: ImageView
    private lateinit var skipView: TextView

    /**
     * Set by the first finish call. The label, the image and the timer can each fire, but the
     * count-down is stopped and the page removed only once.
     */
    private var finished = false

    /**
     * ViewModelProviders returns the same SplashViewModel for this fragment on every read, so
     * reading this getter repeatedly does not make new ones.
     */
    private val vm: SplashViewModel
        get() = ViewModelProviders.of(this, CoroutineViewModelFactory(this)).get(SplashViewModel::class.java)

    override fun getLayoutRes(): Int = 0

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return AnkoContext.create(requireContext(), container, false).apply {
            frameLayout {
                backgroundResource = R.color.white
                adView = imageView {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }.lparams(width = matchParent, height = matchParent)
                skipView = textView {
                    textSize = 13f
                    textColorResource = R.color.white
                    backgroundResource = R.drawable.bg_splash_skip
                    setPadding(dip(12), dip(4), dip(12), dip(4))
                    setOnClickListener { finish() }
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.TOP or Gravity.END
                    topMargin = ScreenLayout.statusBarHeight + dip(12)
                    rightMargin = dip(16)
                }
            }
        }.view
    }

    override fun initLayout() {
        // Hidden until a banner is shown, so a splash without one never shows a count-down.
        skipView.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val vm = vm
        vm.cdText.observe(this, Observer {
            skipView.text = getString(R.string.splash_skip, it)
        })
        vm.banner.observe(this, Observer { banner ->
            val cover = banner?.templateText
            if (banner == null || cover.isNullOrEmpty()) {
                finish()
                return@Observer
            }
            GlideApp.with(requireContext()).load(cover).centerCrop().into(adView)
            adView.setOnClickListener { v ->
                banner.template?.action?.let { AppDep.appc.actionHandler.process(v.context, it) }
                finish()
            }
            skipView.visibility = View.VISIBLE
            vm.startCountdown()
            // A tap after this timer starts still ends the page first; when the timer then fires,
            // finish returns at once.
            scope.launch {
                delay(5000)
                finish()
            }
        })
        scope.launch {
            vm.loadAds()
        }
    }

    /**
     * Once: stops the count-down, has the host show the main page and takes this page away.
     */
    private fun finish() {
        if (finished) return
        finished = true
        vm.stopCountDown()
        (activity as? MainPager)?.showMain()
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity has
        // saved its state. Without a fragment manager, nothing is removed.
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }
}
