/*
 * Sends the foreground action to BBServer from the application context. An IllegalStateException
 * from startService is caught and dropped, so that case never reaches the caller.
 */
package bric.blueberry.live.ui.user

import android.content.Intent
import bric.blueberry.live.AppDep
import bric.blueberry.live.service.BBServer

/**
 * Runs once a sign-in has stored the token and the user: starts the app's foreground service so
 * its connections come up for the signed-in user.
 */
class LoginCompleteRunnable : Runnable {
    override fun run() {
        val context = AppDep.appc.context
        val intent = Intent(context, BBServer::class.java)
        intent.action = "blueberry.live.FOREGROUND"
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            // Not allowed from the background; MainActivity starts it once it is shown.
        }
    }
}
