/*
 * Drives the identity-verification screen. Label rows open one reused single-line edit dialog
 * whose result is written into FormViewModel, and property callbacks copy field and image changes
 * back into the views. A card tap records which image field to fill before the gallery opens, and
 * the gallery result is stored there. Submitting validates every field in order, uploads both card
 * images, then sends their URLs with the form data. Failures are mapped to API exceptions and
 * shown when the waiting popup closes.
 */
package bric.blueberry.live.ui.user

import android.app.Activity
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import bric.blueberry.app.R
import bric.blueberry.app.binding.RealUserBinding as LayoutRealUserBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ApiException
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.IdentityVerifyRequest
import bric.blueberry.live.api.MediaFile
import bric.blueberry.live.api.Uploading
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.util.tipError
import bric.blueberry.live.ui2.DialogTextEditFragment
import bric.blueberry.live.ui2.GalleryGo2
import bric.blueberry.live.ui2.ScreenLayout
import org.jetbrains.anko.dip
import bric.blueberry.live.ui2.TextEditFragment
import bric.blueberry.live.widgets.LabelLayout
import bric.blueberry.live.widgets.MessagePopup as Waiting
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitLast
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.OnExitConfirm
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.kt.LifeOnPropertyChangedCallback
import xyz.welnolix.android.kt.subscribeObservable

class RealFragment : MajorDatabindingFragment(), OnExitConfirm, View.OnClickListener, LoadingView {
    /**
     * Assigned in onCreateRootBinding; the later lifecycle methods and click handlers read it, so
     * they must not run before it.
     */
    private lateinit var binding: LayoutRealUserBinding

    private val vm = FormViewModel()
    /**
     * Looked up from the host activity on each access; either non-null assertion throws if the
     * fragment has no activity or the activity provides none.
     */
    private val galleryGo2: GalleryGo2 get() = GalleryGo2.fromObject(activity!!)!!
    /**
     * A single dialog instance is shared by every label row; onExitConfirm checks whether it is
     * showing.
     */
    private val textEditFragment = DialogTextEditFragment.newInstance()

    /**
     * Maps a label view's hashCode to its field index (0 realName through 3 code); filled in
     * bindViews and read by LabelClickListener.
     */
    internal val limits = SparseIntArray();
    /**
     * The image field that the next gallery result is written to; it stays null until a card is
     * tapped, so earlier results are dropped.
     */
    private var pickingCard: ObservableField<MediaFile>? = null
    /**
     * Created on first use, because it needs the fragment's context.
     */
    private val waiting by lazy { Waiting(context, AppDep.getString2(R.string.tip_waiting)) }
    private lateinit var verifyCodePresenter: VerifyCodePresenter

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = LayoutRealUserBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { (activity as? LifecycleActivity)?.closeActivity() }
        binding.editButton.setOnClickListener(this)
        // Registers label clicks and field callbacks here, so value changes made later in
        // onActivityCreated already reach the views.
        bindViews()
        binding.card1.setOnClickListener(this)
        binding.card2.setOnClickListener(this)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.title = "实名认证"

