/*
 * Lets a user build and publish an exhibition from picked pictures, an optional video and a price
 * choice, all held in a PubViewModel. Two grid lists show the selected pictures and the prices by
 * observing the model's LiveData. Media picked through GalleryGo2 arrives as an Rx stream. Videos
 * are measured off the main thread, checked against size and length limits and wrapped in a
 * MediaFile before reaching the model; other media is added by path. A click runs an account
 * check, then subscribes to the model's publish Completable, closing the activity on success and
 * showing a mapped error on failure.
 */
package bric.blueberry.live.ui.exhibition

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import bric.blueberry.app.R
import bric.blueberry.app.binding.LayoutExhibitPublishBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.MediaFile
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.ui2.GalleryGo2
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.tipError
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.video.VideoMetadata
import bric.blueberry.live.widgets.MessagePopup
import com.guoxiaoxing.phoenix.core.model.MediaEntity
import com.guoxiaoxing.phoenix.core.model.MimeType
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType
import xyz.welnolix.android.base.adapter.GridSpacingItemDecoration
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.shape.DividerShape
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onActivityCreated and onClick both get PubViewModel through ViewModelProviders scoped to this
 * fragment, so they share one model instance and its state.
 */
class ExhibitionPublishFragment : MajorDatabindingFragment(), View.OnClickListener {

    private val userPresenter: UserPresenter by lazy { UserPresenter(this) }

    private lateinit var binding: LayoutExhibitPublishBinding

