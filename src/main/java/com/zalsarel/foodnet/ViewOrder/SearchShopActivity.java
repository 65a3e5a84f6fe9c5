/*
 * Lists every shop in the area chosen on the area screen, reading the area id from "aslam" in the
 * "loginid" preferences and loading the shops once from FriendlyDB.getAllShop. Tapping a row saves
 * the shop id and name under "ids" and opens DetailOrderActivity with the id. The menu leads
 * either to the text search screen or to MainActivity.
 */
package com.zalsarel.foodnet.ViewOrder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.zalsarel.foodnet.DetailOrderActivity;
import com.zalsarel.foodnet.FriendlyDB;
import com.zalsarel.foodnet.Helper.RecyclerViewClickListener;
import com.zalsarel.foodnet.Helper.RecyclerViewTouchListener;
import com.zalsarel.foodnet.Mynew.MainActivity;
import com.zalsarel.foodnet.R;
import com.zalsarel.foodnet.SearchShopOrder.SearchShopOrderActivity;
import com.zalsarel.foodnet.shopserver.Shop;

import java.util.ArrayList;
import java.util.List;

public class SearchShopActivity extends AppCompatActivity {

    int pendingCount;
    private List<Shop> bookList;
    String nameofshop = "";
    private RecyclerView recyclerViewFood;
    FriendlyDB db;
    int areaId;
    List<Shop> shops = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);

        recyclerViewFood = findViewById(R.id.recyclerview_foodaslam2);

        SharedPreferences pref = getSharedPreferences("loginid", MODE_PRIVATE);

        db = new FriendlyDB(getApplicationContext());

        // area id of the customer selected in the order list
        areaId = pref.getInt("aslam", 0);

        // A missing "aslam" key gives 0, so the lookup then uses "0".
        String areaIdText = String.valueOf(areaId);

        // Loaded only in onCreate, so the list is not reloaded when the user comes back to this
        // screen.
        shops = db.getAllShop(areaIdText);

        // Uses ShopSearchAdapter, unlike the search screen, which uses ShopAdapter for its
        // results.
        ShopSearchAdapter foodAdapter = new ShopSearchAdapter(shops, SearchShopActivity.this);
        recyclerViewFood.setLayoutManager(new LinearLayoutManager(SearchShopActivity.this));
        recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFood.setAdapter(foodAdapter);

        // Each tap or long press indexes the shops field by the adapter position.
        recyclerViewFood.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(),
                recyclerViewFood, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {

                SharedPreferences prefs = getSharedPreferences("ids", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                 Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is clicked!"
                 , Toast.LENGTH_SHORT).show();

                // The stored id comes from getShopid(), while the toasts show getId().
                int id = shops.get(position).getShopid();
                nameofshop = shops.get(position).getName();

                editor.putInt("shop", id);
                editor.putString("myname",nameofshop);
                // commit stores both values synchronously before the next screen is launched.
                editor.commit();


                Intent i = new Intent(SearchShopActivity.this, DetailOrderActivity.class);
                i.putExtra("id", id);


                startActivity(i);


                Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is clicked!"
                        , Toast.LENGTH_SHORT).show();



            }

            @Override
            public void onLongClick(View view, int position) {
                Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is long pressed!"
                        , Toast.LENGTH_SHORT).show();



            }
        }));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.adshop) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            // Finishing here takes this list off the back stack, so Back from MainActivity does
            // not return to it.
            finish();
            return true;
        }

        if(id == R.id.action_search){

            // This screen is not finished, so Back from the search screen returns to the full
            // list.
            Intent intent = new Intent(this,SearchShopOrderActivity.class);
            startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
