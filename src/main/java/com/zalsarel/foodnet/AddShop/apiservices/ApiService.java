/*
 * Declares one form-encoded Retrofit POST that stores a shop: each parameter becomes a named form
 * field, area_id is sent as an integer, and the reply is decoded as an InsertFoodResponseModel.
 */
package com.zalsarel.foodnet.AddShop.apiservices;

import com.zalsarel.foodnet.AddShop.models.InsertFoodResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    // Save Shop Data
    @FormUrlEncoded
    @POST("api_controller/store_shop")
    Call<InsertFoodResponseModel> storeShop(@Field("user_name") String user_name,
                                             @Field("area_name") String area_name,
                                             @Field("name") String name,
                                             @Field("phone_number") String phone_number,
                                             @Field("area_id") int area_id);






}
