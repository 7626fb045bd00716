/*
 * Wraps the JSON customers array so Gson can read a whole list of Customer records from one
 * answer.
 */
package com.example.user.cropsappenterprise.Pojo.Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomersList implements Serializable {

    /**
     * Starts empty, so a missing key gives an empty list rather than null.
     */
    @SerializedName("customers")
    @Expose
    private List<Customer> customers = new ArrayList<>();

    public List<Customer> getCustomers() {
        return customers;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }
}
