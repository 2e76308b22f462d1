/*
 * Declares an abstract Runnable type that PendingActionQueue runs or defers until resume.
 */
package bric.blueberry.live.ui.lives

internal abstract class PendingAction: Runnable
