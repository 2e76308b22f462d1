// Stands in for the Braintree SDK's merchant configuration (not served here; a billing client).
package com.braintreepayments.api.models;

public class Configuration {
    private final boolean payPalEnabled;

    public Configuration(boolean payPalEnabled) {
        this.payPalEnabled = payPalEnabled;
    }

    public boolean isPayPalEnabled() {
        return payPalEnabled;
    }
}
