// Stands in for the Braintree SDK's PayPal entry point (not served here; a billing client). It
// never pays: a one-time payment ends as cancelled by the buyer, unless a test called
// approveNextPayment first.
package com.braintreepayments.api;

import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.UUID;

public class PayPal {
    /** The request code Braintree reports PayPal results under. */
    public static final int PAYPAL_REQUEST_CODE = 13591;

    private static boolean approveNext;

    /**
     * For tests only: the next one-time payment, and only that one, is approved.
     */
    public static synchronized void approveNextPayment() {
        approveNext = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = approveNext;
        approveNext = false;
        return approved;
    }

    public static void requestOneTimePayment(BraintreeFragment fragment, PayPalRequest request) {
        // Listeners hear the outcome at once, inside this call, whereas the real SDK answers only
        // after the buyer comes back from the PayPal flow.
        boolean approved = takeApproval();
        for (BraintreeListener listener : fragment.getListeners()) {
            if (approved && listener instanceof PaymentMethodNonceCreatedListener) {
                ((PaymentMethodNonceCreatedListener) listener)
                        .onPaymentMethodNonceCreated(new PaymentMethodNonce(UUID.randomUUID().toString()));
            } else if (!approved && listener instanceof BraintreeCancelListener) {
                ((BraintreeCancelListener) listener).onCancel(PAYPAL_REQUEST_CODE);
            }
        }
    }
}
