/*
 * Wraps the JSON categories array so Gson can read an answer into a list of Category, each
 * carrying its own products.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.Categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoriesList implements Serializable {

    /**
     * Starts as an empty list, so an answer without this key still gives a list to loop over
     * rather than null.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
