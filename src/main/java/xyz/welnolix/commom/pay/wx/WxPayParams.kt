/*
 * Gson-mapped WeChat pay fields under lowercase JSON keys. WxPayRx copies them one by one into a
 * PayReq.
 */
package xyz.welnolix.commom.pay.wx

import com.google.gson.annotations.SerializedName

open class WxPayParams {

  @SerializedName("appid") var appId: String = ""
  @SerializedName("partnerid") var partnerId: String = ""
  @SerializedName("prepayid") var prepayId: String = ""
  /**
   * package is a Kotlin keyword, so the property is named packageValue.
   */
  @SerializedName("package") var packageValue: String = ""
  @SerializedName("noncestr") var nonceStr: String = ""
  @SerializedName("timestamp") var timeStamp: String = ""
  @SerializedName("sign") var sign: String = ""
}
