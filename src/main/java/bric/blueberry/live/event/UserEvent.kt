/*
 * Event carrying one non-null User, readable as user.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.User

class UserEvent(val user: User)
