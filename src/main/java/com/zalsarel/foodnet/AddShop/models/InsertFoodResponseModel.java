package com.zalsarel.foodnet.AddShop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a reply that only reports how the request went, for example "success".
 */
public class InsertFoodResponseModel {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
