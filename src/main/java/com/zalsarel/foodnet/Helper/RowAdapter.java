package com.zalsarel.foodnet.Helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsarel.foodnet.R;

import java.util.List;

/**
 * A RecyclerView adapter with one row_item row, a title and a line under it, for each item of a
 * list; the area, shop and product lists fill the row in bind.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.RowHolder> {

    private final List<T> items;
    private final Context context;

    protected RowAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    protected abstract void bind(RowHolder row, T item);

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;

        RowHolder(View row) {
            super(row);
            title = row.findViewById(R.id.title);
            subtitle = row.findViewById(R.id.subtitle);
        }
    }
}
