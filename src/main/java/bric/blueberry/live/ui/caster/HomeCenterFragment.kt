package bric.blueberry.live.ui.caster

/**
 * The name some callers use for CasterCenterFragment.
 */
typealias HomeCenterFragment = CasterCenterFragment
