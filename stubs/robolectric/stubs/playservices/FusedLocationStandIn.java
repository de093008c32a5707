/*
 * Stands in for the fused location provider of Google Play services on the device
 * (LocationServices.getFusedLocationProviderClient), which Robolectric's device lacks: the real client
 * binds to the Play services APK. This one hands the app's requests to the device's own GPS provider
 * (android.location.LocationManager, whose fixes Robolectric's ShadowLocationManager.simulateLocation
 * delivers) and reports each fix to the callback as a fused LocationResult. Only the calls the app makes:
 * requestLocationUpdates(request, callback, looper) and removeLocationUpdates(callback); any other throws.
 * A Robolectric shadow because the real play-services-location is on the class path.
 * Registered with @Config(shadows = FusedLocationStandIn.class).
 */
package stubs.playservices;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class FusedLocationStandIn {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Map<LocationCallback, LocationListener> ouvintes = new ConcurrentHashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (cliente, metodo, args) -> {
                    String nome = metodo.getName();
                    if (nome.equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                        LocationRequest request = (LocationRequest) args[0];
                        LocationCallback callback = (LocationCallback) args[1];
                        LocationListener ouvinte = location ->
                                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                        ouvintes.put(callback, ouvinte);
                        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getMinUpdateIntervalMillis(), 0f,
                                ouvinte, (Looper) args[2]);
                        return Tasks.forResult(null);
                    }
                    if (nome.equals("removeLocationUpdates") && args[0] instanceof LocationCallback) {
                        LocationListener ouvinte = ouvintes.remove(args[0]);
                        if (ouvinte != null) lm.removeUpdates(ouvinte);
                        return Tasks.forResult(null);
                    }
                    if (metodo.getDeclaringClass() == Object.class) {
                        return nome.equals("equals") ? cliente == args[0]
                                : nome.equals("hashCode") ? System.identityHashCode(cliente) : "FusedLocationStandIn";
                    }
                    throw new UnsupportedOperationException("FusedLocationProviderClient." + nome);
                });
    }
}
