package bric.blueberry.live.ui.exhibition

/**
 * The name some callers use for ExhibitVideoDetailFragment.
 */
typealias ExhibitVideoFragment = ExhibitVideoDetailFragment
