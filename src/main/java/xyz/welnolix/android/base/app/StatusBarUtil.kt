/*
 * Extension helpers for the status bar. showLightBar first tries two vendor-specific dark-icon
 * flags through reflection, caching each probe's outcome in DarkModeState so that a failed probe
 * is not repeated. On API 21 and later it then sets the bar color and the light-status-bar UI
 * flag. removeLightBar clears that flag and sets a dark color, and changeStatusBarColor sets only
 * the color, on API 21 and later. The StatusBarUtil object forwards to these for static-style
 * callers.
 */
package xyz.welnolix.android.base.app

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import xyz.welnolix.android.helper.Logger

fun Activity.removeLightBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上
        val decorView = window.decorView
        var systemUiVisibility = decorView.systemUiVisibility
        // Clears only the light-status-bar bit and keeps every other systemUiVisibility flag.
        systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        // 5.0、5.1 使用单独的颜色
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.statusBarColor = Color.DKGRAY
        } else {
            window.statusBarColor = 0xFF15111C.toInt()
        }
        decorView.systemUiVisibility = systemUiVisibility
    }
}

/**
 * 设置成浅色状态栏
 */
fun Activity.showLightBar() {
    // 修改 View，修改状态栏图标颜色为深色
    setMiuiDarkMode(window)
    setMeizuDarkMode(window)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上
        //设置状态栏颜色
        val decorView = window.decorView
        // 5.0、5.1 使用单独的颜色
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.statusBarColor = Color.DKGRAY
        } else {
            window.statusBarColor = Color.WHITE
        }
        // Assigning rather than OR-ing replaces all other systemUiVisibility flags with this one
        // flag alone.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR//SYSTEM_UI_FLAG_LIGHT_STATUS_BAR：ios风格，使状态栏图标颜色变成黑色。
    }


}

/**
 * 改变状态栏颜色。
 *
 * @param color 要改变的颜色的RGB值
 */
fun Window.changeStatusBarColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        statusBarColor = color
    }
}

/**
 * 设置 MIUI 的状态栏文字颜色。
 */
private fun setMiuiDarkMode(window: Window): Boolean {
    val miui = DarkModeState.miuiState
    // A cached 0 means an earlier attempt failed, so reflection is skipped; -1 and 1 both go on,
    // since the flag is set on each window passed in.
    if (miui.get() == 0) {
        return false
    }
    var result = true
    try {
        val clazz = window.javaClass
        val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
        val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
        // The field is static, so the object passed to getInt is ignored.
        val darkModeFlag = field.getInt(layoutParams)
        val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.java, Int::class.java)
        extraFlagField.invoke(window, darkModeFlag, darkModeFlag)    //开启
    } catch (e: Exception) { // 反射失败
        result = false
        if (Logger.isEnabled()) {
            val logger = Logger.getInstance()
            e.printStackTrace()
            logger.warn(Unit.toString())
        }
        // compareAndSet from -1 records only the first outcome; a later failure after a success
        // leaves the state at 1.
        miui.compareAndSet(-1, 0)
        return result
    }

    try {
        miui.compareAndSet(-1, 1)
    } catch (e: Exception) {
        if (Logger.isEnabled()) {
            val logger = Logger.getInstance()
            e.printStackTrace()
            logger.warn(Unit.toString())
        }
        miui.compareAndSet(-1, 0)
    }
    return result
}

/**
 * 设置 flyme 的黑色文字状态栏。
 */
private fun setMeizuDarkMode(window: Window): Boolean {
    val meizu = DarkModeState.meizuState
    if (meizu.get() == 0) {
        return false
    }
    var result = true
    try {
        val lp = window.attributes
        val darkFlag = WindowManager.LayoutParams::class.java.getField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
        val meizuFlags = WindowManager.LayoutParams::class.java.getField("meizuFlags")
        darkFlag.isAccessible = true
        meizuFlags.isAccessible = true
        val value = meizuFlags.getInt(lp)
        // ORs the dark-icon bit into the existing vendor flags, then reassigns attributes so the
        // window applies the change.
        meizuFlags.setInt(lp, value or darkFlag.getInt(null))
        window.attributes = lp
    } catch (e: Exception) {
        result = false
    }

    if (result) {
        try {
            meizu.compareAndSet(-1, 1)
        } catch (ignored: Exception) {
            meizu.compareAndSet(-1, 0)
        }
    } else {
        meizu.compareAndSet(-1, 0)
    }
    return result
}

/**
 * The status-bar helpers above under the object name callers use, StatusBarUtil.x(activity).
 */
object StatusBarUtil {
    fun showLightBar(activity: Activity) = activity.showLightBar()

    fun removeLightBar(activity: Activity) = activity.removeLightBar()

    fun changeStatusBarColor(window: Window, color: Int) = window.changeStatusBarColor(color)
}
