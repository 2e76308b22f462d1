/*
 * Empty interface that AccountManager implements; it declares no methods.
 */
package com.welrolor.sdk.d;

public interface AccountService {
}
