package com.zalsarel.foodnet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalsarel.foodnet.Detail;

/**
 * Gson model of the get_area reply: the user's areas.
 */
public class InsertFoodResponseModel {

    @SerializedName("details")
    @Expose
    private Detail[] details;

    public Detail[] getDetails() {
        return details;
    }
}
