/*
 * One product line's ksn with its list of SOFA keys, passable as Serializable or Parcelable; the
 * parcel holds the ksn, then the list size, then each entry.
 */
package com.bosch.batteryapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class BatteryLineSOFAModel implements Serializable, Parcelable {
    /**
	 * Needed for the serialization.
	 */
	private static final long serialVersionUID = -2137455228978739752L;
	public String mKsn;
    /**
     * Initialised here so the list exists before readFromParcel appends to it.
     */
    public ArrayList<String> mSofa = new ArrayList<String>();
    
    public BatteryLineSOFAModel(){
    }

    @Override
    public String toString() {
        return String.format("%s / %s", mKsn, mSofa);
    }

    private BatteryLineSOFAModel(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mKsn);
        // number of SOFA entries, so they can all be read back
        out.writeInt(mSofa.size());
        for (int i = 0; i < mSofa.size(); i++) {
            out.writeString(mSofa.get(i));
        }
    }

    public void readFromParcel(Parcel in) {
        this.mKsn = in.readString();
        // Entries are appended, not replaced, so calling this on an object that already has
        // entries keeps the old ones; an object built by CREATOR starts empty. For example ksn "K"
        // with ["A", "B"] is written as "K", 2, "A", "B".
        int sofaCount = in.readInt();
        for (int i = 0; i < sofaCount; i++) {
            this.mSofa.add(in.readString());
        }
    }

    public static final Parcelable.Creator<BatteryLineSOFAModel> CREATOR = new Parcelable.Creator<BatteryLineSOFAModel>() {

        @Override
        public BatteryLineSOFAModel createFromParcel(Parcel in) {
            return new BatteryLineSOFAModel(in);
        }

        @Override
        public BatteryLineSOFAModel[] newArray(int size) {
            return new BatteryLineSOFAModel[size];
        }
    };
}
