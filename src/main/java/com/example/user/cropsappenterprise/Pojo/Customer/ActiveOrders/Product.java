/*
 * Carries one product line of an active order as Gson maps it to and from JSON: identifiers, name,
 * measure, type, and the price and quantity bought. Each field is read or replaced only through
 * its own getter and setter. Nothing is checked or computed across fields.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.ActiveOrders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance works because every field is a String or an Integer, and both
 * are serializable.
 */
public class Product implements Serializable {

    /**
     * Each SerializedName string is the exact JSON key, so a Java field can be renamed freely,
     * while editing the string changes which key is read and written.
     */
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("companyId")
    @Expose
    private Integer companyId;
    @SerializedName("measure")
    @Expose
    private String measure;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("productDetailId")
    @Expose
    private Integer productDetailId;
    @SerializedName("productType")
    @Expose
    private String productType;
    /**
     * Price and quantity are boxed Integers: they hold whole numbers only and stay null when never
     * set. Nothing here multiplies them into a total.
     */
    @SerializedName("productBuyPrice")
    @Expose
    private Integer productBuyPrice;
    @SerializedName("productBuyQuantity")
    @Expose
    private Integer productBuyQuantity;

    /**
     * This is the only constructor and it takes all nine values in this order. Code that creates a
     * product must supply each one, passing null where a value is unknown. Arguments are stored as
     * given, without checks.
     */
    public Product(Integer productId, String productName, Integer companyId, String measure, Integer categoryId, Integer productDetailId, String productType, Integer productBuyPrice, Integer productBuyQuantity) {
        this.productId = productId;
        this.productName = productName;
        this.companyId = companyId;
        this.measure = measure;
        this.categoryId = categoryId;
        this.productDetailId = productDetailId;
        this.productType = productType;
        this.productBuyPrice = productBuyPrice;
        this.productBuyQuantity = productBuyQuantity;
    }


    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getProductDetailId() {
        return productDetailId;
    }

    public void setProductDetailId(Integer productDetailId) {
        this.productDetailId = productDetailId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Integer getProductBuyPrice() {
        return productBuyPrice;
    }

    public void setProductBuyPrice(Integer productBuyPrice) {
        this.productBuyPrice = productBuyPrice;
    }

    public Integer getProductBuyQuantity() {
        return productBuyQuantity;
    }

    public void setProductBuyQuantity(Integer productBuyQuantity) {
        this.productBuyQuantity = productBuyQuantity;
    }

}
