/*
 * Ordered list of detail rows, each pairing a value with one of the ITEMTYPE codes that
 * DetailListItem maps to a layout.
 */
package com.bosch.batteryapp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailListData implements Serializable {

	/**
	 * Needed for the serialization.
	 */
	private static final long serialVersionUID = 4041867258291457236L;
	public static final int ITEMTYPE_HEADER = 1;
	public static final int ITEMTYPE_IMAGE_VIEW = 2;
	public static final int ITEMTYPE_SOFA = 3;
	public static final int ITEMTYPE_TECH_DATA = 4;
	public static final int ITEMTYPE_FEATURES = 5;
	public static final int ITEMTYPE_ITEM = 6;

	private	List<DetailListItem> values;
	
	public DetailListData() {
		values = new ArrayList<DetailListItem>();
	}

	public List<DetailListItem> getValues() {
		return values;
	}

	public void setValues(List<DetailListItem> values) {
		this.values = values;
	}
	
	public void addValue(Object value, int itemType) {
		values.add(new DetailListItem(value, itemType));
	}
	
	public int getItemTypeCount() {
		// Counts distinct item types by using them as map keys: rows of type header, tech data and
		// tech data give 2, and an empty list gives 0.
		Map<Object,Object> map = new HashMap<Object,Object>();
		for(DetailListItem item : values)
			map.put(item.getItemType(), null);
		return map.size();
	}
	
	public int size() {
		return values.size();
	}

}
