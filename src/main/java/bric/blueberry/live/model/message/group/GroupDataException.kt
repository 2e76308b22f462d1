/*
 * Unchecked exception raised when group data is empty or has another class.
 */
package bric.blueberry.live.model.message.group

class GroupDataException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
