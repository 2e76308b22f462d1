/*
 * Writes messages to Android's Log under one shared global tag, prefixing each with the logger's
 * tagPrefix, the calling thread and the source position of the first caller outside this class.
 * While logging is enabled, getLogger caches one Logger per prefix. Once it is disabled, getLogger
 * hands out a shared no-op logger. Loggers already handed out also check the enabled flag on every
 * call, so disabling silences them too. Call init early so that getDefault keys its logger by the
 * intended global tag.
 */
package xyz.welnolix.android.helper

import android.util.Log
import java.util.Hashtable

open class Logger private constructor(
    private val tagPrefix: String
) {
    private class NoOpLogger(tagPrefix: String) : Logger(tagPrefix) {
        override fun debug(obj: Any?) {
        }
        override fun info(obj: Any?) {
        }
        override fun warn(obj: Any?) {
        }
        override fun error(log: String, e: Throwable?) {
        }
    }

    open fun debug(obj: Any?) {
        if (!enabled) return
        // Only debug puts a placeholder in place of null; info and warn print "null".
        val o = obj ?: "obj is null!!"
        if (logLevel <= Log.DEBUG) {
            val callerInfo = callerInfo
            if (callerInfo != null) Log.d(
                globalTag,
                "$callerInfo - $o"
            ) else Log.d(globalTag, o.toString())
        }
    }

    open fun info(obj: Any?) {
        if (!enabled) return
        if (logLevel <= Log.INFO) {
            val callerInfo = callerInfo
            if (callerInfo != null) Log.i(
                globalTag,
                "$callerInfo - $obj"
            ) else Log.i(globalTag, obj.toString())
        }
    }

    open fun warn(obj: Any?) {
        if (!enabled) return
        if (logLevel <= Log.WARN) {
            val callerInfo = callerInfo
            if (callerInfo != null) Log.w(
                globalTag,
                "$callerInfo - $obj"
            ) else Log.w(globalTag, obj.toString())
        }
    }

    /**
     * error ignores logLevel and adds the thread name, so it is written whenever logging is
     * enabled.
     */
    open fun error(log: String, e: Throwable?) {
        if (!enabled) return
        val callerInfo = callerInfo
        val currentThread = Thread.currentThread()
        Log.e(globalTag, "{Thread:" + currentThread.name + "}[" + tagPrefix + callerInfo + ":] " + log + "\n", e)
    }

    /**
     * Routes to error when a throwable is given and to debug otherwise; a null message with a
     * throwable logs the text "null".
     */
    fun log(obj: Any?, e: Throwable? = null) {
        if (e == null) debug(obj) else error(obj.toString(), e)
    }

    fun debug(obj: Any?, e: Throwable?) = log(obj, e)

    // Describes the first stack frame outside Thread and this logger class
    private val callerInfo: String?
        get() {
            // Frames of Thread, such as getStackTrace itself, and frames of this logger's class
            // are skipped, which leaves the code that called the logging method.
            for (stackTrace in Thread.currentThread().stackTrace) {
                if (!stackTrace.isNativeMethod && stackTrace.className != Thread::class.java.name && stackTrace.className != this.javaClass.name) return tagPrefix + "[ #" + (if (useThreadName) Thread.currentThread().name else Thread.currentThread().id) + ": " + stackTrace.fileName + ":" + stackTrace.lineNumber + " " + stackTrace.methodName + "() ]"
            }
            return null
        }

    companion object {

        /**
         * Keyed by tagPrefix; emptied whenever getLogger is called while logging is disabled.
         */
        private val loggers = Hashtable<String, Logger>()
        private val disabledLogger: Logger = NoOpLogger("[APP_NAME]")

        @JvmStatic
        fun getDefault(): Logger {
            // The default logger uses the global tag as its prefix, so its cache key changes if
            // init later sets another tag.
            return getLogger(getGlobalTag())
        }

        private var globalTag = "[APP_NAME]"

        /**
         * Only assigned here, so every level check in debug, info and warn passes.
         */
        private var logLevel = Log.VERBOSE
        private var enabled = true
        private var useThreadName = false

        fun getLogger(tagPrefix: String): Logger {
            if (!isEnabled()) {
                if (loggers.isNotEmpty()) loggers.clear()
                return getDisabledLogger()
            }
            var logger = loggers[tagPrefix]
            if (logger == null) {
                logger = Logger(tagPrefix)
                loggers[tagPrefix] = logger
            }
            return logger
        }

        /**
         * @param enabled can log output(日志输出能力)
         * @param tag common log tag(统一日志过滤tag)
         */
        fun init(enabled: Boolean, tag: String) {
            // The enabled flag is applied before the tag; neither change rebuilds loggers that are
            // already cached.
            applyEnabled(enabled)
            applyGlobalTag(tag)
        }

        private fun applyEnabled(enabled: Boolean) {
            this.enabled = enabled

        }
        private fun applyGlobalTag(tag: String) {
            globalTag = tag

        }

        fun getGlobalTag(): String {
            return globalTag
        }

        fun getDisabledLogger(): Logger {
            return disabledLogger
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        // Other names that callers use for the default logger and for the enabled flag
        @get:JvmName("instanceLogger") @JvmStatic val instance: Logger get() = getDefault()
        @JvmStatic fun getInstance(): Logger = getDefault()
        fun instance(): Logger = getDefault()
        fun get(): Logger = getDefault()
        fun me(): Logger = getDefault()
        fun printer(): Logger = getDefault()
        fun getLogger(): Logger = getDefault()
        @get:JvmName("defaultLoggerValue") val defaultLogger: Logger get() = getDefault()
        @JvmStatic fun getDefaultLogger(): Logger = getDefault()
        @get:JvmName("defaultValue") val default: Logger get() = getDefault()
        @get:JvmName("loggerValue") val logger: Logger get() = getDefault()
        val global: Logger get() = getDefault()
        fun debug(obj: Any?) = getDefault().debug(obj)
        @get:JvmName("isEnabledValue") val isEnabled: Boolean get() = enabled
        fun isDebug(): Boolean = enabled
        fun isDebugEnabled(): Boolean = enabled
        @JvmStatic fun isLoggingEnabled(): Boolean = enabled
        val daebug: Boolean get() = enabled
        val LD: Boolean get() = enabled
    }
}
