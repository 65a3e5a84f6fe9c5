/*
 * Retrofit endpoints for the order flow: getProducts sends a POST with no body and decodes the
 * reply as a ProductLIst, and saveOrder posts the whole list of DataModel rows as the body and
 * decodes an InsertFoodResponseModel.
 */
package com.zalsarel.foodnet.AddOrder.apiservices;

import com.zalsarel.foodnet.AddOrder.models.InsertFoodResponseModel;
import com.zalsarel.foodnet.Mynew.DataModel;
import com.zalsarel.foodnet.Productnew.ProductLIst;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    //Get All Product Data

    @POST("api_controller/get_products")
    Call<ProductLIst> getProducts();

    // Save Order Data
    @POST("api_controller/save_order")
    Call<InsertFoodResponseModel> saveOrder(@Body List<DataModel> orders);



}
