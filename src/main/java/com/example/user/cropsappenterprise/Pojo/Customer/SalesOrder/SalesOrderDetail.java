/*
 * Holds one line of a sales order: its own orderDetailId, the quotationDetailId of the quotation
 * line it comes from, the product by id, price, quantity, and the delivery and pickup details. A
 * line is linked to its quotation line only through that number, which nothing here checks.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.SalesOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SalesOrderDetail implements Serializable {

    @SerializedName("orderDetailId")
    @Expose
    private Integer orderDetailId;
    /**
     * Null when absent. Only the number is held, not the quotation line it names.
     */
    @SerializedName("quotationDetailId")
    @Expose
    private Integer quotationDetailId;
    /**
     * The Product of this package, which carries only productId.
     */
    @SerializedName("product")
    @Expose
    private Product product;
    /**
     * Price and quantity are whole numbers, and no line total is stored.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * Free text, and nothing here limits it to known values or ties it to the address pairs below.
     */
    @SerializedName("modeOfDelivery")
    @Expose
    private String modeOfDelivery;
    /**
     * JSON readers match these fields by key, so their order here does not matter.
     */
    @SerializedName("pickupAddress")
    @Expose
    private String pickupAddress;
    @SerializedName("deliveryAddress")
    @Expose
    private String deliveryAddress;
    /**
     * Dates are kept as text and never parsed here.
     */
    @SerializedName("pickupDate")
    @Expose
    private String pickupDate;
    @SerializedName("deliveryDate")
    @Expose
    private String deliveryDate;

    public Integer getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Integer orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public Integer getQuotationDetailId() {
        return quotationDetailId;
    }

    public void setQuotationDetailId(Integer quotationDetailId) {
        this.quotationDetailId = quotationDetailId;
    }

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

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }
}
