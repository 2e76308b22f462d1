/*
 * ApiException that also carries an HTTP status in httpCode. httpCode starts at 0, and only
 * setCode changes it after construction.
 */
package bric.blueberry.live.api

import bric.blueberry.live.api.converter.ApiException

class ErrorCodeException : ApiException {
  var httpCode = 0
    private set

  constructor(message: String?, cause: Throwable?, code: Int, codeText: String?) : super(
      message, cause, code, codeText) {
  }

  fun setCode(code: Int, message: String?) {
    this.httpCode = code
  }
}
