// Stands in for the Braintree SDK's listener marker (not served here; a billing client).
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
