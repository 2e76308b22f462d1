/*
 * Declares the app's server endpoints as a Retrofit interface: each method maps to one HTTP call,
 * with @Path values substituted into the relative URL, @Query values appended to the query string
 * and @Body objects serialized by the converter the Retrofit instance is built with. The methods
 * hold no state and impose no call order of their own, and with the RxJava call adapter a request
 * runs only when its returned stream is subscribed. Observable and Single results carry the
 * decoded response, while Completable results report only success or failure. Several paths are
 * declared more than once under different method names, so editing one declaration leaves the
 * others as they were.
 */
package bric.blueberry.live.api

import bric.blueberry.live.AttachmentInfo
import bric.blueberry.live.ObjectInfo
import bric.blueberry.live.api.converter.RawBody
import bric.blueberry.live.model.AgoraToken
import bric.blueberry.live.model.AnchorCard
import bric.blueberry.live.model.Banner
import bric.blueberry.live.model.Charm
import bric.blueberry.live.model.CallRecord
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.GiftRecord
import bric.blueberry.live.model.GiftStat
import bric.blueberry.live.model.HoneyInfo
import bric.blueberry.live.model.IncomeRecord
import bric.blueberry.live.model.LevelGrowth
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.MediaUrlHolder
import bric.blueberry.live.model.Notice
import bric.blueberry.live.model.OpeningSwitches
import bric.blueberry.live.model.PayOrder
import bric.blueberry.live.model.PointRange
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.model.RankedItem
import bric.blueberry.live.model.RechargeItem
import bric.blueberry.live.model.Rich
import bric.blueberry.live.model.RoomRich
import bric.blueberry.live.model.RequestSignature
import bric.blueberry.live.model.SdkBaseModel
import bric.blueberry.live.model.ShareContent
import bric.blueberry.live.model.User
import bric.blueberry.live.model.Wallet
import bric.blueberry.live.model.repo.OrderStatus
import bric.blueberry.live.model.call.AnchorProfile
import bric.blueberry.live.model.call.CallInfo
import bric.blueberry.live.model.call.Comment
import bric.blueberry.live.model.call.IncomeSummary
import bric.blueberry.live.model.call.VideoProp
import bric.blueberry.live.ui.user.share.InviteOverview
import bric.blueberry.live.ui2.TextItemData
import com.welrolor.sdk.account.bean.LoginData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import n.a.b.a.config.Config as RetroJson
import xyz.welnolix.commom.pay.paypal.PaypalOrder

/**
 * Retrofit builds the implementation from these annotations at runtime; relative paths such as
 * rooms/enter resolve against the instance's base URL, so adding a leading slash would drop any
 * path segment the base URL itself carries.
 */
interface LiveApi {


    /**
     * roomId fills the {roomId} segment, e.g. 12 yields rooms/12/admins.
     */
    @GET("rooms/{roomId}/admins")
    fun getRoomAdminList(@Path("roomId") roomId: Int): Observable<PagedResult<User>>

    /**
     * uid travels as a query key here, while getUserInfo puts it in the path.
     */
    @GET("rooms/currentJoinRoom")
    fun getCurrentJoinRoom(@Query("uid") uid: Int): Observable<LiveRoom>


    /**
     * appId becomes the first path segment, e.g. "a1" gives
     * a1/banners?type=..&pageNumber=..&pageSize=...
     */
    @GET("{appId}/banners")
    fun getBanner(@Path("appId") appId: String, @Query("type") type: Int, @Query("pageNumber") page: Int, @Query("pageSize") size: Int): Observable<PagedResult<Banner>>

    /**
     * Builds exactly the same request as getBanner; the two declarations share nothing, so a
     * change to one must be copied to keep them alike.
     */
    @GET("{appId}/banners")
    fun getBanners(@Path("appId") appId: String, @Query("type") type: Int, @Query("pageNumber") page: Int, @Query("pageSize") size: Int): Observable<PagedResult<Banner>>

    @GET("dict")
    fun getOnlineConfig(@Query("code") code: String): Observable<StringMap>

    /**
     * Differs from publishExhibitForV1 only in the path; both decode the reply into an Exhibit.
     */
    @POST("atlases/publish")
    fun publishExhibit(@Body post: RetroJson): Observable<Exhibit>

    @POST("atlases/publishCompatible1v1")
    fun publishExhibitForV1(@Body post: RetroJson): Observable<Exhibit>

