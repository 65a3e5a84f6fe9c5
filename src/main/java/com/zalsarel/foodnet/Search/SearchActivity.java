/*
 * Searches locally stored products for the typed text and lists them, and turns a tap on a row
 * into an order dialog whose entries are saved as an order in the local database. The login id
 * comes from the "loginid" preferences, and the shop id and shop name come from the "ids"
 * preferences. All three are read once in onCreate and sent with every order saved later. The
 * products field links the search button and the touch listener: the button replaces it, and the
 * listener indexes it by the tapped position. The options menu leads back to MenuActivity.
 */
package com.zalsarel.foodnet.Search;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalsarel.foodnet.FriendlyDB;
import com.zalsarel.foodnet.Helper.RecyclerViewClickListener;
import com.zalsarel.foodnet.Helper.RecyclerViewTouchListener;
import com.zalsarel.foodnet.MenuActivity;
import com.zalsarel.foodnet.Productnew.Product;
import com.zalsarel.foodnet.Productnew.ProductAdapter;
import com.zalsarel.foodnet.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    EditText searchText;
    Button searchButton;
    FriendlyDB db;
    int areaid;
    /**
     * loginIdText has no initial value, so it is null until onCreate runs; shopIdText starts as
     * "null". After onCreate both hold the digits of the stored ints, which are "0" when nothing
     * was stored.
     */
    String loginIdText,shopIdText = "null";
    private RecyclerView recyclerViewFood;
    private List<Product> bookList;
    ProductAdapter mAdapter;
    final Context context = this;
    String percentText="null";
    String bonusText;
    SharedPreferences pref;
    int loginId;
    private final String nullMarker = "null";
    /**
     * Starts empty, so the adapter set in onCreate shows no rows until the first non-empty search.
     */
    ArrayList<Product> products = new ArrayList<Product>();
    String edit = "null";
    private ProgressDialog progressDialog;
    String selectedProductName = "null";
    String myname = "null";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchText = findViewById(R.id.editTextSearch2);
        searchButton = findViewById(R.id.mynewbutton);
        recyclerViewFood = findViewById(R.id.recyclerview_foodaslam);
        pref = getApplicationContext().getSharedPreferences("loginid", MODE_PRIVATE);
        // A missing id defaults to 0, which is then sent with orders as the text "0".
        loginId = pref.getInt("id", 0);
        loginIdText = String.valueOf(loginId);

        SharedPreferences spp = getSharedPreferences("ids", MODE_PRIVATE);
        int shopId = spp.getInt("shop", 0);
        // A missing shop name stays the literal text "null", and addOrder receives that text as
        // the shop name.
        myname = spp.getString("myname", "null");
        shopIdText = String.valueOf(shopId);
        db = new FriendlyDB(getApplicationContext());
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit = searchText.getText().toString();
                // TextUtils.isEmpty is true only for null or zero-length text. Text of spaces
                // alone is still passed to getSearchProduct.
                if (TextUtils.isEmpty(edit)){
                    Toast.makeText(getApplicationContext(), "Empty", Toast.LENGTH_LONG).show();
                }
                else {
                    // Reassigning the field matters: the touch listener below reads
                    // products at tap time, so it must be the same list the new adapter
                    // shows. The cast throws ClassCastException unless getSearchProduct returns an
                    // ArrayList.
                    products = (ArrayList<Product>) db.getSearchProduct(edit);
                    ProductAdapter foodAdapter = new ProductAdapter(products, SearchActivity.this);
                    recyclerViewFood.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                    recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
                    recyclerViewFood.setAdapter(foodAdapter);
                }
            }
        });
        // The initial adapter shows the empty list. The touch listener below is added to the
        // RecyclerView once, not to an adapter, so it keeps working after each search swaps in a
        // new adapter.
        ProductAdapter foodAdapter = new ProductAdapter(products, SearchActivity.this);
        recyclerViewFood.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFood.setAdapter(foodAdapter);
        recyclerViewFood.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recyclerViewFood, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                 // The stored price is only a default: it fills the editable price box, and the
                 // value saved is whatever that box holds when Done is tapped.
                 String itemPrice = products.get(position).getPrice();
                 // Kept in a field rather than a local variable, so the Done handler saves the
                 // name of the most recently tapped row.
                 selectedProductName = products.get(position).getName();

                Toast.makeText(getApplicationContext(), products.get(position).getId() + " is clicked!", Toast.LENGTH_SHORT).show();
                LayoutInflater inflater = getLayoutInflater();
                View alertLayout = inflater.inflate(R.layout.layout_custom_dialog, null);
                final EditText qunaty = alertLayout.findViewById(R.id.et_username);
                final EditText price = alertLayout.findViewById(R.id.et_username2);
                final EditText bouns = alertLayout.findViewById(R.id.et_username3);
                final EditText percent = alertLayout.findViewById(R.id.et_username4);
                AlertDialog.Builder alert = new AlertDialog.Builder(SearchActivity.this);
                alert.setTitle("Order");
                // this is set the view from XML inside AlertDialog
                alert.setView(alertLayout);
                price.setText(itemPrice);
                // Back presses and taps outside the dialog do not close it; only Cancel or Done
                // does.
                alert.setCancelable(false);
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getBaseContext(), "Cancel clicked", Toast.LENGTH_SHORT).show();
                    }
                });
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    // The checks run in order: quantity, then price, then percent. A missing
                    // quantity or price shows a toast and saves nothing. The dialog still closes
                    // after the handler returns, so the row must be tapped again to retry.
                    public void onClick(DialogInterface dialog, int which) {
                        String quantityText = qunaty.getText().toString();
                        String priceText = price.getText().toString();
                        // Bonus is not checked, so an empty box is saved as an empty string. Bonus
                        // and percent are written to fields and overwritten on each Done.
                        bonusText = bouns.getText().toString();
                        percentText = percent.getText().toString();
                        if (TextUtils.isEmpty(quantityText)) {
                            // on below line we are displaying a toast message.
                            Toast.makeText(SearchActivity.this, "Please Enter Quantity", Toast.LENGTH_LONG).show();
                        }else if (TextUtils.isEmpty(priceText)) {
                            // on below line we are displaying a toast message.
                            Toast.makeText(SearchActivity.this, "Please Enter Price", Toast.LENGTH_LONG).show();
                        }else if (percentText.isEmpty()){
                            // no percent entered: store it as 0
                            // Arguments go name, login id, shop id, price, quantity, bonus, shop
                            // name, percent; price comes before quantity.
                            db.addOrder(selectedProductName, loginIdText, shopIdText,priceText,quantityText,bonusText,myname,"0");
                            Toast.makeText(getBaseContext(), "Product Add to cart", Toast.LENGTH_LONG).show();
                        }
                        else {
                            // Percent is saved exactly as typed. For example, quantity "3", price
                            // "12" and percent "5" give addOrder(name, loginIdText, shopIdText,
                            // "12", "3", bonus, myname, "5"); with the percent box empty, the
                            // branch above sends "0" instead.
                            db.addOrder(selectedProductName, loginIdText, shopIdText,priceText,quantityText,bonusText,myname,percentText);
                            Toast.makeText(getBaseContext(), "Product Add to cart", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                AlertDialog dialog = alert.create();
                dialog.show();
                Toast.makeText(getApplicationContext(), products.get(position).getId() + " is clicked!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press only shows a toast; it does not open the order dialog.
                Toast.makeText(getApplicationContext(), products.get(position).getId() + " is long pressed!", Toast.LENGTH_SHORT).show();
            }
        }));

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z;
        // MenuActivity is started on top of this screen. This screen does not call finish, so it
        // stays on the back stack.
        if (item.getItemId() == R.id.home3) {
            Intent homeIntent = new Intent(SearchActivity.this,MenuActivity.class);
            startActivity(homeIntent);
            z = true;
        }
        else {
            // Any other item, such as the up arrow, is left to AppCompatActivity.
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }
}
