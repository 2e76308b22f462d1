/*
 * Runs the settings screen: it binds the blacklist, version and logout rows, draws dividers
 * between them and sends their clicks to onClick. Blacklist opens a BlackUserListFragment through
 * ContainerActivity, and logout ends the session and shows login. Version taps feed EnvHandle,
 * which opens an env dialog after enough taps. When Logger is enabled, ChaiConnection is bound as
 * the activity is created and closed again in onDestroyView.
 */
package bric.blueberry.live.ui2

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.version.AppVersion
import bric.blueberry.app.R
import bric.blueberry.live.PushHelper
import bric.blueberry.live.model.repo.UserManager as UserSessionHolder
import bric.blueberry.live.service.ChaiConnection
import bric.blueberry.live.ui.user.BlackUserListFragment
import bric.blueberry.live.widgets.LabelLayout
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.withAlpha
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.view.shape.DividerDrawable
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger

class SettingFragment : MajorFragment(), View.OnClickListener {

    private val envHandle = EnvHandle()
    lateinit var blacklist: LabelLayout
    lateinit var version: LabelLayout
    lateinit var logout: View

    override fun getLayoutRes() = R.layout.layout_setting

    override fun initLayout() {
        rootView?.run {
            // bind has to run first, because the lateinit views are read right after it.
            bind(this)
            // 设置 分隔线
            blacklist.parent.let {
                (it as? LinearLayout)?.run {
                    dividerDrawable = DividerDrawable(1).also {
                        it.setColor(422128171.withAlpha(25))
                    }
                    this.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                }
            }
            blacklist.setOnClickListener(this@SettingFragment)
            version.setOnClickListener(this@SettingFragment)
            logout.setOnClickListener(this@SettingFragment)
        }
    }

    fun bind(parent: View) {
        blacklist = parent.findViewById(R.id.blacklist)
        version = parent.findViewById(R.id.version)
        logout = parent.findViewById(R.id.logout)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(getString(R.string.title_setting))
        // The safe call leaves the row unchanged when it has no content view.
        version.contentView?.text = "v" + AppVersion.getVersionName(context)
        if (Logger.isEnabled()) {
            ChaiConnection.bindUser("0", null)
        }
    }

    override fun onClick(v: View?) {
        val context = context!!
        when {
            v == blacklist -> {
                DataTransport.getInstance().put("cFragment", BlackUserListFragment())
                startActivity(context.intentFor<ContainerActivity>())
            }
            v == logout -> {
                UserSessionHolder.logout()
                Intents.instance.showLogin(context)
            }
            v == version -> envHandle.tryShow()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (Logger.isEnabled()) {
            ChaiConnection.closeClient()
        }
    }

    private inner class EnvHandle {
        val limit = 5
        var showCount = 0
        fun show() {
            fragmentManager?.let {
                // The tag check stops a second dialog from opening while one with the "env" tag is
                // still attached.
                if (it.findFragmentByTag("env") == null) {
                    EnvFragment().show(it, "env")
                }
                GlobalScope.launch {
                    Log.i("bberry", "upush tk: " + PushHelper.token)
                }
            }
        }

        /**
         * showCount is never reset: taps one to five raise it from 0 to 5 without showing
         * anything, and the sixth and every later tap calls show, for as long as this fragment
         * instance lives.
         */
        fun tryShow() {
            if (showCount >= limit) {
                show()
            } else {
                showCount += 1
            }
        }
    }
}
