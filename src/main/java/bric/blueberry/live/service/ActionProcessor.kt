/*
 * Turns an Action into a navigation step by switching on its numeric type and reading string items
 * from it by position. Most branches start an activity at once. Three branches first load data
 * through Fetcher subclasses and open a screen when the result arrives on the main thread. Objects
 * for the next screen are stored in the shared DataTransport before startActivity is called, so
 * each put comes before the launch it serves.
 */
package bric.blueberry.live.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.model.Action
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.exhibition.ExhibitDetailActivity
import bric.blueberry.live.ui.exhibition.ExhibitionPubActivity
import bric.blueberry.live.ui.exhibition.ExhibitionSimpleListFragment
import bric.blueberry.live.ui.exhibition.ExhibitionStandActivity
import bric.blueberry.live.ui.im.CommunicationActivity
import bric.blueberry.live.ui.lives.CreatingRoomOptActivity
import bric.blueberry.live.ui.lives.RoomState
import bric.blueberry.live.ui.lives.call.ChatVReqActivity
import bric.blueberry.live.ui.lives.bucky.VBuckyActivity
import bric.blueberry.live.ui.user.RealActivity
import bric.blueberry.live.ui.user.UserPropertiesActivity
import bric.blueberry.live.ui.user.WalletsActivity
import bric.blueberry.live.ui.user.share.ShareFragment
import bric.blueberry.live.widgets.Waiting
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.app.BaseActivity
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.WebActivity
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeObservable
import java.lang.ref.WeakReference

