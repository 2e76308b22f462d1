/*
 * SplashFragment casts its activity to this and calls showMain once.
 */
package bric.blueberry.live.ui2

/**
 * The host of the main pages: showMain puts the main page up (after the splash, when one is due).
 */
interface MainPager {

    fun showMain()
}
