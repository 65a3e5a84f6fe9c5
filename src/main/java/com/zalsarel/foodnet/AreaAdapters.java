package com.zalsarel.foodnet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each area by its name.
 */
public class AreaAdapters extends RecyclerView.Adapter<AreaAdapters.RowHolder> {

    private final List<Detail> areas;
    private final Context context;

    public AreaAdapters(List<Detail> areas, Context context) {
        this.areas = areas;
        this.context = context;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.inflate(context, parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.title.setText(areas.get(position).getUser());
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    /**
     * A row_item row: a title and a line under it. The shop and product lists use it too.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;

        RowHolder(View row) {
            super(row);
            title = row.findViewById(R.id.title);
            subtitle = row.findViewById(R.id.subtitle);
        }

        public static RowHolder inflate(Context context, ViewGroup parent) {
            return new RowHolder(LayoutInflater.from(context).inflate(R.layout.row_item, parent, false));
        }
    }
}