class ActionProcessor {
    /**
     * Types with no branch here, such as 1, 4, 9, 10 or 24, fall through and nothing happens.
     */
    fun process(context: Context, action: Action) {
        when (action.type) {
            2 -> {
                WebActivity.launcher.open(context, action.firstItem)
            }
            3 -> {
                WebActivity.launcher.openWithOptions(context, action.firstItem, "", true)
            }
            5 -> {
                try {
                    // The flag is true only when the second item equals "upMic" exactly. A room id
                    // that does not parse as an Int throws NumberFormatException, which is caught,
                    // so no join starts.
                    val up = action.getItem(1) == "upMic"
                    JoinRoom(context, action.firstItem.toInt(), up).run()
                } catch (e2: NumberFormatException) {}
            }
            6 -> WalletsActivity.start(context)
            7 -> {
                // The first item is stored under "userId" before the activity is started.
                DataTransport.instance.put("userId",action.firstItem)
                context.startActivity(context.intentFor<CommunicationActivity>())
            }
            8 -> {
                // There are three outcomes: a toast if the user is already real, another toast if
                // realStatus is 1, and otherwise RealActivity opens. The toasts appear only when
                // the context is a BaseActivity.
                if (UserSession.currentUser().isReal) {
                    (context as? BaseActivity)?.showToast(R.string.tip_real_c_done)
                } else if (UserSession.currentUser().realStatus == 1) {
                    (context as? BaseActivity)?.showToast("正在认证审核中, 请稍候")
                } else {
                    val intent = context.intentFor<RealActivity>()
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            11 -> {
                val to = action.getItem(0)
                val from = action.getItem(1)
                val code = action.getItem(2)
                action.getItem(3)
                // If CallManager reports the code from item 2 as active, the request screen opens.
                // Otherwise a chat opens with whichever of the two users is not the current one.
                if (CallManager.isActiveSwift(code)) {
                    val intent = context.intentFor<ChatVReqActivity>()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    // 10010 is used when either id fails to parse. For example, with to="5" and
                    // from="9": if the current user is 5, friendId is 9; otherwise it is 5.
                    var friendId = 10010
                    try {
                        friendId = if (UserSession.isSelf(to.toInt())) from.toInt() else to.toInt()
                    } catch (e: Exception) {
                    }

                    try {
                        // Any exception from startChat is swallowed, so a bad id opens nothing.
                        Intents.instance.startChat(context, friendId)
                    } catch (e: Exception) {
                    }
                }
            }
            12 -> {
                try {
                    Intents.instance.startChat(context, action.firstItem.toInt())
                } catch (e: Exception) {
                }
            }
            13 -> {
                val intent = Intents.instance.getMainIntent(context)
                // With CLEAR_TOP and SINGLE_TOP, activities above an existing main activity are
                // removed and that instance receives the intent instead of a new one being
                // created. Types 14 and 15 differ from this one only in the tabName extra.
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("tabName", "1v1")
                context.startActivity(intent)
            }
            14 -> {
                val intent = Intents.instance.getMainIntent(context)
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("tabName", "room")
                context.startActivity(intent)
            }
            15 -> {
                val intent = Intents.instance.getMainIntent(context)
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("tabName", "moment")
                context.startActivity(intent)
            }
            16 -> {
                // A null, empty or non-numeric stand id does nothing.
                action.firstItem?.let { standId ->
                    if (standId.isNotEmpty()) {
                        try {
                            val absId = standId.toInt()
                            ExhibitionSimpleListFragment.newInstance(absId, false).let {
                                // The fragment is stored under "cFragment" before
                                // ExhibitionStandActivity starts. Type 23 uses the same key for
                                // ShareFragment.
                                DataTransport.instance.put("cFragment", it)
                                val intent = context.intentFor<ExhibitionStandActivity>()
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                        } catch (e: NumberFormatException) {}
                    }
                }
            }
            17 -> {
                // The current user is stored under "user", the same key that V1InfoShower fills
                // after its fetch.
                DataTransport.instance.put("user",UserSession.currentUser())
                context.startActivity(context.intentFor<VBuckyActivity>())
            }
            18 -> {
                context.startActivity(context.intentFor<CreatingRoomOptActivity>())
            }
            19 -> {
                context.startActivity(context.intentFor<ExhibitionPubActivity>())
            }
            20 -> {
                V1InfoShower(context, action.firstItem).run()
            }
            21 -> {
                // This branch passes item 1, not the first item.
                ShowExhibitDetail(context, action.getItem(1)).run()
            }
            22 -> {
                UserPropertiesActivity.start(context)
            }
            23 -> {
                DataTransport.instance.put("cFragment",ShareFragment())
                context.startActivity(context.intentFor<ContainerActivity>())
            }
            25 -> {
                val fromUid: Int
                val toUid: Int
                try {
                    // If either uid fails to parse, the action is dropped.
                    fromUid = action.firstItem.toInt()
                    toUid = action.getItem(1).toInt()
                } catch (e: Exception) {
                    return
                }

                if (Logger.isEnabled) {
                    // The hint is built only while logging is enabled. It is null when neither uid
                    // belongs to the current user.
                    val hint = if (UserSession.isSelf(fromUid)) {
                        "我打给[$toUid]"
                    } else if (UserSession.isSelf(toUid)) {
                        "[$fromUid]打给我的"
                    } else null
                    if (!hint.isNullOrEmpty() && Logger.isEnabled) {
                        Logger.global.debug(hint.toString())
                    }
                }

                // only incoming calls open the request screen
                if (!UserSession.isSelf(toUid)) {
                    return
                }
                val intent: Intent
                // The caller goes in uid and the current user goes in peerUid. magic and
                // reverseCode are set to the same literal.
                val session = CallManager.Session()
                session.magic = "call:z:y:x"
                session.ext = "[ph10298]"
                session.uid = fromUid
                session.peerUid = toUid
                session.subType = 1
                session.reverseCode = "call:z:y:x"

                // For a BaseActivity the intent targets it directly. Otherwise it is built on the
                // application and gets NEW_TASK, although startActivity is still called on the
                // given context.
                if (context is BaseActivity) {
                    intent = Intent(context, ChatVReqActivity::class.java)
                } else {
                    val app = AppDep.appc.app
                    intent = Intent(app, ChatVReqActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The session is stored under "sess" before the request screen starts.
                DataTransport.instance.put("sess", session)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Because the context is held weakly, a pending request does not keep the Activity reachable.
     * When the Activity has been collected, getContext returns the application context, which is
     * why subclasses add NEW_TASK when the context is not an Activity.
     */
    private abstract class Fetcher(ctx: Context) : xyz.welnolix.android.arch.gmvp.ex.LoadingView, Runnable {
        private val contextRef = WeakReference(ctx)

        fun getContext(): Context {
            return contextRef.get() ?: AppDep.appc.context
        }
    }

    private class V1InfoShower(ctx: Context, val userId: String) : Fetcher(ctx) {
        /**
         * Both loading callbacks are empty, so no progress is shown.
         */
        override fun startLoading() {}

        override fun stopLoading(withError: Boolean, e: Throwable?) {}

        override fun run() {
            val toUserId = UserRepo.toUserId(userId)
            // Only a positive id leads to a request. Otherwise nothing happens.
            if (toUserId <= 0) return
            // The result is observed on the main thread, so the user is stored and the activity is
            // started there.
            subscribeObservable(UserRepo.getUser(toUserId).observeOn(AndroidSchedulers.mainThread())) {
                DataTransport.instance.put("user", it)
                val context = getContext()
                val intent = context.intentFor<VBuckyActivity>()
                // This covers the application-context fallback from getContext.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    private class ShowExhibitDetail(ctx: Context, val atlasId: String) : Fetcher(ctx) {
        override fun startLoading() {}

        override fun stopLoading(withError: Boolean, e: Throwable?) {}

        override fun run() {
            val toLong = UserRepo.toLongId(atlasId)
            // Only a positive id leads to a request.
            if (toLong <= 0L) return
            subscribeObservable(AppDep.appc.getApi().getExhibitDetail(toLong).observeOn(AndroidSchedulers.mainThread())) {
                val context = getContext()
                val f = it.attaches
                // isVideo is true only when there is exactly one attachment and it isType2. A null
                // list or any other count gives false.
                val isVideo = f!=null && f.size == 1  && f[0].isType2
                DataTransport.instance.put("is_video", isVideo)
                DataTransport.instance.put("exhibit", it)
                val intent = context.intentFor<ExhibitDetailActivity>()
                if (context !is Activity) {
                    // Here the flags are assigned rather than added.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }
    }

    private class JoinRoom(context: Context, val roomId: Int, val autoUplive: Boolean) : Fetcher(context) {
        /**
         * This holds the dialog from startLoading so stopLoading can dismiss it. It stays null
         * when the context is not an Activity.
         */
        private var waiting: Waiting? = null

        override fun run() {
            val observable = AppDep.appc.getApi().getRoomInf(roomId).observeOn(AndroidSchedulers.mainThread())
            // The first lambda shows the loading dialog and the second dismisses it with the error
            // flag. The success block joins the room and then dismisses it.
            subscribeObservable(observable,
                    {
                        startLoading()
                    },
                    {
                        stopLoading(true, it)
                    }) {
                // The flag is stored only when it is true, and before joinRoom runs.
                if (autoUplive) DataTransport.instance.put("upMic", true)
                RoomState.joinRoom(getContext(), it)
                stopLoading(false, null)
            }
        }

        override fun startLoading() {
            (getContext() as? Activity)?.let {
                // The dialog can be cancelled by the user.
                val v = Waiting(it, "正在加入房间...")
                v.setCancelable(true)
                v.show()
                waiting = v
            }
        }

        override fun stopLoading(withError: Boolean, e: Throwable?) {
            // The dialog is dismissed whether or not there was an error, and nothing happens if
            // none was shown.
            waiting?.dismiss()
        }
    }

    companion object {

    }
}
