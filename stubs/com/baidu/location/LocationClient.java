// Stands in for the location SDK's LocationClient: takes fixes from Android's LocationManager
// (last known, then updates every scan span), adds the address from Geocoder where present, and
// hands each result to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient implements LocationListener {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Registers a listener. */
    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts: reports the last known fix, then asks for updates. */
    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = manager.getLastKnownLocation(option.mode.provider);
        if (last != null) {
            onLocationChanged(last);
        }
        // With the default scan span of 0, Android is asked for updates with no minimum gap, so
        // fixes keep arriving; the SDK itself locates only once when the span is under 1000 ms.
        manager.requestLocationUpdates(option.mode.provider, option.scanSpan, 0, this, Looper.getMainLooper());
    }

    /** Stops the updates. */
    public void stop() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Geocoder blocks on the network, so the result is built off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation result = toResult(location);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                            listener.onReceiveLocation(result);
                        }
                    }
                });
            }
        }).start();
    }

    private BDLocation toResult(Location location) {
        BDLocation r = new BDLocation();
        r.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
        // locType here only tells GPS from other providers, using two success values; the SDK also
        // reports failed fixes through locType, while this code just delivers nothing when no fix
        // comes.
        r.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 61 : 161;
        r.latitude = location.getLatitude();
        r.longitude = location.getLongitude();
        r.radius = location.getAccuracy();
        r.speed = location.getSpeed() * 3.6f;
        r.satellites = location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
        r.operators = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(r.latitude, r.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    r.address = a.getAddressLine(0);
                    r.province = a.getAdminArea();
                    r.city = a.getLocality();
                    r.district = a.getSubLocality();
                    r.street = a.getThoroughfare();
                }
            } catch (Exception e) {
                Log.w("LocationClient", "no address", e);
            }
        }
        return r;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
