/*
 * Wraps a TIMConversation as a ConversationItem subtype that adds no members.
 */
package bric.blueberry.live.model.conversation

import com.tencent.TIMConversation

class ConversationItem2(conversation: TIMConversation) : ConversationItem(conversation)
