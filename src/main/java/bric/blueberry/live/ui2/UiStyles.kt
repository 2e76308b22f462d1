package bric.blueberry.live.ui2

/**
 * Colours the lists share.
 */
object UiStyles {
    /**
     * List dividers: black at about 30% alpha, as the share lists draw them.
     */
    val dividerColor: Int = 0x4D000000
}
