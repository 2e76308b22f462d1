package xyz.welnolix.apt.retrofit.json

/**
 * The type of a JSON request body: every request body is an n.a.b.a.config.Config (the
 * DefaultConfig requests), sent as JSON of its runtime class.
 */
typealias RetroJson = n.a.b.a.config.Config
