/*
 * Holds one non-null User as a read-only property.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.User

class UserHolder(val user: User)
