/*
 * Wraps the follow, report and blacklist API calls for the single host (activity, fragment or
 * dialog fragment) the chosen constructor stores, and renders a user's relation state into a view.
 * Each action builds a request from AppDep.appc.api and, if bindLifeCycle is set, ties it to the
 * host's destroy event. It then moves results to the main thread and reports the outcome through
 * the host's showToast. changeFollow flips user.isSub before the request, reverts it on error, and
 * reports each step through its callback. realCheckAndAlert gates features on the session user's
 * real-name status and shows a dialog when that check fails.
 */
package bric.blueberry.live.ui.user

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.BlackListRequest
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.FollowBatchRequest
import bric.blueberry.live.api.ReportRequest
import bric.blueberry.live.api.unwrap
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.repo.HelloManager
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.im.OfficialAccounts
import bric.blueberry.live.widgets.MessagePopup as Waiting
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.welnolix.android.arch.gmvp.di.BaseDaggerLifeView
import xyz.welnolix.android.arch.gmvp.ex.BaseLifeView
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorDialogFragment
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.kt.subscribeCompletable

/**
 * 简单封装几个通用操作，如关注，通知，把控一些相关配置
 *
 */
class UserPresenter {

    /**
     * No constructor sets more than one of these; every lookup checks the activity first, then the
     * fragment, then the dialog fragment.
     */
    private var activityView: MajorActivity? = null
    private var fragmentView: MajorFragment? = null
    private var dialogFragment: MajorDialogFragment? = null

    /**
     * Created on first use from whichever host is set, in activity, fragment, dialog-fragment
     * order; the message text comes from the application context.
     */
    private val reportWaiting: Waiting by lazy {
        val context: Context? = when {
            activityView != null -> activityView
            fragmentView != null -> fragmentView?.context
            dialogFragment != null -> dialogFragment?.context
            else -> null
        }
        val message = AppDep.appc.context.getString(R.string.tip_waiting)
        Waiting(context, message)
    }

    /**
     * Holds the in-flight follow subscription; doFinally clears it, so a non-null, undisposed
     * value means a change is pending and changeFollow ignores further calls.
     */
    private var loading: Disposable? = null

    /**
     * 是否正在关注和取消关注
     */
    val isFollowChanging
        get() = loading?.isDisposed == false

    /**
     * 是否需要跟随生命周期
     */
    var bindLifeCycle = true

    /**
     * 是否需要根据用户关系状态选择或取消
     */
    var bindSelectState = true

    /**
     * 当是我自己时，是否隐藏
     */
    var hideIsMe = true

    /**
     * 当是关注时，是否隐藏
     */
    var hideSubed = true

    /**
     * 关注时的文字
     */
    var textFollowRes = R.string.follow

    /**
     * 取消关注时的文字
     */
    var textUnfollowRes = R.string.followed

    /**
     * 是否发送消息提示
     */
    var sendImNotice = true

    /**
     * 是否显示用户关注Tip
     */
    var showTipOnSuccess = true

