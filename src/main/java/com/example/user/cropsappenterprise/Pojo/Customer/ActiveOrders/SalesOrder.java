package com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesOrder implements Serializable {

    @SerializedName("displayKey")
    @Expose
    private String displayKey;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("customerDisplayKey")
    @Expose
    private String customerDisplayKey;
    @SerializedName("customerFirstName")
    @Expose
    private String customerFirstName;
    @SerializedName("customerEmailId")
    @Expose
    private String customerEmailId;
    @SerializedName("customerMobile")
    @Expose
    private String customerMobile;
    @SerializedName("actualCost")
    @Expose
    private Integer actualCost;
    @SerializedName("discountedCost")
    @Expose
    private Integer discountedCost;
    @SerializedName("salesOrderDetails")
    @Expose
    private List<SalesOrderDetail> salesOrderDetails = new ArrayList<>();

    public String getDisplayKey() {
        return displayKey;
    }

    public void setDisplayKey(String displayKey) {
        this.displayKey = displayKey;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerDisplayKey() {
        return customerDisplayKey;
    }

    public void setCustomerDisplayKey(String customerDisplayKey) {
        this.customerDisplayKey = customerDisplayKey;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public String getCustomerEmailId() {
        return customerEmailId;
    }

    public void setCustomerEmailId(String customerEmailId) {
        this.customerEmailId = customerEmailId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public Integer getActualCost() {
        return actualCost;
    }

    public void setActualCost(Integer actualCost) {
        this.actualCost = actualCost;
    }

    public Integer getDiscountedCost() {
        return discountedCost;
    }

    public void setDiscountedCost(Integer discountedCost) {
        this.discountedCost = discountedCost;
    }

    public List<SalesOrderDetail> getSalesOrderDetails() {
        return salesOrderDetails;
    }

    public void setSalesOrderDetails(List<SalesOrderDetail> salesOrderDetails) {
        this.salesOrderDetails = salesOrderDetails;
    }
}
