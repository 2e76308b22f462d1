/*
 * Interceptors chain in registration order, each getting the previous answer.
 */
package bric.blueberry.live.api

/**
 * Sees every online flag read through ConfigsOL and may answer another value.
 */
interface ConfigGetInterceptor {
  fun onGet(key: String, value: String): String
}
