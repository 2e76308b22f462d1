// Stands in for the Braintree SDK's cancel listener (not served here; a billing client).
package com.braintreepayments.api.interfaces;

public interface BraintreeCancelListener extends BraintreeListener {
    void onCancel(int requestCode);
}
