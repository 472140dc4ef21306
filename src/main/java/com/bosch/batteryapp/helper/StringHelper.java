/*
 * String checks and a hand-written comma splitter.
 */
package com.bosch.batteryapp.helper;

import java.util.ArrayList;
import java.util.List;

public class StringHelper {
	
	public StringHelper() {
		
	}

    public static boolean existString(String stringToCheck) {
        if(stringToCheck != null && stringToCheck.length() > 0) {
        	return true;
        } else {
        	return false;
        }
    }

    public List<String> getListByString(String listString) {
    	List<String> listItems = new ArrayList<String>();
		String partString = "";
		for(int i = 0; i < listString.length(); i++) {
			// Each comma closes the current item and the last character closes the final one, so
			// "ab,,c" gives "ab", "" and "c", "a," gives only "a", and an empty string gives an
			// empty list.
			if(listString.charAt(i) == ',') {
				listItems.add(partString);
				partString = new String();
			} else {
				if(i ==  listString.length()-1) {
					partString += listString.substring(i,i+1);
					listItems.add(partString);
				} else {
					partString += listString.substring(i,i+1);
				}
			}
		}
    
        return listItems;
    }

}
