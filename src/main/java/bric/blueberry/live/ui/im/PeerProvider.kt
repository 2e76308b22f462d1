/*
 * Supplies both users of a chat; CostController reads the peer's uid and sid from it.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.User

interface PeerProvider {

  fun getSelf(): User
  fun getPeer(): User
}
