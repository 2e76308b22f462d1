// Stands in for the Braintree SDK's error listener (not served here; a billing client).
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener extends BraintreeListener {
    void onError(Exception error);
}
