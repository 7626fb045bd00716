/*
 * Holds a sales order as sent to or read from the server: its own orderId, the quotationId it
 * comes from, the customer, a description, two costs and the order lines. It has the same shape as
 * a quotation. The only link between the two is the quotationId number, and no object here points
 * to a Quotation itself.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.SalesOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesOrder implements Serializable {

    /**
     * Null until set. When it is null, Gson's default leaves the key out of the JSON.
     */
    @SerializedName("orderId")
    @Expose
    private Integer orderId;
    @SerializedName("quotationId")
    @Expose
    private Integer quotationId;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Both costs are stored as given and are not computed from the lines' prices or quantities.
     */
    @SerializedName("actualCost")
    @Expose
    private Integer actualCost;
    @SerializedName("discountedCost")
    @Expose
    private Integer discountedCost;
    /**
     * Starts empty. The getter returns this same list, so lines added through it become part of
     * the order.
     */
    @SerializedName("salesOrderDetails")
    @Expose
    private List<SalesOrderDetail> salesOrderDetails = new ArrayList<>();

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(Integer quotationId) {
        this.quotationId = quotationId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
