/*
 * Presenter calls for creating a room and reading its options.
 */
package bric.blueberry.live.ui.lives

import xyz.welnolix.android.arch.gmvp.BasePresenter

internal interface CreatingRoomPresenterContract : BasePresenter {
    fun createV8()

    fun getOpt(): CreateOpt


    fun createV4()

}
