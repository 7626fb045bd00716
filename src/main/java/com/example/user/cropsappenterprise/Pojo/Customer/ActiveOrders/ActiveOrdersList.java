/*
 * Holds a JSON response that Gson fills from the keys salesOrders and message, pairing a list of
 * sales orders with a message object that callers read through getters after parsing.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActiveOrdersList implements Serializable {

    /**
     * Starts as an empty list, so a parsed response that lacks this key still returns a list
     * rather than null.
     */
    @SerializedName("salesOrders")
    @Expose
    private List<SalesOrder> salesOrders = new ArrayList<>();

    @SerializedName("message")
    @Expose
    private Message message;

    public List<SalesOrder> getSalesOrders() {
        return salesOrders;
    }

    public void setSalesOrders(List<SalesOrder> salesOrders) {
        this.salesOrders = salesOrders;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
