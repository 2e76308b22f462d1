/*
 * Drives a call request screen: it shows text and accept/deny buttons, loads the other user's
 * avatar, and plays a muted preview video, while a presenter decides what to show. `setPresenter`
 * and `videoCtrl` must be set before `onFirstCreated`, and `binding` must exist (from
 * `onCreateRootBinding`) before any setter runs, since all three are `lateinit`. Clicks, the
 * loaded user and promo card updates all go to the presenter, which calls back into this fragment.
 * The presenter is unsubscribed when the view is destroyed.
 */
package bric.blueberry.live.ui.lives.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.binding.VideoRequestBinding as LayoutVReqBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.model.FileInfo
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui.lives.bucky.VideoListCtrl
import bric.blueberry.live.ui.promo.PromoViewModel
import bric.blueberry.live.ui.user.WalletsActivity
import bric.blueberry.live.util.tipError
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import xyz.welnolix.android.base.app.viewmodel.CoroutineViewModelFactory
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.kt.subscribeObservable

class VReqFragment : MajorDatabindingFragment(), View.OnClickListener, VReqContract.View {

  /**
   * Each read asks the provider again, which hands back the same view model instance for this
   * fragment.
   */
  val promoVm: PromoViewModel
    get() = ViewModelProviders.of(this, CoroutineViewModelFactory(this))[PromoViewModel::class.java]

  private lateinit var presenter: VReqContract.Presenter
  lateinit var videoCtrl: VideoListCtrl
  private lateinit var binding: LayoutVReqBinding

  fun setPositiveButtonText(text: CharSequence) {binding.acceptTitle.text = text}
  /**
   * Hiding uses `isGone`, so the button also gives up its layout space.
   */
  fun setPositiveButtonVisible(visible: Boolean) {
    when (visible) {
      true -> binding.accept.isVisible = true
      else -> binding.accept.isGone = true
    }
  }

  fun setNegativeButtonText(text: CharSequence) {
    binding.deny.text = text
  }

  fun setText(text: CharSequence) {
    binding.text.text = text
  }

  fun setPositiveButtonSubText(text: CharSequence) {
    binding.acceptSubTitle.text = text
    // An empty subtext hides the line; any other text shows it.
    when {
      text.isEmpty() -> binding.acceptSubTitle.isGone = true
      else -> binding.acceptSubTitle.isVisible = true
    }
  }

  fun bindOppositeUser(userId: Int) {
    // The subscription is tied to the fragment lifecycle, and results come back on the main thread
    // because they touch views.
    UserRepo.getUser(userId)
      .compose(bindToLifecycle())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeObservable { oppositeUser ->
        val request = AppDep.getInstance().requestManager().load(oppositeUser.avatarUrl)
        request.setDontTransform()
        request.into(binding.avatar)
        // The presenter gets the user only after the avatar load has been started.
        presenter.showRoom(oppositeUser)
      }
  }

  override fun initLayout() {
    binding.deny.setOnClickListener(this)
    binding.accept.setOnClickListener(this)
  }

  override fun onFirstCreated(savedInstanceState: Bundle?) {
    super.onFirstCreated(savedInstanceState)
    videoCtrl.bindLifecycle(lifecycle)
    presenter.start()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    when {
      // Promo cards are observed only when `AppConf.promo` is on.
      AppConf.promo -> promoVm.also { vm ->
        val update = Observer<List<PromoCard>> { _ ->
          presenter.showItems(vm.canGet.value, vm.myCard.value, binding.cardNotify)
        }
        vm.canGet.observe(this, update)
        vm.myCard.observe(this, update)
        // Posting empty lists triggers the observer once with known values.
        scope.launch {
          vm.canGet.postValue(emptyList())
          vm.myCard.postValue(emptyList())
        }
      }
    }
  }

  override fun onBindVideo(videoUrl: String) {
    // The position is reset to 0 so the single preview file lines up with index 0 in the attach
    // call.
    videoCtrl.position = 0
    videoCtrl.tryPlayAttach(FileInfo().also { file -> file.type = 2; file.fileUrl = videoUrl }, 0, binding.playerView, object : VideoListCtrl.OnPlayerStateChanged {
      override fun onPlayingChanged(active: Boolean) {
        // While the video plays, the player and its mask replace the avatar, and when playback
        // stops the avatar comes back.
        when (active) {
          true -> {
            binding.playerView.isVisible = true
            binding.videoMask.isVisible = true
            binding.avatar.isGone = true
          }
          else -> {
            binding.playerView.isGone = true
            binding.videoMask.isGone = true
            binding.avatar.isVisible = true
          }
        }
      }
    })
    // The preview video plays muted
    videoCtrl.player?.let { player -> if (player is SimpleExoPlayer) player.volume = 0F }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.unsubscribe()
  }

  override fun setPresenter(presenter: VReqContract.Presenter) {
    this.presenter = presenter
  }

  /**
   * Clicks on any other view are ignored.
   */
  override fun onClick(v: View?) = when (v) {
    binding.deny -> presenter.showLoading()
    binding.accept -> presenter.showEmpty()
    else -> Unit
  }

  override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
    binding = LayoutVReqBinding.inflate(inflater, container, false)
    return binding
  }

  override fun startLoading() {}

  /**
   * Only errors are handled; if the fragment has no activity, it returns without showing a tip.
   */
  override fun stopLoading(withError: Boolean, e: Throwable?) {
    when {
      withError -> {
        val ctx = activity ?: return
        tipError(e, "")
        // Error code 3004 sends the user to the wallet screen
        (e as? ErrorCodeException)?.let { err ->
          if (err.code == 3004) WalletsActivity.openWallets(ctx)
        }
      }
    }
  }

  fun finish() {
    activity?.finish()
  }
}
