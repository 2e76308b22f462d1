/*
 * Declares a single provider method returning a RoomRole.
 */
package bric.blueberry.live.di

import bric.blueberry.live.live.RoomRole

interface LiveProvider {

    fun provideLiveScope(): RoomRole
}
