// Stands in for the Braintree SDK's BraintreeFragment (not served here; a billing client). It
// holds the listeners a payment reports to; its configuration has PayPal enabled.
package com.braintreepayments.api;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.interfaces.ConfigurationListener;
import com.braintreepayments.api.models.Configuration;

import java.util.ArrayList;
import java.util.List;

public class BraintreeFragment extends Fragment {
    private final List<BraintreeListener> listeners = new ArrayList<>();
    private final Configuration configuration = new Configuration(true);

    public static BraintreeFragment newInstance(Activity activity, String authorization)
            throws InvalidArgumentException {
        if (activity == null) {
            throw new InvalidArgumentException("Activity is null");
        }
        if (TextUtils.isEmpty(authorization)) {
            throw new InvalidArgumentException("Authorization is empty");
        }
        // Only emptiness is checked and nothing is attached to the activity; the real SDK rejects
        // an authorization that is no tokenization key or client token, and it adds the fragment.
        return new BraintreeFragment();
    }

    /**
     * A configuration listener hears the configuration at once, as it does once it is fetched.
     */
    public <T extends BraintreeListener> void addListener(T listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listener instanceof ConfigurationListener) {
            ((ConfigurationListener) listener).onConfigurationFetched(configuration);
        }
    }

    public <T extends BraintreeListener> void removeListener(T listener) {
        listeners.remove(listener);
    }

    List<BraintreeListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
