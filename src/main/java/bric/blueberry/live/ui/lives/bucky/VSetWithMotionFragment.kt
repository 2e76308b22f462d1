/*
 * Runs a settings screen for 1v1 audio and video prices, a title, a cover video and up to three
 * tags, all held in a VMomentViewModel. onActivityCreated wires the views and then calls loadProp.
 * loadProp fills the price groups, title and cover from the loaded VProp and then triggers
 * loadTags, while loadRoomPermission runs alongside it to enable or disable the ok button. User
 * edits write back through currentProp, selectedVideo and the tag set, and the ok button calls
 * vm.commit. The view model's loading flag drives a waiting popup and error toasts.
 */
package bric.blueberry.live.ui.lives.bucky

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.app.binding.VideoPriceBinding as LayoutVSetMoBinding
import bric.blueberry.live.api.ApiErrors.describeCode
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.MediaFile
import bric.blueberry.live.AppDep
import bric.blueberry.live.util.bold
import bric.blueberry.live.util.tipError
import bric.blueberry.live.model.OpeningSwitches as OpeningPermission
import bric.blueberry.live.model.RankedItem as Tag
import bric.blueberry.live.model.repo.UserExtProp
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.model.v.VProp
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui2.DialogTextEditFragment
import bric.blueberry.live.ui2.GalleryGo2
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui2.TextEditFragment
import bric.blueberry.live.ui.lives.call.RadioGroupFactory as RadioButtonGen
import bric.blueberry.live.ui.lives.injection.ctrl.VMomentViewModel
import bric.blueberry.live.video.VideoMetadata
import bric.blueberry.live.widgets.TagCloudLayout
import bric.blueberry.live.widgets.MessagePopup as Waiting
import com.guoxiaoxing.phoenix.core.model.MediaEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import org.jetbrains.anko.dip
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.OnExitConfirm
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.LifeOnPropertyChangedCallback
import xyz.welnolix.android.kt.subscribeObservable
import java.io.File
import kotlin.math.roundToInt

