/*
 * Loads user profiles from a one-day disk cache or the API, and patches official accounts locally.
 * getUser first checks the signed-in user, then the KVs record whose int1 holds an expiry time,
 * and falls back to the network. Each fresh result passes through mapInnerUser, is written back
 * with a new expiry and is announced as a UserHolder on RxBus. updateCache does the same
 * write-and-post for the online loaders.
 */
package bric.blueberry.live.model.repo

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.BApi
import bric.blueberry.live.event.UserHolder
import bric.blueberry.live.model.GiftStat as LiveUser
import bric.blueberry.live.model.User
import bric.blueberry.live.repo.KVs
import bric.blueberry.live.repo.RepoException
import bric.blueberry.live.ui.im.OfficialAccounts
import app.json.JsonUtil
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.subscribeCompletable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object UserRepo {

   private val diskCacheInterval = TimeUnit.DAYS.toMillis(1) // ms

   private val api: BApi get() = AppDep.appc.api

   private fun cacheKey(uid: Int): String = "local:u:$uid"

   fun loadUserOnline(uid: Int): Observable<User> {
      val o = api.getUserInfo(uid).doOnNext {
         updateCache(mapInnerUser(uid, it)!!)
      }
      return o
   }

   fun loadLiveUser(uid: Int): Observable<LiveUser> {
      val o = api.getLiveUserInfo(uid).doOnNext {
         updateCache(mapInnerUser(uid, it)!!)
      }
      return o
   }

   // Non-numeric ids are mapped to a negative hash.
   fun toUserId(userId: String): Int = try {
      userId.toInt()
   } catch (e: Exception) {
      if (Logger.isEnabled()) Logger.get().warn("user id $userId not a Int")
      var id = userId.hashCode()
      // Flipping a positive hash keeps text ids out of the positive numeric range, so a hash of
      // 12345 becomes -12345, while 0 stays 0.
      if (id > 0) id = -id
      id
   }

   /**
    * A numeric id as a Long; anything else is 0.
    */
   fun toLongId(id: String): Long = id.toLongOrNull() ?: 0L

   fun getUser(uid: Int): Observable<User> {
      // The signed-in user is served from memory and is not cached by this path.
      if (uid == UserManager.user?.id) return Observable.just(UserManager.user)

      val key = cacheKey(uid)

      val req = KVs.getFull(key).map { r ->
         if (r.int1 >= System.currentTimeMillis()) { // cache alive
            mapInnerUser(uid, JsonUtil.fromJson(r.value, User::class.java))!!.also {
               it.fromCache = true
               if (Logger.isEnabled()) Logger.get().info("load user:$uid from cache")
            }
         } else {
            // cache expired
            throw RepoException("$key is out date. ${Calendar.getInstance().also { it.time = Date(r.int1) }.format()}", null)
         }
      }.onErrorResumeNext { e: Throwable -> // fall back to the network
         if (e is RepoException && Logger.isEnabled()) {
            Logger.get().debug(e.message)
         }
         // Any failure of the cache read, not only expiry, lands here; if the API also fails,
         // official ids still get a locally built user and others get the API error.
         api.getUserInfo(uid).singleOrError().onErrorResumeNext { e1: Throwable ->
            val inner = mapInnerUser(uid, null)
            if (inner != null) Single.just(inner) else Single.error<User>(e1)
         }.doOnSuccess { u ->
            // update disk cache async
            val user = mapInnerUser(uid, u)!!
            // The record is stored with a fresh one-day expiry, and the write's completion is
            // ignored.
            KVs.putObj(key, user, KVs.Result().apply {
               int1 = System.currentTimeMillis() + diskCacheInterval
            }).subscribeCompletable { }
            RxBus.get().post(UserHolder(user))
         }
      }.toObservable()

      return req
   }

   private fun mapInnerUser(uid: Int, user: User?): User? {
      var userI = user
      // For official ids, a user with the matching id only gets its avatar replaced, while a
      // missing or mismatched user is overwritten with the uid and the official display name.
      // Other ids pass through unchanged, so null stays null.
      if (OfficialAccounts.isOfficialId(uid)) {
         if (userI != null && userI.id == uid) {
            OfficialAccounts.getUserName(uid)?.takeIf { it.isNotEmpty() }?.let { avatar ->
               userI?.avatar = avatar
            }
         } else {
            if (userI == null) userI = User()
            userI.uid = uid
            userI.nickname = OfficialAccounts.getDisplayName(uid)
            OfficialAccounts.getUserName(uid)?.takeIf { it.isNotEmpty() }?.let { avatar ->
               userI.avatar = avatar
            }
         }
      }
      return userI
   }

   fun updateCache(user: User) {
      val uid = user.id
      val key = cacheKey(uid)
      KVs.putObj(key, user, KVs.Result().apply {
         int1 = System.currentTimeMillis() + diskCacheInterval
      }).subscribeCompletable { }
      RxBus.get().post(UserHolder(user))
   }

   private fun Calendar.format(): String = StringBuilder(12).apply {
      append(get(Calendar.YEAR))
      append('-')
      // Calendar months are zero-based, so January prints as 1; fields are not zero-padded.
      append(get(Calendar.MONTH) + 1)
      append('-')
      append(get(Calendar.DAY_OF_MONTH))
   }.toString()
}
