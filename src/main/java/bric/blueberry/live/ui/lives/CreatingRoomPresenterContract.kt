package bric.blueberry.live.ui.lives

import lib.mvp.arch.base.core.BasePresenter

internal interface CreatingRoomPresenterContract : BasePresenter {
    /**
     * Creates a room with request type 1; createV4 uses type 2.
     */
    fun createV8()

    fun getOpt(): CreateOpt


    fun createV4()

}
