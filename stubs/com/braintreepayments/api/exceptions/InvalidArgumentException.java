// Stands in for the Braintree SDK's InvalidArgumentException (not served here; a billing client):
// thrown for an unusable authorization.
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
