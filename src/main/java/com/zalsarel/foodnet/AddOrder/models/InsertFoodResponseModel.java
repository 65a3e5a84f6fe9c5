package com.zalsarel.foodnet.AddOrder.models;

/**
 * The save_order reply: a status, as the store_shop reply has.
 */
public class InsertFoodResponseModel extends com.zalsarel.foodnet.AddShop.models.InsertFoodResponseModel {
}
