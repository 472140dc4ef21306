/*
 * Carries a ksn and a sofa string for each of the five product lines S3, S4, S5, S5EFB and S6, so
 * the set can travel between Android components either serialized or as a Parcelable.
 */
package com.bosch.batteryapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BatteryLineModel implements Serializable, Parcelable {
    /**
	 * Needed for the serialization.
	 */
	private static final long serialVersionUID = -5151505987512098646L;
	public String mS3_ksn;
    public String mS3_sofa;
    public String mS4_ksn;
    public String mS4_sofa;
    public String mS5_ksn;
    public String mS5_sofa;
    public String mS5efb_ksn;
    public String mS5efb_sofa;
    public String mS6_ksn;
    public String mS6_sofa;

    public BatteryLineModel(){

    }

    @Override
    public String toString() {
        // Only the ksn values appear, in line order S3 to S6 separated by " / "; an unset one
        // prints as "null".
        return String.format("%s / %s / %s / %s / %s", mS3_ksn, mS4_ksn, mS5_ksn, mS5efb_ksn, mS6_ksn);
    }

    private BatteryLineModel(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // readFromParcel reads the ten strings in exactly this order, so adding, removing or
        // reordering a field must change both methods together or values land in the wrong fields.
        out.writeString(mS3_ksn);
        out.writeString(mS3_sofa);
        out.writeString(mS4_ksn);
        out.writeString(mS4_sofa);
        out.writeString(mS5_ksn);
        out.writeString(mS5_sofa);
        out.writeString(mS5efb_ksn);
        out.writeString(mS5efb_sofa);
        out.writeString(mS6_ksn);
        out.writeString(mS6_sofa);
    }

    public void readFromParcel(Parcel in) {
        this.mS3_ksn = in.readString();
        this.mS3_sofa = in.readString();
        this.mS4_ksn = in.readString();
        this.mS4_sofa = in.readString();
        this.mS5_ksn = in.readString();
        this.mS5_sofa = in.readString();
        this.mS5efb_ksn = in.readString();
        this.mS5efb_sofa = in.readString();
        this.mS6_ksn = in.readString();
        this.mS6_sofa = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this object, which must be a public static
     * field named CREATOR.
     */
    public static final Parcelable.Creator<BatteryLineModel> CREATOR = new Parcelable.Creator<BatteryLineModel>() {

        @Override
        public BatteryLineModel createFromParcel(Parcel in) {
            return new BatteryLineModel(in);
        }

        @Override
        public BatteryLineModel[] newArray(int size) {
            return new BatteryLineModel[size];
        }
    };


}
