/*
 * Abstract base whose subclasses carry one mutable boolean, set through the constructor.
 */
package bric.blueberry.live.model

abstract class BooleanFlagHolder(var flag: Boolean)
