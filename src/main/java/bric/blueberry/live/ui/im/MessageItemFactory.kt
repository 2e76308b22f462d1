/*
 * Chooses the list-item class for an IM message. Custom messages go through createByType, and any
 * exception it throws falls back to a SimpleMessageItem; other messages become an ExtraMessageItem
 * if they carry an image, otherwise a plain MessageItem.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.message.ImException
import bric.blueberry.live.model.conversation.ActionMsg
import bric.blueberry.live.model.im.Custom1vCallReportMsg
import bric.blueberry.live.model.im.CustomMsg
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.conversation.RecommendUserMsg
import bric.blueberry.live.model.conversation.UnknownMessage

object MessageItemFactory{
	/**
	 * Dispatches on runtime type. A CustomMsg whose group data has type 12 becomes a
	 * CustomMessageItem, while other CustomMsg and unlisted action types become a TextMessageItem.
	 * Missing group data or an unhandled class throws ImException.
	 */
	private fun createByType(msg: ImMsg): MessageItem{
		if(msg is CustomMsg){
			val customMsg = msg
			val gift = customMsg.groupData ?: throw ImException(0, "data is null im custom msg", null)

			if(gift.type == 12){
				return CustomMessageItem(customMsg)
			}else{
				return TextMessageItem(msg)
			}
		}else if(msg is ActionMsg){
			return when(msg.actionType){
				5 -> CustomActionItemHolder(msg)
				24 -> CustomActionItem(msg)
				else -> TextMessageItem(msg)
			}
		}else if(msg is Custom1vCallReportMsg){
			return CallReportItem(msg)
		}else if(msg is RecommendUserMsg){
			return IdCardItem(msg)
		}else if(msg is UnknownMessage){
			return SimpleMessageItem(msg)
		}
		throw ImException(0, "no support msg with type (${msg::class.java.name})")
	}

	/**
	 * 依赖数据创建消息
	 */
	fun create(msg: ImMsg): MessageItem{
		if(msg.isCustom){
			val item = try{
				createByType(msg)
			}catch(e: Exception){
				SimpleMessageItem(msg)
			}
			return item
		}else if(msg.hasImage()){
			return ExtraMessageItem(msg)
		}
		return MessageItem(msg)
	}


}
