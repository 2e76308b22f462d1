package bric.blueberry.live.live

object EnterProviderHolder {

    private var provider: EnterProvider? = null

    /**
     * Until it is set, each read builds a new DefaultEnterProvider; nothing is cached.
     */
    var enterProvider: EnterProvider
        get() = provider ?: DefaultEnterProvider.create()
        set(value) {
            provider = value
        }
}
