/*
 * Retrofit endpoints that each send a username and password as form-encoded POST fields, one to
 * log in and one to fetch areas.
 */
package com.zalsarel.foodnet.apiservices;

import com.zalsarel.foodnet.LoginModel;
import com.zalsarel.foodnet.models.InsertFoodResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    //retrofit object login
    @FormUrlEncoded
    @POST("api_controller/login")
    Call<LoginModel> Login(@Field("username") String username, @Field("password") String password);


    /**
     * Takes the same two credential fields as login and parses the reply into an
     * InsertFoodResponseModel.
     */
    @FormUrlEncoded
    @POST("api_controller/get_area")
    Call<InsertFoodResponseModel> getArea(@Field("username") String username, @Field("password") String password);
}
