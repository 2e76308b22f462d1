/*
 * Hosts the home screen: onCreate injects dependencies, shows PrepareFragment, attaches a live
 * indicator to the root frame and listens for tab jump events on the bus. When preparation ends,
 * refresh removes the prepare fragments and showMain either adds a splash or builds and adds the
 * main fragment. showMain queues a policy check into the task chain, and onMainDisplayed may add
 * one more pending task. The chain only starts when the main fragment resumes, via the lifecycle
 * callback and taskRun. Tab jumps reach the main fragment only after its activity is created.
 */
package bric.blueberry.live.ui2

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.di.MainActivityInjectorImpl
import bric.blueberry.live.di.UiInjector as MainComponent
import bric.blueberry.live.di.TaskChainModule
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.service.BBServer
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui.caster.CasterMainFragment
import bric.blueberry.live.ui.guide.PolicyGuideFragment
import bric.blueberry.live.ui.lives.JoinConflictHandler
import bric.blueberry.live.ui.main.MainFragment
import bric.blueberry.live.ui.promo.PromoWidgetHelper
import bric.blueberry.live.ui.simple.SimpleMainFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.app.ActivityFilter
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.ResumeCallback
import xyz.welnolix.android.base.app.StatusBarUtil
import xyz.welnolix.android.dagger.ComponentProvider
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.OnceRunnable
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.helper.TaskChain
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeFlowable

open class MainActivity : MajorActivity(), MainPager, OnTabPerformer, ComponentProvider<MainComponent>, Refreshable {

    /**
     * Null until showMain gets past the splash check; a later showMain passes it back to
     * onCreateMainFragment, which keeps it.
     */
    private var mainFragment: MajorFragment? = null

    private lateinit var liveIndicator: LiveIndicator
    private lateinit var joinConflict: JoinConflictHandler
    @Inject
    lateinit var component: MainComponent
    @Inject
    lateinit var taskChain: TaskChain

    /**
     * Set by showSplash so that shouldSplash lets the next showMain build the main page instead of
     * splashing again.
     */
    protected var splashed = false

