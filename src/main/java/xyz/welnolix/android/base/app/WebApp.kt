package xyz.welnolix.android.base.app

/**
 * A screen that shows a web page: WebActivity and WebFragment. Their doAction posts a
 * DoActionEvent on RxBus.
 */
interface WebApp {

    /**
     * An action a web page asked for; action is the text the page passed.
     */
    class DoActionEvent(val action: String)
}
