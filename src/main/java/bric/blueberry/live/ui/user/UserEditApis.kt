/*
 * Each function forwards to one LiveApi call under the name the user screens use. uploadAvatar
 * alone reshapes the result: singleOrError fails if uploadAttach ends empty or emits more than
 * once.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.api.LiveApi
import bric.blueberry.live.model.MediaUrlHolder
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import xyz.welnolix.apt.retrofit.json.RetroJson

/*
 * The names the user screens call on the api, for the LiveApi paths that serve them.
 */

fun LiveApi.uploadAvatar(file: MultipartBody.Part): Single<MediaUrlHolder> = uploadAttach(file).singleOrError()

fun LiveApi.postUserInfo(profile: RetroJson): Completable = setUserInfo(profile)

fun LiveApi.follow(request: RetroJson): Completable = followUser(request)

fun LiveApi.report(request: RetroJson): Completable = reportUser(request)

fun LiveApi.blackList(request: RetroJson): Completable = modifyBackStatus(request)
