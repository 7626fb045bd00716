/*
 * Carries a quotation for submission, which Gson turns into JSON under the shown keys: header
 * values such as customer, costs and description, plus a list of quotation detail lines. With no
 * constructor declared, every value is set through setters. Nothing here computes or validates
 * costs.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Quotation implements Serializable {

    @SerializedName("quotationId")
    @Expose
    private Integer quotationId;
    /**
     * newOrUpdate is free text, and no value is checked here, so whatever string is set is
     * serialized as is.
     */
    @SerializedName("newOrUpdate")
    @Expose
    private String newOrUpdate;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    /**
     * actualCost and discountedCost are separate whole-number Integers. No rule here keeps the
     * discounted cost at or below the actual one.
     */
    @SerializedName("actualCost")
    @Expose
    private Integer actualCost;
    @SerializedName("discountedCost")
    @Expose
    private Integer discountedCost;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Starts as an empty list, and the getter returns that same list, so callers can add details
     * through getQuotationDetails without setting a list first.
     */
    @SerializedName("quotationDetails")
    @Expose
    private List<QuotationDetail> quotationDetails = new ArrayList<>();

    public List<QuotationDetail> getQuotationDetails() {
        return quotationDetails;
    }

    public void setQuotationDetails(List<QuotationDetail> quotationDetails) {
        this.quotationDetails = quotationDetails;
    }

    public Integer getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(Integer quotationId) {
        this.quotationId = quotationId;
    }

    public String getNewOrUpdate() {
        return newOrUpdate;
    }

    public void setNewOrUpdate(String newOrUpdate) {
        this.newOrUpdate = newOrUpdate;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
