/*
 * Lets the user type a query and lists the matching shops from the local FriendlyDB, limited to
 * the area id that the area list saved under "aslam" in the "loginid" preferences. onCreate reads
 * that id once and attaches an empty list. Each search then puts a new result list in the shops
 * field and builds a fresh ShopAdapter. Tapping a row saves that shop's id and name to the "ids"
 * preferences and opens DetailOrderActivity with the id as an extra. The touch listener reads the
 * shops field when a tap happens, so it always indexes the list from the latest search.
 */
package com.zalsarel.foodnet.SearchShopOrder;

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

import com.zalsarel.foodnet.DetailOrderActivity;
import com.zalsarel.foodnet.FriendlyDB;
import com.zalsarel.foodnet.Helper.RecyclerViewClickListener;
import com.zalsarel.foodnet.Helper.RecyclerViewTouchListener;
import com.zalsarel.foodnet.Mynew.MainActivity;
import com.zalsarel.foodnet.R;
import com.zalsarel.foodnet.ShopAdapter;
import com.zalsarel.foodnet.shopserver.Shop;

import java.util.ArrayList;
import java.util.List;

public class SearchShopOrderActivity extends AppCompatActivity {

    EditText searchText;
    Button searchButton;
    int pendingCount;
    private List<Shop> bookList;
    String nameofshop = "";
    private RecyclerView recyclerViewFood;
    FriendlyDB  db;
    int areaId;
    /**
     * Placeholder text; onCreate overwrites it before the search button can be pressed.
     */
    String areaIdText = "null";
    List<Shop> shops = new ArrayList<>();
    String searchQuery = "null";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop_order);


        searchText = findViewById(R.id.editTextSearch44);
        searchButton = findViewById(R.id.mynewbutton3);

        recyclerViewFood = findViewById(R.id.recyclerview_foodaslamsearch2);

        SharedPreferences prefs1 = getSharedPreferences("loginid", MODE_PRIVATE);

        db = new FriendlyDB(getApplicationContext());

        // area id of the customer selected in the order list
        areaId = prefs1.getInt("aslam", 0);

        // The query takes the area id as text; if "aslam" was never saved, getInt returns 0, so
        // the search runs against "0".
        areaIdText = String.valueOf(areaId);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchQuery = searchText.getText().toString();


                // Only an empty field is rejected; the text is not trimmed, so a query of spaces
                // still goes to the database.
                if(TextUtils.isEmpty(searchQuery)){
                    Toast.makeText(getApplicationContext(),"Empty",Toast.LENGTH_LONG).show();
                }
                else {
                    // The field is given a new list object rather than updated in place, which is
                    // why a new adapter has to be built and attached below.
                    shops = db.getAllShopSearch(searchQuery, areaIdText);

                    ShopAdapter foodAdapter = new ShopAdapter(shops, SearchShopOrderActivity.this);
                    recyclerViewFood.setLayoutManager(new LinearLayoutManager(SearchShopOrderActivity.this));
                    recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
                    recyclerViewFood.setAdapter(foodAdapter);
                }

            }
        });

        // Attaches an adapter over the still empty list so the RecyclerView has one before the
        // first search.
        ShopAdapter foodAdapter = new ShopAdapter(shops, SearchShopOrderActivity.this);
        recyclerViewFood.setLayoutManager(new LinearLayoutManager(SearchShopOrderActivity.this));
        recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFood.setAdapter(foodAdapter);

        // Registered once, but position is resolved against whatever list shops holds at tap time.
        recyclerViewFood.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(),
                recyclerViewFood, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {


                SharedPreferences prefs = getSharedPreferences("ids", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                // The toast shows getId(), while the value saved and sent on is getShopid().
                Toast.makeText(getApplicationContext(), shops.get(position).getId() + " is clicked!"
                        , Toast.LENGTH_SHORT).show();

                int id = shops.get(position).getShopid();
                nameofshop = shops.get(position).getName();

                editor.putInt("shop", id);
                editor.putString("myname",nameofshop);
                // commit writes synchronously, so the new shop id and name are stored before
                // DetailOrderActivity is started.
                editor.commit();

                Intent i = new Intent(SearchShopOrderActivity.this, DetailOrderActivity.class);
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


        // Opens MainActivity without finishing, so Back returns to this search screen.
        if (id == R.id.adshop) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);

            return true;
        }

        // already on the search screen
        if(id == R.id.action_search){

            return true;

        }

        // Menu ids not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
