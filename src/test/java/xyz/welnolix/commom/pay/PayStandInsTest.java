package xyz.welnolix.commom.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.alipay.sdk.app.PayTask;
import com.braintreepayments.api.PayPal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.observers.TestObserver;
import n.a.c.a.error.ApiException;
import xyz.welnolix.commom.pay.paypal.PaypalResult;
import xyz.welnolix.commom.pay.paypal.PaypalRx;

/**
 * The payment stand-ins answer unpaid unless the test itself approves the next payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayStandInsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void alipayIsCancelledUnlessApproved() {
        AlipayResult first = AlipayRx.INSTANCE.pay(activity, "order=1").blockingFirst();
        assertFalse(first.isSuccess());
        assertEquals("6001", first.getResultStatus());

        PayTask.approveNextPayment();
        assertTrue(AlipayRx.INSTANCE.pay(activity, "order=2").blockingFirst().isSuccess());
        // The approval was for one payment only.
        assertFalse(AlipayRx.INSTANCE.pay(activity, "order=3").blockingFirst().isSuccess());
    }

    @Test
    public void paypalIsCancelledUnlessApproved() {
        TestObserver<PaypalResult> cancelled = PaypalRx.INSTANCE.pay(activity, "token", "1.00", "USD").test();
        cancelled.assertError(ApiException.class);
        cancelled.assertNoValues();

        PayPal.approveNextPayment();
        TestObserver<PaypalResult> paid = PaypalRx.INSTANCE.pay(activity, "token", "1.00", "USD").test();
        paid.assertValueCount(1);
        paid.assertComplete();

        PaypalRx.INSTANCE.pay(activity, "", "1.00", "USD").test().assertError(Exception.class);
    }
}
