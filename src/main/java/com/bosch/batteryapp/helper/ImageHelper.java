/*
 * Loads an image file from the app assets, decodes it to a bitmap and shows it in the given view;
 * a null or empty path does nothing.
 */
package com.bosch.batteryapp.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {
	
	public static void setAssetImageToView(Context context, ImageView iv, String path) {
		if(StringHelper.existString(path)) {
			AssetManager am = context.getResources().getAssets();
			try {
				InputStream istr = am.open(path);
				Bitmap b = BitmapFactory.decodeStream(istr);
				istr.close();
				iv.setImageBitmap(b);
			} catch (IOException e) {
				// On a missing or unreadable asset the view keeps its previous image.
				System.out.println("Couldn't open IMAGE from assets in DetailView: " + e.toString());
			}
		}
	}
	
}
