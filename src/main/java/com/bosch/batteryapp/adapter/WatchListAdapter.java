/*
 * Feeds a list view from a WatchList, with each row showing an item's ksn on top and its battery
 * model's text below. Count, items and row data are read from getWatchList on every call.
 */
package com.bosch.batteryapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bosch.batteryapp.R;
import com.bosch.batteryapp.model.WatchList;
import com.bosch.batteryapp.model.WatchListItem;

import java.util.ArrayList;

/**
 * Adapter that displays the items of the watch list with their ksn and battery model
 */

public class WatchListAdapter extends BaseAdapter {

    private WatchList mWatchlist;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    public WatchListAdapter(Context context, WatchList watchlist) {
        mWatchlist = watchlist;
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mWatchlist.getWatchList().size();
    }

    @Override
    public Object getItem(int position) {
        return mWatchlist.getWatchList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id changes whenever entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no view is given to reuse, and the holder in its tag keeps
        // both text views so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Reuses the left-header two-row layout, with the top cell taking the ksn and the
            // bottom cell the battery model.
            convertView = mLayoutInflater.inflate(R.layout.two_row_list_item_left_header, null);
            holder.ksn = (TextView) convertView.findViewById(R.id.two_row_list_item_left_header_item1);
            holder.battery = (TextView) convertView.findViewById(R.id.two_row_list_item_left_header_item2);
            convertView.setTag(holder);
        } else {
            // Each view this adapter hands out uses this one layout, so a reused view always
            // carries a holder made above.
            holder = (ViewHolder) convertView.getTag();
        }

        ArrayList<WatchListItem> list = mWatchlist.getWatchList();
        WatchListItem item = list.get(position);
        holder.ksn.setText(item.getKsn());
        // The battery model's toString gives the shown text.
        holder.battery.setText(item.getBatteryModel().toString());

        return convertView;
    }



    /*
    * ViewHolder is used to represent the layout objects
    */
    static class ViewHolder {
        TextView ksn;
        TextView battery;
    }
}
