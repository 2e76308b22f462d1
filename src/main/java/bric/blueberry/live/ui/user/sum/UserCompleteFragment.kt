/*
 * Collects the basic profile (nickname, gender, avatar) after sign-up or login and wires a
 * data-bound layout to UserCompleteViewModel. onCreateRootBinding inflates the binding and makes
 * avatar taps open a cropping gallery pick. onActivityCreated then binds the view model, builds
 * the gender choices, attaches the fragment to the view model and launches submit. Cropped files
 * come back through the gallery observable into cropAfter. The view model's loading state drives
 * startLoading and stopLoading, and a finish without an error opens the main screen and closes
 * this activity.
 */
package bric.blueberry.live.ui.user.sum

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.app.binding.UserBaseInfoBinding as LayoutUserBaseinfoBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.util.tipError
import bric.blueberry.live.ui2.GalleryGo2
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.lives.call.RadioGroupFactory as RadioButtonGen
import bric.blueberry.live.widgets.ActiveStateImageView
import bric.blueberry.live.widgets.MessagePopup as Waiting
import bric.blueberry.live.widgets.drawable.CheckedRingDrawable
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.OnExitConfirm
import xyz.welnolix.android.base.app.viewmodel.CoroutineViewModelFactory
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.base.view.shape.DividerDrawable
import xyz.welnolix.android.kt.subscribeObservable
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

/**
 * 注册或登录成功时, 完善基本用户资料用
 *
 */
class UserCompleteFragment : MajorDatabindingFragment(), LoadingView, OnExitConfirm {
    /**
     * Assigned in onCreateRootBinding, which runs before onActivityCreated reads it; any earlier
     * access throws.
     */
    private lateinit var binding: LayoutUserBaseinfoBinding
    /**
     * Created on the first startLoading and reused after that.
     */
    private var waiting: Waiting? = null
    private lateinit var genderGroup: RadioButtonGen.SelectableGroup

    /**
     * Inflates one item_gender_selector per entry and styles it by the item view's id, so ids
     * other than R.id.girl and R.id.boy get no icon or label.
     */
    private class GenderAdapter(group: ViewGroup) : RadioButtonGen.BindingItemFactory(group) {
        override fun createItemView(index: Int, group: ViewGroup): View {
            // Inflated without attaching, leaving placement to the item factory.
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_gender_selector, group, false)
            return itemView
        }

