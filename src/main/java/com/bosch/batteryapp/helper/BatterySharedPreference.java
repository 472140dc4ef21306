package com.bosch.batteryapp.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores a single boolean under a fixed key in a private preferences file.
 */
public class BatterySharedPreference {

    private Context mContext;
    private final String FILENAME = "battery shared preference";
    private final String UP_KEY = "UP-BUTTON was clicked";

    public BatterySharedPreference(Context context){
        this.mContext = context;
    }

    /**
     * Sets the flag for the UP-Button.
     *
     * @param buttonClicked the flag to store
     */
    public void setFlagForUpButton(boolean buttonClicked){
        SharedPreferences mPrefs = mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(UP_KEY, buttonClicked);
        // commit() writes synchronously, so a read right after this call sees the new value.
        editor.commit();
    }

    /**
     *  Returns if the UP-Button was clicked. Default value is 'false' if key does not yet exist.
     *
     * @return  boolean-flag "UP-BUTTON is clicked"
     */
    public boolean getFlagForUpButton(){
        return mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE).getBoolean(UP_KEY, false);
    }

}
