/*
 * Adapts the caller request screen for hanging up. It hides the promo card view when the session
 * already has a card and relabels the buttons for hangup. On a timeout or an empty list it routes
 * into showLoading.
 */
package bric.blueberry.live.ui.lives.vi.request

import android.view.View
import android.widget.ImageView
import bric.blueberry.app.R
import bric.blueberry.live.call.ErrCode
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui.lives.call.CallerReqPresenter
import bric.blueberry.live.ui.lives.call.VReqFragment
import xyz.welnolix.android.base.adapter.setVisibilityAnimated

class HangupPresenter(view: VReqFragment) : CallerReqPresenter(view) {

  private var autoExit = true

  override fun showItems(paidCards: List<PromoCard>?, audioCards: List<PromoCard>?, view: View) {
    // The card lists are ignored; only an existing session card changes the view.
    if (sess.card != null) {
      if (view is ImageView) {
        view.setImageResource(R.mipmap.ic_card_alert)
      }
      setVisibilityAnimated(view, false)
    }
  }

  override fun showLoading() {
    if (autoExit) {
      super.showLoading()
    } else {
      // A timeout picks CANCEL, otherwise OK, and the call is hung up before the screen is
      // finished.
      val code = if (!timeouted) ErrCode.OK else ErrCode.CANCEL
      CallManager.hangup(code, true)
      view.finish()
    }
  }

  override fun showEmpty() {
    super.showEmpty()
    showLoading()
  }

  override fun onTimeout() {
    // The flag is set before showLoading so that its branch reads the timeout as CANCEL.
    timeouted = true
    showLoading()
    AnalyticsEvents.logCall1v1FlowRc("timeout")
  }

  override fun initViews() {
    view.setText(context.getString(R.string.v1_call_to))

    view.setPositiveButtonVisible(false)
    view.setNegativeButtonText(context.getString(R.string.btn_hangup))
  }

  override fun loadUserVprop(id: Int) {
  }

}
