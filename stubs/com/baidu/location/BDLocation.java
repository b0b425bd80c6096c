// Stands in for the location SDK's location result, filled by LocationClient from Android's
// LocationManager and Geocoder. Getter names are the ones callback.LocationListener calls.
package com.baidu.location;

public class BDLocation {
    String time;
    int locType;
    double latitude;
    double longitude;
    float radius;
    float speed;
    int satellites;
    String address;
    String province;
    String city;
    String district;
    String street;
    String operators;

    /** Fix time, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    /** Result code: 61 a GPS fix, 161 a network fix. */
    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satellites;
    }

    /** Full address. */
    public String getAddrStr() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /** Network operator. */
    public String getOperators() {
        return operators;
    }
}
