/*
 * Reads a process name from its /proc cmdline entry and returns an empty string if reading fails.
 */
package app.net

import android.os.Process
import okio.buffer
import okio.source
import java.io.File

object ProcessNames {

    fun getCurrentProcessName(): String {
        return getProcessName(Process.myPid())
    }

    fun getProcessName(pid: Int): String {
        val file = File("/proc/${pid}/cmdline")
        var processName: String? = null
        try {
            processName = file.source().buffer().use {
                it.readUtf8()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // cmdline is NUL-terminated, so control characters are trimmed as well
        return processName?.trim { it <= ' ' } ?: ""
    }

    fun isSubProcess(procName: String): Boolean {
        // Any name containing a colon counts as a sub-process, e.g. pkg:remote.
        return ':' in procName
    }

}