        // Both cards share one row, so each takes a two-column grid item width with 8dp spacing
        // and the container padding on both sides.
        val itemWidth = ScreenLayout.DividerHelper.computeRecycleViewGridItemWith(2,
                AppDep.appc.context.dip(8),
                ScreenLayout.DividerHelper.containerPadding(), ScreenLayout.DividerHelper.containerPadding())
        binding.card1.layoutParams?.apply {
            width = itemWidth
            // Reassigning the mutated params and requesting layout applies the new width.
            binding.card1.layoutParams = this
            binding.card1.requestLayout()
        }
        binding.card2.layoutParams?.apply {
            width = itemWidth
            binding.card2.layoutParams = this
            binding.card2.requestLayout()
        }
        // The callback below keeps the presenter's phone number in step with the phone field; the
        // direct call after it seeds the current value, since the callback fires only on later
        // changes.
        verifyCodePresenter = VerifyCodePresenter(binding.saveButton, activity!!, VerifyCodePresenter.NormalSender())
        vm.phone.addOnPropertyChangedCallback(object : LifeOnPropertyChangedCallback(lifecycle, vm.phone) {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                super.onPropertyChanged(sender, propertyId)
                verifyCodePresenter.setPhoneNumber(vm.phone.get()!!.trim())
            }
        })
        verifyCodePresenter.setPhoneNumber(vm.phone.get()!!.trim())

        // Each gallery result becomes a MediaFile in whichever card field was chosen;
        // bindUntilDestroy ends the subscription on destroy.
        galleryGo2.getMediaObservable().compose(bindUntilDestroy()).subscribeObservable(onNext = {
            val path: String = it.finalPath
            val data = MediaFile(path)
            pickingCard?.set(data)
        })

        // Prefills the phone from the session when it has one; this set fires the callbacks above,
        // updating both the label row and the presenter.
        if (UserSession.SessionHolder.get().hasPhone) vm.phone.set(UserSession.SessionHolder.get().mobile?.trim() ?: "")
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.card1, binding.card2 -> {
                // The target field must be set before opening the picker, because the result
                // arrives later through the subscription made in onActivityCreated.
                pickingCard = if (v == binding.card1) vm.cardFront else vm.cardBack
                galleryGo2.pickImage()
            }
            binding.editButton -> {
                lifecycleScope.launch {
                    startLoading()
                    var reason: Throwable? = null
                    try {
                        commit()
                    } catch (e: Exception) {
                        // ErrorCodeException passes through; other errors are unwrapped from
                        // ExecutionException and mapped by ApiErrors, falling back to the raw
                        // exception when mapping returns null.
                        reason = if (e is ErrorCodeException) e
                        else ApiErrors.toApiException((e as? ExecutionException)?.cause ?: e) ?: e
                    } finally {
                        // The finally block hides the waiting popup on every exit and passes along
                        // the error, if any, for display.
                        this@RealFragment.stopLoading(reason != null, reason)
                    }
                    if (reason == null) {
                        showToast("提交成功")
                    }
                }
            }
        }
    }

    /**
     * Checks inputs in a fixed order and throws an ApiException with a prompt for the first
     * missing one, so only one message shows at a time; whitespace-only text counts as empty after
     * trimming.
     */
    private suspend fun commit() {
        val realName: String = vm.realName.get()!!.trim()
        if (realName.isEmpty()) throw ApiException("请输入真实姓名")
        val idCardNo: String = vm.idCard.get()!!.trim()
        if (idCardNo.isEmpty()) throw ApiException("请输入身份证号")
        val realPhone: String = vm.phone.get()!!.trim()
        if (realPhone.isEmpty()) throw ApiException("请输入验证手机号")
        val verifyCode: String = vm.code.get()!!.trim()
        if (verifyCode.isEmpty()) throw ApiException("请输入验证码")
        val front: MediaFile = vm.cardFront.get()
                ?: throw ApiException("请选择身份证正面片")
        val back: MediaFile = vm.cardBack.get()
                ?: throw ApiException("请选择身份证背面照片")
        // Both images go in one upload batch, front first, so their results are expected at
        // indexes 0 and 1.
        val uploading = Uploading("userFigure", listOf(front, back))
        try {
            // UploadCollector appends each emitted Box to uploading.uploaded; awaitLast suspends
            // until the stream completes and rethrows any stream error.
            uploading.upload().doOnNext(UploadCollector(uploading)).awaitLast()
        } catch (e: Exception) {
            val reason: Throwable = if (e is ErrorCodeException) e
            else ApiErrors.toApiException((e as? ExecutionException)?.cause ?: e) ?: e
            throw reason
        }
        try {
            // Results are read by position, which relies on the collector receiving them in
            // submission order; a Box without attach gives a null URL.
            val frontUrl = uploading.uploaded[0].attach?.url
            val backUrl = uploading.uploaded[1].attach?.url
            AppDep.appc.liveApi.applyUserReal(IdentityVerifyRequest(idCardNo, 0, verifyCode, frontUrl, backUrl, realPhone, realName)).await()
        } catch (e: Exception) {
            val reason: Throwable = if (e is ErrorCodeException) e
            else ApiErrors.toApiException((e as? ExecutionException)?.cause ?: e) ?: e
            throw reason
        }
    }

    private fun bindViews() {
        val labelClickListener = LabelClickListener(this)
        // Index i ties each label row to vm.fields[i], vm.maxLengths[i] and vm.inputTypes[i].
        for ((i, ptr) in arrayOf(binding.realname, binding.idCard, binding.phone, binding.code).withIndex()) {
            ptr.setOnClickListener(labelClickListener)
            limits.put(ptr.hashCode(), i)
            // Copies each field's new value into its row's content view; the cast holds because
            // every entry in fields is an ObservableField of String.
            vm.fields[i].addOnPropertyChangedCallback(object : LifeOnPropertyChangedCallback(lifecycle, null) {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    super.onPropertyChanged(sender, propertyId)
                    ptr.contentView?.text = (sender as ObservableField<String>).get()
                }
            })
        }
        // Card changes redraw the matching ImageView, or show the default drawable when the field
        // is null.
        vm.cardFront.addOnPropertyChangedCallback(object : LifeOnPropertyChangedCallback(lifecycle, null) {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                super.onPropertyChanged(sender, propertyId)
                val data = (sender as ObservableField<MediaFile>).get()
                bindCardImage(data, binding.card1)
            }
        })
        vm.cardBack.addOnPropertyChangedCallback(object : LifeOnPropertyChangedCallback(lifecycle, null) {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                super.onPropertyChanged(sender, propertyId)
                val data = (sender as ObservableField<MediaFile>).get()
                bindCardImage(data, binding.card2)
            }
        })
    }

    private fun bindCardImage(data: MediaFile?, iv: ImageView) {
        // Glide loads the image from the local path with center crop.
        if (data != null) AppDep.appc.getGlide().load(data.path).let {
            it.setCenterCrop()
            it.into(iv)
        } else iv.setImageResource(R.drawable.ic_default_light)
    }

    /**
     * Prefills the shared dialog from the row's label, current text and hint, and applies that
     * field's input type and length limit.
     */
    internal fun applyInput(target: LabelLayout, index: Int) {
        val config = TextEditFragment.Config()
        config.title = target.labelView.text.toString()
        config.text = target.contentView?.text.toString()
        config.tip = target.contentView?.hint.toString()
        config.singleLine = true
        config.inputType = vm.inputTypes[index]
        config.maxLength = vm.maxLengths[index]
        config.listener = object : TextEditFragment.OnConfirmListener {
            override fun onConfirm(text: String) {
                // Empty confirmations are ignored, so a field cannot be cleared here; "  abc " is
                // stored as "abc", and a text of only spaces still stores an empty string.
                if (text.isNotEmpty()) vm.fields[index].set(text.trim())
            }
        }
        // fragmentManager!! throws if the fragment is no longer attached.
        textEditFragment.show3(this@RealFragment.fragmentManager!!, config)
    }

    override fun startLoading() {
        waiting.show()
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        waiting.dismiss()
        if (withError) {
            // Uses the same mapping as the submit handler; a Throwable that is not an Exception is
            // shown unchanged.
            val re = if (e is ErrorCodeException) e
            else if (e is Exception) ApiErrors.toApiException((e as? ExecutionException)?.cause ?: e) ?: e
            else e
            tipError(this, re, "")
        }
    }

    /**
     * Returning true consumes the exit while the edit dialog is open and closes just the dialog;
     * false leaves the exit to the caller.
     */
    override fun onExitConfirm(activity: Activity?): Boolean {
        if (textEditFragment.isAdded) {
            textEditFragment.dismiss()
            return true
        }
        return false
    }
}
