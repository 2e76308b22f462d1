/*
 * Declares an abstract class with no members or behaviour of its own.
 */
package bric.blueberry.live.ui.lives

abstract class AbstractLiveItem
