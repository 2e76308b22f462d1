/*
 * Hosts the login screens in a single fragment container, injects the login presenter, video
 * engine and player, and loops a muted-looking background video behind the content unless a cache
 * marker file or an empty URI turns it off. onCreate wires injection, the view model, a permission
 * check and the background coroutine, and switchPager, goback and handleKeyBack swap between the
 * first fragment and later ones in the same placeholder. The player is paused and resumed with the
 * lifecycle only once its view is attached, and released in onDestroy.
 */
package bric.blueberry.live.ui.user

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.welrolor.sdk.d.AccountManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.tbruyelle.rxpermissions2.RxPermissions
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.di.LoginActivityInjectorImpl
import bric.blueberry.live.di.ViewModule
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.repo.LocHelper
import bric.blueberry.live.st.StHelper
import bric.blueberry.live.video.VideoEngine
import bric.blueberry.live.widgets.SystemFitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.StatusBarUtil
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity
import xyz.welnolix.android.kt.subscribeObservable

class LoginActivity : SingleFragmentActivity<MajorFragment>() {

    private lateinit var loginView: PagedLoadView
    @Inject
    lateinit var loginPresenter: UserShareView
    @Inject
    lateinit var exoEngine: VideoEngine

    @Inject
    lateinit var player: ExoPlayer
    lateinit var playerView: PlayerView

    /**
     * Built on first use of accountManager, for example from onActivityResult, calling both init
     * methods with app ids read from InfoProviderHolder.
     */
    private val accountManagerLazy = lazy {
        val m = AccountManager(this)
        m.initWechat(this, InfoProviderHolder.instance.wxAppId())
        m.initTencent(this, InfoProviderHolder.instance.tencentAppId())
        return@lazy m
    }

    internal val accountManager by accountManagerLazy

    override fun createFragment(): MajorFragment {
        return EnterProviderHolder.instance.provider.createFragment()!!
    }

    override fun beforeSetLayout(): Boolean {
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        return super.beforeSetLayout()
    }

    /**
     * If the placeholder shows a fragment other than the first one, going back swaps the first one
     * in again; only from the first fragment does the usual back handling run.
     */
    override fun goback() {
        val manager = supportFragmentManager
        if(manager.findFragmentById(placeHolderId) != fragment){
            val trans = manager.beginTransaction()
            trans.replace(placeHolderId, fragment)
            trans.commit()
        }else super.goback()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        accountManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.removeLightBar(this)
        loginView = LoginViewImpl(this)
        LoginActivityInjectorImpl.builder().apply {
            setComponent(AppDep.instance.appc2)
            setModule(ViewModule(loginView))
        }.build().injectLogin(this)
        val sendCodePresenter = VerifyCodePresenter(null, this)
        val factory = LoginViewModelFactory(loginPresenter, sendCodePresenter)
        // Creates the LoginViewModel in this activity's store with the factory, so later get calls
        // scoped to this activity receive this same instance.
        ViewModelProviders.of(this, factory).get(LoginViewModel::class.java)
        RxPermissions(this)
            .request(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_NETWORK_STATE)
            .subscribeObservable{
                // Without both permissions the screen shows a tip and closes.
                if(!it){
                    val tip = getString(R.string.tip_no_permission)
                    showToast(tip)
                    finish()
                }
            }
        // Uses this activity's own hashCode as request code, which onCloseAllActivity here
        // ignores, so this activity survives its own broadcast.
        sendCloseAllBroadcast(hashCode(), 5)
        loginPresenter.subscribe()
        //video
        scope.launch {
            // a marker file in the external cache turns the background video off
            val noVideo = withContext(Dispatchers.IO){
                try {
                    val cacheDir = AppDep.instance.appc2.context.externalCacheDir
                    File(cacheDir, "no_login_video.mod").exists()
                }catch (e: Exception){
                    false
                }
            }
            // With the marker file present the window turns black, since no video will cover it.
            if(noVideo) window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            val playerView = PlayerView(this@LoginActivity)
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            playerView.useController = false
            playerView.player = player
            // The view is added at index 0 so it sits behind the fragment content;
            // backgroundVideoUri is a mutable companion value, so setting it empty also skips the
            // video.
            if(!noVideo && !backgroundVideoUri.isNullOrEmpty()) findViewById<ViewGroup>(android.R.id.content)?.addView(playerView, 0)
            // playerView is only assigned here, inside the coroutine, which is why onPause and
            // onResume check isInitialized first.
            this@LoginActivity.playerView = playerView
            if(!noVideo && !backgroundVideoUri.isNullOrEmpty()) play(Uri.parse(backgroundVideoUri))
            // Refreshes the location a second time five seconds later, after the immediate call
            // below.
            launch {
                delay(5000)
                LocHelper.instance.update()
            }
        }
        LocHelper.instance.update()
        StHelper.selfSt("login_page")
        val view = findViewById<View>(placeHolderId)
        SystemFitter(view!!).fitSystem()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        player.release()
        loginPresenter.unsubscribe()
    }

    override fun onPause() {
        super.onPause()
        // parent is non-null only when the view was added, so the player is never toggled when the
        // video was skipped.
        if(::playerView.isInitialized && playerView.parent != null && playerView.visibility == View.VISIBLE) player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        if(::playerView.isInitialized && playerView.parent != null && playerView.visibility == View.VISIBLE) player.playWhenReady = true
    }

    private fun play(uri: Uri){
        val httpFac = exoEngine.dataSourceFactory(this)
        val source = ProgressiveMediaSource.Factory(httpFac).createMediaSource(uri)
        player.playWhenReady = true
        // REPEAT_MODE_ONE loops the single clip indefinitely.
        player.prepare(source)
        player.repeatMode = Player.REPEAT_MODE_ONE
    }

    override fun onCloseAllActivity(requestCode: Int, level: Int) {
        // Finishes for any level of 1 or more unless the request came from this activity itself or
        // carries 28992.
        if(requestCode != hashCode() && requestCode != 28992 && level >= 1) finish()
    }

    override fun handleKeyBack(keyCode: Int, event: KeyEvent?): Boolean {
        // Mirrors goback: the key is consumed while a later fragment is shown.
        return if(supportFragmentManager.findFragmentById(placeHolderId) != fragment){
            goback()
            true
        }else{
            super.handleKeyBack(keyCode, event)
        }
    }

    /**
     * Replaces the placeholder content with f, doing nothing when f is already shown, which avoids
     * committing a redundant transaction.
     */
    fun switchPager(f: MajorFragment){
        val manager = supportFragmentManager
        if(manager.findFragmentById(placeHolderId) != f){
            val trans = manager.beginTransaction()
            trans.replace(placeHolderId, f)
            trans.commit()
        }
    }

    companion object {
        var backgroundVideoUri = "assets:///bg_login.mp4"
    }

}
