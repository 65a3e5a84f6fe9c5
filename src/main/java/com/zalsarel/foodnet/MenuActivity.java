/*
 * Starts one screen per button, with all four buttons sharing one click handler that picks the
 * target class by view id.
 */
package com.zalsarel.foodnet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalsarel.foodnet.ViewOrder.ViewOrderActivity;

/**
 * The main menu: one button for each screen a day's work starts from.
 */
public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        findViewById(R.id.new_order).setOnClickListener(this);
        findViewById(R.id.view_orders).setOnClickListener(this);
        findViewById(R.id.cart).setOnClickListener(this);
        findViewById(R.id.contact).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Class<?> screen;
        // New order opens this package's MainActivity and cart opens the Mynew one. Any id not
        // matched, contact among them, falls to CallmeActivity.
        switch (view.getId()) {
            case R.id.new_order:
                screen = MainActivity.class;
                break;
            case R.id.view_orders:
                screen = ViewOrderActivity.class;
                break;
            case R.id.cart:
                screen = com.zalsarel.foodnet.Mynew.MainActivity.class;
                break;
            default:
                screen = CallmeActivity.class;
                break;
        }
        // Each click puts a new screen on top of the menu, which stays in the back stack below it.
        startActivity(new Intent(this, screen));
    }
}
