// Stands in for the location SDK's location result, filled by LocationClient from Android's
// LocationManager and Geocoder. Getter names are the ones callback.LocationListener calls.
package com.baidu.location;

public class b_2 {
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
    public String c() {
        return time;
    }

    /** Result code: 61 a GPS fix, 161 a network fix. */
    public int m() {
        return locType;
    }

    public double d() {
        return latitude;
    }

    public double e() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float h() {
        return radius;
    }

    /** Speed in km/h. */
    public float g() {
        return speed;
    }

    public int n() {
        return satellites;
    }

    /** Full address. */
    public String t() {
        return address;
    }

    public String u() {
        return province;
    }

    public String v() {
        return city;
    }

    public String z() {
        return district;
    }

    public String p() {
        return street;
    }

    /** Network operator. */
    public String L() {
        return operators;
    }
}
