/*
 * Holds a numeric status code and its text form; ResponseBodyConverter uses -256 for local parsing
 * failures.
 */
package bric.blueberry.live.api.converter;

import java.io.IOException;

public class ApiException extends IOException {

    public final int code;
    public final String codeText;

    public ApiException(String message, Throwable cause, int code, String codeText) {
        super(message, cause);
        this.code = code;
        this.codeText = codeText;
    }

}
