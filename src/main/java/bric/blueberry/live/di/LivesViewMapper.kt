/*
 * Declares one hook that takes and returns a LiveRoomFragment.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.lives.LiveRoomFragment

interface LivesViewMapper {
    fun bindLivesItem(fragment: LiveRoomFragment): LiveRoomFragment
}
