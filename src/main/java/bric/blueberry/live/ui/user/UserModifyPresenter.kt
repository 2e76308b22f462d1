/*
 * Saves the user's profile edits, which the view collects in one shared Modifier. update() first
 * compresses and uploads the avatar if one is pending, and stores the returned URL in the
 * modifier. It then posts the user info resolved against the current session user and reports the
 * outcome to the view. Only one update runs at a time: uploading holds it until doFinally clears
 * it.
 */
package bric.blueberry.live.ui.user

import app.image.compress.PicCompressor
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.unwrap
import bric.blueberry.live.model.repo.UserSession
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import xyz.welnolix.android.kt.subscribeCompletable

class UserModifyPresenter(val view: UserModifyConstract.View) : UserModifyConstract.Presenter {
    private val modifier = UserModifyConstract.Modifier()
    private var uploading: Disposable? = null

    init {
        view.attachPresenter(this)
    }

    /**
     * The same instance is returned every time, so edits from the view build up in the object that
     * update() sends.
     */
    override fun getModifier(): UserModifyConstract.Modifier = modifier

    override fun subscribe() {
    }

    override fun unsubscribe() {
    }

    override fun update() {
        // an update is still running
        if (uploading?.isDisposed?.not() == true) return

        // In this branch avatarFile must be non-null, or the !! throws.
        val ob: Single<UserModifyConstract.Modifier> = if (modifier.needsUpload()) {
            PicCompressor.compressObserver(modifier.avatarFile!!, 1280)
                    .flatMap { file ->
                        val avatar = MultipartBody.Part.createFormData("file", "avatar.jpg",
                                RequestBody.create(MediaType.parse("image/jpeg"), file))

                        AppDep.getAppc2().liveApi.uploadAvatar(avatar)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // The modifier is changed on the main thread, after the upload returns.
                        modifier.setInput(it.url)
                        modifier
                    }
        } else {
            Single.just(modifier)
        }

        // UserSession.currentUser must be non-null when this runs. The posted data is built from
        // it together with the modifier.
        uploading = ob.flatMapCompletable { mod ->
                    AppDep.getAppc2().liveApi.postUserInfo(mod.resolveRepository(UserSession.currentUser!!))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { uploading = null }
                .subscribeCompletable({
                    view.onSuccess()
                }, {
                    view.showError(true, it.unwrap())
                }, {
                    // The current user is read again after the post completes and handed to the
                    // view.
                    val newUser = UserSession.currentUser!!
                    view.onUserSelected(newUser)
                    view.showError(false, null)
                })
    }
}
