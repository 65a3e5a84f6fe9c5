/*
 * An ArrayAdapter over the caller's list of DataModel rows, drawing each row as a row_order view
 * with the product name and one summary line.
 */
package com.zalsarel.foodnet.Mynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalsarel.foodnet.R;

import java.util.ArrayList;

/**
 * Shows each order row: the product, then its price, quantity, bonus, percent off and the total
 * that the screen set on the row.
 */
public class CustomAdapter extends ArrayAdapter<DataModel> {

    public CustomAdapter(ArrayList<DataModel> orders, Context context) {
        super(context, R.layout.row_order, orders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused and only its texts are set again, so each call must write every
        // field.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_order, parent, false);
        }
        // total is a float, so a row whose total was set to 90 shows "Total: 90.0". The other
        // values appear as the text they hold.
        DataModel order = getItem(position);
        ((TextView) row.findViewById(R.id.productname)).setText(order.getProductname());
        ((TextView) row.findViewById(R.id.details)).setText("Price: " + order.getPrice()
                + "  Qty: " + order.getQunty() + "  Bonus: " + order.getBouns()
                + "  Off: " + order.getPercent() + "%  Total: " + order.getTotal());
        return row;
    }
}
