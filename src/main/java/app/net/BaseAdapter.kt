/*
 * Lets a view receive the presenter that drives it.
 */
package app.net

/**
 * The view side of a presenter pair: it is handed its presenter once both exist.
 */
interface BaseAdapter<P> {
    fun setPresenter(presenter: P)
}
