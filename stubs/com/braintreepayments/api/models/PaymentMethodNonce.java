// Stands in for the Braintree SDK's payment method nonce (not served here; a billing client).
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    /**
     * Unlike the real class, it has no getNonce to read this value back.
     */
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }
}
