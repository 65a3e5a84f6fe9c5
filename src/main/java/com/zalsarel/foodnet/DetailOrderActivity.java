/*
 * Loads the lines of one order from the local FriendlyDB using the id passed in the intent. It
 * works out each line's discounted subtotal and a running grand total, then lists the lines with
 * DetailOrderAdapter. A long press asks whether to delete that line and then moves on to
 * ViewOrderActivity whichever button is pressed. A tap sends the line's fields to
 * EditOrderActivity for editing. The orders list is shared by the totalling loop, the adapter and
 * both listeners, so list view positions index straight into it.
 */
package com.zalsarel.foodnet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsarel.foodnet.Mynew.DataModel;
import com.zalsarel.foodnet.ViewOrder.ViewOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailOrderActivity extends AppCompatActivity {
    ListView listView;
    private static DetailOrderAdapter adapter;
    ArrayList<DataModel> dataModels;
    private TextView totalTextView;
    int orderId;
    String orderIdText = "null";
    String name,  price2, qunaty, bouns, percet ;
    FriendlyDB db;
    int aslam;
    List<DataModel> orders = new ArrayList<>();
    String idText, mynewarea, mynewid;
    String mylogin = "null";
    /**
     * selectedId is a field rather than a local so that the dialog's OK handler, which runs later,
     * can still read the id chosen on the long press.
     */
    int selectedId;

    String quantityText = "null";
    String y;
    float qunty, price, pz;
    /**
     * gp starts at 0 and is only ever added to, so it holds the running total across the loop.
     */
    float dis, per, tp, gp = 0;
    String x;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_order);
        listView = findViewById(R.id.listokme3);
        totalTextView = findViewById(R.id.mytotal);
        // orderId comes from the int extra "id" (0 if absent) and is turned into text because
        // getshoporder takes a String.
        orderId = getIntent().getIntExtra("id", 0);
        orderIdText = String.valueOf(orderId);


        db = new FriendlyDB(getApplicationContext());
        orders = db.getshoporder(orderIdText);


        // For each line, subtotal = price × quantity minus percent of that product. E.g. price 50,
        // quantity 4, percent 10 gives pz 200, dis 20 and tp 180; with a previous running total of
        // 100, gp becomes 280.
        for (DataModel p : orders) {
            String  per2 = p.getPercent();
            y = p.getPrice();

            quantityText = p.getQunty();
            // Float.valueOf throws on text that isn't a number, so a single bad price, quantity or
            // percent stops onCreate.
            per = Float.valueOf(per2);
            price = Float.valueOf(y);
            qunty = Float.valueOf(quantityText);
            pz = (price * qunty);
            dis = (per / 100) * pz;
            tp = pz - dis;
            p.setSubtoal(tp);
            gp += (tp);
            // setTotal receives the total so far, not the grand total; only the last line's total
            // equals the whole bill.
            p.setTotal(gp);
            // The label is set on every pass, so it ends at the full bill. With no lines it is
            // never set and keeps its layout text.
            totalTextView.setText("Total Bill:" + String.valueOf(gp));
        }


        // The cast needs getshoporder to have returned an ArrayList. The adapter receives the same
        // list that both listeners index.
        adapter = new DetailOrderAdapter((ArrayList<DataModel>) orders, getApplicationContext());

        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
                                           long id) {

                // pos indexes orders directly, which holds because the adapter shows that same
                // list in the same order.
                selectedId = orders.get(pos).getId();
                AlertDialog.Builder myDialog = new AlertDialog.Builder(DetailOrderActivity.this);
                myDialog.setTitle("Are You Sure To Delete?");


                // The dialog body stacks three plain text views: the line id as "#id", the word
                // "Order", and an empty line.
                final TextView dialogTxt_id = new TextView(DetailOrderActivity.this);
                LinearLayout.LayoutParams dialogTxt_idLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogTxt_id.setLayoutParams(dialogTxt_idLayoutParams);
                dialogTxt_id.setText("#" + String.valueOf(selectedId));

                final TextView dialogC1_id = new TextView(DetailOrderActivity.this);
                LinearLayout.LayoutParams dialogC1_idLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogC1_id.setLayoutParams(dialogC1_idLayoutParams);
                dialogC1_id.setText("Order");

                final TextView dialogC2_id = new TextView(DetailOrderActivity.this);
                LinearLayout.LayoutParams dialogC2_idLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);
                dialogC2_id.setText("");

                LinearLayout layout = new LinearLayout(DetailOrderActivity.this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(dialogTxt_id);
                layout.addView(dialogC1_id);
                layout.addView(dialogC2_id);

                myDialog.setView(layout);
                myDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Deletes the row by its id from the local DB, then opens
                        // ViewOrderActivity; this screen's list is not reloaded here.
                        db.delete_byID(selectedId);
                        Intent i = new Intent(DetailOrderActivity.this, ViewOrderActivity.class);
                        startActivity(i);

                    }
                });
                myDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Cancel also opens ViewOrderActivity, so both buttons lead to the same
                        // screen.
                        Intent i = new Intent(DetailOrderActivity.this, ViewOrderActivity.class);
                        startActivity(i);
                    }
                });
                myDialog.show();


                Log.v("long clicked", "pos: " + pos);

                // Returning true consumes the long press, so the tap listener below does not also
                // fire.
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // The id goes as a String because EditOrderActivity
                                                // reads it with getStringExtra. The extra keys,
                                                // including the spellings "quanty" and "bouns", must
                                                // match the ones read there.
                                                idText = String.valueOf(orders.get(position).getId());
                                                name = orders.get(position).getProductname();
                                                price2 = orders.get(position).getPrice();
                                                qunaty = orders.get(position).getQunty();
                                                bouns = orders.get(position).getBouns();
                                                percet = orders.get(position).getPercent();

                                                Intent i = new Intent(DetailOrderActivity.this, EditOrderActivity.class);
                                                i.putExtra("id", idText);
                                                i.putExtra("name", name);
                                                i.putExtra("price", price2);
                                                i.putExtra("quanty", qunaty);
                                                i.putExtra("bouns", bouns);
                                                i.putExtra("percent", percet);

                                                startActivity(i);
                                            }
                                        }

        );

    }
}
