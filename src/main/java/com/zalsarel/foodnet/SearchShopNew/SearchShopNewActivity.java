/*
 * Searches locally stored shops for the typed text within the area saved under "aslam", and lists
 * the matches. Tapping a shop writes its shop id and name to the "ids" preferences, under the keys
 * "shop" and "myname" that SearchActivity reads. It then opens ProductActivity with that shop id.
 * The shops field links the search button, which replaces it, and the touch listener, which
 * indexes it by the tapped position. fetchShops downloads one area's shops from the server and
 * rewrites that area's rows in the local shop table.
 */
package com.zalsarel.foodnet.SearchShopNew;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalsarel.foodnet.FriendlyDB;
import com.zalsarel.foodnet.Helper.RecyclerViewClickListener;
import com.zalsarel.foodnet.Helper.RecyclerViewTouchListener;
import com.zalsarel.foodnet.Productnew.ProductActivity;
import com.zalsarel.foodnet.R;
import com.zalsarel.foodnet.ShopAdapter;
import com.zalsarel.foodnet.shopserver.Shop;
import com.zalsarel.foodnet.shopserver.ShopList;
import com.zalsarel.foodnet.shopserver.apiservices.ApiService;
import com.zalsarel.foodnet.shopserver.clients.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchShopNewActivity extends AppCompatActivity {
    EditText searchText;
    Button searchButton;
    FriendlyDB db;
    int savedId;
    int spareCount;
    String savedIdText = "null";
    private RecyclerView recyclerViewFood;
    /**
     * Holds the shops from the last response body that fetchShops received, replaced wholesale
     * each time.
     */
    private List<Shop> bookList;
    String nameofshop = "";
    /**
     * Starts empty, so no rows appear until the first non-empty search.
     */
    List<Shop> shops = new ArrayList<Shop>();
    String edit = "null";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop_new);
        searchText = findViewById(R.id.editTextSearch33);
        searchButton = findViewById(R.id.mynewbutton2);
        recyclerViewFood = findViewById(R.id.recyclerview_foodaslamsearch);
        // These are the "loginid" preferences. The row click handler below declares its own spp
        // for the separate "ids" preferences.
        final SharedPreferences spp = getSharedPreferences("loginid", MODE_PRIVATE);
        db = new FriendlyDB(getApplicationContext());
        // The area chosen in MainActivity, "aslam" in the "loginid" preferences, default 0, is
        // passed as text with every shop search.
        savedId = spp.getInt("aslam", 0);
        savedIdText = String.valueOf(savedId);
         searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit = searchText.getText().toString();
                // Only null or zero-length text is rejected; text of spaces alone is still
                // searched.
                if (TextUtils.isEmpty(edit)){
                    Toast.makeText(getApplicationContext(), "Empty", Toast.LENGTH_LONG).show();
                }
                else {
                    // Replacing the field keeps taps below pointing at the list the new adapter
                    // shows.
                    shops = db.getAllShopSearch(edit,savedIdText);
                    ShopAdapter foodAdapter = new ShopAdapter(shops, SearchShopNewActivity.this);
                    recyclerViewFood.setLayoutManager(new LinearLayoutManager(SearchShopNewActivity.this));
                    recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
                    recyclerViewFood.setAdapter(foodAdapter);
                }
            }
        });
        // The touch listener is added to the RecyclerView once, here, so it stays attached while
        // searches swap in new adapters.
        ShopAdapter foodAdapter = new ShopAdapter(shops, SearchShopNewActivity.this);
        recyclerViewFood.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFood.setAdapter(foodAdapter);
        recyclerViewFood.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recyclerViewFood, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // A different preferences file from the outer spp, which it shadows inside this
                // handler.
                final SharedPreferences spp = getSharedPreferences("ids", MODE_PRIVATE);
                final SharedPreferences.Editor prefsEditor = spp.edit();
                Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is clicked!", Toast.LENGTH_SHORT).show();

                // The toasts show getId, but the value stored and passed on is getShopid; the two
                // can differ.
                int shopId = shops.get(position).getShopid();
                nameofshop = shops.get(position).getName();
                prefsEditor.putInt("shop", shopId);
                prefsEditor.putString("myname", nameofshop);
                // commit writes to disk synchronously on the main thread before ProductActivity
                // starts. Its boolean result is ignored.
                prefsEditor.commit();
                Intent intent = new Intent(SearchShopNewActivity.this, ProductActivity.class);
                // Sent as an int extra named "id", the same value just stored under "shop".
                intent.putExtra("id", shopId);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is clicked!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLongClick(View view, int position) {
                Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is long pressed!", Toast.LENGTH_SHORT).show();
            }
        }));

    }
    /**
     * Fetches shops for id and rebuilds that area's rows of the local shop table from the response.
     */
    private void fetchShops(final int id) {
        final ApiService apiService =
                ApiClient.getClient().create(ApiService.class);

        // This is the shopserver ApiService, not the product ApiService, and it asks for the shops
        // of one area id.
        final Call<ShopList> call = apiService.getShopByArea(id);

        // enqueue runs the request off the main thread. Retrofit on Android delivers onResponse
        // and onFailure on the main thread, which is why they can show toasts directly.
        call.enqueue(new Callback<ShopList>() {
            @Override
            public void onResponse(Call<ShopList> call, Response<ShopList> response) {
                ShopList listFoodModel = response.body();
                if (listFoodModel != null) {
                    // Copied into an ArrayList so bookList is a resizable list rather than a
                    // fixed-size view of the response array.
                    bookList = new ArrayList<>(Arrays.asList(listFoodModel.getDetails()));
                    // The area's old rows are deleted only once a body has arrived; a null body or
                    // a failed call leaves the previous table in place.
                    db.deleteOldShops(String.valueOf(id));
                    // Shops are inserted one at a time after the delete, so the area ends up
                    // holding exactly the shops in this response.
                    for (Shop p : bookList) {
                        db.addShopToDataBase(p);
                    }
                } else {
                    // no body to read a message from; show the HTTP status message instead
                    Toast.makeText(SearchShopNewActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ShopList> call, Throwable t) {
                // Called when the request cannot complete or the response cannot be converted; the
                // local table is left untouched.
                Toast.makeText(SearchShopNewActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z;
        // Returning true marks adshop as handled even though nothing else happens on that tap.
        if (item.getItemId() == R.id.adshop) {
            z = true;
        }
        else {
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }
}
