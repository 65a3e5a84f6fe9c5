/*
 * Reads a user name and password and sends them to the server's login call. Only when the reply's
 * status is "success" does it save both under "name" and "pass" in the private "MyPref"
 * preferences, open MenuActivity and close itself. Empty fields are caught before any request is
 * made. Every other outcome ends in a toast, and the screen stays.
 */
package com.zalsarel.foodnet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalsarel.foodnet.apiservices.ApiService;
import com.zalsarel.foodnet.clients.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start screen: checks the user name and password with the server, keeps them in the
 * "MyPref" preferences, where the area screens read them, and opens the main menu.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = username.getText().toString();
                String pass = password.getText().toString();
                // The name is checked first, so when both fields are empty only the name toast
                // shows.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(LoginActivity.this, "Please Enter User Name", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(pass)) {
                    Toast.makeText(LoginActivity.this, "Please Enter Password", Toast.LENGTH_LONG).show();
                } else {
                    login(name, pass);
                }
            }
        });
    }

    private void login(final String name, final String pass) {
        // A new Retrofit client is built for each attempt, so the base URL set at that moment is
        // the one used.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<LoginModel> call = apiService.Login(name, pass);
        // enqueue runs the call off the main thread, and on Android Retrofit delivers onResponse
        // or onFailure on the main thread, where the toasts and startActivity below belong.
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // body() is null for a non-2xx reply. Like any status other than "success", that
                // counts as a wrong name or password.
                LoginModel loginModel = response.body();
                if (loginModel != null && "success".equals(loginModel.getStatus())) {
                    SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
                    editor.putString("name", name);
                    editor.putString("pass", pass);
                    // commit writes before returning, so the name and password are stored before
                    // the next screens read them. finish keeps the login screen off the back
                    // stack.
                    editor.commit();
                    startActivity(new Intent(LoginActivity.this, MenuActivity.class));
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "Wrong User Name or Password", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "You Must be Connected to Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
