/*
 * The feed's adapter binds this holder for each page. bind stores the exhibit, fills the binding
 * and shows the author, loading the author from UserRepo when the exhibit has none. It then asks
 * VideoListCtrl to play the first attachment into this holder's player, with the holder as the
 * listener for play state. The click handlers set in init all read the stored exhibit, so they act
 * on whichever page the holder shows now. The follow button and the relation text need
 * setUserPresenter.
 */
package bric.blueberry.live.ui.exhibition.v

import android.app.Activity
import android.graphics.Rect
import android.view.View
import bric.blueberry.app.binding.ItemExhibitVideoBinding
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui.lives.bucky.CallFlow
import bric.blueberry.live.ui.lives.bucky.VideoListCtrl
import bric.blueberry.live.ui.user.UserMore
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui2.SimpleRefreshListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.kt.subscribeObservable

/**
 * One full-screen video exhibit of the vertical feed: its author, title and counts over the
 * player. The video plays when the list settles on this page (VideoListCtrl picks the position);
 * the mask covers the player until playback runs.
 */
class VExhibitStandAloneHolder(
    private val videoListCtrl: VideoListCtrl,
    binding: ItemExhibitVideoBinding
) : SimpleRefreshListFragment.SimpleDatabindingHolder<Exhibit, ItemExhibitVideoBinding>(binding),
    VideoListCtrl.OnPlayerStateChanged {

    /**
     * Set from outside after construction; reading one before it is set throws. userMore is read
     * by the more button.
     */
    lateinit var callFlow: CallFlow
    lateinit var contextProvider: CoroutineContextProvider
    lateinit var userMore: UserMore

    private var userPresenter: UserPresenter? = null

    private var exhibit: Exhibit? = null

    init {
        binding.backButton.setOnClickListener { (it.context as? Activity)?.finish() }
        binding.avatar.setOnClickListener {
            // Taps before the first bind are ignored.
            val e = exhibit ?: return@setOnClickListener
            Intents.showUserInfo(it.context, e.uid)
        }
        binding.relationButton.setOnClickListener { changeFollow() }
        binding.moreButton.setOnClickListener {
            val e = exhibit ?: return@setOnClickListener
            userMore.showMore(it, e.user, "动态", e.atlasId.toString())
        }
    }

    fun setUserPresenter(presenter: UserPresenter) {
        userPresenter = presenter
    }

    /**
     * Keeps the page's texts and buttons clear of the system bars.
     */
    fun setInsets(rect: Rect) {
        binding.content.setPadding(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun bind(item: Exhibit, position: Int) {
        exhibit = item
        binding.setExhibitInfo(item)
        val user = item.user
        if (user != null) {
            bindUser(user)
        } else {
            binding.setUserInfo(null)
            // The fetched user is cached on the exhibit, so the next bind of the same exhibit
            // skips the request.
            UserRepo.getUser(item.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable { u ->
                    item.user = u
                    // The holder may show another exhibit by now.
                    if (exhibit === item) bindUser(u)
                }
        }
        val attach = item.attaches?.firstOrNull()
        // Playback needs an attachment. If there is none, or tryPlayAttach returns false, the mask
        // is shown.
        val playing = attach != null && videoListCtrl.tryPlayAttach(attach, position, binding.player, this)
        // When play starts, the mask is left as it was, and onPlayingChanged hides it once
        // playback runs.
        if (!playing) {
            binding.mask.visibility = View.VISIBLE
        }
        // Applies the binding changes now rather than on the next frame, so a recycled page never
        // shows the previous exhibit's text.
        binding.executePendingBindings()
    }

    private fun bindUser(user: User) {
        binding.setUserInfo(user)
        userPresenter?.bindRelationText(binding.relationButton, user)
    }

    private fun changeFollow() {
        // Does nothing without a presenter or before the author is known.
        val up = userPresenter ?: return
        val user = exhibit?.user ?: return
        // Only the relation text is redrawn, using the user the presenter passes back.
        up.changeFollow(user) { u, _, _ -> up.bindRelationText(binding.relationButton, u) }
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        // Any stop of playback, not only the first start, brings the mask back.
        binding.mask.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }
}
