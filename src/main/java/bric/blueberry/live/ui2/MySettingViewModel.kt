/*
 * Keeps the rows of a personal-settings list and keeps them in step with the current user and
 * wallet. A fixed set of RowItem objects is built once, and buildItemByIds then picks and orders
 * the rows to display. The positions of rows whose text changed are published through
 * changedItemIndex, which bindAdapterAutoChange turns into adapter.notifyItemChanged calls. Call
 * buildItemByIds before bindLivedata, because the observers only touch rows that the last call
 * placed in the list. Clicks are routed by row id to the matching screen.
 */
package bric.blueberry.live.ui2

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.model.Wallet
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.model.repo.WallRefEntry
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.repo.res.GiftManager
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.st.StHelper
import bric.blueberry.live.ui.exhibition.my.MyExhibitionActivity
import bric.blueberry.live.ui.im.OfficialAccounts
import bric.blueberry.live.ui.lives.bucky.VBuckyActivity
import bric.blueberry.live.ui.multitype.RowItem
import bric.blueberry.live.ui.user.RealActivity
import bric.blueberry.live.ui.user.UserExpFragment
import bric.blueberry.live.ui.user.UserPropertiesActivity
import bric.blueberry.live.ui.user.UserReleationShipActivity
import bric.blueberry.live.ui.user.WalletsActivity
import bric.blueberry.live.ui.user.share.ShareFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeToSubject

/**
 * Runs its coroutines in the scope supplied by coroutineProvider, so how long updateUserInfo's
 * work lives depends on that provider.
 */
