package com.zalsarel.foodnet.clients;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the server's api_controller endpoints. The base URL is read from
 * the "foodnet.baseUrl" system property on every call, so a changed setting is never hidden by a
 * cached client; without it the client talks to this machine.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "foodnet.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
