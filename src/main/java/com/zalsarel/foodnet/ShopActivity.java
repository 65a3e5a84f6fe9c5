/*
 * Lists the shops of the area chosen in MainActivity: the area id is read from the loginid
 * preferences under aslam, shops cached for it are shown from FriendlyDB, and a server request
 * then replaces them. Tapping a shop stores its shop id and name in the ids preferences and opens
 * ProductActivity. The options menu opens AddShopActivity or SearchShopNewActivity and passes
 * other items to the default handling.
 */
package com.zalsarel.foodnet;

import android.content.Context;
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

import com.zalsarel.foodnet.Helper.RecyclerViewClickListener;
import com.zalsarel.foodnet.Helper.RecyclerViewTouchListener;
import com.zalsarel.foodnet.Productnew.ProductActivity;
import com.zalsarel.foodnet.SearchShopNew.SearchShopNewActivity;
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

public class ShopActivity extends AppCompatActivity {

    int pendingId;
    FriendlyDB db;
    int areaId;
    /**
     * Holds the latest server reply only long enough to store it; the screen shows shops.
     */
    private List<Shop> bookList;
    private RecyclerView recyclerViewFood;
    String nameofshop="";
    /**
     * Replaced once in onCreate before the adapter is built, then only cleared and refilled, so
     * the adapter and the touch handlers read the same object.
     */
    List<Shop> shops=new ArrayList<Shop>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        recyclerViewFood = findViewById(R.id.recyclerview_food2);

        SharedPreferences spp=getSharedPreferences("loginid",Context.MODE_PRIVATE);
        db= new FriendlyDB(getApplicationContext());

        // Gives 0 when no area has been stored under aslam.
        areaId=spp.getInt("aslam",0);

        String areastr = String.valueOf(areaId);

        // The list is read before the refresh below finishes, so it shows shops saved by an
        // earlier visit until onResponse swaps in the fetched ones.
        shops =db.getAllShop(areastr);
        // The reply arrives on the main thread after onCreate returns, so the adapter set below
        // exists when onResponse calls getAdapter.
        fetchShops(areaId);

        ShopAdapter foodAdapter = new ShopAdapter(shops,this);
        recyclerViewFood.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFood.setAdapter(foodAdapter);
        recyclerViewFood.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recyclerViewFood, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {

                SharedPreferences spp=getSharedPreferences("ids",Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = spp.edit();
                Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is clicked!", Toast.LENGTH_SHORT).show();
                // The shop id from shop_user_id, not the local row id shown in the toast, is what
                // ProductActivity gets, both as the id extra and under shop in the ids
                // preferences.
                int shopId = shops.get(position).getShopid();
                nameofshop=shops.get(position).getName();
                edit.putInt("shop",shopId);
                edit.putString("myname",nameofshop);
              // commit writes synchronously, before ProductActivity starts.
              edit.commit();

                Intent i=new Intent(ShopActivity.this,ProductActivity.class);
                i.putExtra("id",shopId);
                startActivity(i);

                Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is clicked!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onLongClick(View view, int position) {

                Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is long pressed!", Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * Unlike MainActivity's fetch, no progress dialog is shown; the areaId parameter carries the
     * same value as the field.
     */
    private void fetchShops(int areaId) {

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        retrofit2.Call<ShopList> call = apiService.getShopByArea(areaId);
        call.enqueue(new Callback<ShopList>() {
            @Override
            public void onResponse(Call<ShopList> call, Response<ShopList> response) {

                ShopList listFoodModel = response.body();

                if (listFoodModel != null) {
                    bookList = new ArrayList<Shop>(Arrays.asList(listFoodModel.getDetails()));
                    // Only this area's shop rows are replaced; other areas' shops stay.
                    db.deleteOldShops(String.valueOf(areaId));

                    for (Shop p : bookList) {
                        db.addShopToDataBase(p);
                    }
                    shops.clear();
                    // Reading back from the database instead of using bookList gives each shop its
                    // local row id, matching the shape of the cached list.
                    shops.addAll(db.getAllShop(String.valueOf(areaId)));
                    recyclerViewFood.getAdapter().notifyDataSetChanged();

                } else {
                    // With a null body, the cached shops stay on screen and the status message is
                    // shown.
                    Toast.makeText(ShopActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ShopList> call, Throwable t) {
                // A network failure leaves the cached shops on screen.
                Toast.makeText(ShopActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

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
        // Stays true when adshop or search is chosen; any other id is passed to the superclass.
        boolean retval = true;
        int id = item.getItemId();

        if (id == R.id.adshop) {

            Intent intent=new Intent(ShopActivity.this,AddShopActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.action_search) {

            Intent intent = new Intent(ShopActivity.this, SearchShopNewActivity.class);
            startActivity(intent);

        }

        else {
            retval = super.onOptionsItemSelected(item);
        }


        return retval;
    }

}
