/*
 * Defines an Exception subclass that forwards its message and cause to Exception.
 */
package n.a.c.a.error

class ApiException(code: Int, message: String?, cause: Throwable?): Exception(message, cause) {

}
