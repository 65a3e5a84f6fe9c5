package com.zalsarel.foodnet.AddOrder.clients;

/**
 * The same client as com.zalsarel.foodnet.clients.ApiClient, under the name this package's
 * screens import.
 */
public class ApiClient extends com.zalsarel.foodnet.clients.ApiClient {
}
