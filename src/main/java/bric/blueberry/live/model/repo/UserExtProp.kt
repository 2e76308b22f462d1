/*
 * Loads a user's 1v1 room properties (VProp) and opening permissions, caching them differently for
 * the signed-in user and for others. The signed-in user's properties live in the single myVProp
 * field, which updateMyProp and each fetch refresh. Other users' properties go into an expiring
 * cache. load1v1PropStrict chains loadUserOpenPermission into load1v1Prop and reports the room as
 * closed when the platform closes video or audio 1v1.
 */
package bric.blueberry.live.model.repo

import app.net.ExpiringCache as LruLiveCache
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.BApi
import bric.blueberry.live.model.OpeningSwitches as OpeningPermission
import bric.blueberry.live.model.call.VideoProp as VProp
import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

object UserExtProp {
    private val api: BApi get() = AppDep.appc.api

    private var myVProp: VProp? = null

    private val v1PropCache = LruLiveCache<Int, VProp>(
        16, TimeUnit.MINUTES.toMillis(15))

    fun updateMyProp(prop: VProp){
        if (UserSession.SessionHolder.isCurrentUser(prop.uid)) {
            myVProp = prop
        }
    }

    fun load1v1Prop(userId: Int, force: Boolean = false): Observable<VProp> {
        // Without force, the signed-in user gets the held prop if its uid matches; a prop with a
        // mismatched uid is cleared and the lookup falls through to the cache and network.
        if (UserSession.SessionHolder.isCurrentUser(userId) && !force) {
            myVProp?.let {
                if (it.uid == userId) {
                    return Observable.just(it)
                } else {
                    myVProp = null
                }
            }
        }

        val cached = v1PropCache.get(userId)
        if (!force && cached != null) return Observable.just(cached)

        return api.getVRoomProperties(userId)
            .onErrorResumeNext(Function<Throwable, Observable<VProp>> {
                if (it is HttpException) {
                    Observable.error(it)
                } else {
                    Observable.just(VProp())
                }
            }).doOnNext {
                // A figureUrl ending in ".mp4" is also used as the videoUrl.
                it.figureUrl?.let { vurl ->
                    if (vurl.isNotEmpty() && vurl.endsWith(".mp4")) {
                        it.videoUrl = vurl
                    }
                }

                // Results for the signed-in user never enter the shared cache; only myVProp keeps
                // them.
                if (!UserSession.SessionHolder.isCurrentUser(userId)) {
                    v1PropCache.put(userId, it)
                } else {
                    myVProp = it
                }
            }
    }

    /**
     * 平台允许1v1时展示房间信息
     */
    fun load1v1PropStrict(userId: Int, force: Boolean = false): Observable<VProp> {
        return loadUserOpenPermission(userId).flatMap { opening ->
            load1v1Prop(userId, force).map {
                // If either video or audio 1v1 is closed, an open prop is returned as a copy with
                // opening set to 0, and a prop that is not open passes through as is.
                if (!opening.isVideo1v1Opening || !opening.isAudio1v1Opening) {
                    val prop = when {
                        it.isOpen -> {
                            // 平台关闭时，自己不允许上麦时要显示当前为close
                            it.copy().apply { this.opening = 0 }
                        }

                        else -> it
                    }
                    return@map prop
                }

                return@map it
            }
        }
    }

    /**
     * For the signed-in user, the session's cached opening is used, or fetched if absent. For
     * others, any API error yields a default OpeningPermission.
     */
    fun loadUserOpenPermission(userId: Int): Observable<OpeningPermission> {
        if (UserSession.SessionHolder.isCurrentUser(userId)) {
            val cached = UserSession.SessionHolder.cachedOpening()
            return if (cached != null) {
                Observable.just(cached)
            } else {
                UserSession.SessionHolder.fetchOpening()
            }
        } else {
            return api.getUserRoomPermission(userId)
                .onErrorResumeNext(Observable.just(OpeningPermission()))
        }
    }
}
