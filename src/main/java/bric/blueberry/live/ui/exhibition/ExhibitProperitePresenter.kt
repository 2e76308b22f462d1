/*
 * Handles liking an exhibit by marking it praised at once, then sending the like request through
 * the app's shared API.
 */
package bric.blueberry.live.ui.exhibition

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.AtlasIdRequest2
import bric.blueberry.live.api.BApi
import bric.blueberry.live.model.Exhibit
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.kt.subscribeCompletable

class ExhibitProperitePresenter(
    override var hideItemHeaderPanel: Boolean,
    override val hideDelete: Boolean
) : ExhibitContract.PropertyPresenter {

    private val api: BApi = AppDep.instance().api

    override fun setLike(exhibit: Exhibit, like: Boolean) {
        exhibit.setPraised(like)

        // The result is observed on the main thread, and on error the praised state is reset to
        // false whatever value was set.
        api.likeExhibit(AtlasIdRequest2(exhibit.atlasId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(
                onError = {
                    exhibit.setPraised(false)
                }, onComplete = {}
            )
    }

}
