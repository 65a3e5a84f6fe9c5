/*
 * Lists products and turns a tap on a product into a saved order row. onCreate reads the login id,
 * shop id and user name from shared preferences, shows the cached product rows from FriendlyDB at
 * once and starts fetchProducts. The fetch callback replaces the product table with the server
 * list and refreshes the view. Tapping a row opens a dialog prefilled with that product's price,
 * and Done checks the input and writes an order through db.addOrder with the stored ids. A long
 * press and the search menu item open SearchActivity, and the home item opens MenuActivity.
 */
package com.zalsarel.foodnet.Productnew;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalsarel.foodnet.AddOrder.apiservices.ApiService;
import com.zalsarel.foodnet.FriendlyDB;
import com.zalsarel.foodnet.Helper.RecyclerViewClickListener;
import com.zalsarel.foodnet.Helper.RecyclerViewTouchListener;
import com.zalsarel.foodnet.MenuActivity;
import com.zalsarel.foodnet.Productnew.clients.ApiClient;
import com.zalsarel.foodnet.R;
import com.zalsarel.foodnet.Search.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends AppCompatActivity {
    private RecyclerView recyclerViewFood;

    private Button empBTN;
    SearchView searchView;

    /**
     * Holds the server's product array copied into a list; it is only filled and read inside the
     * fetch callback.
     */
    private List<Product> bookList;

    ProductAdapter mAdapter;
    FriendlyDB db;
    String bonusText;
    /**
     * Default text before any dialog has been confirmed; Done overwrites it with whatever the
     * percent field holds, possibly empty.
     */
    String percentText="null";


    final Context context = this;
    ArrayList<Product> products = new ArrayList<Product>();


    EditText editTextSearch;
    String selectedProductName = "null";
  private  final String emptyValue = "null";

    String loginIdText;
    String shopIdText = "null";

    String myname = "null";

    SharedPreferences pref;
    int   loginId ;
    int areaid;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product2);

         recyclerViewFood = findViewById(R.id.recyclerview_food3);

        pref = getApplicationContext().getSharedPreferences("loginid", MODE_PRIVATE);
        // The logged-in id is read from the "loginid" preferences file; 0 is used when no id has
        // been saved, and it is passed on as text.
        loginId = pref.getInt("id", 0);
        loginIdText = String.valueOf(loginId);

        // To get Selected Item between Activities We use below code

        SharedPreferences spp = getSharedPreferences("ids", MODE_PRIVATE);

        // A missing shop id becomes 0 and is stored in orders as "0"; a missing name stays the
        // text "null".
        int shopId = spp.getInt("shop", 0);
        myname = spp.getString("myname", "null");

        shopIdText = String.valueOf(shopId);

        db = new FriendlyDB(getApplicationContext());
        // The list shown is read before the refresh below finishes; onResponse swaps in the
        // fetched products.
        products = (ArrayList<Product>) db.getAllProduct();
        // The request runs asynchronously, so the adapter below is first built on the cached rows
        // and refilled when the reply arrives.
        fetchProducts();


       // Set Adapter
        ProductAdapter foodAdapter = new ProductAdapter(products, ProductActivity.this);
        recyclerViewFood.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFood.setAdapter(foodAdapter);



        // Callback Funtions

        recyclerViewFood.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recyclerViewFood, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // position indexes products directly because the adapter was built on this
                // same list.
                String productPrice = products.get(position).getPrice();
                selectedProductName = products.get(position).getName();

                Toast.makeText(getApplicationContext(), products.get(position).getId() + " is clicked!", Toast.LENGTH_SHORT).show();

                //Create the AlertDialog Layout

                View alertLayout = getLayoutInflater().inflate(R.layout.layout_custom_dialog, null);
                final EditText qunaty = alertLayout.findViewById(R.id.et_username);
                final EditText price = alertLayout.findViewById(R.id.et_username2);
                final EditText bouns = alertLayout.findViewById(R.id.et_username3);
                final EditText percent = alertLayout.findViewById(R.id.et_username4);


                AlertDialog.Builder alert = new AlertDialog.Builder(ProductActivity.this);
                alert.setTitle("Order");
                // this is set the view from XML inside AlertDialog
                alert.setView(alertLayout);
                // disallow cancel of AlertDialog on click of back button and outside touch

                price.setText(productPrice);


                alert.setCancelable(false);
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getBaseContext(), "Cancel clicked", Toast.LENGTH_SHORT).show();
                    }
                });

                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                       // Alert Dialo box Responce

                        String quantityText = qunaty.getText().toString();
                        String priceText = price.getText().toString();
                         // bonusText and percentText are fields, so they keep the last dialog's
                         // bonus and percent after it closes.
                         bonusText = bouns.getText().toString();
                         percentText = percent.getText().toString();


                                // Quantity and price are required; returning here still closes the
                                // dialog, so the user must tap the row again. Bonus is never
                                // checked and may be saved as empty text.
                                if(TextUtils.isEmpty(quantityText)){
                                    Toast.makeText(ProductActivity.this,"Please Enter Quantity", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                if(TextUtils.isEmpty(priceText)){
                                    Toast.makeText(ProductActivity.this,"Please Enter Price", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                else if (percentText.isEmpty()){

                                    // Argument order: product name, login id, shop id, price,
                                    // quantity, bonus, user name, percent.
                                    db.addOrder(selectedProductName,loginIdText,shopIdText,priceText,quantityText,bonusText,myname,"0");
                                    Toast.makeText(getBaseContext(), "Product Add to cart", Toast.LENGTH_LONG).show();
                                }
                       else {


                                    db.addOrder(selectedProductName,loginIdText,shopIdText,priceText,quantityText,bonusText,myname,percentText);
                                    Toast.makeText(getBaseContext(), "Product Add to cart", Toast.LENGTH_LONG).show();
                                }

                    }
                });
                // display the AlertDialog
                AlertDialog dialog = alert.create();
                dialog.show();
                Toast.makeText(getApplicationContext(), products.get(position).getId() + " is clicked!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLongClick(View view, int position) {

                // A long press skips the dialog and opens the search screen.
                Intent i=new Intent(ProductActivity.this,SearchActivity.class);
             startActivity(i);
                Toast.makeText(getApplicationContext(), products.get(position).getId() + " is long pressed!", Toast.LENGTH_SHORT).show();


            }
        }));

    }

    /**
     *  Get All Product Data
     */

    private void fetchProducts() {
        // The AddOrder service interface is built on the Productnew client, so requests go to
        // whatever base address that client configures.
        final ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ProductLIst> call = apiService.getProducts();

        call.enqueue(new Callback<ProductLIst>() {
            @Override
            public void onResponse(Call<ProductLIst> call, Response<ProductLIst> response) {
                ProductLIst listFoodModel = response.body();

                if (listFoodModel != null) {

                    // The details array is copied into a growable list before it is written out.
                    bookList = new ArrayList<>(Arrays.asList(listFoodModel.getDetails()));

                    // Old rows are deleted before the new ones are inserted, so the table ends up
                    // holding exactly the server's list; an empty details array empties it.
                    db.deleteOldproduct();



                    for (Product p : bookList){

                        db.addProductToDataBase(p);

                    }
                    // Clearing and refilling products in place keeps the same list object the
                    // click handler reads, so positions match the redrawn rows; the rows are
                    // reloaded from the database rather than taken from bookList.
                    products.clear();
                    products.addAll(db.getAllProduct());
                    recyclerViewFood.getAdapter().notifyDataSetChanged();

                } else {
                    // With no body, the HTTP reason phrase is shown and the cached product table
                    // is left as it was.
                    Toast.makeText(ProductActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductLIst> call, Throwable t) {
                // On a network error only the message is shown, and the cached rows stay on
                // screen.
                Toast.makeText(ProductActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    // Shows the order dialog and echoes the entered values

    public void showOrderDialog() {

        //Create the AlertDialog Layout
        View alertLayout = getLayoutInflater().inflate(R.layout.layout_custom_dialog, null);
        final EditText qunaty = alertLayout.findViewById(R.id.et_username);
        final EditText price = alertLayout.findViewById(R.id.et_username2);
        final EditText bouns = alertLayout.findViewById(R.id.et_username3);
        final EditText percent = alertLayout.findViewById(R.id.et_username4);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Order");
        // this is set the view from XML inside AlertDialog
        alert.setView(alertLayout);
        // disallow cancel of AlertDialog on click of back button and outside touch
        alert.setCancelable(false);
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getBaseContext(), "Cancel clicked", Toast.LENGTH_SHORT).show();
            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String quantityText = qunaty.getText().toString();
                String priceText = price.getText().toString();
                // These locals shadow the bonusText and percentText fields, so this dialog leaves
                // the fields unchanged and saves nothing.
                String bonusText = bouns.getText().toString();
                String percentText = percent.getText().toString();
                Toast.makeText(getBaseContext(), "qunty: " + quantityText + " price: " + priceText + "bouns: " + bonusText + " percent: " + percentText, Toast.LENGTH_SHORT).show();

            }
        });
        // display the AlertDialog
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main4, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();

        // The search item and the home item each start their screen without finishing this one, so
        // Back returns here.
        if (id == R.id.action_search) {
            Intent intent  = new Intent(this, SearchActivity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.home2) {
            Intent intent  = new Intent(this, MenuActivity.class);
            startActivity(intent);
            return true;
        }



        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }




}
