/*
 * Retrofit endpoint that posts an area id as a form field and parses the returned shops into a
 * ShopList.
 */
package com.zalsarel.foodnet.shopserver.apiservices;

import com.zalsarel.foodnet.shopserver.ShopList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Retrofit sends the int as its decimal text under the area_id key.
     */
    @FormUrlEncoded
    @POST("api_controller/get_shop_by_area")
    Call<ShopList> getShopByArea(@Field("area_id") int area_id);


}
