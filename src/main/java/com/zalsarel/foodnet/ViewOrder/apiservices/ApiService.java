/*
 * Declares a Retrofit POST with no body that fetches products and parses the reply into an
 * OrderList.
 */
package com.zalsarel.foodnet.ViewOrder.apiservices;

import com.zalsarel.foodnet.ViewOrder.OrderList;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ApiService {

    @POST("api_controller/get_products")
    Call<OrderList> getProducts();


}
