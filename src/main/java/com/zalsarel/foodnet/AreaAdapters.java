/*
 * Fills each area row's title with the area name that Detail keeps in user, and leaves the line
 * under it as the layout has it.
 */
package com.zalsarel.foodnet;

import android.content.Context;

import com.zalsarel.foodnet.Helper.RowAdapter;

import java.util.List;

/**
 * Shows each area by its name.
 */
public class AreaAdapters extends RowAdapter<Detail> {

    public AreaAdapters(List<Detail> areas, Context context) {
        super(areas, context);
    }

    @Override
    protected void bind(RowHolder row, Detail area) {
        row.title.setText(area.getUser());
    }
}