    /**
     * 绑定用户呈现到View中
     */
    fun bindRelationText(view: View, user: User) {
        // When the provider check with argument 2 fails, the view is hidden and its text,
        // selection and activation are left untouched.
        if (!EnterProviderHolder.instance.provider.isEnabled(2)) {
            view.visibility = View.INVISIBLE
            return
        }
        // A view that is not a TextView still gets the selection, activation and visibility
        // updates; only the text is skipped.
        val textView = view as? TextView
        if (user.isSub) {
            textView?.setText(textUnfollowRes)
        } else {
            textView?.setText(textFollowRes)
        }
        // Activation always mirrors isSub, while selection does so only when bindSelectState is
        // true.
        if (bindSelectState) view.isSelected = user.isSub
        view.isActivated = user.isSub
        // With the defaults (both flags true), a followed user or the session user leaves the view
        // INVISIBLE, keeping its space; anyone else makes it VISIBLE.
        if ((hideIsMe && SessionHolder.isMe(user))
                || (hideSubed && user.isSub)) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * 关注或取消关注当前用户
     */
    fun changeFollow(user: User?, bindFollowed: ((User, Boolean, Boolean) -> Unit)) {
        if (user == null) return
        if (isFollowChanging) return // 正在操作中
        // isSubing is the target state: true sends a follow request with type 1, false an unfollow
        // with type 0.
        val isSubing = !user.isSub
        val follow = if (isSubing) {
            // The model flips and the callback fires with third argument false before the network
            // call; the third argument is true only after success.
            user.isSub = true
            bindFollowed(user, true, false)
            AppDep.appc.api.follow(FollowBatchRequest(arrayOf(user.id), 1))
        } else {
            user.isSub = false
            bindFollowed(user, false, false)
            AppDep.appc.api.follow(FollowBatchRequest(arrayOf(user.id), 0))
        }
        // Binds to the activity first; a fragment is bound only if it implements one of the two
        // life-view types; otherwise the dialog fragment is used, and with none of these the
        // request runs unbound.
        var observable: Completable = if (bindLifeCycle) {
            activityView?.run {
                follow.compose(bindUntilDestroy<Any>())
            } ?: run {
                if (fragmentView is BaseLifeView<*>)
                    follow.compose((fragmentView as BaseLifeView<*>).bindUntilDestroy<Any>())
                else if (fragmentView is BaseDaggerLifeView<*>)
                    follow.compose((fragmentView as BaseDaggerLifeView<*>).bindUntilDestroy<Any>())
                else dialogFragment?.run {
                    follow.compose(bindUntilDestroy<Any>())
                } ?: follow
            }
        } else {
            follow
        }
        // RealNameErrorFilter turns an error whose unwrapped code is 5004 into completion, so that
        // case runs the success branch; other errors are rethrown by the predicate and reach
        // onError.
        observable = observable.observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete(RealNameErrorFilter)
            .doFinally {
                // Clearing here lets isFollowChanging turn false after success, error or disposal.
                loading = null
            }
        // On error the handler flips isSub back from its optimistic value and reports the restored
        // state with third argument false.
        loading = observable.subscribeCompletable(onError = {
            val message = AppDep.appc.context.getString(
                if (isSubing) R.string.tip_follow_fail
                else R.string.tip_unfollow_fail
            )
            showToast(message)
            user.isSub = !user.isSub
            bindFollowed(user, user.isSub, false)
        }, onComplete = {
            if (isSubing) {
                //关注
                UserRepo.updateCache(user)
                // The success callback repeats the new state with third argument true, after the
                // cache update.
                bindFollowed(user, true, true)

                // The greeting is built from the application context and sent on GlobalScope, so
                // it is not cancelled when the host is destroyed.
                val ctx = AppDep.appc.context
                if (showTipOnSuccess) {
                    val message = ctx.getString(R.string.tip_follow_ok)
                    showToast(message)
                }
                if (sendImNotice) {
                    GlobalScope.launch {
                        HelloManager.sayHelloText(
                            user.id, ctx.getString(
                                R.string.im_follow_ok,
                                SessionHolder.authedUser.name
                            )
                        )
                    }
                }
            } else {
                //取消关注
                UserRepo.updateCache(user)
                // A successful unfollow shows no tip and sends no message; it only updates the
                // cache and calls the callback.
                bindFollowed(user, false, true)
            }
        })

    }


    /**
     * With no host, toasts are dropped and lifecycle binding falls through to the unbound request.
     */
    constructor()
    /**
     * A Context that is not a MajorActivity is ignored, which gives the same hostless behaviour.
     */
    constructor(context: Context?) {
        if (context is MajorActivity)
            activityView = context
    }

    constructor(activityView: MajorActivity?) {
        this.activityView = activityView
    }

    constructor(fragmentView: MajorFragment?) {
        this.fragmentView = fragmentView
    }

    constructor(dialogFragment: MajorDialogFragment?) {
        this.dialogFragment = dialogFragment
    }

    /**
     * Delegates to the first non-null host in activity, fragment, dialog-fragment order; with no
     * host the message is dropped.
     */
    private fun showToast(message: String) {
        activityView?.run {
            showToast(message)
        } ?: run {
            fragmentView?.run {
                showToast(message)
            } ?: run {
                dialogFragment?.run {
                    showToast(message)
                }
            }
        }
    }

    /**
     * 举报
     */
    fun reportUser(user: User?, reason: String, content: String?) {
        // The report identifies the user by uid, whereas follow and blacklist use id.
        if (user == null) return
        var observable: Completable = AppDep.appc.api.report(
            ReportRequest(user.uid, reason, content)
        )
        observable = if (bindLifeCycle) {
            activityView?.run {
                observable.compose(bindUntilDestroy<Any>())
            } ?: run {
                if (fragmentView is BaseLifeView<*>)
                    observable.compose((fragmentView as BaseLifeView<*>).bindUntilDestroy<Any>())
                else if (fragmentView is BaseDaggerLifeView<*>)
                    observable.compose((fragmentView as BaseDaggerLifeView<*>).bindUntilDestroy<Any>())
                else dialogFragment?.run {
                    observable.compose(bindUntilDestroy<Any>())
                } ?: observable
            }
        } else {
            observable
        }
        observable = observable.observeOn(AndroidSchedulers.mainThread())
        // The waiting popup shows when the subscription starts and is dismissed on either outcome.
        observable.subscribeCompletable(onStart = {
            reportWaiting.show()
        }, onError = {
            reportWaiting.dismiss()
            // 非接口错误时，先取出 ExecutionException 的原因再转换
            val error = when (it) {
                is ErrorCodeException -> it
                is Exception -> {
                    // An ExecutionException is unwrapped to its cause before conversion; if it has
                    // no cause, the exception itself is used, and if toApiException returns null
                    // the original error is shown.
                    val cause = (if (it is ExecutionException) it.cause else null) ?: it
                    ApiErrors.toApiException(cause) ?: it
                }
                else -> it
            }
            showToast(ApiErrors.getErrorMessage(error))
        }) {
            reportWaiting.dismiss()
            // The trailing lambda is the completion handler.
            showToast("举报成功，我们将会再次审核其内容")
        }
    }

    /**
     * 拉黑和取消拉黑
     */
    fun modifyBlackList(userId: Int, addOrRemove: Boolean) {
        // addOrRemove true adds to the blacklist with type 1; false removes with type 0.
        var observable = AppDep.appc.api.blackList(
            BlackListRequest(arrayOf(userId), if (addOrRemove) 1 else 0)
        )
        observable = if (bindLifeCycle) {
            activityView?.run {
                observable.compose(bindUntilDestroy<Any>())
            } ?: run {
                if (fragmentView is BaseLifeView<*>)
                    observable.compose((fragmentView as BaseLifeView<*>).bindUntilDestroy<Any>())
                else if (fragmentView is BaseDaggerLifeView<*>)
                    observable.compose((fragmentView as BaseDaggerLifeView<*>).bindUntilDestroy<Any>())
                else dialogFragment?.run {
                    observable.compose(bindUntilDestroy<Any>())
                } ?: observable
            }
        } else {
            observable
        }
        // The filter runs before observeOn here, and a filtered 5004 error still shows the success
        // toast.
        observable = observable.onErrorComplete(BlackListErrorFilter)
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeCompletable(onComplete = {
            if (addOrRemove)
                showToast("已拉黑")
            else
                showToast("已取消拉黑")
        })
    }

    /**
     * 显示实名提示，有选项
     */
    fun realCheckAndAlertStrict(activity: Activity?): Boolean {
        // When AppConf.realChecking is false, the check is skipped and the action is allowed.
        return if (AppConf.realChecking)
            realCheckAndAlert(activity) else true
    }

    /**
     * 显示实名提示，有选项
     */
    fun realCheckAndAlert(activity: Activity?): Boolean {
        // Returns true only if the session user is real-name verified or an official account;
        // otherwise it shows a dialog and returns false, and a null activity also yields false.
        return if (activity != null) {
            val user = SessionHolder.authedUser
            if (user.isReal || OfficialAccounts.isOfficialId(user.id)) true
            else {
                val builder = CustomDialog.Builder(activity)
                builder.setTitle(R.string.dialog_title_tip)
                // realStatus 1 gets an acknowledge-only dialog; any other unverified status gets
                // an option to open verification through Intents.
                if (user.realStatus == 1) {
                    builder.setMessage("您的实名正在认证中，请稍候再操作！")
                    builder.setPositiveButton(R.string.btn_i_known, null)
                } else {
                    builder.setMessage("根据相关规定，使用当前功能需要实名认证！")
                    builder.setNegativeButton(R.string.btn_next_time, null)
                    builder.setPositiveButton("马上认证") { _, _ ->
                        Intents.instance.showRealVerify(activity)
                    }
                }
                builder.show()
                false
            }
        } else {
            false
        }
    }


    /**
     * Returning true makes onErrorComplete swallow the error; throwing makes Rx send the original
     * error downstream together with the predicate failure.
     */
    private object RealNameErrorFilter : Predicate<Throwable> {
        override fun test(e: Throwable): Boolean {
            val error = e.unwrap()
            if (error is ErrorCodeException && error.code == 5004)
                return true
            throw e
        }
    }

    /**
     * Applies the same 5004 test for modifyBlackList.
     */
    private object BlackListErrorFilter : Predicate<Throwable> {
        override fun test(e: Throwable): Boolean {
            val error = e.unwrap()
            if (error is ErrorCodeException && error.code == 5004)
                return true
            throw e
        }
    }
}
