/*
 * Holds the honey data for one peer at a time, along with the click handlers of the honey panels.
 * setPeer fixes the peer and clears what belonged to the old one. syncHoney and refresh load the
 * level rules once and then the shared points, and findRangeIndex and getLevelRes turn points into
 * a level by binary search over the sorted rules. Every network call is a suspending await that
 * swallows its failure, so the earlier LiveData value stays. The peer's User record fills
 * titleData and backs isOnline and isFollowing.
 */
package bric.blueberry.live.ui.user.sum

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.HoneyInfo
import bric.blueberry.live.model.PointRange
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui.user.WalletsActivity
import bric.blueberry.live.ui2.Intents
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import xyz.welnolix.android.base.app.CoroutineContextProvider

/**
 * The honey (intimacy) between the signed-in user and one peer: the server's level rules (point
 * ranges), the points the two have together, the peer's WeChat unlock price, and what the honey
 * panels' buttons do.
 */
class HoneyViewModel(private val scopeProvider: CoroutineContextProvider) : ViewModel() {

    /**
     * The level rules, ordered by their minimum points.
     */
    val rules = MutableLiveData<List<PointRange>>()

    /**
     * The honey between me and the peer.
     */
    val withMy = MutableLiveData<HoneyInfo>()

    /**
     * The peer's WeChat unlock price (in coins).
     */
    val wxLimit = MutableLiveData<Int>()

    val titleData = MutableLiveData<CharSequence>()

    val avatarDrawable = MutableLiveData<Drawable>()

    // The same values under the names the panels read them by
    val pointRanges: LiveData<List<PointRange>> get() = rules
    val pointRangeData: LiveData<List<PointRange>> get() = rules
    val info: LiveData<HoneyInfo> get() = withMy
    val honeyInfo: LiveData<HoneyInfo> get() = withMy
    val honey: LiveData<HoneyInfo> get() = withMy
    val relationData: LiveData<HoneyInfo> get() = withMy

    private var peerUid = 0
    private var peer: User? = null
    private var synced = false

    var isLoading = false
        private set

    fun setPeer(uid: Int) {
        // Repeated calls for the same peer keep the loaded data, which lets fetchHoney and
        // syncHoney call this every time without reloading the user.
        if (uid == peerUid) return
        peerUid = uid
        peer = null
        synced = false
        // Clears the old peer's honey at once, so observers stop showing it.
        withMy.value = null
        // Runs apart from the caller, so the user may arrive before or after the honey; a failure
        // leaves peer null and the title unchanged.
        scopeProvider.scope.launch {
            try {
                val user = UserRepo.getUser(uid).awaitFirst()
                peer = user
                titleData.value = user.name
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Both answer false while the peer's record has not loaded.
     */
    fun isOnline(): Boolean = peer?.online == 1

    fun isFollowing(): Boolean = peer?.isSub == true

    /**
     * rules is checked as well because loadRanges can fail silently while syncHoney still sets
     * synced.
     */
    fun isSynced(): Boolean = synced && rules.value != null

    /**
     * Loads the level rules once, then the honey with the peer.
     */
    suspend fun syncHoney(uid: Int) {
        setPeer(uid)
        // Rules are kept across peers; only a missing list is fetched.
        if (rules.value == null) loadRanges()
        fetchHoney(uid)
        // Set even when a load failed, since fetchHoney and loadRanges swallow their errors.
        synced = true
    }

    /**
     * Loads the honey between me and the peer.
     */
    suspend fun fetchHoney(uid: Int) {
        setPeer(uid)
        isLoading = true
        try {
            // On failure withMy keeps its previous value, which after a peer change is the null
            // set by setPeer.
            withMy.value = AppDep.appc.api.getHoneyWithTarget(uid).awaitFirst()
        } catch (e: Exception) {
        } finally {
            isLoading = false
        }
    }

    suspend fun refreshHoney() {
        // peerUid 0 means no peer has been set, so nothing is loaded.
        if (peerUid != 0) fetchHoney(peerUid)
    }

    suspend fun refresh() {
        if (rules.value == null) loadRanges()
        refreshHoney()
    }

    suspend fun loadTargetLevel(uid: Int) {
        syncHoney(uid)
    }

    suspend fun loadRanges() {
        try {
            // A response without rows leaves the current rules untouched.
            val rows = AppDep.appc.api.getHoneyRules().awaitFirst().rows ?: return
            // findRangeIndex's binary search depends on this ascending order.
            rules.value = rows.sortedBy { it.minimumPoint }
        } catch (e: Exception) {
        }
    }

    /**
     * The peer's WeChat unlock price, from their WeChat record.
     */
    suspend fun loadLimit() {
        if (peerUid == 0) return
        try {
            val user = AppDep.appc.api.getWxNumber(peerUid).awaitFirst()
            wxLimit.value = user.weiXinUnlock
        } catch (e: Exception) {
        }
    }

    /**
     * The index of the rule whose range holds point; when none does, the inverse (inv()) of the
     * index it would be inserted at.
     */
    fun findRangeIndex(point: Int): Int {
        // -1 also means "insert at 0", so with no rules getLevelRes treats every point like one
        // below the first level.
        val list = rules.value ?: return -1
        var low = 0
        var high = list.size - 1
        while (low <= high) {
            // The unsigned shift halves the sum without going negative, even if low + high
            // overflows Int.
            val mid = (low + high) ushr 1
            val range = list[mid]
            when {
                range.containsPoint(point) -> return mid
                // Below this range the match can only lie to the left; otherwise it lies to the
                // right.
                point < range.minimumPoint -> high = mid - 1
                else -> low = mid + 1
            }
        }
        // Example: with three ranges and a point past all of them, low ends at 3 and -4 is
        // returned; callers undo it with inv().
        return low.inv()
    }

    /**
     * Returns the raw search result, so a miss comes back negative.
     */
    fun levelOf(point: Int): Int = findRangeIndex(point)

    /**
     * The badge of the level the points reach: none below the first level.
     */
    fun getLevelRes(point: Int): Int {
        // A miss maps to the rule just below the insertion point: -4 gives inv() 3, minus 1 gives
        // index 2, and points below every rule give -1.
        val index = findRangeIndex(point).let { if (it < 0) it.inv() - 1 else it }
        // Index 0, the first level, gets no badge either; every higher level gets the same
        // drawable.
        return if (index < 1) 0 else R.drawable.ic_honey_level
    }

    fun onNameClick(v: View) {
        if (peerUid != 0) Intents.showUserInfo(v.context, peerUid)
    }

    fun onAvatarClick(v: View) = onNameClick(v)

    /**
     * Adds honey: opens the chat with the peer on its gift panel.
     */
    fun onConfirmClick(v: View?) {
        val ctx = v?.context ?: return
        // Does nothing without a view or a peer.
        if (peerUid != 0) Intents.showIMWithGift(ctx, peerUid)
    }

    /**
     * Opens the wallet to buy coins.
     */
    fun onBuyClick(v: View) {
        WalletsActivity.openWallets(v.context)
    }

    fun onClick(v: View) = onBuyClick(v)
}
