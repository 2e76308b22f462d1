/*
 * Base activity whose onCreate first lets subclasses restore state through onRestore, then asks
 * checkAccess whether to continue, and either builds the UI with initViews or calls exit, which
 * finishes by default. A back-key press goes first to handleKeyDown. Other keys, and back presses
 * it does not consume, fall through to the platform handler. Toast helpers show short messages
 * from a string or a resource id.
 */
package xyz.welnolix.android.base.app

import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * 基本的Activity实现。
 * 提供子类必须的功能
 */
abstract class BaseActivity : AppCompatActivity() {

    private var allowed = true

    /**
     * 是否允许访问
     */
    protected val isAllowed: Boolean
        get() = allowed


    /**
     * 检查访问权限
     */
    protected open fun checkAccess(): Boolean {
        return true
    }

    protected abstract fun initViews()

    protected open fun exit() {
        finish()
    }

    /**
     * 处理返回事件
     */
    protected open fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
    }

    protected open fun onRestore(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onRestore(savedInstanceState)
        // The result is kept so isAllowed can report it later; when it is false, initViews is
        // never called.
        allowed = checkAccess()
        if (allowed) {
            initViews()
        } else {
            exit()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && handleKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 显示toast
     */
    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示 Toast。
     */
    fun showToast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

}
