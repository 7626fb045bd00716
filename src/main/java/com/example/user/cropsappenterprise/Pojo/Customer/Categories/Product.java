/*
 * Describes a product listed under a category, mapped by Gson to and from JSON with the same keys
 * as the active-order product plus displayId. Values are stored and returned exactly as given
 * through getters and setters, and no field is derived from another.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.Categories;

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
     * Price and quantity are boxed Integers that hold whole numbers only and stay null until set
     * or parsed.
     */
    @SerializedName("productBuyPrice")
    @Expose
    private Integer productBuyPrice;
    @SerializedName("productBuyQuantity")
    @Expose
    private Integer productBuyQuantity;
    /**
     * displayId is a String, unlike the Integer identifiers, so it keeps the JSON text exactly as
     * written, including any leading zeros.
     */
    @SerializedName("displayId")
    @Expose
    private String displayId;

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    /**
     * Takes ten values, with displayId last. With no no-argument constructor, every caller that
     * builds a product must give all of them, and null is allowed for each.
     */
    public Product(Integer productId, String productName, Integer companyId, String measure, Integer categoryId, Integer productDetailId, String productType, Integer productBuyPrice, Integer productBuyQuantity, String displayId) {
        this.productId = productId;
        this.productName = productName;
        this.companyId = companyId;
        this.measure = measure;
        this.categoryId = categoryId;
        this.productDetailId = productDetailId;
        this.productType = productType;
        this.productBuyPrice = productBuyPrice;
        this.productBuyQuantity = productBuyQuantity;
        this.displayId = displayId;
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
