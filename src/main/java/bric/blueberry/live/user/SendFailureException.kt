package bric.blueberry.live.user

import bric.blueberry.live.message.ImException

/**
 * desc is kept here and surfaces only through getMessage2; the base gets null instead.
 */
class SendFailureException(code: Int, text: String?, desc: String) :
    ImException(code, text, null) {

    private val description = desc

    // Code 80001 gets a fixed text instead of the server's description
    private var message2 = if (code != 80001) description else "您输入的内容发送失败"

    fun getMessage2() = message2
}
