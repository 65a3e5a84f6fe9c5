/*
 * Declares a Retrofit endpoint that sends a bodiless POST to api_controller/get_products and
 * returns the parsed reply as a ProductLIst.
 */
package com.zalsarel.foodnet.Productnew.apiservices;

import com.zalsarel.foodnet.Productnew.ProductLIst;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ApiService {
@POST("api_controller/get_products")
    Call<ProductLIst> getProducts();
}
