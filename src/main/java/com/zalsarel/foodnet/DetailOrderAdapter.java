package com.zalsarel.foodnet;

import android.content.Context;

import com.zalsarel.foodnet.Mynew.CustomAdapter;
import com.zalsarel.foodnet.Mynew.DataModel;

import java.util.ArrayList;

/**
 * The order rows of one shop, shown as in the cart.
 */
public class DetailOrderAdapter extends CustomAdapter {

    public DetailOrderAdapter(ArrayList<DataModel> orders, Context context) {
        super(orders, context);
    }
}
