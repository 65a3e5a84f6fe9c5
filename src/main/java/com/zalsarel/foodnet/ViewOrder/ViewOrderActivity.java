/*
 * Shows the logged-in user's areas from the local FriendlyDB cache and refreshes that cache from
 * the server. onCreate starts an asynchronous Retrofit call with the name and password saved in
 * "MyPref", then fills the list at once from the rows already cached. When the reply arrives, the
 * old areas are deleted, the new ones are inserted, and the same list is refilled and redrawn.
 * Tapping an area saves the user id under "id" and the area id under "aslam" in "loginid", then
 * opens SearchShopActivity, which reads "aslam".
 */
package com.zalsarel.foodnet.ViewOrder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.zalsarel.foodnet.Detail;
import com.zalsarel.foodnet.FriendlyDB;
import com.zalsarel.foodnet.Helper.RecyclerViewClickListener;
import com.zalsarel.foodnet.Helper.RecyclerViewTouchListener;
import com.zalsarel.foodnet.R;
import com.zalsarel.foodnet.apiservices.ApiService;
import com.zalsarel.foodnet.clients.ApiClient;
import com.zalsarel.foodnet.models.InsertFoodResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewOrderActivity extends AppCompatActivity {

    private List<Detail> bookList;
    private ProgressDialog progressDialog;
    String userName;
    String password;
    SharedPreferences pref;
    private RecyclerView recyclerViewFood;
    FriendlyDB db;
    /**
     * onResponse refills this list in place instead of assigning a new one, so the field keeps
     * pointing at the list given to the adapter.
     */
    List<Detail> areas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_view_order);


        recyclerViewFood = findViewById(R.id.my_recycler_view55);
        recyclerViewFood.setHasFixedSize(true);

        db = new FriendlyDB(getApplicationContext());

        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        progressDialog = new ProgressDialog(this);


        // Both values are null if nothing was saved, and they are sent to getArea as they are.
        userName = pref.getString("name",null);
        password= pref.getString("pass",null);


        // The request is asynchronous. The list built below reads the database before this refresh
        // writes to it, and onResponse swaps in the new rows.
        fetchAreas(userName,password);

        // Retrofit runs the callback on the main thread, so it cannot run before onCreate returns;
        // this assignment always comes before the refill in onResponse.
        areas = db.getAllAreas();

        ViewOrderAdapter foodAdapter = new ViewOrderAdapter(areas, ViewOrderActivity.this);
        recyclerViewFood.setLayoutManager(new LinearLayoutManager(ViewOrderActivity.this));
        recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFood.setAdapter(foodAdapter);

        recyclerViewFood.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(),
                recyclerViewFood, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {

                SharedPreferences prefs = getSharedPreferences("loginid", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                // Both ids come from the tapped Detail row and go into "loginid" under "id" and
                // "aslam".
                int userid = areas.get(position).getUseridme();

                int areaId = areas.get(position).getIdarea();

                editor.putInt("id", userid);
                editor.putInt("aslam",areaId);
                // commit writes synchronously, so SearchShopActivity finds the new area id when it
                // reads the preferences.
                editor.commit();

                Intent i = new Intent(ViewOrderActivity.this, SearchShopActivity.class);
                i.putExtra("id", userid);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    // Fetches the areas of the logged-in user and caches them in the local database
    private void fetchAreas(String userName, String password) {
        progressDialog.setTitle("Displaying data");
        progressDialog.setMessage("Loading ...");
        // Each path of both callbacks dismisses this dialog.
        progressDialog.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<InsertFoodResponseModel> call = apiService.getArea(userName, password);
        call.enqueue(new Callback<InsertFoodResponseModel>() {
            @Override
            public void onResponse(Call<InsertFoodResponseModel> call, Response<InsertFoodResponseModel> response) {
                // body() is null for a non-success HTTP reply; that case shows response.message()
                // instead.
                InsertFoodResponseModel listFoodModel = response.body();
                try {


                    if (listFoodModel!= null) {

                        // If getDetails() returns null, Arrays.asList throws, and the catch below
                        // shows the error toast.
                        bookList = new ArrayList<>(Arrays.asList(listFoodModel.getDetails()));

                        // Old rows are cleared first, so a repeat fetch replaces the cached areas
                        // instead of adding copies of them.
                        db.deleteOldAreas();

                        for (Detail detail : bookList) {
                            db.addAreaToDataBase(detail);
                        }
                        areas.clear();
                        // The list is reread from the database rather than copied from bookList,
                        // so the screen shows the rows as they were stored.
                        areas.addAll(db.getAllAreas());
                        recyclerViewFood.getAdapter().notifyDataSetChanged();

                        progressDialog.dismiss();

                    } else {

                        Toast.makeText(ViewOrderActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ViewOrderActivity.this, "Areas could not be loaded", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<InsertFoodResponseModel> call, Throwable t) {

                // Runs on network or conversion errors; only the error message is shown, and the
                // cached list stays on screen.
                Toast.makeText(ViewOrderActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                progressDialog.dismiss();



            }
        });
    }





}
