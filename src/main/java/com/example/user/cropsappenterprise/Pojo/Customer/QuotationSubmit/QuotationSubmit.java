/*
 * Builds the request body for submitting quotations: a list of Quotation, empty at first. Callers
 * fill it through the getter or replace it through the setter before Gson writes it.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuotationSubmit implements Serializable {

    @SerializedName("quotations")
    @Expose
    private List<Quotation> quotations = new ArrayList<>();

    public List<Quotation> getQuotations() {
        return quotations;
    }

    public void setQuotations(List<Quotation> quotations) {
        this.quotations = quotations;
    }
}
