/*
 * Holds one RoomRole, exposed read-only as pendingJoin.
 */
package bric.blueberry.live.di

import bric.blueberry.live.live.RoomRole

class PendingJoinHolder(val pendingJoin: RoomRole)
