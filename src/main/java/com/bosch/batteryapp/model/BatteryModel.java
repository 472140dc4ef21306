/*
 * Holds a brand, model, engine, engine type, engine indicator, range and clicked value, all
 * strings, so a selection can travel between screens serialized or as a Parcelable. Fields are set
 * through the full constructor, the setters or readFromParcel.
 */
package com.bosch.batteryapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BatteryModel implements Serializable, Parcelable {
    /**
	 * Needed for the serialization.
	 */
	private static final long serialVersionUID = 379192807495877333L;
	public String mBrand;
    public String mModel;
    public String mEngine;
    public String mEngineType;
    public String mEngineIndicator;
    public String mRange;
    public String mClicked;

    /**
     * Leaves every field null until the setters fill it.
     */
    public BatteryModel(){

    }

    public BatteryModel(String brand, String model, String engine, String engineType, String engineIndicator, String range, String clicked){
        this.mBrand = brand;
        this.mModel = model;
        this.mEngine = engine;
        this.mEngineType = engineType;
        this.mEngineIndicator = engineIndicator;
        this.mRange = range;
        this.mClicked = clicked;
    }

    @Override
    public String toString() {
        // Shows only brand, model and range, e.g. "A / B / R"; the engine fields and clicked value
        // are left out.
        return String.format("%s / %s / %s", mBrand, mModel, mRange);
    }

    private BatteryModel(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The seven strings are written in field order and readFromParcel reads them back in the
        // same order, so the two methods must change together; a null field is written and read
        // back as null.
        out.writeString(mBrand);
        out.writeString(mModel);
        out.writeString(mEngine);
        out.writeString(mEngineType);
        out.writeString(mEngineIndicator);
        out.writeString(mRange);
        out.writeString(mClicked);
    }

    public void readFromParcel(Parcel in) {
        this.mBrand = in.readString();
        this.mModel = in.readString();
        this.mEngine = in.readString();
        this.mEngineType = in.readString();
        this.mEngineIndicator = in.readString();
        this.mRange = in.readString();
        this.mClicked = in.readString();
    }

    public void setBrand(String brand){
        this.mBrand = brand;
    }

    public void setModel(String model){
        this.mModel = model;
    }

    public void setEngine(String engine){
        this.mEngine = engine;
    }

    public void setEngineType(String engineType){
        this.mEngineType = engineType;
    }

    public void setEngineIndicator(String engineIndicator){
        this.mEngineIndicator = engineIndicator;
    }

    public void setRange(String range){
        this.mRange = range;
    }

    public void setClicked(String clicked){
        this.mClicked = clicked;
    }

    /**
     * Android recreates a BatteryModel from a Parcel through this object, which calls the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<BatteryModel> CREATOR = new Parcelable.Creator<BatteryModel>() {

        @Override
        public BatteryModel createFromParcel(Parcel in) {
            return new BatteryModel(in);
        }

        @Override
        public BatteryModel[] newArray(int size) {
            return new BatteryModel[size];
        }
    };

}
