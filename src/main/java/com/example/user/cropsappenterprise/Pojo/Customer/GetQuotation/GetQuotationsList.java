/*
 * Holds a JSON response that Gson fills from the keys quotations and message. The quotation list
 * starts empty, so a response missing that key gives an empty list, while message stays null.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.GetQuotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetQuotationsList implements Serializable {

    @SerializedName("quotations")
    @Expose
    private List<Quotation> quotations = new ArrayList<>();
    @SerializedName("message")
    @Expose
    private Message message;

    public List<Quotation> getQuotations() {
        return quotations;
    }

    public void setQuotations(List<Quotation> quotations) {
        this.quotations = quotations;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }


}
