/*
 * Creates a new TaskChain on each call, bound to the given owner's lifecycle.
 */
package bric.blueberry.live.di

import androidx.lifecycle.LifecycleOwner
import xyz.welnolix.android.helper.TaskChain

class TaskChainModule(private val lifecycleOwner: LifecycleOwner) {

    fun createTaskChain(): TaskChain = TaskChain().apply {
        bindLifecycle(lifecycleOwner.lifecycle)
    }
}
