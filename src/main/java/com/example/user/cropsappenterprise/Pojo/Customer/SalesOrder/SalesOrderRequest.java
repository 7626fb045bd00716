package com.example.user.cropsappenterprise.Pojo.Customer.SalesOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesOrderRequest implements Serializable {

    @SerializedName("salesOrders")
    @Expose
    private List<SalesOrder> salesOrders = new ArrayList<>();

    public List<SalesOrder> getSalesOrders() {
        return salesOrders;
    }

    public void setSalesOrders(List<SalesOrder> salesOrders) {
        this.salesOrders = salesOrders;
    }
}
