/*
 * Presenter for the room creation screen: subscribe loads the user's opening permissions for the
 * view, and createV8 or createV4 send a room creation request built from the shared CreateOpt. The
 * view edits that CreateOpt through getOpt before creating, since its name and type feed each
 * request. A created room is flagged forCreating and passed to onRoomCreated, and failures go to
 * onTerminated.
 */
package bric.blueberry.live.ui.lives

import android.annotation.SuppressLint
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.LiveApi
import bric.blueberry.live.api.MicSeatRequest
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.OpeningSwitches
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.st.AnalyticsEvents
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import xyz.welnolix.android.kt.subscribeObservable

internal class CreatingRoomPresenter : CreatingRoomPresenterContract {
    val view: CreatingRoomView
    private val api:LiveApi = AppDep.appc.api
    private val opt:CreateOpt = CreateOpt()

    constructor(view: CreatingRoomView) {
        this.view = view
        view.setPresenter(this)
    }

    override fun getOpt(): CreateOpt {
        return opt;
    }

    override fun subscribe() {
        loadPermission()
    }

    private val defaultName: String?
        get() {
            return opt.name
        }

    @SuppressLint("CheckResult")
    fun loadPermission() {
        // Errors are only printed here; a null result falls back to a default OpeningSwitches.
        UserSession.loadOpenPerm().compose(view.adaptWithListener()).observeOn(
            AndroidSchedulers.mainThread()).subscribeObservable(onNext = {
                view.showPermission(it ?: OpeningSwitches())
        }, onError = { e ->
            if (e != null) {
                e.printStackTrace()
            }
        })
    }

    override fun createV8() {
        // Type 1 request, with opt.type sent as the mic sort and opt.name as the name.
        val params = MicSeatRequest().apply {
            setName(defaultName)
            setType(1)
            setMicSort(opt.type)
        }

        val result = api.createRoom(params).observeOn(
            AndroidSchedulers.mainThread())
        subscribeCreate(result, 1)
        AnalyticsEvents.logCreateRoom("v8")
    }

    override fun createV4() {
        // Same as createV8 but with type 2.
        val params = MicSeatRequest().apply {
            setName(defaultName)
            setType(2)
            setMicSort(opt.type)
        }

        val result = api.createRoom(params).observeOn(
            AndroidSchedulers.mainThread())
        subscribeCreate(result, 2)
        AnalyticsEvents.logCreateRoom("v4")
    }

    /**
     * Sets forCreating on the room before the view sees it, so the view receives it already
     * marked.
     */
    private fun subscribeCreate(param:Observable<LiveRoom>, type: Int): Disposable {
        return param.subscribeObservable(onNext = {
            it.forCreating = true
            view.onTerminated(false, null)

            view.onRoomCreated(it)
        }, onComplete = {
            view.onCompleted()
        }, onError = { r -> view.onTerminated(true, r)
        })
    }

    override fun unsubscribe() {
    }

}
