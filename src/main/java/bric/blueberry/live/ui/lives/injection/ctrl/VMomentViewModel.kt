/*
 * Collects edits to a live-room property record, an optional chosen video and a tag set, then
 * pushes them to the server through `commit()`. `commit()` runs four steps in order: upload the
 * video, save the room settings, publish a moment with the video and its thumbnail, and save the
 * user's tags. Progress and the first failure are reported through `loading`, and the last two
 * steps run only while no error is recorded. Rx callbacks are turned into suspend results through
 * settable futures that are then waited on.
 */
package bric.blueberry.live.ui.lives.injection.ctrl

import androidx.lifecycle.ViewModel
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ApiException
import bric.blueberry.live.api.LiveApi as BApi
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.ItemRequest
import bric.blueberry.live.api.LiveRoomSetup
import bric.blueberry.live.api.MediaFile
import bric.blueberry.live.api.Uploading
import bric.blueberry.live.api.UserProfile
import bric.blueberry.live.event.UserConfigEvent
import bric.blueberry.live.model.AttachmentRef
import bric.blueberry.live.model.RankedItem as Tag
import bric.blueberry.live.model.repo.UserExtProp
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.model.v.VProp
import bric.blueberry.live.video.VideoMetadata
import com.google.common.util.concurrent.SettableFuture
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.BindingDispose
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable
import java.util.LinkedHashSet
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.rx2.awaitLast
import kotlinx.coroutines.withContext

class VMomentViewModel : ViewModel() {
    lateinit var currentProp: VProp
    var selectedVideo: MediaFile? = null
    val loading = BindingDispose()
    /**
     * Keeps insertion order and ignores duplicate tags; it must hold at least one tag before
     * `commit()` proceeds.
     */
    val tags: LinkedHashSet<Tag> by lazy { LinkedHashSet<Tag>() }

    private val api: BApi get() = AppDep.appc.getApi()

    @Throws(ApiException::class)
    suspend fun commit() {
        // Changes go onto a copy, so `currentProp` stays untouched if any step fails.
        val newProp = currentProp.copy()
        newProp.apply {
            // For example, audio open with video closed still gives 1; only both closed gives 0.
            opening = when {
                isAudioOpen || isVideoOpen -> 1
                else -> 0
            }
        }
        // These checks run before `loading` is touched, so their exceptions reach the caller
        // instead of being stored in `loading.error`.
        if (newProp.title.isNullOrEmpty()){
            throw ApiException(AppDep.getString(R.string.tip_empty_v1_title), null)
        }
        if (tags.isEmpty()) {
            throw ApiException(AppDep.getString(R.string.tip_empty_v1_tags), null)
        }
        loading.isLoading = true
        try {
            val videoUploaded = commitV1Video(newProp)
            commitV1Prop(newProp)
            // `commitMomentVideo` stores its failures in `loading.error` rather than throwing,
            // which is why the tag step checks the error again.
            if (loading.error == null) commitMomentVideo(newProp, videoUploaded) // can be null
            if (loading.error == null) commitUserTag()
        } catch (e: Exception) {
            loading.error = e
        } finally {
            // Whatever was recorded, from the catch or from `commitMomentVideo`, is normalized
            // before `isLoading` drops.
            loading.error?.let {
                loading.error = it.toApiError()
            }
            loading.isLoading = false
        }
        if (loading.error == null) {
            this.selectedVideo = null
            this.currentProp = newProp
        }
    }

    /**
     * An `ErrorCodeException` passes through unchanged. An `ExecutionException` is unwrapped to
     * its cause before mapping, and the original is kept when `ApiErrors` gives no mapping. Null
     * and non-Exception throwables are returned as they are.
     */
    private fun Throwable?.toApiError(): Throwable? {
        val e = this
        if (e is ErrorCodeException) return e
        return if (e is Exception) {
            ApiErrors.toApiException(if (e is ExecutionException) e.cause ?: e else e) ?: e
        } else e
    }

    private suspend fun commitV1Video(newProp: VProp): Uploading.Box? {
        val videoFile = selectedVideo
        val atlas = if (videoFile == null) null else {
            val atlas = Uploading("videocallCover", listOf(videoFile))
            // Uses the last emitted box, whose attachment URL becomes `videoUrl` while `figureUrl`
            // is cleared.
            atlas.upload().awaitLast().also {
                it.attach?.let {
                    newProp.videoUrl = it.url
                    newProp.figureUrl = ""
                }
            }
        }
        return atlas
    }

