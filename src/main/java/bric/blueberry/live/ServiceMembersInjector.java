/*
 * Static helper that stores the given WebApiImpl into the webImpl field of the App instance.
 */
package bric.blueberry.live;

import bric.blueberry.live.service.WebApiImpl;

public final class ServiceMembersInjector {
    public ServiceMembersInjector() {
    }

    public static void injectService(App instance, WebApiImpl service) {
        instance.webImpl = service;
    }
}
