/*
 * Shares a ShareContent in the way picked by a button id: to a WeChat chat, to WeChat Moments, or
 * by copying the link to the clipboard. A WeChat share builds a webpage message with a title, a
 * description and, when possible, a 48dp thumbnail. This runs in a GlobalScope coroutine and is
 * sent through an IWXAPI that is created and registered on first use. Copying puts the URL on the
 * system clipboard and shows a toast.
 */
package bric.blueberry.live.ui.user.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.model.ShareContent
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip
import app.image.ImageUtil

class ShareDoMethodPresenter(val activity: Activity) {

    fun shareByButton(id: Int, content: ShareContent) {
        // Any id other than these three does nothing.
        when (id) {
            R.id.sh_wx -> shareWx(content, SendMessageToWX.Req.WXSceneSession)
            R.id.sh_wx_pyq -> shareWx(content, SendMessageToWX.Req.WXSceneTimeline)
            R.id.sh_copy -> shareCopy(content)
        }
    }

    /**
     * lazy delays creating the WeChat API and registering it with the app id until the first
     * WeChat share. A copy-only use never creates it.
     */
    private val wxApiLazy = lazy {
        WXAPIFactory.createWXAPI(activity, InfoProviderHolder.wxAppId(), false).apply {
            registerApp(InfoProviderHolder.wxAppId())
        }

    }

    private val wxApi: IWXAPI
        get() = wxApiLazy.value

    // 调用微信的接口
    fun shareWx(content: ShareContent, type: Int) {
        GlobalScope.launch {
            //初始化WXWebpageObject对象
            val mediaObject = WXWebpageObject()
            mediaObject.webpageUrl = content.url
            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            val msg = WXMediaMessage(mediaObject)
            msg.title = content.title
            msg.description = content.contents

            val size = AppDep.instance().application().dip(48)
            //缩略图边长为 48dp，压缩质量为 75
            try {
                // get() blocks until the bitmap loads, inside the launched coroutine. Any
                // exception leaves thumbData unset, and the message is then sent without a
                // thumbnail.
                msg.thumbData = ImageUtil.compressToBytes(AppDep.instance().imageLoader().asBitmap().load(content.coverUrl).submit(size, size).get(), 75)
            } catch (e: Exception) {
            }

            val req = SendMessageToWX.Req()
            //构造一个唯一标识
            req.transaction = "webpage-" + System.currentTimeMillis()
            req.message = msg
            req.scene = type

            wxApi.sendReq(req)
        }
    }

    // 调用系统的接口
    fun shareCopy(content: ShareContent) {
        val app = AppDep.instance().application()

        // If no clipboard service is returned, the method exits without copying or showing a
        // toast.
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                ?: return
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        val clipData = ClipData.newPlainText("copyUrl", content.url)
        // 把剪贴数据设置到剪贴板
        clipboard.primaryClip = clipData
        val toast = Toast.makeText(app, AppDep.getString(R.string.tip_url_copyed), Toast.LENGTH_SHORT)

        toast.show()
    }
}