    /**
     * Shown while model.loading is true and dismissed when it turns false; it is built on first
     * use.
     */
    private val waiting: MessagePopup by lazy {
        MessagePopup(context, getString(R.string.msg_publishing))
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        // Kept in the lateinit field because onActivityCreated reads binding and relies on this
        // having run first.
        binding = LayoutExhibitPublishBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val model = ViewModelProviders.of(this).get(PubViewModel::class.java)

        // Without a context, none of the lists, observers or media handling below is wired up.
        val context = context ?: return

        val enterProvider = EnterProviderHolder.getInstance()
        // The title changes to the video-only tip only when type 1 is disabled and type 2 is
        // enabled; every other combination keeps the layout's title.
        if (!enterProvider.isAtlasUpTypeEnabled(1)
                && enterProvider.isAtlasUpTypeEnabled(2)) {
            binding.title.text = AppDep.getString2(R.string.tip_exhibit_v_only)
        }

        binding.setExhibition(model)
        binding.setClickListener(this)

        // toolbar
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { (activity as? LifecycleActivity)?.closeActivity() }
        (activity as? LifecycleActivity)?.apply {
            setSupportActionBar(toolbar)
            toolbar.title = getString(R.string.title_exh_pub)
        }

        val listAdapter = ExhibitAdapter3(context, model)

        // Selected pictures go in four columns with a vertical divider; prices use three columns
        // with grid spacing, and that decoration's span count of 3 matches its layout manager.
        binding.secondList.layoutManager = GridLayoutManager(context, 4)
        binding.secondList.adapter = listAdapter
        binding.secondList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(DividerShape(ScreenLayout.getViewPadding()))
        })

        val pricesAdapter = ExhibitAdapter2(context, model)

        binding.list.layoutManager = GridLayoutManager(context, 3)
        binding.list.adapter = pricesAdapter
        binding.list.addItemDecoration(GridSpacingItemDecoration(ScreenLayout.getContainerPadding(), 3))

        // The sender is cast to ObservableBoolean, which is valid because the callback is
        // registered only on model.loading.
        model.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if ((sender as ObservableBoolean).get()) {
                    waiting.show()
                } else {
                    waiting.dismiss()
                }
            }
        })

        model.selectedPics.observe(this, Observer {
            listAdapter.submitList(it)
        })

        model.prices.observe(this, Observer {
            pricesAdapter.submitList(it)
        })

        // Prices are requested after the observers are attached, so the result reaches
        // pricesAdapter.
        model.updatePrices()

        // If the activity is not a LifecycleActivity or has no GalleryGo2, media picking is not
        // wired.
        val activity = activity as? LifecycleActivity ?: return
        val go2 = GalleryGo2.fromObject(activity) ?: return
        // bindUntilDestroy ends the stream with the fragment, and observeOn keeps model updates on
        // the main thread.
        go2.getMediaObservable().compose(bindUntilDestroy<MediaEntity>()).observeOn(AndroidSchedulers.mainThread()).subscribeObservable(onNext = { media ->
            if (media.fileType == MimeType.ofVideo()) {
                if (Logger.isEnabled()) {
                    Logger.getInstance().debug("ExhibitionPushblish, ${media.finalPath} ")
                }

                val f = File(media.finalPath)
                val uri = Uri.fromFile(f)
                val helper = VideoMetadata(context, uri)

                coroutineScope.launch {
                    val data = withContext(Dispatchers.IO) {
                        // 程序必须在工作线程中调用
                        helper.loadMetadata()
                    }

                    // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, so an 11 MB file
                    // (11,534,336 bytes) gets a toast and never reaches the model.
                    val fileSize = f.length()

                    if (fileSize > 10 * 1024 * 1024) {
                        activity.showToast("文件大小不要大于10M")
                        return@launch
                    }

                    // This compares data.during as VideoMetadata reports it, and any value above
                    // 30 is rejected.
                    if (data.during > 30) {
                        activity.showToast("视频长度不要超过30s")
                        return@launch
                    }

                    // A null result or a parse failure both fall back to video/mp4, and the !!
                    // below relies on that fallback parsing.
                    val mediaType = try {
                        MediaType.parse(data.mediaType) ?: MediaType.parse("video/mp4")
                    } catch (e: Exception) {
                        MediaType.parse("video/mp4")
                    }

                    // The extension is always "mp4" whatever type was parsed, and the loaded
                    // metadata travels with the file.
                    val mf = MediaFile(f.absolutePath, mediaType!!, "mp4")
                            .apply { this.data = data }

                    if (Logger.isEnabled()) {
                        Logger.getInstance().debug("ExhibitionPushblish: $data $fileSize ")
                    }

                    // The thumbnail path is what the list shows; the MediaFile is what gets
                    // uploaded.
                    model.addVideo(data.thumbnail.absolutePath, mf)
                }
            } else {
                // Any non-video media is added by its final path only.
                model.addSelected(media.finalPath)
            }
        })
    }

    /**
     * Every view bound through setClickListener triggers publishing, because v is not inspected.
     */
    override fun onClick(v: View?) {
        val activity = activity ?: return

        if (!userPresenter.realCheckAndAlertStrict(activity)) {
            return
        }

        val model = ViewModelProviders.of(this).get(PubViewModel::class.java)

        coroutineScope.launch {
            try {
                // ErrorCodeException is kept as is; other exceptions are unwrapped from
                // ExecutionException and mapped through ApiErrors.toApiException, falling back to
                // the original.
                model.publish().subscribeCompletable(onError = { e ->
                    val error = if (e is ErrorCodeException) {
                        e
                    } else if (e is Exception) {
                        val cause = if (e is ExecutionException) e.cause ?: e else e
                        ApiErrors.toApiException(cause) ?: e
                    } else {
                        e
                    }
                    tipError(error, e?.message ?: "")
                }, onComplete = {
                    showToast(getString(R.string.tip_published))
                    (this@ExhibitionPublishFragment.activity as? LifecycleActivity)?.closeActivity()
                })
            } catch (e: Exception) {
                // This catches exceptions thrown synchronously while building or subscribing to
                // publish(), using the same mapping as onError.
                val error = if (e is ErrorCodeException) {
                    e
                } else {
                    val cause = if (e is ExecutionException) e.cause ?: e else e
                    ApiErrors.toApiException(cause) ?: e
                }
                tipError(error, e.message ?: "")
                model.loading.dispose()
            }
        }
    }

    /**
     * This only delegates to the superclass, with no extra teardown here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
