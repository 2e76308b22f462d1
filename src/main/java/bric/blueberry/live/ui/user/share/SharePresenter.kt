package bric.blueberry.live.ui.user.share

import xyz.welnolix.android.http.OkApi
import app.json.JsonUtil
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.PaymentChannels
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import xyz.welnolix.android.kt.subscribeObservable

class SharePresenter(val view: ShareContract.View) : ShareContract.Presenter {


    private val api = AppDep.appc.api

    /**
     * Registers itself with the view on construction.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * Errors put the view into its error state; content is shown before loading clears.
     */
    override fun applyInviteContent(invCode: String, invType: Int) {
        api.getInviteContent(invCode, invType)
            .compose(view.bindUntilEvent())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(
                doOnLoaded = { view.finishLoading() },
                doOnError = { view.setLoading(true, it) },
                doOnNext = {
                    view.showContent(it)
                    view.setLoading(false, null);
                })


    }

    override fun getMyOverview() {
        // Formatting runs before observeOn, so showOverview gets already rewritten values.
        api.getInviteOverview()
            .compose(view.bindUntilEvent())
            .doOnNext(OverviewFormatter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(doOnNext = { view.showOverview(it) })
    }

    override fun fetchRule() {
        // The GET and RuleParser both run on the io scheduler; only showRule runs on main.
        Observable.create(
            OkGetObserverOnSubscriber(
                OkApi.createClient(true, true),
                "https://share-service.example/release/share_rule"
            )
        )
            .subscribeOn(Schedulers.io())
            .compose(view.bindUntilEvent()).map(RuleParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(doOnNext = { view.showRule(it) })
    }

    override fun subscribe() {

    }

    override fun unsubscribe() {

    }

    /**
     * Turns a null parse into an error, since RxJava streams cannot carry null.
     */
    private object RuleParser : Function<String, ShareRule> {
        override fun apply(json: String): ShareRule {
            return JsonUtil.fromJson(json, ShareRule::class.java)
                ?: throw NullPointerException("parser rule is null")
        }
    }


    /**
     * Overwrites amount and count in place with their formatted forms.
     */
    private object OverviewFormatter : Consumer<InviteOverview> {
        override fun accept(overview: InviteOverview) {
            overview.amount = PaymentChannels.formatCount(overview.amount)
            overview.count = PaymentChannels.formatCount(overview.count)
        }
    }

}
