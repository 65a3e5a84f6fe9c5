/*
 * Collects a new shop's name, area, owner and phone from a form, checks that name and area are
 * filled in, and sends these four values plus the stored login id to the server through a Retrofit
 * call. The reply's status text decides the outcome: a success toast that opens MenuActivity, or a
 * failure toast. Network errors and replies that can't be read both show the same connectivity
 * message.
 */
package com.zalsarel.foodnet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalsarel.foodnet.AddShop.apiservices.ApiService;
import com.zalsarel.foodnet.AddShop.clients.ApiClient;
import com.zalsarel.foodnet.AddShop.models.InsertFoodResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddShopActivity extends AppCompatActivity {
    private EditText shopname, ownername, areaname, phone;
    /**
     * ph starts as the text "null", but every submit overwrites it with the phone field's text.
     * That text may be empty, since the phone is not checked.
     */
    String  name,owner, area,  ph="null";
    int id;
    private Button btnInsert;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop);

        shopname = findViewById(R.id.editText4);
        areaname = findViewById(R.id.editTextarea);
        ownername = findViewById(R.id.editText5);
        phone = findViewById(R.id.editText6);
        // The login id is read from the private "loginid" preferences under the key "aslam". When
        // nothing was stored it is 0, and that 0 is sent as is.
        SharedPreferences myid = getSharedPreferences("loginid", MODE_PRIVATE);
        id = myid.getInt("aslam", 0);

        btnInsert = findViewById(R.id.add);
        progressDialog = new ProgressDialog(this);



        btnInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at click time, not in onCreate, so each submit sends
                // whatever is currently typed.
                name  = shopname.getText().toString();
                area = areaname.getText().toString();
                owner  = ownername.getText().toString();
                ph  = phone.getText().toString();
                // Only shop name and area are required; owner and phone may be blank and still go
                // to the server.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(AddShopActivity.this, "Please Enter Shop Name", Toast.LENGTH_LONG).show();
                } else  if(TextUtils.isEmpty(area)) {
                    Toast.makeText(AddShopActivity.this, "Please Enter Shop Area", Toast.LENGTH_LONG).show();
                }

                else
                {
                    // Owner goes first and shop name third; insertData hands them to storeShop in
                    // exactly this order.
                    insertData(owner, area, name, ph, id);

                }




            }
        });



    }

    /**
     * Builds the storeShop call and enqueues it, so the request runs off the main thread and one
     * of the two callbacks below later handles the result.
     */
    private void insertData(String ownerName, String area, String shopName, String phon, int id) {


        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<InsertFoodResponseModel> call = apiService.storeShop(ownerName, area, shopName, phon, id);


        call.enqueue(new Callback<InsertFoodResponseModel>() {
            @Override
            public void onResponse(Call<InsertFoodResponseModel> call, Response<InsertFoodResponseModel> response) {
                // body() is null for a non-2xx reply. The getStatus() call then throws and the
                // catch shows the internet message. A null status ends the same way.
                InsertFoodResponseModel insertFoodResponseModel = response.body();

                try {
                    // contains is used rather than equals, so any status text holding "success"
                    // counts, e.g. "insert success".
                    if (insertFoodResponseModel.getStatus().contains("success")) {
                        Toast.makeText(AddShopActivity.this, "Shop Added Successfully", Toast.LENGTH_SHORT).show();
                        // MenuActivity is started without finishing this activity, so Back returns
                        // to the form.
                        Intent i = new Intent(AddShopActivity.this, MenuActivity.class);
                        startActivity(i);
                        progressDialog.dismiss();

                    } else {
                        Toast.makeText(AddShopActivity.this, "Shop Not Added", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddShopActivity.this, "You Must be Connected to Internet", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<InsertFoodResponseModel> call, Throwable t) {

                // Runs when the request could not be sent or its reply could not be turned into
                // the model.
                Toast.makeText(AddShopActivity.this, "You Must be Connected to Internet", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });



    }
}
