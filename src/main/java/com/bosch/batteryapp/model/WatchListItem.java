package com.bosch.batteryapp.model;

import java.io.Serializable;

/**
 * Model class for watchlist items. A watchlist item consists just of a battery model and a ksn.
 * This equals the mClicked property in BatteryModel. Therefore this class mostly just wraps
 * the BatteryModel object.
 */
public class WatchListItem implements Serializable {
    private BatteryModel batteryModel;
    private String ksn;

    /**
     * This fixed UID lets watchlist.dat files written earlier keep deserializing, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 6443926917040970843L;

    public WatchListItem(BatteryModel batteryModel) {
        this.batteryModel = batteryModel;
        // The ksn is copied at construction, so reassigning mClicked later does not change this
        // item.
        this.ksn = batteryModel.mClicked;
    }

    public BatteryModel getBatteryModel() {
        return batteryModel;
    }

    public String getKsn() {
        return ksn;
    }


    /**
     * Items are equal by brand, model, range and ksn, which is how WatchList.add finds duplicates.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            if (o == this) {
                result = true;
            } else if (o instanceof WatchListItem) {
                WatchListItem item = (WatchListItem) o;
                BatteryModel batteryModel = item.getBatteryModel();
                result = true;

                // Stop at the first mismatch
                if (!batteryModel.mBrand.equals(this.batteryModel.mBrand))
                    result = false;
                else if (!batteryModel.mModel.equals(this.batteryModel.mModel))
                    result = false;
                else if (!batteryModel.mRange.equals(this.batteryModel.mRange))
                    result = false;
                else if (!batteryModel.mRange.equals(this.batteryModel.mRange))
                    result = false;
                else if (!item.getKsn().equals(this.ksn))
                    result = false;
            }
        }

        return result;
    }

}
