/*
 * Holds the state of a publish screen (title, secret flag, chosen pictures or one video, price
 * options and a tag) and turns it into one upload request. The selection methods edit a private
 * item list and publish a fresh copy to selectedPics, adding addSelectHolder at the end while
 * fewer than maxPic items exist. publish checks the inputs, uploads the originals on IO
 * coroutines, and for a priced picture post also uploads blurred copies. It pairs the two results
 * by index into AttachmentRef objects and sends the request. loading is set true before the
 * uploads and cleared when the returned Completable finishes.
 */
package bric.blueberry.live.ui.exhibition

import android.annotation.SuppressLint
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bric.blueberry.app.R
import bric.blueberry.live.api.ApiException
import bric.blueberry.live.api.MediaFile
import bric.blueberry.live.api.Uploading
import bric.blueberry.live.api.UploadItemRequest
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.AttachmentRef
import bric.blueberry.live.model.NamedItem
import bric.blueberry.live.service.AppConf
import com.google.common.util.concurrent.SettableFuture
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.BindingDispose
import xyz.welnolix.android.kt.subscribeObservable

class PubViewModel : ViewModel() {

    /**
     * True after a picture is added, false after a video is added or the selection is emptied;
     * publish uses it to pick the picture or video path and the attachment type.
     */
    var usePicture: Boolean = false

    var videoMedia: MediaFile? = null

    val text: ObservableField<String> = ObservableField("")
    val secretive: ObservableBoolean = ObservableBoolean(false)
    val loading: BindingDispose = BindingDispose()
    val addSelectHolder: ExhibitItem = ExhibitItem()
    /**
     * Starts as a list holding only addSelectHolder, added in init; every later change assigns a
     * new ArrayList so observers get a new value.
     */
    val selectedPics: MutableLiveData<List<ExhibitItem>> = run {
        val raw = arrayListOf<ExhibitItem>()
        val live = MutableLiveData<List<ExhibitItem>>()
        live.value = raw
        live
    }
    /**
     * Holds only the chosen items, never the placeholder, so its indices match the item positions
     * in selectedPics.
     */
    private val selectedRaw: ArrayList<ExhibitItem> = ArrayList(12)

    val secreteOpen: Boolean get() = AppConf.atlasSecPubOpen

    val prices: MutableLiveData<List<ExhibitState>> = run {
        val raw = ArrayList<ExhibitState>(3)
        val live = MutableLiveData<List<ExhibitState>>()
        live.value = raw
        live
    }
    /**
     * Counts chosen items only, not the add placeholder.
     */
    val selectedPicCount: Int get() = selectedRaw.size
    val maxPic = 12
    val selectedTag: MutableLiveData<String> = MutableLiveData<String>()

    private val scope: CoroutineContextProvider = CoroutineContextProvider()


    /**
     * The cast holds because the run block above always creates an ArrayList.
     */
    init {
        val list = selectedPics.value
        //先添加一个添加按钮
        if (list != null) {
            (list as ArrayList<ExhibitItem>).add(addSelectHolder)
            selectedPics.value = list
        }
    }

    var tagNecessary: Boolean = false

    /**
     * Each returned label becomes an unselected ExhibitState; the list is assigned on the main
     * thread because LiveData.setValue requires it.
     */
    fun updatePrices() {
        val source = AppDep.appc.getApi().getExhibitPrices()
            .map { data ->
                data.map { ExhibitState().apply { label = it } }
            }
            .observeOn(AndroidSchedulers.mainThread())
        source.subscribeObservable(onNext = {
            prices.value = it
        })
    }

    override fun onCleared() {
        super.onCleared()
        scope.dispose()
    }

    /**
     * Unlike addSelected, no placeholder is appended, so the shown list holds only the chosen
     * items and the add button disappears.
     */
    fun addVideo(path: String, videoMedia: MediaFile) {
        usePicture = false
        this.videoMedia = videoMedia
        val item = ExhibitItem()
        item.text = path
        val list = selectedPics.value
        if (list != null) {
            selectedRaw.add(item)
            val newList = ArrayList<ExhibitItem>(selectedRaw.size + 1)
            newList.addAll(selectedRaw)
            selectedPics.value = newList
        }
    }

    /**
     * For example, with 11 items the copy has size 11 < 12, so the placeholder is appended; at 12
     * items it is left off and no more can be added.
     */
    fun addSelected(uri: String) {
        usePicture = true
        val item = ExhibitItem()
        item.text = uri

        val list = selectedPics.value
        if (list != null) {
            selectedRaw.add(item)
            val newList = ArrayList<ExhibitItem>(selectedRaw.size + 1)
            newList.addAll(selectedRaw)
            if (newList.size < maxPic) {
                newList.add(addSelectHolder)
            }
            selectedPics.value = newList
        }
    }

    /**
     * index is a selectedRaw position, and removeAt throws for an index out of range; emptying the
     * list resets both picture and video mode.
     */
    fun deleteSelected(index: Int) {
        val list = selectedPics.value
        if (list != null) {
            selectedRaw.removeAt(index)
            if (selectedRaw.isEmpty()) {
                usePicture = false
                videoMedia = null
            }
            val newList = ArrayList<ExhibitItem>(selectedRaw.size + 1)
            newList.addAll(selectedRaw)
            if (newList.size < maxPic) {
                newList.add(addSelectHolder)
            }
            selectedPics.value = newList
        }
    }

