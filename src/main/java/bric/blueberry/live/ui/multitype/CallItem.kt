/*
 * Wraps a LiveRoom as the item type the grid call binder displays.
 */
package bric.blueberry.live.ui.multitype

import bric.blueberry.live.model.LiveRoom

class CallItem(val room: LiveRoom)
