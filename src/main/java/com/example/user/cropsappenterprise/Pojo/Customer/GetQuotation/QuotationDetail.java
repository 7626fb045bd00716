/*
 * Holds one line of a quotation as read back from the server: the full product, a price and a
 * quantity, how it is delivered, and both a delivery and a pickup address and date. Both pairs
 * exist on every line. Nothing here ties them to modeOfDelivery or clears the one not in use, so
 * callers read whichever pair they need.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.GetQuotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuotationDetail implements Serializable {

    /**
     * The Product type of this package, a whole product object, unlike the id-only SimpleProduct
     * used when a line is submitted.
     */
    @SerializedName("product")
    @Expose
    private Product product;
    /**
     * Price and quantity are stored separately and no line total is kept, so any total is computed
     * by the caller.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * Free text, taken as the server sends it; nothing here checks it against a fixed set of
     * values.
     */
    @SerializedName("modeOfDelivery")
    @Expose
    private String modeOfDelivery;
    @SerializedName("deliveryAddress")
    @Expose
    private String deliveryAddress;
    @SerializedName("pickupAddress")
    @Expose
    private String pickupAddress;
    /**
     * Dates stay as text and are never parsed here, so their format is whatever the server uses.
     */
    @SerializedName("deliveryDate")
    @Expose
    private String deliveryDate;
    @SerializedName("pickupDate")
    @Expose
    private String pickupDate;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getModeOfDelivery() {
        return modeOfDelivery;
    }

    public void setModeOfDelivery(String modeOfDelivery) {
        this.modeOfDelivery = modeOfDelivery;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }
}
