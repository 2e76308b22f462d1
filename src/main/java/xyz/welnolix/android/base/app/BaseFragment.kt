package xyz.welnolix.android.base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Keeps its root view across view destruction, so coming back from the back stack reuses the view
 * instead of inflating it again.
 */
abstract class BaseFragment : Fragment() {

    var rootView: View? = null
        private set
    private var newView: Boolean = false

    /**
     * 取得根视图
     */
    @JvmName("rootViewOrNull")
    fun getRootView(): View? {
        return rootView
    }

    /**
     * 取得布局资源ID
     */
    protected abstract fun getLayoutRes(): Int

    /**
     * 初始化数据，在视图创建完成后执行
     */
    protected abstract fun initLayout()

    /**
     * View准备完成
     */
    protected open fun onViewReady(newView: Boolean) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onInternalActivityCreated(savedInstanceState)
        onRestoreState(savedInstanceState)
        // onFirstCreated runs only for a freshly created view, and always after onRestoreState.
        if (newView) {
            onFirstCreated(savedInstanceState)
        }
    }

    /**
     * Runs first in onActivityCreated, before onRestoreState and onFirstCreated.
     */
    protected open fun onInternalActivityCreated(savedInstanceState: Bundle?) {

    }

    protected open fun onRestoreState(savedInstanceState: Bundle?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 重用视图
        if (rootView != null) {
            // For a reused view, newView is false, so initLayout and onFirstCreated do not run a
            // second time.
            newView = false
            val parent = rootView!!.parent as? ViewGroup
            // A view can have only one parent. It is detached from its old container before being
            // returned.
            parent?.removeView(rootView)
            return rootView
        }

        val lid = getLayoutRes()
        // A layout id of zero or less means the subclass builds the view in onCreateRootView. The
        // default onCreateRootView returns null, which means no view.
        rootView = if (lid > 0) {
            inflater.inflate(lid, container, false)
        } else {
            onCreateRootView(inflater, container)
        }
        newView = true
        return rootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewReady runs every time. initLayout runs only on first creation.
        onViewReady(newView)
        if (newView) {
            initLayout()
        }
    }

    protected open fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    /**
     * 参数已准备好
     */
    open fun onFirstCreated(savedInstanceState: Bundle?) {

    }

    /**
     * 显示toast
     */
    fun showToast(msg: String) {
        // activity is null when the fragment is detached, and then no toast is shown.
        val activity = activity
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 显示 Toast。
     */
    fun showToast(resId: Int) {
        val ctx = activity
        ctx?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }


}
