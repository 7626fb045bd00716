/*
 * Holds one category of a JSON answer as Gson reads it: an id and a name, with the products filed
 * under it. Being Serializable, the whole category, products included, can go through Java
 * serialization as one object.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.Categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * Starts empty, so a category sent without products gives an empty list, not null.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<>();

    /**
     * Integer, so this is null when the key is absent, and unboxing it to int would then throw.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
