/*
 * Shows the user's areas: the name and pass saved in MyPref are sent to the server, the returned
 * areas replace the local area table, and the list is refilled from FriendlyDB. Until the reply
 * arrives, the list shows areas stored by an earlier run, or nothing on first launch. Tapping an
 * area saves its login id and area id in the loginid preferences and opens ShopActivity, which
 * reads the area back from there.
 */
package com.zalsarel.foodnet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.zalsarel.foodnet.Helper.RecyclerViewClickListener;
import com.zalsarel.foodnet.Helper.RecyclerViewTouchListener;
import com.zalsarel.foodnet.apiservices.ApiService;
import com.zalsarel.foodnet.clients.ApiClient;
import com.zalsarel.foodnet.models.InsertFoodResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    String userName;
    String password;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerViewFood;
    private List<Detail> bookList;
    List<Detail> areas=new ArrayList<Detail>();

    SharedPreferences pref;
    FriendlyDB db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerViewFood = findViewById(R.id.recyclerview_food);
        recyclerViewFood.setHasFixedSize(true);

        db= new FriendlyDB(getApplicationContext());

        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        progressDialog = new ProgressDialog(this);
        // Either value is null when nothing was saved under that key.
        userName=pref.getString("name",null);
        password=pref.getString("pass",null);

        // The request is asynchronous. getAllAreas below reads rows stored by an earlier run, and
        // onResponse swaps in the fetched rows.
        fetchAreas(userName,password);

        // Assigned once before the adapter is built; after that onResponse only clears and refills
        // this list, so the adapter and the click handler keep using the same object.
        areas =db.getAllAreas();
        AreaAdapters foodAdapter = new AreaAdapters(areas,this);
        recyclerViewFood.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFood.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFood.setAdapter(foodAdapter);
        recyclerViewFood.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recyclerViewFood, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                SharedPreferences spp=getSharedPreferences("loginid",Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = spp.edit();
               // The useridme value, from the login_id column, is saved under id and the area id
               // under aslam.
               int userId = areas.get(position).getUseridme();
                int areaId = areas.get(position).getIdarea();
                edit.putInt("id",userId);
                edit.putInt("aslam",areaId);
                 // commit writes synchronously, so ShopActivity reads the new aslam value when it
                 // starts.
                 edit.commit();

                Intent i=new Intent(MainActivity.this,ShopActivity.class);
                i.putExtra("id",userId);
                startActivity(i);

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }


/**
 * Shows the progress dialog, then queues the area request; each branch of both callbacks dismisses
 * the dialog.
 */
private void fetchAreas(String userName,String password) {
        progressDialog.setTitle("Displaying data");
        progressDialog.setMessage("Loading ...");
        progressDialog.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        retrofit2.Call<InsertFoodResponseModel> call = apiService.getArea(userName,password);
        call.enqueue(new Callback<InsertFoodResponseModel>() {
        @Override
        public void onResponse(Call<InsertFoodResponseModel> call, Response<InsertFoodResponseModel> response) {

                InsertFoodResponseModel listFoodModel = response.body();
                try {
                if (listFoodModel != null) {
                bookList = new ArrayList<Detail>(Arrays.asList(listFoodModel.getDetails()));
                // Old rows are deleted only after a body has arrived, so a failed or rejected
                // request leaves the cached areas in place.
                db.deleteOldAreas();
                for (Detail p : bookList) {
                db.addAreaToDataBase(p);
                }
                areas.clear();
                areas.addAll(db.getAllAreas());
                // Retrofit delivers callbacks on the main thread, so this runs only after onCreate
                // has returned and the adapter has been set.
                recyclerViewFood.getAdapter().notifyDataSetChanged();
                progressDialog.dismiss();
                } else {
                // A null body, as for an HTTP error reply, shows the response's status message
                // instead.
                Toast.makeText(MainActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                }
                } catch (Exception e) {
                // A reply without details, or a failed write, is logged and told; the progress
                // dialog is dismissed on this path too.
                e.printStackTrace();
                Toast.makeText(MainActivity.this, "Areas could not be loaded", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                }
                }

        @Override
        public void onFailure(Call<InsertFoodResponseModel> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

                }
                });
    }
}
