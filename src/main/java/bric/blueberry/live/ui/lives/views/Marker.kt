/*
 * Declares an empty marker interface with no members to implement.
 */
package bric.blueberry.live.ui.lives.views

interface Marker
