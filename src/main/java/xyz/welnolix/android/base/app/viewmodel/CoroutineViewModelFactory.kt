/*
 * Builds ViewModels by passing a CoroutineContextProvider to a constructor taking just that
 * argument; the secondary constructors read the provider from a fragment or an activity.
 */
package xyz.welnolix.android.base.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.RxLifecycleFragment
import xyz.welnolix.android.helper.Logger

class CoroutineViewModelFactory(
  private val provider: CoroutineContextProvider
) : ViewModelProvider.NewInstanceFactory() {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // getConstructor finds only public constructors, so a non-public one with this parameter also
    // takes the fallback path.
    try {
      return modelClass.getConstructor(
        CoroutineContextProvider::class.java
      ).newInstance(provider)
    } catch (e: NoSuchMethodException) {
      // Falls back to the no-argument constructor
      if (Logger.isEnabled) {
        Logger.instance.warn("Not a CoroutineScope need viewModel. $modelClass")
      }
      e.printStackTrace()
      return super.create(modelClass)
    } catch (e: Exception) {
      e.printStackTrace()
      throw RuntimeException("(B) Cannot create an instance of $modelClass", e)
    }
  }

  constructor(fragment: RxLifecycleFragment) : this(
    fragment.coroutineContextProvider
  )

  constructor(activity: LifecycleActivity) : this(
    activity.contextProvider
  )
}
