package com.obrotix.live.define

object LiveRegistry {
    /**
     * Reading any lateinit field before install() throws UninitializedPropertyAccessException.
     */
    private lateinit var liveDelegate: DelegatingLiveEngine
    private lateinit var tokenProvider: LiveTokenProvider
    private lateinit var liveLife: LiveLifecycle

    private lateinit var vcFactory: () -> LiveViewController

    // Created on first access from the factory passed to install()
    private val lazyViewController: Lazy<LiveViewController> = lazy { vcFactory() }

    val live: LiveEngine
        get() = liveDelegate

    val liveToken: LiveTokenProvider
        get() = tokenProvider

    val liveViewController: LiveViewController
        get() = lazyViewController.value

    // The wrapped engine, without the delegating layer
    val liveEngine: LiveEngine
        get() = liveDelegate.getDelegate()

    // Falls back to a no-op implementation when the engine has no group support
    val liveGroup: LiveGroup
        get() = (liveDelegate.getDelegate() as? LiveGroup) ?: NoOpLiveGroup

    val liveLifecycle: LiveLifecycle
        get() = liveLife

    /**
     * A repeat call replaces the engine, lifecycle and token provider. A view controller that was
     * already created stays, so the new factory is ignored.
     */
    fun install(
        live: LiveEngine,
        life: LiveLifecycle,
        tokenProvider: LiveTokenProvider,
        factory: () -> LiveViewController,
    ) {
        liveDelegate = DelegatingLiveEngine(live)
        this.liveLife = life
        this.tokenProvider = tokenProvider
        this.vcFactory = factory
    }
}
