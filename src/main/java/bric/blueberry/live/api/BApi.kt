package bric.blueberry.live.api

/**
 * The name most callers give the backend API (AppDep.appc.api).
 */
typealias BApi = LiveApi
