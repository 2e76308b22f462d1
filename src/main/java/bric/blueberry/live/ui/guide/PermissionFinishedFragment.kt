/*
 * Dialog telling the user that permission setup is finished, sized to three quarters of the screen
 * width through PermDialog. Its message comes from one string resource split on ':', with two hint
 * strings highlighted between the pieces.
 */
package bric.blueberry.live.ui.guide

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bric.blueberry.app.R
import bric.blueberry.app.binding.PermFinishedBinding as LayoutPermFinishedBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.ui.SpannedBuilder
import bric.blueberry.live.ui2.ScreenLayout
import xyz.welnolix.android.base.app.MajorDialogFragment
import kotlin.math.roundToInt

class PermissionFinishedFragment : MajorDialogFragment() {

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    /**
     * For example, a 1080-pixel-wide screen gives 810.
     */
    private val width = (ScreenLayout.screenWidth() * 0.75F).roundToInt()
    private lateinit var binding: LayoutPermFinishedBinding

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = LayoutPermFinishedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With pieces A:B:C the message reads A, new-users hint, B, vip-users hint, C. Any further
        // pieces are appended with no highlight between them.
        val items = AppDep.getString2(R.string.msg_perm_finished).split(":")
        val message: CharSequence
        if (items.isNotEmpty()) {
            val colors = arrayOf(
                AppDep.getString2(R.string.hint_new_users),
                AppDep.getString2(R.string.hint_vip_users)
            )
            val sp = SpannedBuilder()
            var index = 0
            items.forEach {
                sp.append(it)
                if (index < colors.size) {
                    sp.appendColored(0xFFF44336.toInt(), colors[index++])
                }
            }
            message = sp.build()
        } else {
            message = ""
        }
        binding.setText(message)
        binding.lifecycleOwner = this@PermissionFinishedFragment
        // Applies the bound text immediately rather than on the next frame.
        binding.executePendingBindings()

        binding.button.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return PermissionAlertFragment.PermDialog(width, context, theme)
    }
}
