/*
 * Declares an empty marker interface that configuration types implement.
 */
package n.a.b.a.config

interface Config
