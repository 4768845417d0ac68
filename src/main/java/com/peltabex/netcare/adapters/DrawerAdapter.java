/*
 * Supplies the drawer's rows, taking a row's icon from the array passed in and its text from
 * MENU_STRINGS at the same position, so the two arrays must line up by index. getView reuses a
 * recycled TextView when one is passed and builds a padded one otherwise, then sets icon and text
 * again on every call.
 */
package com.peltabex.netcare.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.netcare.R;

/**
 * Backs the drawer menu: each row shows the icon given for its position and the menu text of the
 * same position.
 */
public class DrawerAdapter extends BaseAdapter {

    /**
     * Menu texts in the order of MainActivity's icons.
     */
    private static final int[] MENU_STRINGS = new int[]{
            R.string.menu_home,
            R.string.menu_member_information,
            R.string.menu_claims_update,
            R.string.menu_deductible,
            R.string.menu_find_provider,
            R.string.menu_product_listing,
            R.string.menu_upcoming_events,
            R.string.menu_about_netcare,
            R.string.menu_settings,
            R.string.menu_logout
    };

    private Context context;
    /**
     * The row count is this array's length, so it must hold no more than MENU_STRINGS' ten entries
     * or the text lookup fails.
     */
    private int[] icons;

    public DrawerAdapter(Context context, int[] icons) {
        this.context = context;
        this.icons = icons;
    }

    public int getMenuStringResourceId(int position) {
        return MENU_STRINGS[position];
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Integer getItem(int position) {
        // The item is the row's string resource id, not resolved text.
        return MENU_STRINGS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView row = (TextView) view;
        if (row == null) {
            row = new TextView(context);
            // Padding is set only when a row is made; a recycled row keeps what it got then. These
            // values are pixels, not dp.
            row.setPadding(16, 16, 16, 16);
            row.setCompoundDrawablePadding(16);
        }
        row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
        row.setText(getMenuStringResourceId(position));
        return row;
    }
}
