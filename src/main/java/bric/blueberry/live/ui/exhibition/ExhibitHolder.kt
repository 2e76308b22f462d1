/*
 * Binds an Exhibit to a list row and connects its touch targets. Tapping the row or one of its
 * images opens ExhibitDetailActivity. The praise area goes to the item actions, the avatar to the
 * user screen, follow to UserPresenter, and the close button to a delete confirmation. The bound
 * Exhibit is stored as a view tag under R.id.itemObj and every click handler reads it back from
 * there, so handlers do nothing before the first bind. pp, up and manager must be assigned before
 * the first bind or click, since binding and the handlers use them directly.
 */
package bric.blueberry.live.ui.exhibition

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.ItemExhibitBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.widgets.UserBadgesView
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.adapter.BindableRecycleHolder
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.removeFromParent
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable
import bric.blueberry.live.model.FileInfo

class ExhibitHolder(
        val binding: ItemExhibitBinding
) : BindableRecycleHolder<Exhibit>(binding.root), NineCellLayout.OnItemClickListener {

    /**
     * Read back from the tag set in onBindViewHolder; null until the first bind or when the tag
     * holds something other than an Exhibit.
     */
    val exhibit: Exhibit? get() = itemView.getTag(R.id.itemObj) as? Exhibit
    lateinit var adapter: ExhibitAdapter
    lateinit var pp: ExhibitItemActions
    lateinit var up: UserPresenter
    lateinit var manager: FragmentManager

    init {
        itemView.setOnClickListener { showDetail(it.context, 0) }
        // consume clicks on the bottom bar so they don't open the detail page
        binding.rightInclude.root.setOnClickListener { }
        // Praise is sent only for an item not yet praised, so further taps on an already praised
        // item do nothing here.
        binding.rightInclude.contentLayout.setOnClickListener {
            val item = exhibit
            if (item != null && !item.getPraised()) {
                pp.updateItem(item, true)
            }
        }
        binding.avatar.setOnClickListener {
            val item = exhibit
            if (item != null) {
                val uid = item.uid
                Intents.showUserInfo(it.context, uid)
            }
        }
        // Image taps come back through onItemClick with the tapped index, which becomes the detail
        // page's starting index; a tap elsewhere on the row passes 0.
        binding.images.onItemClickListener = this
        binding.images.oneLine = true
        binding.follow.setOnClickListener {
            val item = exhibit
            if (item != null) {
                changeFollow()
            }
        }

        binding.rightInclude.closeButton.setOnClickListener {
            val item = exhibit
            if (item != null) {
                // A new dialog is created for each tap and shown under the tag "confirm"; on
                // confirm it calls doDeleteItem, which reads the item from the binding at that
                // moment.
                val dialog = DeleteConfirmDialog()
                manager.findFragmentByTag("confirm")
                dialog.setExhibit(item)
                dialog.setOnConfirm(this::doDeleteItem)
                dialog.show(manager, "confirm")
            }
        }

        val background = RoundShapeDrawable(null, ScreenLayout.ColorPalette.getPrimaryColor())
        background.setAutoCorner(true)
        binding.tag.backgroundDrawable = background
        binding.rightInclude.titleText.removeFromParent()

    }

    override fun onItemClick(v: View, index: Int) {
        showDetail(itemView.context, index)
    }

    fun onRecycle() {
        binding.images.bindObjs<FileInfo>(null)
    }

    override fun onBindViewHolder(item: Exhibit, position: Int) {
        // The tag must be set first, because the asynchronous user lookup below compares exhibit
        // with this item before touching the views.
        itemView.setTag(R.id.itemObj, item)

        binding.exhibit = item
        // The follow button is hidden only in the first branch; in the other branch its visibility
        // is left to bindRelationText in bindWithUser.
        if (pp.canAddItems()) {
            binding.avatar.visibility = View.GONE
            binding.nickname.visibility = View.GONE
            binding.badges.visibility = View.GONE
            binding.follow.visibility = View.GONE
        } else {
            binding.avatar.visibility = View.VISIBLE
            binding.nickname.visibility = View.VISIBLE
            binding.badges.visibility = View.VISIBLE
        }
        if (pp.canRemoveItems()) {
            binding.rightInclude.closeButton.visibility = View.GONE
        } else {
            binding.rightInclude.closeButton.visibility = View.VISIBLE
        }
        // When no user is attached yet, it is fetched and cached on the item, but applied to the
        // views only if this holder still shows the same item, since the row can be rebound to
        // another exhibit before the fetch finishes.
        if (item.user == null) {
            val future = UserRepo.getUser(item.uid)
                    .observeOn(AndroidSchedulers.mainThread())
            future.subscribeObservable(onNext = {
                item.user = it
                if (exhibit === item) bindWithUser(it)
            })
        } else {
            bindWithUser(item.user!!)
        }
        binding.images.bindObjs(item.attaches)
        // Only the first category tag's name is shown; a null or empty list, a null name or an
        // empty name all hide the tag view.
        val cat1 = item.cateTags?.firstOrNull()?.name
        if (cat1 != null && cat1.isNotEmpty()) {
            binding.tag.text = cat1
            binding.tag.visibility = View.VISIBLE
        } else {
            binding.tag.visibility = View.GONE
        }
        binding.executePendingBindings()
    }

    private fun bindWithUser(user: User) {
        binding.badges.bindUser(user)
        val c = AppDep.appc.getGlide().load(user.avatarUrl)
        c.dontAnimate()
        c.into(binding.avatar)
        binding.nickname.text = user.name
        up.bindRelationText(binding.follow, user)
        // Runs after bindRelationText so that, when pp.canAddItems() is true, follow ends up gone
        // whatever that call set.
        if (pp.canAddItems()) {
            binding.follow.visibility = View.GONE
        }
    }

    private fun showDetail(context: Context, index: Int) {
        // A holder with no adapter position, such as one being removed, ignores the tap.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val item = exhibit ?: return
        val attaches = item.attaches
        // Video means exactly one attachment that is isType2; two attachments give false even if
        // both are isType2.
        val isVideo = attaches != null && attaches.size == 1 && attaches[0].isType2
        // The activity is started with a bare intent, so these DataTransport entries are all the
        // data it receives from this row.
        DataTransport.instance.put("is_video", isVideo)
        DataTransport.instance.put("exhibit", item)
        DataTransport.instance.put("index", index)
        val intent = context.intentFor<ExhibitDetailActivity>()
        context.startActivity(intent)
    }

    private fun changeFollow() {
        // The user may still be null if the lookup has not finished; the callback redraws the
        // follow text from the user it receives.
        up.changeFollow(exhibit?.user) { u, _, _ ->
            up.bindRelationText(binding.follow, u)
        }
    }

    /**
     * The outcome is reported only as a toast; this method does not remove the row from the list.
     */
    private fun doDeleteItem() {
        val apiClient = AppDep.appc.getApi()
        apiClient.deleteExhibit(binding.exhibit?.atlasId ?: 0L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeCompletable(onError = {
                    Toast.makeText(itemView.context, itemView.context.getString(R.string.exhibit_delete_failed) + ", " + it?.message, Toast.LENGTH_SHORT).show()
                }, onComplete = {
                    Toast.makeText(itemView.context, itemView.context.getString(R.string.exhibit_delete_success), Toast.LENGTH_SHORT).show()
                })
    }
}