class VSetWithMotionFragment : MajorDatabindingFragment(),
    View.OnClickListener,
    LoadingView,
    OnExitConfirm {

    /**
     * Assigned in onCreateRootBinding, and onActivityCreated relies on it being set by then.
     */
    lateinit var binding: LayoutVSetMoBinding
    private lateinit var gallery: GalleryGo2
    /**
     * Both groups are built in onActivityCreated and must exist before loadProp's callback selects
     * prices in them.
     */
    private lateinit var audioPrices: RadioButtonGen.PriceSelectableGroup
    private lateinit var videoPrices: RadioButtonGen.PriceSelectableGroup
    private val glide = AppDep.appc.glide()
    /**
     * One editor instance is reused for every title edit; onExitConfirm checks isAdded on this
     * same instance to close it before leaving.
     */
    private val textEditFragment = DialogTextEditFragment.create()
    /**
     * Created on first show, so the fragment must have a context by then.
     */
    private val waiting by lazy { Waiting(context, getString(R.string.tip_waiting)) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.setTitle(R.string.set_item_1v1)

        val viewModel = vm
        // Mirrors the view model's loading state: a true isLoading shows the waiting popup;
        // otherwise the popup is dismissed and any non-null error is reported through stopLoading.
        viewModel.loading.addOnPropertyChangedCallback(object : LifeOnPropertyChangedCallback(lifecycle, viewModel.loading) {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val dispose = viewModel.loading
                if (dispose.isLoading) {
                    startLoading()
                } else {
                    val e = dispose.error
                    stopLoading(e != null, e)
                }
            }
        })

        //cover
        binding.cover.run {
            // Makes a square cover 0.382 of the screen width; for example, 1080 px gives 412.56,
            // rounded to 413 for both sides.
            layoutParams?.width = (ScreenLayout.getScreenWidth() * 0.382f).roundToInt()
            layoutParams?.height = layoutParams.width
            layoutParams?.let { layoutParams = it; requestLayout() }
        }
        binding.cover.setImageResource(R.mipmap.pic_peek_video)

        // Picked media arrive on the main thread and go to onCoverChanged; the picker's result
        // reaches the gallery through onActivityResult.
        gallery = GalleryGo2(activity!!)
        gallery.bindLifecycle(lifecycle)
        gallery.getMediaObservable()
            .compose(bindUntilDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onNext = {
                onCoverChanged(it)
            })

        val radioButtonGen = RadioButtonGen()
        // One listener serves both price groups and tells them apart by identity. An index of -1
        // means nothing is selected and sets that channel's opening to 0. Any other index sets it
        // to 1 and copies the group's selectedPrice into currentProp.
        val onSelectionListener = object : RadioButtonGen.OnSelectionListener {
            override fun onSelected(group: RadioButtonGen.SelectableGroup, index: Int) {
                if (group == audioPrices) {
                    if (index != -1) {
                        currentProp.audioOpening = 1
                        currentProp.audioPrice = audioPrices.selectedPrice
                    } else {
                        currentProp.audioOpening = 0
                    }
                } else if (group == videoPrices) {
                    if (index != -1) {
                        currentProp.videoOpening = 1
                        currentProp.videoPrice = videoPrices.selectedPrice
                    } else {
                        currentProp.videoOpening = 0
                    }
                }
            }
        }
        // The three button ids pair in order with the three prices, so R.id.p20 goes with 24 for
        // audio and R.id.pv20 with 32 for video.
        audioPrices = radioButtonGen.genPriceGroup(binding.aPricePanel,
            intArrayOf(R.id.p10, R.id.p20, R.id.p30), intArrayOf(8, 24, 40))
        audioPrices.setOnSelectionListener(onSelectionListener)
        videoPrices = radioButtonGen.genPriceGroup(binding.vPricePanel,
            intArrayOf(R.id.pv10, R.id.pv20, R.id.pv30), intArrayOf(16, 32, 48))
        videoPrices.setOnSelectionListener(onSelectionListener)

        binding.tags.run {
            itemCheckable = true
            context.run {
                setItemHeight(dip(32))
                setDivider(ScreenLayout.getSpacing(), ScreenLayout.getSpacing())
                // Caps the checked tags and writes them straight into the view model's tag set.
                onItemCheckedChangedListener = TagCheckedListener(binding.tags, viewModel)
            }
        }

        // Runs last so the price groups and tag layout exist when the loaded values arrive.
        loadProp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the gallery can deliver the picked media to its observable.
        gallery.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = LayoutVSetMoBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            (activity as? LifecycleActivity)?.closeActivity()
        }
        binding.title.setOnClickListener(this)
        binding.ok.setOnClickListener(this)
        binding.cover.setOnClickListener(this)

        // 默认禁止按钮
        binding.ok.isEnabled = false

        return binding
    }

    /**
     * Goes through ViewModelProviders on each access, which returns the same instance for this
     * fragment, so every read and write shares one state.
     */
    private val vm: VMomentViewModel
        get() = ViewModelProviders.of(this).get(VMomentViewModel::class.java)

    /**
     * Installs the tag list first, then pre-checks the tags the user already has, matching by
     * name. Names not found in the list are skipped. If loading the user's info throws, nothing is
     * pre-checked.
     */
    private fun bindTags(wrapLayout: TagCloudLayout, tags: List<Tag>) {
        wrapLayout.adapter = UserTagAdapter(tags)
        coroutineScope.launch {
            val my = try {
                UserManager.loadMyInfo().compose(bindUntilDestroy<bric.blueberry.live.model.User>()).awaitFirst()
            } catch (e: Exception) {
                return@launch
            }
            if (my.hasTag) {
                val adapter = wrapLayout.adapter as UserTagAdapter
                my.tags?.forEach { f ->
                    val index = adapter.indexOf(f.name)
                    if (index != -1) {
                        wrapLayout.setItemCheck(index, true)
                    }
                }
            }
        }
    }

    /**
     * Accepts only media whose fileType is 2. Metadata is read on the IO dispatcher. The file is
     * then rejected if it is larger than 10 * 1024 * 1024 = 10485760 bytes, or if its during value
     * exceeds 30, with the size check coming first. Otherwise it becomes vm.selectedVideo and its
     * thumbnail is shown as the cover.
     */
    fun onCoverChanged(media: MediaEntity) {
        if (media.fileType != 2) {
            showToast("Video Only!!")
            return
        }
        val context = context ?: AppDep.appc.context

        val thumbFile = File(media.finalPath)
        val uri = Uri.fromFile(thumbFile)
        val h = VideoMetadata(context, uri)
        coroutineScope.launch {
            val a = withContext(Dispatchers.IO) { h.loadMetadata() }
            val i = thumbFile.length()
            when {
                i > 10 * 1024 * 1024 -> {
                    showToast("文件大小不要大于10M")
                }
                a.during > 30 -> {
                    showToast("视频长度不要超过30s")
                }
                else -> {
                    // Falls back to video/mp4 when the reported type is missing or cannot be parsed.
                    val type = (try { MediaType.parse(a.mediaType)} catch (e: Exception) { null }) ?: MediaType.parse("video/mp4")
                    // The extension is always mp4, whatever type was parsed.
                    val f = MediaFile(thumbFile.absolutePath, type!!, "mp4")
                    f.setData(a)
                    if (Logger.isEnabled()) {
                        Logger.get().debug("ExhibitionPushblish: $a $i ")
                    }
                    vm.selectedVideo = f
                    glide.load(a.thumbnail.absolutePath)
                        .centerCrop().into(binding.cover)
                }
            }
        }
    }

    // Click

    // 点击
    override fun onClick(v: View) {
        // Commit runs in a coroutine; any exception it throws is shown through tipError instead of
        // the success toast.
        if (v == binding.ok) {
            coroutineScope.launch {
                try {
                    vm.commit()
                    showToast(R.string.tip_set_success)
                } catch (e: Exception) {
                    tipError(this@VSetWithMotionFragment, e, "")
                }
            }
        } else if (v == binding.title) {
            // Nothing opens without a fragment manager, and if a fragment tagged txtEditor is
            // already present, no second editor is opened.
            val fragmentManager = fragmentManager ?: return
            val targetTag = "txtEditor"
            if (fragmentManager.findFragmentByTag(targetTag) != null) {
                return
            }
            val config = TextEditFragment.Config()
            config.title = getString(R.string.title_modify_title)
            config.text = binding.title.text.toString()
            config.maxLength = 20
            config.listener = (object : TextEditFragment.OnConfirmListener {
                // The confirmed text replaces both the shown title and currentProp.title, even
                // when it is empty.
                override fun onConfirm(s: String) {
                    if (s.isNotEmpty()) {
                        binding.title.text = s
                    }
                    binding.title.text = s
                    currentProp.title = s
                }
            })
            textEditFragment.show(fragmentManager, config)
        } else if (v == binding.cover) {
            when {
                // The AppConf flag picks between a video-only picker and the general single
                // picker; either way, onCoverChanged rejects picks whose fileType is not 2.
                AppConf.v1CoverVideoPubOpen -> {
                    gallery.peekSingleVideo()
                }
                else -> {
                    gallery.peekSingle()
                }
            }
        }
    }

    /**
     * Returns true when it handled the exit itself. It first closes an open title editor, and
     * otherwise shows a confirm dialog when isNeedQuitConfirm holds. A null context returns false
     * and lets the exit proceed.
     */
    override fun onExitConfirm(activity: Activity?): Boolean {
        if (textEditFragment.isAdded) {
            textEditFragment.dismiss()
            return true
        }
        if (isNeedQuitConfirm) {
            val builder = CustomDialog.Builder(context ?: return false)
            builder.setTitle(R.string.dialog_title_tip)
            builder.setMessage(getString(R.string.msg_v_set_no_save))
            // Exit finishes the hosting activity without calling vm.commit.
            builder.setNegativeButton(R.string.btn_exit, DialogInterface.OnClickListener { _, _ ->
                (this@VSetWithMotionFragment.activity as? LifecycleActivity)?.finish()
            })
            builder.setPositiveButton(
                getString(R.string.btn_save),
                NoopDialogClickListener
            )
            builder.show()
            return true
        }
        return false
    }

    override fun startLoading() {
        waiting.show()
    }

    /**
     * The error text depends on the exception. An ErrorCodeException with a positive code gets
     * describeCode's text. Any other code shows codeText, code and httpCode, for example
     * "(X:-1:500)". Every other throwable goes to tipError with the tip as its message.
     */
    override fun stopLoading(isError: Boolean, tr: Throwable?) {
        waiting.dismiss()
        if (isError) {
            val msg = getString(R.string.tip_update_fail)
            if (tr is ErrorCodeException) {
                if (tr.code > 0) {
                    showToast(msg + " (" + describeCode(tr.code) + ")")
                } else {
                    showToast(msg + " (" + tr.codeText + ":" + tr.code + ":" + tr.httpCode + ")")
                }
            } else {
                tipError(this, tr, msg)
            }
        }
    }

    fun onRoomPermissionLoad(op: OpeningPermission) {
        // Enabled if either 1v1 channel is opening, which overrides the disabled default set in
        // onCreateRootBinding.
        binding.ok.isEnabled = op.isVideo1v1Opening || op.isAudio1v1Opening
        if (binding.ok.isEnabled) {
            binding.noPerm.visibility = View.GONE
        } else {
            binding.noPerm.bold()
            binding.noPerm.visibility = View.VISIBLE
        }
    }

    private val isNeedQuitConfirm: Boolean
        get() = false

    /**
     * Requires a logged-in user, since the current user is asserted non-null. The prop request and
     * loadRoomPermission start together. loadTags starts only after a prop arrives and runs again
     * on every prop emission.
     */
    fun loadProp() {
        UserExtProp.load1v1Prop(UserManager.getCurrentUser()!!.uid, true)
            .compose(bindUntilDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onNext = {
                currentProp = it
                if (!it.isAudioOpen) {
                    audioPrices.clearSelection()
                } else {
                    audioPrices.selectByPrice(it.audioPrice)
                }
                if (!it.isVideoOpen) {
                    videoPrices.clearSelection()
                } else {
                    videoPrices.selectByPrice(it.videoPrice)
                }
                binding.title.text = it.title
                it.displayName.let { url ->
                    if (url.isNullOrEmpty()) {
                        null
                    } else {
                        url
                    }
                }?.let {
                    glide.load(it)
                        .centerCrop()
                        .into(binding.cover)
                }

                loadTags()
            })
        loadRoomPermission()
    }
    /**
     * Backed by the view model, so price, opening and title edits live there alongside
     * selectedVideo and the tags.
     */
    private var currentProp: VProp
        get() = vm.currentProp
        private set(prop) { vm.currentProp = prop }
    @SuppressLint("CheckResult")
    fun loadRoomPermission() {
        UserManager.loadOpenPerm()
            .compose(bindUntilDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onNext = {
                onRoomPermissionLoad(it)
            })
    }
    private val api = AppDep.appc.api
    /**
     * A null rows list binds an empty tag layout.
     */
    fun loadTags() {
        api.getSelfTagList()
            .compose(bindUntilDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onNext = {
                bindTags(binding.tags, it.rows ?: emptyList())
            })
    }

    /**
     * Shows tag names as text while keeping the tags themselves, which TagCheckedListener reads by
     * position to fill the selected set.
     */
    class UserTagAdapter(val tags: List<Tag>) :
        TagCloudLayout.TextAdapter(tags.map { it.name }) {
        override fun bindView(i: Int, itemView: View) {
            super.bindView(i, itemView)
            itemView.setBackgroundResource(R.drawable.bg_tag_r)
        }
    }

}
