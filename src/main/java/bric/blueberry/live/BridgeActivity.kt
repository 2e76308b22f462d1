/*
 * Opens with an empty layout step, reads a JSON payload from the "mixAction" intent extra, and
 * parses it off the main thread into an ImCustomPayload. It then hands the payload's action to the
 * app's action processor and closes itself.
 */
package bric.blueberry.live

import bric.blueberry.live.model.ImCustomPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.json.JsonUtil
import xyz.welnolix.android.base.app.MajorActivity

class BridgeActivity : MajorActivity() {
    override fun initLayout() {
    }

    override fun onDoNotSetLayout() {
        val startIntent = intent
        // With no intent there is nothing to parse, so the activity closes at once and launches no
        // coroutine.
        if (startIntent == null) {
            closeActivity()
            return
        }
        scope.launch {
            // The JSON is parsed on Dispatchers.Default. A missing extra yields null, and so does
            // a payload without an action, and both skip processing.
            val mixPayload = withContext(Dispatchers.Default) {
                val jsonText = startIntent.getStringExtra("mixAction")
                jsonText?.let {
                    JsonUtil.fromJson(it, ImCustomPayload::class.java)
                }
            }

            val action = mixPayload?.action
            if (action != null) {
                AppDep.getInstance().actionProcessor().process(this@BridgeActivity, action)
            }

            // Closes whether or not an action was found and processed.
            closeActivity()
        }
    }

    override fun beforeSetLayout(): Boolean {
        return false
    }

    companion object
}
