/*
 * Describes a product inside a fetched quotation, using the same JSON keys as the other product
 * types but declaring no constructor. Gson or callers therefore create it empty and fill it
 * through setters, and the getters return exactly what was stored.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.GetQuotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no constructor declared, Java supplies a no-argument one, and every field starts null until
 * it is set or parsed.
 */
public class Product implements Serializable {

    /**
     * Fields are declared in alphabetical key order. Matching with JSON uses the SerializedName
     * strings, not field position.
     */
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("companyId")
    @Expose
    private Integer companyId;
    @SerializedName("measure")
    @Expose
    private String measure;
    /**
     * Price and quantity are boxed Integers that hold whole numbers only and stay null when the
     * JSON omits them.
     */
    @SerializedName("productBuyPrice")
    @Expose
    private Integer productBuyPrice;
    @SerializedName("productBuyQuantity")
    @Expose
    private Integer productBuyQuantity;
    @SerializedName("productDetailId")
    @Expose
    private Integer productDetailId;
    /**
     * productId, productName and productType are declared last here but map to the same keys used
     * elsewhere.
     */
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("productType")
    @Expose
    private String productType;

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
