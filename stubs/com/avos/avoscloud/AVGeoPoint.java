// Stand-in for the cloud SDK's class AVGeoPoint, written from the app's calls.
package com.avos.avoscloud;

public class AVGeoPoint {
    private double latitude;
    private double longitude;

    public AVGeoPoint() {
    }

    public AVGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Great-circle distance (haversine), used by AVQuery.whereNear. */
    public double distanceInKilometersTo(AVGeoPoint p) {
        double dLat = Math.toRadians(p.latitude - latitude), dLon = Math.toRadians(p.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(p.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
