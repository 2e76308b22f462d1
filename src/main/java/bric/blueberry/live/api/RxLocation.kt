/*
 * Wraps LocationManager in a Flowable that emits one IpLocation built from the first cached fix of
 * an enabled provider. When no provider has one, it fails with IllegalStateException.
 */
package bric.blueberry.live.api

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import io.reactivex.Flowable

/**
 * Where the device is: the codes of its city and county (none known here) and its last fix.
 */
class IpLocation(val pcd: Pcd?, val location: Location?)

class Pcd(val cityCode: String?, val countyCode: String?)

/**
 * Finds the device's place from the location provider's last known fix. The web IP lookup the name
 * refers to is a map vendor's service that isn't reachable here; a device without a fix errors.
 */
class RxLocation(private val provider: LocationManager) {

    @SuppressLint("MissingPermission")
    fun queryFromIPWithAMapV4(): Flowable<IpLocation> = Flowable.fromCallable {
        // Lazy, so providers after the first with a fix are never asked. The fix may be old, and
        // without permission the call throws SecurityException, which reaches subscribers as an
        // error.
        val fix = provider.getProviders(true).asSequence()
            .mapNotNull { provider.getLastKnownLocation(it) }
            .firstOrNull() ?: throw IllegalStateException("no location fix")
        IpLocation(null, fix)
    }
}
