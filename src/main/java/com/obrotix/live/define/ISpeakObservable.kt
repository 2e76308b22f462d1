package com.obrotix.live.define

/**
 * Receives the speaking events of the engine's volume indication: the same calls as LiveObserver,
 * so an observer given to LiveEngine.addObserver can be handed on as it is.
 */
typealias ISpeakObservable = LiveObserver
