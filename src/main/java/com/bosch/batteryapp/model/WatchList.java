/*
 * Keeps a recently-used list of battery models, newest first and capped at ten entries, saved with
 * Java serialization. getInstance builds one shared instance, and its constructor loads the saved
 * list from a file under the activity's database path, or starts empty. remove, clear and add each
 * change the list in memory and then rewrite the whole file. setWatchList only replaces the list
 * in memory.
 */
package com.bosch.batteryapp.model;

import android.content.Context;

import com.bosch.batteryapp.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

/**
 * Model class saving watchlist entries to a file.
 */
public class WatchList {
    static final String WATCHLIST_FILENAME = "watchlist.dat";
    static final int MAX_WATCHLIST_ENTRIES = 10;
    private static WatchList instance;

    private ArrayList<WatchListItem> mList = null;
    private Context mContext;

    private WatchList(Context context) {
        mContext = context;
        mList = readWatchList();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static WatchList getInstance(Context context) {
        if (instance == null) {
            instance = new WatchList(context);
        }

        return instance;
    }


    public ArrayList<WatchListItem> getWatchList() {
        return mList;
    }

    public void setWatchList(ArrayList<WatchListItem> list) {
        mList = list;
    }


    /**
     * Index 0 is the most recently added entry.
     */
    public void remove(int position) {
        mList.remove(position);
        saveWatchList();
    }

    public void clear() {
        mList.clear();
        saveWatchList();
    }


    public void add(BatteryModel batteryModel) {
        WatchListItem newItem = new WatchListItem(batteryModel);
        // Remove duplicate if it exists
        // (otherwise it would not be brought to top of list)
        for (WatchListItem item: mList) {
            // Matches by brand, model, range and ksn through WatchListItem.equals, not by
            // identity.
            if (item.equals(newItem)) {
                mList.remove(item);
                // Breaking right after the removal stops the for-each loop from stepping over the
                // changed list.
                break;
            }
        }

        // Drop oldest entry if list is full
        while (mList.size() >= (MAX_WATCHLIST_ENTRIES)) {
            // Index 9 is the oldest slot, so ten entries drop to nine, and the insert at 0 brings
            // the list back to ten.
            mList.remove(MAX_WATCHLIST_ENTRIES - 1);
        }
        // Insert new item at top of list
        mList.add(0, newItem);
        saveWatchList();
    }


    private void saveWatchList() {
        // Write errors are only printed, so the file can then differ from the list in memory.
        try {
            String filename = getFilename();
            FileOutputStream fos = new FileOutputStream(filename, false);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(mList);
            oos.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private String getFilename() {
        // The context must be a MainActivity, or this cast throws ClassCastException.
        MainActivity act = (MainActivity) mContext;
        return act.getPathToDb() + "/" + WATCHLIST_FILENAME;
    }

    private ArrayList<WatchListItem> readWatchList() {
        // retrieve and show saved watchList
        String filename = getFilename();
        File file = new File(filename);

        if (file.exists()) {
            try {
                ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
                // If reading fails, the field stays null and the check below puts an empty list in
                // its place.
                mList = (ArrayList<WatchListItem>) ois.readObject();
                ois.close();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (mList == null) {
            mList = new ArrayList<WatchListItem>();
        }

        return mList;
    }

}
