/*
 * Wraps a JSON list under the key locationTraces for Gson. The list starts empty, so a parsed
 * object lacking that key yields an empty list instead of null.
 */
package com.example.user.cropsappenterprise.Pojo.Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Elocation implements Serializable {

    @SerializedName("locationTraces")
    @Expose
    private List<LocationTrace> locationTraces = new ArrayList<>();

    public List<LocationTrace> getLocationTraces() {
        return locationTraces;
    }

    public void setLocationTraces(List<LocationTrace> locationTraces) {
        this.locationTraces = locationTraces;
    }
}
