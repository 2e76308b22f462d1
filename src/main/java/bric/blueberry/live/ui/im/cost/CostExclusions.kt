package bric.blueberry.live.ui.im.cost

import bric.blueberry.live.model.repo.UserManager

/**
 * Peers whose conversation is never charged: the signed-in user's own.
 */
fun UserManager.isExcluded(peerUid: Int): Boolean = isMe(peerUid)
