/*
 * Opens a container activity that shows a ConsumeRecordFragment, handed over through DataTransport
 * under the "cFragment" key.
 */
package bric.blueberry.live.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.helper.DataTransport

class RecordActivity : ContainerActivity() {

    companion object {
        @JvmStatic fun launch(context: Context){
            DataTransport.instance.put("cFragment", ConsumeRecordFragment())
            val intent = context.intentFor<RecordActivity>()
            // A non-Activity context has no task to start into, so NEW_TASK is required.
            if(context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}
