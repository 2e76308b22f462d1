/*
 * MsgFilter that rejects a message whose first element is text matching the shared trie. Messages
 * pass when the app setting turns filtering off or the peer is an official account.
 */
package bric.blueberry.live.model.conversation

import bric.blueberry.live.repo.HelloManager
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui.im.OfficialAccounts
import xyz.welnolix.android.helper.Logger
import com.tencent.TIMElemType
import com.tencent.TIMMessage
import com.tencent.TIMTextElem

class SensitiveWordFilter : MsgFilter {

    override fun accept(im: TIMMessage): Boolean {
        if (!AppConf.helloFilter) {
            return true
        }
        
        try {
            // A non-numeric peer throws, and the exception is swallowed, so such messages go on to
            // the text check.
            im.conversation.peer?.toInt()?.let {
                if (OfficialAccounts.isOfficialId(it))
                    return true
            }
        } catch (any: Exception) { }

        if (im.elementCount > 0) {
            val e = im.getElement(0)
            if (e.type == TIMElemType.Text) {
                val text = (e as TIMTextElem).text
                // Texts of eight or more characters pass true as the second match argument.
                val match = HelloManager.castTrie.match(text, text.length >= 8)
                val accepted = !match

                if (!accepted)
                    if (Logger.isEnabled)
                        Logger.instance.debug("tim msg filtered {$im} : $text")
                return accepted
            }
        }

        return true
    }
}
