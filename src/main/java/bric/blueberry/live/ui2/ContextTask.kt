/*
 * Runs a ContextInitializer as a chain task, holding the context weakly and using the application
 * instead once it has been collected.
 */
package bric.blueberry.live.ui2

import android.content.Context
import bric.blueberry.live.AppDep
import xyz.welnolix.android.helper.TaskChain
import java.lang.ref.WeakReference

class ContextTask(private var run: ContextInitializer, context: Context) : TaskChain.Task() {
    private val contextRef = WeakReference(context)
    override fun execute(): Boolean {
        val context = contextRef.get() ?: AppDep.appc.app
        run.initialize(context)
        return true
    }
}
