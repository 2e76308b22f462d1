package xyz.welnolix.android.base.app

/**
 * The name callers use for MajorFragment, the fragment with an Rx lifecycle.
 */
typealias RxLifecycleFragment = MajorFragment
