/*
 * Builds the two invite detail pages, each through its own ShareDetailFragment factory.
 */
package bric.blueberry.live.ui.user.share

/**
 * The two pages of the invite details: invited users and invited casters.
 */
object ShareTabs {
    fun user(): ShareDetailFragment = ShareDetailFragment.newUserInstance()

    fun caster(): ShareDetailFragment = ShareDetailFragment.newAnchorInstance()
}
