package bric.blueberry.live.model

/**
 * An entry of a room's mic queue: the seat asked for and the user asking (item_mic_queue binds a
 * SeatUser as micQueueItem).
 */
typealias MicQueueItem = SeatUser
