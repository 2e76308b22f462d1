/*
 * Single-method test that decides whether a raw IM message is accepted.
 */
package bric.blueberry.live.model.conversation

import com.tencent.TIMMessage

interface MsgFilter {
    fun accept(im: TIMMessage): Boolean
}
