package bric.blueberry.live.ui.im

/**
 * The name some callers use for ConversationListView.
 */
typealias ImView = ConversationListView
