/*
 * One detail row: a value of any type plus an item type code that selects the row layout.
 */
package com.bosch.batteryapp.model;

import com.bosch.batteryapp.R;

import java.io.Serializable;

public class DetailListItem implements Serializable {
	
	/**
	 * Needed for the serialization.
	 */
	private static final long serialVersionUID = 4652011280341516683L;
	
	private int	mItemType;
	private Object mValue;
	
	public DetailListItem(Object value, int itemType) {
		this.mValue = value;
		this.mItemType = itemType;
	}
	
	public int getItemType() {
		return mItemType;
	}
	
	public Object getItem() {
		return mValue;
	}
	
	public int getLayout() {
		int layout = 0;
		// Header, image, features and tech data each have a layout; any other type, including
		// ITEMTYPE_SOFA and ITEMTYPE_ITEM, returns 0.
		switch(mItemType) {
			
		case DetailListData.ITEMTYPE_HEADER:
			layout = R.layout.detail_header;
			break;
			
		case DetailListData.ITEMTYPE_IMAGE_VIEW:
			layout = R.layout.detail_image_view;
			break;

		case DetailListData.ITEMTYPE_FEATURES:
			layout = R.layout.list_item;
			break;
		
		case DetailListData.ITEMTYPE_TECH_DATA:
			layout = R.layout.two_column_list_item;
			break;
	
		}
		return layout;
	}

}
