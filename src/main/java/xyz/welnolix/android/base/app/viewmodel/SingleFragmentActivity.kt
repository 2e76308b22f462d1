/*
 * Hosts a single fragment in one container, android.R.id.content unless placeHolderId is
 * overridden. onCreate reuses a fragment restored into that container or builds one with
 * createFragment, and adds a new one only when isAllowed holds. replaceFragment swaps in a fresh
 * instance the same way. Back and close handling defer to the fragment when it is an
 * ActivityFilter.
 */
package xyz.welnolix.android.base.app.viewmodel

import android.os.Bundle
import android.view.KeyEvent
import xyz.welnolix.android.base.app.ActivityFilter
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.ResumeCallback
import xyz.welnolix.android.base.app.RxLifecycleFragment

abstract class SingleFragmentActivity<F : RxLifecycleFragment> :
  MajorActivity() {

  lateinit var fragment: F

  override fun initLayout() {
  }

  /**
   * Reports the key as handled only when the fragment exists, is an ActivityFilter and accepts
   * this activity.
   */
  override fun handleKeyBack(keyCode: Int, event: KeyEvent?): Boolean {
    if (!this::fragment.isInitialized) {
      return false
    }
    return (this.fragment as? ActivityFilter)?.accepts(this) ?: false
  }

  override fun closeActivity() {
    if (!this::fragment.isInitialized) {
      super.closeActivity()
      return
    }

    // An accepting ActivityFilter fragment blocks the close; in every other case the activity
    // closes as usual.
    if ((this.fragment as? ActivityFilter)?.accepts(this) != true) {
      super.closeActivity()
    }
  }

  abstract fun createFragment(): F

  open val placeHolderId: Int
    get() = android.R.id.content

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // After recreation the restored fragment is reused; otherwise a new one is created.
    @Suppress("UNCHECKED_CAST")
    val restored = savedInstanceState?.let {
      supportFragmentManager.findFragmentById(placeHolderId) as? F
    }
    this.fragment = restored ?: createFragment()

    // A restored fragment is already attached, so only a newly created one is added.
    if (restored == null && isAllowed) {
      supportFragmentManager.beginTransaction()
        .also {
          it.add(placeHolderId, fragment)
          it.commit()
        }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    (fragment as? ResumeCallback)?.onResumed(this)
  }

  protected fun replaceFragment() {
    if (!this::fragment.isInitialized) {
      return
    }
    val current = fragment
    supportFragmentManager.beginTransaction()
      .also {
        it.remove(current)
        it.commit()
      }
    (current as? ResumeCallback)?.onResumed(this)

    fragment = createFragment()

    if (isAllowed) {
      supportFragmentManager.beginTransaction()
        .also {
          it.add(placeHolderId, fragment)
          it.commit()
        }
    }
  }

}
