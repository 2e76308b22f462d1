/*
 * Event taking a User and a nullable VideoProp, and neither is stored.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.VideoProp

class UserConfigEvent(user: User, videoProp: VideoProp?)
