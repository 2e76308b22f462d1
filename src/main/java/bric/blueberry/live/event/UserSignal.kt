/*
 * Takes a User at construction but exposes no property for it.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.User

class UserSignal(user: User)
