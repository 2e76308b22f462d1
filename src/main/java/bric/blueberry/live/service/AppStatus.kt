package bric.blueberry.live.service

/**
 * The app's state as App reports it (App.AppStatusImpl).
 */
typealias AppStatus = StatusProvider
