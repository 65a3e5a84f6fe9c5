package com.zalsarel.foodnet;

import com.zalsarel.foodnet.AddShop.models.InsertFoodResponseModel;

/**
 * The login reply: its status is "success" when the user name and password are accepted.
 */
public class LoginModel extends InsertFoodResponseModel {
}
