// Stand-in for the host's delivery address com.weltetia.common.entity.AddressGlobal: its place.
package com.weltetia.common.entity;

public class AddressGlobal {
    private final double longitude, latitude;

    public AddressGlobal(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
