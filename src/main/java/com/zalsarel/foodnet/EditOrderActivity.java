/*
 * Lets the user change the price, quantity, bonus and percent of one order line, whose values
 * arrive as string extras from DetailOrderActivity. The fields are prefilled from the intent. On
 * save, non-empty checks gate a call to FriendlyDB.updateorder with the line's id, and its boolean
 * result chooses the next screen: ProductActivity on success, Mynew's MainActivity on failure. The
 * options menu offers a jump to this package's MainActivity.
 */
package com.zalsarel.foodnet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalsarel.foodnet.Productnew.ProductActivity;

public class EditOrderActivity extends AppCompatActivity{
    private Button btnInsert;
    private EditText productname, productprice, productqunty, productbouns, productpercentage ;
    FriendlyDB db;
    /**
     * percent starts as the text "null" but is replaced by the extra in onCreate, which gives null
     * when the extra is missing.
     */
    String percent= "null", bouns, qunty, price, id, name, name3="null";


    /**
     * These hold the edited text read on each save click, kept separate from the original values
     * above.
     */
    String name2, bouns2, qunty2, price2, percent2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_order);


        productname = findViewById(R.id.editTextarea2);
        // The name field is disabled, so the user can't change it and name2 is always the name
        // passed in.
        productname.setEnabled(false);
        productprice = findViewById(R.id.editText42);
        productqunty = findViewById(R.id.editText52);
        productbouns = findViewById(R.id.editText62);
        productpercentage = findViewById(R.id.editText72);
        db = new FriendlyDB(getApplicationContext());


        btnInsert = findViewById(R.id.add2);

        Intent i = getIntent();
        // All values, id included, are read as Strings. A missing extra gives null, and
        // setText(null) shows an empty field.
        id = i.getStringExtra("id");
        name = i.getStringExtra("name");
        price = i.getStringExtra("price");
        qunty = i.getStringExtra("quanty");
        bouns = i.getStringExtra("bouns");
        percent = i.getStringExtra("percent");


        productname.setText(name);
        productprice.setText(price);
        productqunty.setText(qunty);
        productbouns.setText(bouns);
        productpercentage.setText(percent);


        btnInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name2 = productname.getText().toString();
                price2 = productprice.getText().toString();


                qunty2 = productqunty.getText().toString();
                bouns2 = productbouns.getText().toString();
                percent2 = productpercentage.getText().toString();



                // Only name, price and quantity must be non-empty. Bonus and percent are saved as
                // typed, even blank, and no field is checked to be numeric.
                if (TextUtils.isEmpty(name2) ) {
                    Toast.makeText(EditOrderActivity.this, "Please Enter Product Name", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(price2)) {
                    Toast.makeText(EditOrderActivity.this, "Please Enter Product Price", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(qunty2)) {
                    Toast.makeText(EditOrderActivity.this, "Please Enter Product Quantity", Toast.LENGTH_LONG).show();
                }


                else
                {
                    // updateorder is keyed by the id string from the intent; its result picks the
                    // screen that follows.
                    boolean isUpdate=db.updateorder(id,name2,price2,qunty2,bouns2,percent2);
                    if(isUpdate){
                        Toast.makeText(EditOrderActivity.this,"Order Update",Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(EditOrderActivity.this, ProductActivity.class);
                        startActivity(intent);
                    }
                    else {

                        Toast.makeText(EditOrderActivity.this,"Order not Updated",Toast.LENGTH_LONG).show();
                        // Fully qualified because this package has its own MainActivity, which the
                        // menu handler below opens.
                        Intent intent = new Intent(EditOrderActivity.this,
                                com.zalsarel.foodnet.Mynew.MainActivity.class);
                        startActivity(intent);
                    }

                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_add supplies the adorder item handled below.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.adorder) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish() removes this screen so Back does not return to the edit form.
            finish();
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
