package bric.blueberry.live.model

/**
 * An action the app runs (ActionProcessor): a type and its items.
 */
typealias Action = TypedStringList