    /**
     * Clicking an unselected price selects only that one, while clicking the selected one leaves
     * none selected, so at most one is ever selected.
     */
    fun choicePrice(price: ExhibitState) {
        val raw = prices.value
        //check necessary
        raw ?: return
        if (raw.isEmpty()) return

        val select = price.selected.not()

        if (Logger.isEnabled) {
            Logger.instance.debug("${price.selected} ==> $select")
        }

        //clear all first
        for (i in raw) {
            i.selected = false
        }

        if (select) {
            price.selected = true
        }

        // The ExhibitState objects are changed in place; assigning a new list copy makes observers
        // see the change.
        prices.value = raw.toMutableList()
    }

    // Blurs the given images and blocks until all blurred file paths are collected.
    private fun blur(files: List<MediaFile>): List<String> {
        val future = SettableFuture.create<List<String>>()
        val list = ArrayList<String>(files.size)

        val tool = BlurGenerator()
        tool.radius = 10f

        val paths = files.map { it.path }
        tool.rxBlur(paths).subscribeObservable(
            onError = { future.setException(it) },
            onComplete = { future.set(list) },
            onNext = { list.add(it.absolutePath) }
        )
        // Blocks the calling thread until the blur stream completes or fails; the paths keep the
        // order in which they were emitted, and an error is rethrown from get().
        return future.get()
    }

    // Uploads the given files and blocks until all upload results are collected.
    private fun uploadFiles(files: List<MediaFile>): List<Uploading.Box> {
        val future = SettableFuture.create<List<Uploading.Box>>()

        val uploading = Uploading("atlas", files)

        // Each upload result goes into uploading.uploaded, which becomes the future's value when
        // the stream completes.
        uploading.upload().subscribeObservable(
            onError = { e ->
                if (Logger.isEnabled) {
                    Logger.instance.error("upload error. ${e?.message}", e)
                }
                future.setException(e)
            },
            onComplete = { future.set(uploading.uploaded) },
            onNext = { uploading.uploaded.add(it) }
        )
        return future.get()
    }

    /**
     * The checks run in order (title, files, tag, price) and each throws ApiException before
     * loading is set or anything is uploaded.
     */
    @SuppressLint("RestrictedApi")
    suspend fun publish(): Completable {

        val context = AppDep.appc.context
        val title = text.get() ?: ""
        if (title.isEmpty()) {
            throw ApiException(context.getString(R.string.tip_no_title))
        }

        var files: List<ExhibitItem>? = selectedPics.value
        val validFiles = if (usePicture) {
            if (files.isNullOrEmpty()) {
                throw ApiException(context.getString(R.string.tip_no_pic_selected))
            }

            // Drops the trailing placeholder; a list of only [addSelectHolder] becomes empty and
            // is rejected by the next check.
            if (files.last() == addSelectHolder) {
                files = files.subList(0, files.size - 1)
            }
            if (files.isEmpty()) {
                throw ApiException(context.getString(R.string.tip_no_pic_selected))
            }
            files.map { item -> MediaFile(item.text) }

        } else listOf(
            videoMedia ?: throw ApiException(context.getString(R.string.tip_no_pic_selected))
        )

        // When a tag is required, a null or empty tag is rejected with a fixed message.
        if (tagNecessary && selectedTag.value.isNullOrEmpty()) {
            throw ApiException("请选择一个标签")
        }

        // An empty tag is treated the same as no tag, so the request gets a null tag array.
        val tagItems = selectedTag.value?.let {
            if (it.isEmpty()) {
                null
            } else {
                NamedItem().apply { name = selectedTag.value ?: "" }
            }
        }

        // A secret post requires a selected price; the !! depends on prices having had a list
        // since construction.
        val selectedPrice: ExhibitState? = if (secretive.get()) {
            prices.value!!.find { it.selected } ?: throw ApiException(
                context.getString(R.string.tip_no_price_selected)
            )
        } else {
            null
        }

        loading.set(true)

        // Starts the upload of the originals at once, so it runs alongside the blur.
        val originFiles = scope.scope.async(Dispatchers.IO) { uploadFiles(validFiles) }

        // Priced pictures: blur, then upload the blurred copies. Video: upload the selected item's
        // path as a second file. Unpriced pictures: no second upload (null).
        val finalFiles: Deferred<List<Uploading.Box>?> = if (selectedPrice != null && usePicture) {
            val blurred = scope.scope.async(Dispatchers.IO) { blur(validFiles) }
            scope.scope.async(Dispatchers.IO) {
                uploadFiles(blurred.await().map {
                    MediaFile(it)
                })
            }
        } else {
            if (usePicture.not()) {
                scope.scope.async(Dispatchers.IO) {
                    uploadFiles(files!!.map { MediaFile(it.text) })
                }
            } else {
                scope.scope.async(Dispatchers.IO) { null }
            }
        }

        // Matches origins[i] with finals[i]; with no finals, gaussFileId is 0, and type is 1 for
        // pictures and 2 for video.
        val upl =
            scope.scope.async(Dispatchers.IO) {
                val origins = originFiles.await()
                val finals = finalFiles.await()
                origins.mapIndexed { i, box ->
                    AttachmentRef().also {
                        it.attachId = box.attach.attachId
                        it.gaussFileId = finals?.get(i)?.attach?.attachId ?: 0L
                        it.type = if (usePicture) 1 else 2
                    }
                }.toTypedArray()
            }

        // The price flag is 1 with a price and 0 without; upl.await() suspends until both uploads
        // finish and rethrows any upload failure.
        return AppDep.appc.getApi()
            .publishExhibit(
                UploadItemRequest(
                    title,
                    selectedPrice?.label,
                    if (selectedPrice == null) 0 else 1,
                    upl.await(),
                    tagItems?.let { arrayOf(it) }
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.set(null) }
            .ignoreElements()
    }
}
