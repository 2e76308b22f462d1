/*
 * Declares two read-only flags: whether something is enabled and whether it is active.
 */
package bric.blueberry.live.service

interface StatusProvider {

    val isEnabled: Boolean

    val isActive: Boolean
}
