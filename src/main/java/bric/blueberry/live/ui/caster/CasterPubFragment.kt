/*
 * Shows a no-title dialog of publish options that spans the screen width and sits at the top of
 * the window by default. The fragment inflates its layout binding first. Once the activity exists,
 * it binds a CasterPubViewModel and hands that view model a back reference, so the view model's
 * actions can dismiss the dialog. Two panels are hidden when the matching AppConf flags are off.
 * The dialog is an InnerDialog, which styles its window during its own onCreate.
 */
package bric.blueberry.live.ui.caster

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.binding.CasterPubBinding as LayoutCasterPubBinding
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui2.ScreenLayout
import xyz.welnolix.android.base.app.MajorDialogFragment
import xyz.welnolix.android.base.view.shape.SolidColorDrawable

class CasterPubFragment : MajorDialogFragment() {
    companion object {
        fun newInstance(): CasterPubFragment = CasterPubFragment()
    }

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    /**
     * Gravity for the dialog window. When it is 0, InnerDialog falls back to Gravity.TOP.
     */
    private var wantGravity: Int = 0

    /**
     * This relies on onCreateRootView having run first, because the lateinit binding is read here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = ViewModelProviders.of(this).get(CasterPubViewModel::class.java)
        viewModel.fragment = this
        binding.setViewModel(viewModel)
        // With a lifecycle owner set, LiveData expressions in the bound layout follow this
        // fragment's lifecycle.
        binding.lifecycleOwner = this
        // When v1Open is off, secondPanel is hidden; when roomOpen is off, firstPanel is hidden.
        // With both flags off, both panels are hidden.
        if (!AppConf.v1Open) {
            binding.secondPanel.visibility = View.GONE
        }
        if (!AppConf.roomOpen) {
            binding.firstPanel.visibility = View.GONE
        }
    }

    private lateinit var binding: LayoutCasterPubBinding

    override fun onCreateRootView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LayoutCasterPubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns the inner dialog class so the window setup below runs whenever the dialog is
        // created.
        return InnerDialog(context, theme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private inner class InnerDialog(context: Context?, themeResId: Int) : AppCompatDialog(context, themeResId) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            val window: Window? = window
            if (window != null) {
                // The status bar color and the system UI visibility flags are set only on API 21
                // and above.
                if (Build.VERSION.SDK_INT >= 21) {
                    val decorView: View = window.decorView
                    val i = Build.VERSION.SDK_INT
                    if (21 > i || 22 < i) {
                        window.statusBarColor = -0x1
                    } else {
                        window.statusBarColor = -0x1
                    }
                    decorView.systemUiVisibility = 0x00002000
                }

                // 设置窗口的对齐方式, 上下左右
                val wParams: WindowManager.LayoutParams = window.attributes
                window.attributes = wParams

                window.setBackgroundDrawable(SolidColorDrawable(window.context, android.graphics.Color.WHITE))

                // A nonzero wantGravity is used as given. Otherwise the window is pinned to the
                // top.
                if (wantGravity != 0) {   // 自定义对齐位置
                    window.setGravity(wantGravity)
                } else {   // 默认靠上
                    window.setGravity(Gravity.TOP)
                }
                // The width is the full screen width reported by ScreenLayout, and the height
                // wraps the content.
                window.setLayout(
                        ScreenLayout.screenWidth(),
                        WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }


}