    /**
     * Paged lists in this interface send pageNumber and pageSize as query keys and decode the body
     * into PagedResult; the attachType key is passed through unchanged.
     */
    @GET("atlases/purchased")
    fun getMyPurchasedExhibitList(
        @Query("attachType") attachType: Int, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<Exhibit>>

    @GET("atlases/mylist")
    fun getMyPublishedExhibitList(
        @Query("attachType") attachType: Int, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<Exhibit>>

    /**
     * Same query keys as the two lists above plus the uid of the user whose items are listed.
     */
    @GET("atlases/userAtlaslist")
    fun getUserExhibitList(
        @Query("uid") uid: Int, @Query("attachType") attachType: Int, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<Exhibit>>


    /**
     * Overloaded further down with a RefreshTokenRequest body that returns Single; Kotlin chooses
     * the overload from the argument's static type.
     */
    @POST("tokens/refresh")
    fun refreshToken(@Body post: RetroJson): Observable<LoginData>


    @GET("hotrooms")
    fun roomHotList(@Query("type") type: Int?, @Query("types") types: IntArray?, @Query("status") status: Int,
                    @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<LiveRoom>>

    @POST("wechat-no-orders/purchase")
    fun purchasWxNumber(@Body post: RetroJson): Completable

    @POST("obtaintimsig")
    @Headers("Content-Type: application/json")
    fun obtainImSign(): Observable<RequestSignature>



    @POST("im-message-orders/purchase")
    fun purchaseIm(@Body post: RetroJson): Completable

    /** One statistics event (the `ev` key) for the server's own counting. */
    @POST("oper")
    fun sendEvent(@Body event: EventRequest): Observable<Any>

    // 模拟通话挂断接口
    @POST("autoCallUser/hangup")
    fun mockCallHangup(@Body post: RetroJson): Completable


    /**
     * The reply decodes into a plain List rather than a PagedResult, with count sent as a query
     * key.
     */
    @GET("attachs/generateUrlForUpload")
    fun directUpload(@Query("bizKey") biz: String, @Query("count") count: Int): Observable<List<ObjectInfo>>

    /**
     * Sends the same request as fileUpload further down.
     */
    @POST("attachs/uploadedCallback")
    fun directUploadCallback(@Body post: RetroJson): Observable<AttachmentInfo>

    @Multipart
    @POST("attachs/upload")
    fun uploadAttach(@Part file: MultipartBody.Part): Observable<MediaUrlHolder>

    /**
     * The paged list comes back as PagedResult<User>, unlike modifyBackStatus below, which returns
     * no body.
     */
    @GET("users/personal/blacklists")
    fun getBlacklistUsers(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<PagedResult<User>>

    @POST("users/personal/blacklist")
    fun modifyBackStatus(@Body body: RetroJson): Completable

    @POST("users/inform")
    fun reportUser(@Body body: RetroJson): Completable

    @GET("userWeChat")
    fun getWxNumber(@Query("uid") uid: Int): Observable<User>

    /**
     * The PaypalOrder object is serialized as the body, not a RetroJson.
     */
    @POST("paypalpayment/checkout")
    fun createPaypalCheckout(@Body body: PaypalOrder): Completable

    /**
     * ofType=weekly is fixed inside the path string, so callers cannot request another period.
     */
    @GET("ranklists/charm?ofType=weekly")
    fun getCharmRank(): Observable<PagedResult<Charm>>

    @GET("users/search")
    fun searchUsers(@Query("keywords") keywords: String, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<PagedResult<User>>

    @GET("users/{uid}")
    fun getUserInfo(@Path("uid") uid: Int): Observable<User>

    @GET("liveusers/{uid}")
    fun getLiveUserInfo(@Path("uid") uid: Int): Observable<GiftStat>



    @POST("atlases/delete")
    fun deleteExhibit(@Query("atlasId") atlasId: Long): Completable

    @GET("atlases/detail")
    fun getExhibitDetail(@Query("atlasId") atlasId: Long): Observable<Exhibit>



    @GET("users/{uid}/mywallet")
    fun getMyWallet(@Path("uid") uid: Int): Observable<Wallet>


    /**
     * Records decode as OrderStatus, the same type getRechargeOrder returns for a single order.
     */
    @GET("rechargeorders/me")
    fun getMyRechargeRecords(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<PagedResult<OrderStatus>>

    @POST("invitation")
    fun bindInvite(@Body post: RetroJson): Completable

    @GET("invitation/view")
    fun getInviteOverview(): Observable<InviteOverview>


    /**
     * The Kotlin parameter is named type, but the query key sent is gainType.
     */
    @GET("invitation/detail")
    fun getInviteDetails(
        @Query("gainType") type: Int, @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<IncomeRecord>>


    @POST("sms/send")
    fun sendSmsCode(@Body post: RetroJson): Completable

    @POST("email/send")
    fun sendEmailCode(@Body post: RetroJson): Completable

    @POST("emailsignin")
    fun emailLogin(@Body post: RetroJson): Observable<SdkBaseModel>

    @POST("sms/sendBindingMobileCode")
    fun getPhoneBindVerifyCode(@Body post: RetroJson): Completable

    @POST("users/bindingMobile")
    fun bindPhone(@Body body: RetroJson): Completable

    @PUT("users/personal")
    fun setUserInfo(@Body post: RetroJson): Completable


    @GET("invitation/{invCode}")
    fun getInviteContent(@Path("invCode") inviteCode: String, @Query("inviteType") inviteType: Int): Observable<ShareContent>

    // 绝对地址，不使用默认 baseUrl
    @RawBody
    @GET("https://ttl.service.example/release/ttl/{name}")
    fun getTtlInfo(@Path("name") name: String): Observable<TextItemData>


    @GET("atlases/list")
    fun getExhibitList(
        @Query("attachType") attachType: Int, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<Exhibit>>

    @GET("atlases/myFollowList")
    fun getMyCaredExhibitList(
        @Query("attachType") attachType: Int, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<Exhibit>>

    /**
     * Replies carry no body, so the caller only learns whether the call succeeded.
     */
    @POST("atlases/praise")
    fun likeExhibit(@Body post: RetroJson): Completable

    @POST("atlases/purchase")
    fun purchaseExhibit(@Body post: RetroJson): Completable

    /**
     * Decodes into a bare List<String>, with no paging.
     */
    @GET("atlases/prices")
    fun getExhibitPrices(): Observable<List<String>>

    /**
     * Hits the same oper path as sendEvent but takes a RetroJson body and discards any response
     * body.
     */
    @POST("oper")
    fun operSt(@Body post: RetroJson): Completable

    /**
     * No parameters at all, so the POST goes out with an empty body.
     */
    @POST("waste")
    fun waste(): Completable


    /**
     * roomId, name and tag are optional; each one passed as null is left out of the query string,
     * leaving only the paging keys.
     */
    @GET("videocalls/recommend")
    fun getRecomVRooms(
        @Query("roomId") roomId: Int?,
        @Query("name") name: String?,
        @Query("tag") tag: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<AnchorProfile>>


    @PUT("rooms/myroom")
    fun updateMyRoom(@Body post: RetroJson): Completable

    /**
     * Same nullable type/types handling as roomHotList, with uid and status always sent.
     */
    @GET("rooms/followsRooms")
    fun followRoomList(
        @Query("uid") uid: Int,
        @Query("type") type: Int?,
        @Query("types") types: IntArray?,
        @Query("status") status: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<LiveRoom>>

    @POST("rooms/exit")
    fun exitRoom(@Body post: RetroJson): Completable

    /**
     * Seats for a room decode as PagedResult<LiveSeat>, while getMicQueueList returns a bare List.
     */
    @GET("rooms/{roomId}/roommics")
    fun getRoomMics(@Path("roomId") roomId: Int): Observable<PagedResult<LiveSeat>>


    /**
     * Both dialVRoom and acceptCall decode the reply into CallInfo; hangupCall instead returns
     * IncomeSummary.
     */
    @POST("videocalls/dial")
    fun dialVRoom(@Body post: RetroJson): Observable<CallInfo>

    @POST("videocalls/hangup")
    fun hangupCall(@Body post: RetroJson): Observable<IncomeSummary>

    @POST("videocalls/anchorcomment")
    fun anchorComment(@Body post: RetroJson): Completable


    @POST("videocalls/accept")
    fun acceptCall(@Body post: RetroJson): Observable<CallInfo>


    @POST("videocalls/settings")
    fun setVRoomProperties(@Body post: RetroJson): Completable

    /**
     * uid is a path segment, e.g. 5 gives videocalls/5/settings; setVRoomProperties posts to a
     * path without a uid.
     */
    @GET("videocalls/{uid}/settings")
    fun getVRoomProperties(@Path("uid") uid: Int): Observable<VideoProp>

    /**
     * Unlike getRecomVRooms this sends no pageSize key, only pageNumber.
     */
    @GET("videocalls/follows")
    fun follow1V1Rooms(
        @Query("uid") uid: Int,
        @Query("roomId") roomId: Int?,
        @Query("name") name: String?,
        @Query("tag") tag: String?,
        @Query("pageNumber") pageNumber: Int
    ): Observable<PagedResult<AnchorProfile>>


    /**
     * sex is nullable; passing null omits it, so the request then carries only the paging keys.
     */
    @GET("liveusers/recommends")
    fun getRecommendLiveUsers(
        @Query("sex") sex: Int?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<AnchorCard>>


    /**
     * status is always sent alongside the paging keys.
     */
    @GET("rooms/{roomId}/users")
    fun getRoomOnlineUsers(
        @Path("roomId") roomId: Int, @Query("status") status: Int, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<User>>


    /**
     * The value fills rooms/{index}, e.g. 7 gives rooms/7.
     */
    @GET("rooms/{index}")
    fun getRoomInf(@Path("index") index: Int): Observable<LiveRoom>

    @GET("recommendVideo/list")
    fun getRecommendExhibitList(
        @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<Exhibit>>


    /**
     * Sends the same request as getCallRecords further down.
     */
    @GET("videoCallRecord/connect")
    fun getCallRecordList(
        @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<CallRecord>>

    @GET("videoCallRecord/queryByUid")
    fun getCallLogs(
        @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Observable<PagedResult<CallRecord>>


    @GET("anchors/{uid}/openingfunctions")
    fun getUserRoomPermission(@Path("uid") uid: Int): Observable<OpeningSwitches>


    @POST("users/personal/attentions")
    fun followUser(@Body post: RetroJson): Completable



    /**
     * The queue is fetched with a POST carrying a body, and the reply is a bare List rather than a
     * PagedResult.
     */
    @POST("roommics/getMicList")
    fun getMicQueueList(@Body post: RetroJson): Observable<List<LiveSeat>>

    @POST("roommics/joinMicList")
    fun addMicQueue(@Body post: RetroJson): Completable

    /**
     * micId goes into the path and the RetroJson goes in the body, e.g. 3 gives
     * roommics/3/updatemic.
     */
    @POST("roommics/{micId}/updatemic")
    fun updateRoomMic(@Path("micId") micId: Int, @Body post: RetroJson): Completable

    @POST("roommics/upmic")
    fun upRoomMic(@Body post: RetroJson): Observable<LiveSeat>

    @POST("roommics/cancelMicList")
    fun cancelMicQueue(@Body post: RetroJson): Completable

    /**
     * Same path-plus-body shape as updateRoomMic, on the openorclose path.
     */
    @POST("roommics/{micId}/openorclose")
    fun enableRoomMic(@Path("micId") micId: Int, @Body post: RetroJson): Completable

    @POST("roommics/managerMicList")
    fun manageMicQueue(@Body post: RetroJson): Completable

    @GET("notices/oftype/{type}")
    fun getSystemNotice(@Path("type") type: Int): Observable<Notice>

    /**
     * Both ranking calls here pin ofType=weekly in the path string.
     */
    @GET("ranklists/roomcharm?ofType=weekly")
    fun getRankRoomList(): Observable<PagedResult<RoomRich>>

    @GET("ranklists/wealth?ofType=weekly")
    fun getRankList(): Observable<PagedResult<Rich>>

    @POST("rooms")
    fun createRoom(@Body post: RetroJson): Observable<LiveRoom>

    /**
     * A PUT, unlike the other room writes, which POST.
     */
    @PUT("rooms/{roomId}/notices")
    fun setRoomNotice(@Path("roomId") roomId: Int, @Body post: RetroJson): Completable

    @POST("rooms/enter")
    fun enterRoom(@Body post: RetroJson): Completable

    @POST("agora-tokens")
    fun agoraToken(@Body post: RetroJson): Observable<AgoraToken>


    @POST("rooms/{roomId}/users/kick")
    fun kickRoomUser(@Path("roomId") roomId: Int, @Body post: RetroJson): Completable

    @POST("rooms/{roomId}/setrole")
    fun setRoomAdmin(@Path("roomId") roomId: Int, @Body post: RetroJson): Completable

    /**
     * status=1 and pageSize=50 are fixed in the path, so every call asks for the same single page.
     */
    @GET("gifts?status=1&pageSize=50")
    fun getGiftList(): Observable<PagedResult<Gift>>


    @POST("gifts/send")
    fun sendGift(@Body post: RetroJson): Completable

    @GET("gifts/reveivegifts")
    fun getReceivedGiftList(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<PagedResult<GiftRecord>>

    @GET("honeyLevelRule")
    fun getHoneyRules(): Observable<PagedResult<PointRange>>

    /**
     * The slash before ? makes the path end in anchorSelfTag/ with a trailing slash.
     */
    @GET("tags/anchorSelfTag/?pageSize=50")
    fun getSelfTagList(): Observable<PagedResult<RankedItem>>

    @GET("users/newUserList")
    fun getNewUser(@Query("pageNumber") pageNumber: Int, @Query("pageSize")
    pageSize: Int): Observable<PagedResult<User>>

    @GET("rechargeorders/rechargeUserList")
    fun getRechargedUser(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<PagedResult<User>>

    @GET("users/personal/attentions")
    fun getFollowedUserList(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<PagedResult<User>>

    @GET("users/personal/fans")
    fun getFansUserList(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<PagedResult<User>>

    @GET("users/personal")
    fun getMyInfo(): Observable<User>

    @GET("recharges")
    fun getRecharges(@Query("payChannel") payChannel: Int): Observable<PagedResult<RechargeItem>>

    @GET("users/growthInfo")
    fun getUserExp(): Observable<LevelGrowth>

    @GET("tagComments/ofUser")
    fun getComments(@Query("toUid") toUid: Int): Observable<PagedResult<Comment>>

    /**
     * Returns a PayOrder, while getRechargeOrder looks an order up by a Long id.
     */
    @POST("rechargeorders")
    fun createRechargeOrder(@Body post: RetroJson): Observable<PayOrder>

    @GET("rechargeorders/{orderId}")
    fun getRechargeOrder(@Path("orderId") orderId: Long): Observable<OrderStatus>



    /**
     * pageNumber=1 and pageSize=50 are fixed, so only one page of tags can be requested.
     */
    @GET("roomtags?pageNumber=1&pageSize=50")
    fun getRoomTags(): Observable<PagedResult<RankedItem>>

    /**
     * Same path as getHoneyWithTarget; this variant also sends uid, the other sends only toUid.
     */
    @GET("userHoney/maxHoneyPoint")
    fun getHoneyWithMy(@Query("uid") uid: Int, @Query("toUid") toUid: Int): Observable<HoneyInfo>

    /**
     * toUid goes in the path here, e.g. 9 gives userHoney/9.
     */
    @GET("userHoney/{toUid}")
    fun getHoneyBetweenAB(@Path("toUid") toUid: Int): Observable<HoneyInfo>

    @GET("userHoney/maxHoneyPoint")
    fun getHoneyWithTarget(@Query("toUid") toUid: Int): Observable<HoneyInfo>

    /**
     * Fixed to the first page of 50 cards, like getRoomTags.
     */
    @GET("userCardCall/valid?pageNumber=1&pageSize=50")
    fun getMyCards(): Observable<PagedResult<PromoCard>>

    @PUT("userCardCall/active")
    fun activeCards(@Body post: RetroJson): Completable

    @POST("users/personal/verifiedusers")
    fun applyUserReal(@Body post: RetroJson): Completable

    // The same paths under the names the callers use through AppDep.appc.api (BApi)

    @POST("tokens/refresh")
    fun refreshToken(@Body post: RefreshTokenRequest): Single<LoginData>

    /**
     * Sends the same request as getMyWallet.
     */
    @GET("users/{uid}/mywallet")
    fun getWallet(@Path("uid") uid: Int): Observable<Wallet>

    /**
     * Sends the same request as getUserRoomPermission.
     */
    @GET("anchors/{uid}/openingfunctions")
    fun getOpenPermission(@Path("uid") uid: Int): Observable<OpeningSwitches>

    /**
     * Sends the same request as getGiftList, with the same fixed status and pageSize.
     */
    @GET("gifts?status=1&pageSize=50")
    fun listGifts(): Observable<PagedResult<Gift>>

    /**
     * Sends the same request as directUpload.
     */
    @GET("attachs/generateUrlForUpload")
    fun uploadMetas(@Query("bizKey") biz: String, @Query("count") count: Int): Observable<List<ObjectInfo>>

    /**
     * Sends the same request as directUploadCallback.
     */
    @POST("attachs/uploadedCallback")
    fun fileUpload(@Body post: RetroJson): Observable<AttachmentInfo>

    /**
     * Sends the same request as getCallRecordList.
     */
    @GET("videoCallRecord/connect")
    fun getCallRecords(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Observable<PagedResult<CallRecord>>


    /**
     * The companion is named Singleton, so it can be referenced as LiveApi.Singleton; its only
     * member is private.
     */
    companion object Singleton {
        private val begin: Boolean = {
            true
        }()
    }

}
