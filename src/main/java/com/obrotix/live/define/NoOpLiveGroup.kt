/*
 * Fallback LiveGroup that ignores joins and reports false for every member check.
 */
package com.obrotix.live.define

internal object NoOpLiveGroup : LiveGroup {

    override fun joinGroup(groupId: String) {
    }

    override fun hasMember(userId: Int): Boolean {
        return false
    }
}
