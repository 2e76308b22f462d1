package bric.blueberry.live.api

/**
 * A JSON object of strings, as `dict` answers.
 */
class StringMap : HashMap<String, String>()
