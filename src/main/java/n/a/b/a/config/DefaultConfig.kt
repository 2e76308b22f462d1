/*
 * Provides an open, empty Config implementation for subclasses to extend.
 */
package n.a.b.a.config

open class DefaultConfig: Config {

}
