/*
 * Group membership contract; LiveRegistry falls back to a no-op version.
 */
package com.obrotix.live.define

interface LiveGroup {
    fun joinGroup(groupId: String)
    fun hasMember(userId: Int): Boolean
}
