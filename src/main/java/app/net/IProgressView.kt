package app.net

/**
 * A view that shows the progress of a running request (see its refreshing state in
 * bric.blueberry.live.ui2.RefreshableView).
 */
interface IProgressView
