/*
 * Stands in for Google Play services on the device (the com.google.android.gms APK), which
 * Robolectric's device lacks: GoogleApiAvailability.isGooglePlayServicesAvailable(Context), the check
 * the splash makes, reports them present. A Robolectric shadow because the real play-services-base
 * classes are on the class path (play-services-location needs them) and their check verifies the
 * Google signing certificate of the installed APK, which nothing else can pass.
 * Registered with @Config(shadows = PlayServicesStandIn.class) by the splash test and the start.
 */
package stubs.playservices;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
public class PlayServicesStandIn {

    @Implementation
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