        override fun bindItemView(index: Int, itemView: View) {
            val iconView = itemView.findViewById<ActiveStateImageView>(R.id.icon)
            val nameView = itemView.findViewById<TextView>(R.id.name)

            when (itemView.id) {
                R.id.girl -> {
                    iconView.setImageResource(R.drawable.ic_user_female)
                    // Both choices use the same red ring as the drawable shown when active.
                    iconView.activeDrawable = CheckedRingDrawable(0xFFF44336.toInt())
                    nameView.setText(R.string.gender_famale)
                }

                R.id.boy -> {
                    iconView.setImageResource(R.drawable.ic_user_male)
                    iconView.activeDrawable = CheckedRingDrawable(0xFFF44336.toInt())
                    nameView.setText(R.string.gender_male)
                }
            }
        }
    }

    /**
     * Spaces genderBox with 32dp dividers between children, then builds a selectable group over
     * the girl and boy ids and forwards each selection to the view model's gender option.
     */
    private fun buildGenders() {
        val single = binding.genderBox.apply {
            val dividerWidth = context.dip(32)

            dividerDrawable = DividerDrawable(dividerWidth)
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }.let {
            GenderAdapter(it)
        }

        genderGroup = RadioButtonGen()
                .genSimpleRadioGroup(binding.genderBox, intArrayOf(R.id.girl, R.id.boy), single)
                .also {
                    it.setOnSelectionListener(object : RadioButtonGen.OnSelectionListener {
                        override fun onSelected(group: RadioButtonGen.SelectableGroup, index: Int) {
                            // index is matched against view ids: girl selects 2, boy selects 1,
                            // and anything else selects -1.
                            when (index) {
                                R.id.girl -> {
                                    vm.genderOption().apply {
                                        select(2)
                                    }
                                }

                                R.id.boy -> {
                                    vm.genderOption().apply {
                                        select(1)
                                    }
                                }

                                else -> {
                                    vm.genderOption().apply {
                                        select(-1)
                                    }

                                }
                            }
                        }
                    })
                }
    }

    /**
     * Each read asks ViewModelProviders, which returns the instance already stored for this
     * fragment; the factory is only used the first time.
     */
    private val vm: UserCompleteViewModel
        get() = ViewModelProviders.of(this, CoroutineViewModelFactory(this.provider())).get(UserCompleteViewModel::class.java)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? LifecycleActivity)?.let { it.sendCloseAllBroadcast(it.hashCode(), 3) }

        binding.toolbar.setTitle(getString(R.string.title_complete_user))

        // Local copy so the rest of the method reuses one lookup.
        val vm = this.vm

        // 只是为了让view模型与界面绑定起来
        binding.setViewModel(vm)

        // Disabled and unfocusable until the posted block runs after layout, so the nickname field
        // does not take focus when the screen first appears.
        binding.nickname.isFocusable = false
        binding.nickname.isFocusableInTouchMode = false
        binding.nickname.clearFocus()
        binding.nickname.isEnabled = false

        binding.nickname.post {
            binding.nickname.isFocusable = true
            binding.nickname.isFocusableInTouchMode = true
            binding.nickname.isEnabled = true
        }


        this.buildGenders()

        // Attached before submit is launched below.
        vm.attach(this)

        scope().launch { vm.submit() }

        // true shows the waiting popup; false reads the error kept on the loading state, and a
        // non-null error takes the failure path.
        vm.loadingState().observe(this, Observer {
            if (it) {
                startLoading()
            } else {
                val e = vm.loadingState().error()

                stopLoading(e != null, e)
            }
        })

        activity?.run {
            // When fromObject returns null, no crop results are observed;
            // compose(lifecycleProvider()) ties the subscription to the fragment's lifecycle.
            GalleryGo2.fromObject(this)?.let { gallery ->
                gallery.getMediaFileObservable()
                        .compose(lifecycleProvider())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeObservable(onNext = { cropAfter(it) })
            }
        }
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {

        // Must be assigned here because onActivityCreated and every handler read binding.
        binding = LayoutUserBaseinfoBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { (activity as? LifecycleActivity)?.closeActivity() }

        binding.avatarView.setOnClickListener {
            activity?.run {
                GalleryGo2.fromObject(this)?.run {
                    // Requests a single 1024x1024 crop; the file arrives through the observable
                    // subscribed in onActivityCreated.
                    setCrop(1024, 1024).peekSingle()
                }
            }
        }

        return binding
    }

    /**
     * Returns true on every path. With a null activity no dialog is shown; otherwise Continue only
     * closes the dialog and Exit finishes the activity.
     */
    override fun onExitConfirm(activity: Activity?): Boolean {
        if (null == activity) return true

        CustomDialog.CustomDialogBuilder(activity).apply {
            setTitle(R.string.dialog_title_tip)
            setMessage("需要完善一些基本信息，才能有更好的内容!")
            setPositiveButton(R.string.btn_continue, null)
            setNegativeButton(R.string.btn_exit, DialogInterface.OnClickListener { _, _ -> (this@UserCompleteFragment.activity as? LifecycleActivity)?.finish() })
            show()
        }

        return true
    }

    private fun cropAfter(path: Any?) {
        // The emitted object is taken as a file path through toString.
        val filepath = path.toString()

        val vm = this@UserCompleteFragment.vm

        // Shows the local file as a file URI at once, before saveAvatar gets the plain path.
        vm.avatarUrl.value = Uri.fromFile(File(filepath)).toString()

        vm.saveAvatar(filepath)
    }

    /**
     * Dismisses the popup, then either reports the error or confirms success and leaves the
     * screen.
     */
    override fun stopLoading(withError: Boolean, e: Throwable?) {
        waiting?.dismiss()

        if (withError) {
            // ErrorCodeException passes as is; another Exception is unwrapped from
            // ExecutionException to its cause and converted by ApiErrors.toApiException, falling
            // back to the original e when that gives null; other throwables stay unchanged.
            val error: Throwable? = when (e) {
                is ErrorCodeException -> {
                    e
                }

                is Exception -> ApiErrors.toApiException((if (e is ExecutionException) e.cause else null) ?: e)
                                ?: e
                else -> e
            }

            tipError(this, error, "")

        } else {
            // Joins two messages with a comma, the second formatted with the app name.
            showToast(getString(R.string.tip_use_modify_suc) + "," + getString(R.string.tip_logined, getString(R.string.app_name)))

            onSuccess()
        }
    }

    /**
     * Acts only when the host is a LifecycleActivity; otherwise nothing happens.
     */
    private fun onSuccess() {
        // 关闭本身的窗口
        (this@UserCompleteFragment.activity as? LifecycleActivity)?.let {
            Intents.instance.showMain(it)
            it.finish()
        }
    }

    override fun startLoading() {
        // Reuses the existing popup, so repeated loading does not create new ones.
        waiting = waiting ?: Waiting(context, AppDep.getString2(R.string.tip_waiting))

        waiting?.show()
    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
