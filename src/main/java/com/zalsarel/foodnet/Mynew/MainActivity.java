/*
 * Shows the locally saved order rows with a running bill total and sends them to the server.
 * onCreate loads all orders from FriendlyDB, computes each row's discounted amount and shows the
 * list. It then wires three listeners: a tap hint, a long-press send and a row tap that opens the
 * edit screen. A long press with a connection calls insertData, and its callback deletes the local
 * orders and returns to the menu only when the server reports success; isNetworkAvailable chooses
 * between that path and the offline dialog. The orders field is shared by the list, the edit
 * handler and the upload.
 */
package com.zalsarel.foodnet.Mynew;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsarel.foodnet.AddOrder.apiservices.ApiService;
import com.zalsarel.foodnet.AddOrder.clients.ApiClient;
import com.zalsarel.foodnet.AddOrder.models.InsertFoodResponseModel;
import com.zalsarel.foodnet.EditOrderActivity;
import com.zalsarel.foodnet.FriendlyDB;
import com.zalsarel.foodnet.MenuActivity;
import com.zalsarel.foodnet.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity  {

    String idText;
    /**
     * Only z is initialised to "null"; x and y start as null, and y and z are overwritten by each
     * order in the loop.
     */
    String x,y,z="null";
    String name;
    String price;
    String qunaty;
    String bouns;
    String percet;
    /**
     * Replaced in onCreate by the rows read from FriendlyDB; the adapter, the row-tap handler and
     * the upload all use that same list.
     */
    List<DataModel> orders = new ArrayList<DataModel>();

    // Progress Dialog
    private ProgressDialog progressDialog;

    private Button newOrderButton;
    private TextView totalTextView;
    float percentValue;
    /**
     * Running sum of every row's net amount; it starts at 0 for each new instance of this screen
     * and only onCreate adds to it.
     */
    float grandTotal = 0;
    float lineTotal;
    float price2;
    float qunty;
    float netTotal;
    float discountAmount;
    private static CustomAdapter adapter;
    ListView listView;
    FriendlyDB db;

    ArrayList<DataModel> dataModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainme);
        progressDialog = new ProgressDialog(this);

         totalTextView  = findViewById(R.id.mytotal2);

        listView = findViewById(R.id.listokme);

        db = new FriendlyDB(getApplicationContext());
        orders = db.getAllOrder();

        for (DataModel order : orders){
            String per2 = order.getPercent();
            y = order.getPrice();
            z = order.getQunty();
            // Price, quantity and percent are stored as text, so each must parse as a float here
            // for the bill to be built.
            percentValue = Float.valueOf(per2);
            price2 = Float.valueOf(y);
            qunty = Float.valueOf(z);

            //logic
            lineTotal = price2*qunty;
            // Worked example: price 10, quantity 3 and percent 20 give lineTotal 30,
            // discountAmount 6 and netTotal 24.
            discountAmount = (percentValue/100)*lineTotal;
            netTotal = lineTotal - discountAmount;
            grandTotal = grandTotal+netTotal;
            // Each row receives the running total so far, not its own amount: with net amounts 24
            // then 10, the first row gets 24 and the second 34.
            order.setTotal(grandTotal);
            // Rewritten on every pass, so the last pass leaves the full sum; with no orders the
            // loop never runs and the view keeps its layout text.
            totalTextView.setText("Total Bill:"+String.valueOf(grandTotal));
        }

        // The cast holds only if getAllOrder returned an ArrayList at runtime; otherwise it throws
        // ClassCastException.
        adapter = new CustomAdapter((ArrayList<DataModel>) orders,getApplicationContext());
        listView.setAdapter(adapter);

        /**
         * Send Order
         */

        newOrderButton = findViewById(R.id.btn_New);
        // A short tap never sends anything; it only points the user to the long press.
        newOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Please Press long to send Data", Toast.LENGTH_LONG).show();

            }
        });

        // Order button send data to server or internet

        newOrderButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!isNetworkAvailable()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("Internet Connection Required")
                            .setCancelable(false)
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // The button is hidden and this screen finished, so a retry
                                    // goes back through the menu instead of sending again from
                                    // here.
                                    newOrderButton.setVisibility(View.GONE);
                                    Intent intent = new Intent(MainActivity.this, MenuActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {

                    // The rows are deleted and this screen finishes only once the server has
                    // accepted them; the progress dialog waits for its reply.
                    progressDialog.show();
                    insertData(orders);
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire afterwards.
                return true;
            }
        });

        // Row fields are copied into string extras for the edit screen; the numeric id is turned
        // into text first.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                idText = String.valueOf(orders.get(position).getId());
                name = orders.get(position).getProductname();
                price = orders.get(position).getPrice();
                qunaty = orders.get(position).getQunty();
                bouns = orders.get(position).getBouns();
                percet = orders.get(position).getPercent();
                Intent i=new Intent(MainActivity.this,EditOrderActivity.class);
                i.putExtra("id", idText);
                i.putExtra("name", name);
                i.putExtra("price", price);
                i.putExtra("quanty", qunaty);
                i.putExtra("bouns", bouns);
                i.putExtra("percent", percet);
                startActivity(i);
            }
        });

    }

    /**
     * Insert Order Data to the Server
     */
    private void insertData(List<DataModel> orders) {

        // Call ApiService instance
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<InsertFoodResponseModel> call = apiService.saveOrder(orders);

        // enqueue returns at once; Retrofit on Android runs these callbacks on the main thread, so
        // they may touch views and show toasts.
        call.enqueue(new Callback<InsertFoodResponseModel>() {
            @Override
            public void onResponse(Call<InsertFoodResponseModel> call, Response<InsertFoodResponseModel> response) {
                InsertFoodResponseModel insertFoodResponseModel = response.body();

                // A null body or any exception in this block is reported as not added, and the
                // rows stay.
                try {
                    // contains is a substring test, so any status text that includes "success"
                    // counts as accepted.
                    if (insertFoodResponseModel.getStatus().contains("success")){

                        Toast.makeText(MainActivity.this, "Order Added Successfully", Toast.LENGTH_SHORT).show();
                        // Hide the loading
                        progressDialog.dismiss();
                        // Local orders are deleted only after the server accepts them, so an
                        // upload that is refused leaves them to be sent again.
                        db.deleteOldorder();
                        Intent i=new Intent(MainActivity.this,MenuActivity.class);
                        startActivity(i);
                        finish();

                    } else {
                        Toast.makeText(MainActivity.this, "Order Not Added", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Order Not Added", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<InsertFoodResponseModel> call, Throwable t) {
                // The error message is shown first, then a connection hint; finish is not called
                // here, so this screen stays under the menu and the local orders are kept.
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                Toast.makeText(MainActivity.this, "You Must be Coneected to internert", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                Intent i=new Intent(MainActivity.this,MenuActivity.class);
                startActivity(i);

            }
        });





    }

    /**
     * Check Network Availability
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True for an active, connected network; it does not show that the server is reachable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



}