    private suspend fun commitV1Prop(newProp: VProp) {
        // Prices go out only when above 1 and openings only when not -1; for example, a
        // `videoPrice` of 1 is sent as null. The URLs are sent only when a video was selected.
        val live = LiveRoomSetup(
            newProp.opening,
            newProp.videoPrice.takeIf { it > 1 },
            newProp.videoOpening.takeIf { it != -1 },
            newProp.audioPrice.takeIf { it > 1 },
            newProp.audioOpening.takeIf { it != -1 },
            newProp.title,
            newProp.figureUrl.takeIf { selectedVideo != null },
            newProp.videoUrl.takeIf { selectedVideo != null }
        )
        val future = SettableFuture.create<VProp>()
        // On success the future is completed first, then the locally stored prop is updated and a
        // config event is posted.
        api.setVRoomProperties(live)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(
                {},
                onError = {
                    future.setException(it.toApiError())
                },
                onComplete = {
                    future.set(newProp)
                    UserExtProp.updateMyProp(newProp)
                    RxBus.default.post(UserConfigEvent(UserSession.currentUser!!, newProp))
                }
            )
        // Blocks an IO thread until the callback fires. A stored exception comes back wrapped in
        // `ExecutionException`, which `toApiError` unwraps.
        withContext(Dispatchers.IO) {
            future.get()
        }
    }

    private suspend fun commitMomentVideo(newProp: VProp, videoUploaded: Uploading.Box?) {
        // Without a selected video, no moment is published.
        val videoFile = selectedVideo ?: return
        val metaData = videoFile.data as? VideoMetadata.MetaData
        try {
            // The thumbnail upload starts only when the metadata cast succeeds, and it runs while
            // the exhibit is being built.
            val thumbDeferred = metaData?.let {
                GlobalScope.async(Dispatchers.Default) {
                    uploadMomentFiles(listOf(MediaFile(it.thumbnail.absolutePath)))
                        .firstOrNull()
                }
            }
            val newExhibit = AttachmentRef()
            videoUploaded?.attach?.let { newExhibit.attachId = it.attachId }
            thumbDeferred?.await()?.attach?.let { newExhibit.gaussFileId = it.attachId }
            newExhibit.type = 2
            val newMoment = withContext(Dispatchers.IO) {
                AppDep.appc.getApi()
                    .publishExhibitForV1(ItemRequest(currentProp.title, null, 0, arrayOf(newExhibit)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .awaitFirstOrNull()
            }
            // When the published moment has attachments, its first file URL replaces `videoUrl`,
            // or an empty string is used if that URL is null.
            newMoment?.takeIf { it.hasAttaches() }?.also {
                newProp.videoUrl = it.attaches?.firstOrNull()?.fileUrl ?: ""
            }
        } catch (e: Exception) {
            if (Logger.isEnabled) Logger.get().error("uploading v1 moment", e)
            loading.error = e
        }
    }

    /**
     * Sends a profile carrying only the uid and the tags, with every other field null.
     */
    private suspend fun commitUserTag() {
        val uid = UserSession.currentUser!!.uid
        val tags = this.tags.toTypedArray()
        api.setUserInfo(
            UserProfile(uid, null, null, null, tags, null, null, null, null, null, null, null, null)
        ).await()
    }

    private suspend fun uploadMomentFiles(photo: List<MediaFile>): List<Uploading.Box> {
        val future = SettableFuture.create<List<Uploading.Box>>()
        val atlas = Uploading("atlas", photo)
        // Each emitted box is appended to `atlas.uploaded`, and that list completes the future on
        // completion.
        atlas.upload().subscribeObservable(
            onError = {
                if (Logger.isEnabled) Logger.get().warn("upload error. ${it?.message}")
                future.setException(it)
            },
            onComplete = {
                future.set(atlas.uploaded)
            },
            onNext = {
                atlas.uploaded.add(it)
            }
        )
        // Blocks the calling thread; here that is a `Dispatchers.Default` worker started by
        // `commitMomentVideo`.
        return future.get()
    }
}
