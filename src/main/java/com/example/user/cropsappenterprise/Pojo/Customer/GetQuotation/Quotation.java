package com.example.user.cropsappenterprise.Pojo.Customer.GetQuotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a quotation as Gson reads it: its ids, the customer's display key and contact details
 * carried inline, a description, two cost totals and the line items as QuotationDetail. The costs
 * are plain fields. Nothing here sums the line prices or compares discountedCost with actualCost,
 * so both hold whatever the server sent. Serializable lets the whole quotation, lines included, be
 * passed as one object.
 */
public class Quotation implements Serializable {

    /**
     * Null when absent. A SalesOrder refers back to a quotation by this same number.
     */
    @SerializedName("quotationId")
    @Expose
    private Integer quotationId;
    /**
     * An Integer here, though Customer holds its id as a String, so comparing the two needs a
     * conversion.
     */
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    /**
     * displayKey and customerDisplayKey are separate values, and neither is derived from the
     * numeric ids here.
     */
    @SerializedName("displayKey")
    @Expose
    private String displayKey;
    @SerializedName("customerDisplayKey")
    @Expose
    private String customerDisplayKey;
    /**
     * These are copies of the customer's details as sent with the quotation. Editing a Customer
     * object does not change them.
     */
    @SerializedName("customerFirstName")
    @Expose
    private String customerFirstName;
    @SerializedName("customerEmailId")
    @Expose
    private String customerEmailId;
    @SerializedName("customerMobile")
    @Expose
    private String customerMobile;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Both costs are whole numbers, and Gson fails the parse if the JSON holds a fraction here.
     */
    @SerializedName("actualCost")
    @Expose
    private Integer actualCost;
    @SerializedName("discountedCost")
    @Expose
    private Integer discountedCost;
    /**
     * Starts empty, so a quotation without lines still gives a list. The getter returns this same
     * list, so adding to it changes the quotation.
     */
    @SerializedName("quotationDetails")
    @Expose
    private List<QuotationDetail> quotationDetails = new ArrayList<>();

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

    public String getDisplayKey() {
        return displayKey;
    }

    public void setDisplayKey(String displayKey) {
        this.displayKey = displayKey;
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

    public List<QuotationDetail> getQuotationDetails() {
        return quotationDetails;
    }

    public void setQuotationDetails(List<QuotationDetail> quotationDetails) {
        this.quotationDetails = quotationDetails;
    }
}