class MySettingViewModel(
    val coroutineProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Read and cleared by onResume, which then reloads the user once.
     */
    private var needRefreshUserInfo = false

    /**
     * Holds every built row keyed by its resource id, including rows the current list does not
     * show; it is filled only once.
     */
    private val idItemMap = SparseArray<RowItem>()
    /**
     * Maps id to adapter position for the rows in the last buildItemByIds result only, and is
     * rebuilt on each non-empty call.
     */
    private val idIndexMap = SparseIntArray()
    /**
     * Each write carries the adapter position of one row whose content changed, for the adapter
     * binding to refresh.
     */
    val changedItemIndex = MutableLiveData<Int>()

    /**
     * Created lazily, so the first onResume creates it.
     */
    private val walletRefresher: WallRefEntry by lazy { WallRefEntry() }

    val scope: CoroutineScope
        get() = coroutineProvider.scope

    private fun buildInItems() {
        // Rows are built once, so later calls reuse the same RowItem objects and keep any
        // subtitles already set on them.
        if (idItemMap.size() != 0) return
        val ctx = AppDep.instance.application
        val list = ArrayList<RowItem>(8)
        RowItem.reset(0)
        // 0
        list.add(RowItem(R.mipmap.ic_my_page,
                id = R.id.my_overview, category = 1,
                title = ctx.getString(R.string.set_item_me), subtitle = "ID"))
        // 1
        list.add(RowItem(R.mipmap.ic_my_page,
                id = R.id.my_data, category = 1, title = ctx.getString(R.string.set_item_space),
                subtitle = "ID"))
        // 2
        list.add(RowItem(R.mipmap.ic_my_page,
                id = R.id.my_space, category = 2, title = ctx.getString(R.string.set_item_space), subtitle = ""))
        // 3
        list.add(RowItem(R.mipmap.ic_my_wallet, id = R.id.my_wallet,
                category = 2, title = ctx.getString(R.string.set_item_wallet), subtitle = "0"))
        // 4
        if (EnterProviderHolder.provider.isCenterTabEnabled(0)) {
            // When this check fails, the invite row never enters idItemMap, so buildItemByIds
            // skips it and getItemIndexById returns -1 for it.
            list.add(RowItem(R.mipmap.ic_my_inv, id = R.id.my_invite, category = 2,
                    title = ctx.getString(R.string.set_item_invite), subtitle = ""))
        }
        // 5
        list.add(RowItem(R.mipmap.ic_my_income,
                id = R.id.my_incoming, category = 2, title = ctx.getString(R.string.set_item_income),
                subtitle = ""))
        // 6
        list.add(RowItem(R.mipmap.ic_my_album,
                id = R.id.my_exhibtion, category = 2, title = ctx.getString(R.string.title_my_exhit),
                subtitle = ""))
        // 7
        if (AppConf.v1Open) {
            // Same as above: without this flag there is no video row to show, click or update.
            list.add(RowItem(R.mipmap.ic_my_1v1, id = R.id.my_video, category = 2,
                    title = ctx.getString(R.string.set_item_1v1), subtitle = "", isSmallImage = true))
        }
        // 8
        if (EnterProviderHolder.provider.isRealEnabled()) {
            // Subtitle is filled later by syncRealStatus from the user's verification status.
            list.add(RowItem(R.mipmap.ic_my_real, id = R.id.my_id_verify, category = 3, title = "认证", subtitle = ""))
        }
        // 9
        list.add(RowItem(R.mipmap.ic_my_cs, id = R.id.my_server, category = 3, title = ctx.getString(R.string.set_item_ol_server), subtitle = ""))
        // 10
        list.add(RowItem(R.mipmap.ic_my_about, id = R.id.my_about, category = 3, title = ctx.getString(R.string.set_item_about), subtitle = ""))
        // 11
        list.add(RowItem(R.mipmap.ic_my_settings, id = R.id.my_settings, category = 3, title = ctx.getString(R.string.title_setting), subtitle = ""))
        // map
        for (item in list) {
            // Keyed by id; a second row with the same id would replace the first.
            idItemMap.put(item.id, item)
        }
    }

    fun onResume() {
        // Runs the wallet refresh on every resume, whether or not user info is reloaded.
        walletRefresher.run()
        // 刷新个人信息
        if (needRefreshUserInfo) {
            // The flag is cleared before the reload, so one request causes one reload.
            needRefreshUserInfo = false
            updateUserInfo()
        }
    }

    fun syncRealStatus() {
        // Returns without posting a change when the verification row was never built.
        val item = getItemById(R.id.my_id_verify) ?: return
        when (UserManager.currentUserInfo().realStatus) {
            0 -> { // 0未认证
                item.subtitle = AppDep.getString2(R.string.tip_real_c_none)
            }
            1 -> { // 1认证中
                item.subtitle = AppDep.getString2(R.string.tip_real_c_ing)
            }
            2 -> { // 2认证完成
                item.subtitle = AppDep.getString2(R.string.tip_real_c_done)
            }
            3 -> { // 3认证失败
                item.subtitle = AppDep.getString2(R.string.tip_real_c_reject)
            }
            else -> {
                // Unknown status codes are shown as raw numbers only while logging is enabled;
                // otherwise the old subtitle stays.
                if (Logger.isEnabled()) {
                    item.subtitle = UserManager.currentUserInfo().realStatus.toString()
                }
            }
        }
        // Uses the position set by the last buildItemByIds.
        changedItemIndex.value = item.position
    }

    fun updateUserInfo() {
        // Waits for the first emission on the main thread and drops the result; a failed load is
        // swallowed and leaves the rows unchanged.
        scope.launch {
            try {
                UserManager.loadMyLiveUser()
                        .observeOn(AndroidSchedulers.mainThread()).awaitFirst()
            } catch (ignored: Exception) {
            }
        }
    }

    fun buildItemByIds(ids: IntArray): List<RowItem> {
        // An empty request returns early without building rows or clearing idIndexMap, so the
        // earlier positions stay in force.
        if (ids.isEmpty()) return ArrayList()
        buildInItems()
        val list = ArrayList<RowItem>(ids.size)
        // Cleared so that ids left out of this request report -1.
        idIndexMap.clear()
        for (id in ids) {
            // Example: ids [my_wallet, my_invite, my_about] with invite disabled give [wallet,
            // about], at positions 0 and 1, and the invite id maps to -1.
            val item = idItemMap[id]
            if (item != null) {
                val pos = list.size
                idIndexMap.put(item.id, pos)
                item.position = pos
                list.add(item)
            }
        }
        return list
    }

    fun getItemIndexById(id: Int): Int {
        // -1 when the item is not shown
        return idIndexMap.get(id, -1)
    }

    /**
     * Returns a built row even when the current list does not show it.
     */
    fun getItemById(id: Int): RowItem? {
        return idItemMap[id]
    }

    fun onItemClicked(context: Context, item: RowItem) {
        onItemClicked(context, item.id)
    }

    /**
     * Ids without a branch do nothing. No row is built with my_level, so that branch is reached
     * only through this Int overload.
     */
    fun onItemClicked(context: Context, itemId: Int) {
        when (itemId) {
            R.id.my_overview -> {
                UserPropertiesActivity.start(context)
            }
            R.id.my_data -> {
                context.startActivity(Intent(context, UserReleationShipActivity::class.java))
            }
            R.id.my_wallet -> {
                StHelper.putFrom("uc")
                WalletsActivity.showWallet(context)
            }
            R.id.my_incoming -> {
                WalletsActivity.showIncome(context)
            }
            R.id.my_level -> {
                // The fragment is stored under "cFragment" before ContainerActivity starts, so it
                // is in place when the activity looks for it.
                DataTransport.getInstance().put("cFragment", UserExpFragment())
                context.startActivity(Intent(context, ContainerActivity::class.java))
            }
            R.id.my_id_verify -> {
                // A verified user gets a toast. Status 1 (under review) gets a waiting toast. Any
                // other status opens RealActivity.
                if (UserManager.currentUserInfo().isReal) {
                    (context as? LifecycleActivity)?.showToast(R.string.tip_real_c_done)
                } else if (UserManager.currentUserInfo().realStatus == 1) {
                    (context as? LifecycleActivity)?.showToast("正在认证审核中, 请稍候")
                } else {
                    context.startActivity(Intent(context, RealActivity::class.java))
                }
            }
            R.id.my_server -> {
                OfficialAccounts.openChat(context, "10010")
            }
            R.id.my_invite -> {
                DataTransport.getInstance().put("cFragment", ShareFragment())
                context.startActivity(Intent(context, ContainerActivity::class.java))
            }
            R.id.my_about -> {
                context.startActivity(Intent(context, AboutActivity::class.java))
                // Opening About also starts a gift fetch.
                GiftManager.fetchGifts().subscribeToSubject()
            }
            R.id.my_settings -> {
                context.startActivity(Intent(context, SettingActivity::class.java))
            }
            R.id.my_video -> {
                context.startActivity(Intent(context, VBuckyActivity::class.java))
            }
            R.id.my_exhibtion -> {
                // Throws if no current user is loaded.
                DataTransport.getInstance().put("user", UserManager.currentUser()!!)
                context.startActivity(Intent(context, MyExhibitionActivity::class.java))
            }
            R.id.my_space -> {
                Intents.showUserInfo(context, UserManager.currentUserInfo().uid)
            }
        }
    }

    fun bindLivedata(lifecycleOwner: LifecycleOwner) {
        // Both observers follow the owner's lifecycle, and each wallet emission rewrites the
        // wallet and income subtitles.
        UserManager.walletLiveData().observe(lifecycleOwner, Observer { wallet ->
            bindWallet(wallet)
        })
        UserManager.userLiveData().observe(lifecycleOwner, Observer { user ->
            getItemIndexById(R.id.my_data).takeIf { it != -1 }?.let {
                changedItemIndex.value = it
            }
            getItemIndexById(R.id.my_id_verify).takeIf { it != -1 }?.let {
                getItemById(R.id.my_id_verify)?.also {
                    // syncRealStatus posts this row's position itself, so the next line may notify
                    // the same row a second time.
                    syncRealStatus()
                }
                changedItemIndex.value = it
            }
        })
    }

    /**
     * 实现列表更新
     */
    fun bindAdapterAutoChange(lifecycleOwner: LifecycleOwner, adapter: RecyclerView.Adapter<*>) {
        // Null values are skipped; every other value refreshes that one adapter position.
        changedItemIndex.observe(lifecycleOwner, Observer<Int?> {
            it?.also {
                adapter.notifyItemChanged(it)
            }
        })
    }

    private fun bindWallet(wallet: Wallet) {
        getItemIndexById(R.id.my_wallet).takeIf { it != -1 }?.let {
            // The balance subtitle is set only when the wallet row is in the current list.
            getItemById(R.id.my_wallet)?.also { it.subtitle = PaymentChannels.stripDotZeroSuffix(wallet.balance) }
            changedItemIndex.value = it
        }
        getItemIndexById(R.id.my_incoming).takeIf { it != -1 }?.let {
            getItemById(R.id.my_incoming)?.also {
                val provider = EnterProviderHolder.provider
                // Shows income if SNS 1 is enabled, else the withdrawable money if SNS 2 is. If
                // neither is enabled, the subtitle is left as is but the row is still posted.
                if (provider.isSnsEnabled(1)) {
                    it.subtitle = PaymentChannels.stripDotZeroSuffix(wallet.income)
                } else if (provider.isSnsEnabled(2)) {
                    it.subtitle = PaymentChannels.stripDotZeroSuffix(wallet.getWithdrawMoney())
                }
            }
            changedItemIndex.value = it
        }
    }
}
