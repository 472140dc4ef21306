/*
 * Helpers for product-line display: two methods build a resource field name from text and read it
 * from R.drawable by reflection, and one maps a product code to its technical info string through
 * getNumberOfProductLine. When no field matches, the resource ID stays 0 and the result is null.
 */
package com.bosch.batteryapp.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bosch.batteryapp.R;

import java.util.Arrays;
import java.util.List;

public class HelperClass {

    /**
     * Returns the product line icon
     *
     * @param productLineText
     *            name of the product line
     * @param context
     *            the context that is needed to load the product line icon
     */
    public static Drawable getProductLineIcon(String productLineText,
                                              Context context) {

        Drawable productLineIcon = null;
        // Only text of exactly two space-separated words is used, and its first word, lowercased,
        // names the drawable: "S5 Line" reads R.drawable.s5, while "S5" or "S5 EFB Line" return
        // null.
        String[] substr = productLineText.split(" ");
        if (substr.length == 2) {
            Class<R.drawable> imagePath = R.drawable.class;
            int resID = 0;
            String iconString = substr[0].toLowerCase();
            try {
                resID = imagePath.getField(iconString).getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (resID != 0) {
                productLineIcon = context.getResources().getDrawable(resID);
            }
        }
        return productLineIcon;
    }

    public static Drawable getDummyImage(String productLineText, Context context){
        Drawable dummyImage = null;
        Class<R.drawable> imagePath = R.drawable.class;
        int resID = 0;
        // For "S4" this reads the field s4_dummy.
        String iconString = productLineText.toLowerCase() + "_dummy";
        try {
            resID = imagePath.getField(iconString).getInt(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (resID != 0) {
            dummyImage = context.getResources().getDrawable(resID);
        }
        return dummyImage;
    }

    public String getStringForTechnicalInfo(String productAbbrev, Activity act) {
        String result = "";
        int productNumber = getNumberOfProductLine(productAbbrev);

        switch(productNumber){
            case 3:
                result = act.getResources().getString(R.string.Info_S3);
                break;
            case 4:
                result = act.getResources().getString(R.string.Info_S4);
                break;
            case 5:
                if(productAbbrev.equals("S5")) {
                    result = act.getResources().getString(R.string.Info_S5);
                } else if(productAbbrev.equals("S5EFB")){
                    result = act.getResources().getString(R.string.Info_S5EFB);
                }
                break;
            case 6:
                result = act.getResources().getString(R.string.Info_S6);
                break;
        }
        return result;
    }

    public int getNumberOfProductLine(String product){
        int productNumberInteger = 0;

        product.trim();
        try {
            // The line number is the second character, so "S5EFB" gives 5; a non-digit there gives
            // 0, and a string shorter than two characters throws StringIndexOutOfBoundsException,
            // which is not caught.
            Integer.parseInt(product.substring(1, 2));
            productNumberInteger = Integer.valueOf(product.substring(1, 2));
        }
        catch (NumberFormatException nfe){
            System.out.println("String is not a number");
        }
        return productNumberInteger;
    }

    public static String formatedOrderNumber(String orderNumberText) {
        String newOrderNumberText = orderNumberText.substring(0, 1);
        for (int i = 1; i < orderNumberText.length(); i++) {
            // A space goes before positions 1, 4, 7 and so on, so the first character stands alone
            // and the rest form groups of three: "1234567" becomes "1 234 567". An empty input
            // throws at substring(0, 1).
            if (i % 3 == 1) {
                newOrderNumberText += " ";
            }
            newOrderNumberText += orderNumberText.charAt(i);
        }
        return newOrderNumberText;
    }

    public List<String> getListByString(String listString) {
        String[] commaSeparated = listString.split(",");
        return Arrays.asList(commaSeparated);
    }

}
