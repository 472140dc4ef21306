/*
 * Serializable holder for one battery's detail data: identifying strings plus technical data,
 * features and photo numbers, filled through the add methods or replaced whole through the
 * setters.
 */
package com.bosch.batteryapp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BatteryDetailModel implements Serializable {
    /**
	 * Needed for the serialization.
	 */
	private static final long serialVersionUID = 5055926071235505382L;
	
	public String mProductLine;
    public String mSOFAKeys;
    public String mEtnNumber;
    public String mType;
    public String mOrderNumber;
    public Map<String, String> mTechData;
    public List<String> mFeatures;
    public List<String> mPhotoNumbers;

    public BatteryDetailModel(){
        // LinkedHashMap keeps technical data in insertion order, so rows come out as they were
        // added; a repeated key keeps its first position but takes the new value.
        this.mTechData = new LinkedHashMap <String, String>();
        this.mFeatures = new ArrayList<String>();
        this.mPhotoNumbers = new ArrayList<String>();
    }

    public List<String> getFeatures() {
        return mFeatures;
    }

    public void setFeatures(List<String> features) {
        // Stores the given list itself, so later addFeature calls change the caller's list; the
        // other two setters behave the same way.
        this.mFeatures = features;
    }

    public void addFeature(String feature){
        mFeatures.add(feature);
    }

    public Map<String, String> getTechnicalData() {
        return mTechData;
    }

    public void setTechnicalData(Map<String, String> technicalData) {
        this.mTechData = technicalData;
    }

    public void addTechnicalData(String key, String value){
        mTechData.put(key, value);
    }

    public List<String> getPhotoNumbers() {
        return mPhotoNumbers;
    }

    public void setPhotoNumbers(List<String> photos) {
        this.mPhotoNumbers = photos;
    }

    public void addPhotoNumber(String photo){
        mPhotoNumbers.add(photo);
    }


}
