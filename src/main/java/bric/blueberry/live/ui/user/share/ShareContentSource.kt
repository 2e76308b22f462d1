/*
 * Lets an implementer supply the ShareContent that the sharing code sends out.
 */
package bric.blueberry.live.ui.user.share

import bric.blueberry.live.model.ShareContent

/**
 * 分享内容提供者
 */
interface ShareContentSource {

    fun getShareContent() : ShareContent
}
