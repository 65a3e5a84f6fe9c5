/*
 * Shows the activity_callme layout and adds no behaviour of its own.
 */
package com.zalsarel.foodnet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CallmeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callme);
    }
}
