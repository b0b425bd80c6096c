// Stands in for the location SDK's LocationClientOption: how LocationClient asks Android for fixes.
package com.baidu.location;

import android.location.LocationManager;

public class LocationClientOption {
    public enum LocationMode {
        /**
         * Only Battery_Saving exists here, read as Android's network provider; the SDK also offers
         * high-accuracy and device-sensor modes.
         */
        Battery_Saving(LocationManager.NETWORK_PROVIDER);

        final String provider;

        LocationMode(String provider) {
            this.provider = provider;
        }
    }

    LocationMode mode = LocationMode.Battery_Saving;
    int scanSpan;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /** Coordinate type. Android gives WGS84 positions and they are passed on as they come. */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether results carry an address (looked up with Geocoder). */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
