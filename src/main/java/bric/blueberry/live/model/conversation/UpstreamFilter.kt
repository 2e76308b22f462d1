/*
 * Abstract filter that holds another MsgFilter as upstream and adds no behavior itself.
 */
package bric.blueberry.live.model.conversation

abstract class UpstreamFilter(val upstream: MsgFilter) : MsgFilter {
}
