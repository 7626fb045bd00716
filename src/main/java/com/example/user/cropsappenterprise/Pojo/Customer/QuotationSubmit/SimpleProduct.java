/*
 * Names a product by productId alone, so a submitted quotation line writes just that key; a null
 * id is left out under Gson's default.
 */
package com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleProduct implements Serializable {

    @SerializedName("productId")
    @Expose
    private Integer productId;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }
}
