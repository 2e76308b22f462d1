/*
 * Declares an empty class with no members.
 */
package bric.blueberry.live.live

class LiveConstants
