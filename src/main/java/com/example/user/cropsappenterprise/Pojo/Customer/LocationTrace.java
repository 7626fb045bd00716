/*
 * Holds three boxed values as JSON: latitude and longitude as Double and time as Long. Each is
 * null until set, and nothing here checks coordinate ranges or the unit of time.
 */
package com.example.user.cropsappenterprise.Pojo.Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One kept position of the phone, as GPSLocationDatabase stores it.
 */
public class LocationTrace implements Serializable {

    /**
     * A Double object, so a missing coordinate reads as null rather than 0.0.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("time")
    @Expose
    private Long time;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
