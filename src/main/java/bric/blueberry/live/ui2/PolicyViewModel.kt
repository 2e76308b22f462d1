package bric.blueberry.live.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bric.blueberry.live.AppDep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds four flags telling the policy screen which policy links have a usable URL.
 */
class PolicyViewModel : ViewModel() {

    val polPrivacy = MutableLiveData<Boolean>()
    val polExpImprove = MutableLiveData<Boolean>()
    val polUsers = MutableLiveData<Boolean>()
    val polStoreSpace = MutableLiveData<Boolean>()

    suspend fun bindDisplay(policy: PolicyOpen) {
        withContext(Dispatchers.Default) {

            // The position of each id from getUrlIds picks its flag. So the first id drives
            // polUsers, the second polPrivacy, and so on. A fifth id would throw
            // ArrayIndexOutOfBoundsException.
            val libs: Array<MutableLiveData<Boolean>> =
                arrayOf(polUsers, polPrivacy, polExpImprove, polStoreSpace)
            for ((index, u) in policy.getUrlIds().withIndex()) {
                val url = AppDep.getString2(u)
                // postValue is used because this runs on Dispatchers.Default. A flag is true only
                // for a string starting with http.
                libs[index].postValue(url.isNotEmpty() && url.startsWith("http"))
            }

        }
    }
}
