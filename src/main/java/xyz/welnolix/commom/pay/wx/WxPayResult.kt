/*
 * Wraps a WeChat response code; success is true only for 0.
 */
package xyz.welnolix.commom.pay.wx

import com.tencent.mm.opensdk.modelbase.BaseResp

class WxPayResult(resp: BaseResp, val code: Int) {
  val success = code == 0
}
