/*
 * Open TIMCallBack whose handlers do nothing, so subclasses override only the one they need.
 */
package bric.blueberry.live.message

import com.tencent.TIMCallBack

open class EmptyTimCallback : TIMCallBack {
    override fun onSuccess() {

    }

    override fun onError(code: Int, desc: String?) {

    }
}