    /**
     * Registered non-recursively in onCreate, so only fragments added straight to this activity
     * are seen; the resume of the main fragment is what starts the task chain.
     */
    protected open val fragmentCallback: FragmentManager.FragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f == mainFragment) {
                onPostTaskChain()
            }
        }
    }

    /**
     * Filled by onMainDisplayed before the main fragment resumes; taskRun moves them into
     * taskChain a single time, so items added after that are never run.
     */
    private val pendingTaskItems = mutableListOf<TaskChain.TaskItem>()

    /**
     * Run from showMain, which can be called more than once; the wrapper keeps the policy check
     * from being added on every call.
     */
    private val preTaskChain = object : OnceRunnable() {
        override fun execute() {
            onPreTaskChain()
        }
    }

    // Queues the pending items into the task chain and starts it, once.
    private val taskRun = object : OnceRunnable() {
        override fun execute() {
            for (item in pendingTaskItems) {
                taskChain.add(item)
            }
            taskChain.start()
        }
    }

    fun onPostTaskChain() {
        taskRun.run()
    }

    fun onPreTaskChain() {
        val policyTask = PolicyGuideFragment.createPolicyCheck(supportFragmentManager)
        taskChain.add(policyTask)
    }

    /**
     * If the fragment found in the content container is an ActivityFilter, its answer alone
     * decides the back key and the default handling is skipped.
     */
    override fun handleKeyBack(keyCode: Int, event: KeyEvent?): Boolean {
        val top = supportFragmentManager.findFragmentById(android.R.id.content)
        if (top is ActivityFilter) {
            return top.accepts(this)
        }
        return super.handleKeyBack(keyCode, event)
    }

    /**
     * Injection comes first because component and taskChain are used by everything below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = MainActivityInjectorImpl.builder()
        builder.setModule(TaskChainModule(this))
        builder.setComponent(AppDep.appc)
        builder.build().injectMainActivity(this)
        // Registered before any fragment is added so that the main fragment's resume cannot be
        // missed.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, false)
        showPrepare()
        prepareIndicator()

        joinConflict = JoinConflictHandler(this)
        joinConflict.subscribe()

        // Only events with scope "main" are acted on; they are observed on the main thread because
        // they reach fragments, and the subscription ends with the activity.
        RxBus.default.asFlowable(Intents.PerformTabJumpEvent::class.java)
                .compose(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeFlowable {
                    if (it.scopeName == "main") {
                        performTabJump(it.tabName, -1)
                    }
                }
    }

    // Each return to the main screen shows the way back to a room still current (left with back).
    override fun onResume() {
        super.onResume()
        subscribeLiveIndicator()
    }

    override fun onDestroy() {
        super.onDestroy()
        val mf = mainFragment
        if (mf != null && mf.activityCreated) {
            (mf as? ResumeCallback)?.onResumed(this)
        }
        liveIndicator.unsubscribe()
        joinConflict.unsubscribe()
    }

    /**
     * The new intent replaces the stored one so later reads see it; the jump carries no tab name
     * and index -1.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            setIntent(it)
        }
        performTabJump(null, -1)
    }

    override fun initLayout() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(-1))
            StatusBarUtil.showLightBar(this)
        }
    }

    /**
     * Uses the parent of the decor content parent when it is a FrameLayout, otherwise the content
     * frame; the !! throws if neither is found.
     */
    private fun prepareIndicator() {
        val contentParent = findViewById<View>(R.id.decor_content_parent)
        val frameLayout = contentParent?.parent as? FrameLayout ?: findViewById<FrameLayout>(android.R.id.content)
        liveIndicator = LiveIndicator(frameLayout!!)
    }

    private fun startBackServer() {
        val intent = intentFor<BBServer>()
        intent.action = "blueberry.live.FOREGROUND"
        startService(intent)
    }

    /**
     * A previous fragment is always kept. Otherwise "caster" under the key "caster" gives
     * CasterMainFragment. Failing that, consumerSimpleMain picks SimpleMainFragment over
     * MainFragment. Example: previous null, no caster value, consumerSimpleMain true gives
     * SimpleMainFragment.
     */
    open fun onCreateMainFragment(previous: MajorFragment?): MajorFragment {
        var _mf = previous
        val caster = DataTransport.instance.get("caster") as? String
        if (caster == "caster" && _mf == null) {
            _mf = CasterMainFragment()
        }
        return _mf ?: (if (AppConf.consumerSimpleMain) SimpleMainFragment() else MainFragment())
    }

    /**
     * The coroutine runs in the activity scope. The speaker helper starts after 1 s. The API call
     * follows 2 s later, and the promo widget is attached only when AppConf.promo is set.
     */
    protected open fun onMainDisplayed(main: MajorFragment) {
        val taskLifecycle = this
        taskLifecycle.scope.launch {
            delay(1000)
            FlySpeakerHelper(taskLifecycle).start()
            val promoHelper = PromoWidgetHelper(taskLifecycle)
            delay(2000)
            AppDep.appc.getApi().waste()
                    .compose(taskLifecycle.bindUntilDestroy<Unit>())
                    .subscribeCompletable {
                        if (Logger.isEnabled) {
                            Logger.instance.debug("waster water. ")
                        }
                    }

            if (AppConf.promo) {
                promoHelper.attach()
            }
        }

        // Runs right after the commit in showMain. The commit is applied later, so the pending
        // task is queued before the resume fires taskRun.
        val pendRun = DataTransport.instance.get("pendRun") as? ContextInitializer
        if (pendRun != null) {
            pendingTaskItems.add(ContextTask(pendRun, this))
        }
    }

    open fun showPrepare() {
        val fragment = PrepareFragment()
        supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .commit()
    }

    open fun showSplash() {
        splashed = true
        val fragment = SplashFragment()
        supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .commit()
    }

    /**
     * With AppConf.shazam set, the splash is always skipped. Otherwise only the first call returns
     * true.
     */
    open fun shouldSplash(): Boolean {
        return if (AppConf.shazam) false else !splashed
    }

    fun subscribeLiveIndicator() {
        liveIndicator.subscribe()
    }

    /**
     * When a splash is due, this call only adds SplashFragment and returns. The main page needs a
     * later call, made once splashed is true.
     */
    override fun showMain() {
        if (shouldSplash()) {
            showSplash()
            return
        }

        // Comes before the fragment is added so the policy check is in the chain ahead of the
        // pending items that taskRun adds on resume.
        preTaskChain.run()

        mainFragment = onCreateMainFragment(mainFragment)
        supportFragmentManager.beginTransaction()
                .add(android.R.id.content, mainFragment!!)
                .setCustomAnimations(R.anim.abc_fade_in, 0)
                .commit()

        AnalyticsEvents.logHomePage()

        // The background service starts 500 ms after the main page. The isActive check skips it if
        // the scope is no longer active.
        scope.launch {
            if (isActive) {
                delay(500)
                startBackServer()
            }
        }

        // register the runnables
        mainFragment?.let { onMainDisplayed(it) }
    }

    /**
     * PrepareFragment is done (signed in, flags loaded): it gives way to the splash or the main
     * page.
     */
    override fun refresh() {
        // Every PrepareFragment is removed in one transaction, and showMain runs even if none was
        // found.
        val prepared = supportFragmentManager.fragments.filterIsInstance<PrepareFragment>()
        if (prepared.isNotEmpty()) {
            val transaction = supportFragmentManager.beginTransaction()
            prepared.forEach { transaction.remove(it) }
            transaction.commit()
        }
        showMain()
    }

    override fun provideComponent(): MainComponent {
        return component
    }

    /**
     * Does nothing while the main fragment is missing, not yet activity-created, or not an
     * OnTabPerformer.
     */
    override fun performTabJump(tabName: String?, tabIndex: Int) {
        val main = mainFragment
        if (main != null && main.activityCreated) {
            (main as? OnTabPerformer)?.performTabJump(tabName, tabIndex)
        }
    }
}
