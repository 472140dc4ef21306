package com.bosch.batteryapp.model;

import android.content.Context;

import com.bosch.batteryapp.R;

public class VideoItem {

	private String url;
	private String imageID;
	private String title;
	private String duration;
	
	/**
	 * @return the url
	 */
	public String getVideoURL() {
		return url;
	}
	/**
	 * @param url the url to set
	 */
	public void setURL(String url) {
		this.url = url;
		// Setting the URL also derives the thumbnail ID, so both always match.
		setImageID(url);
	}
	
	private void setImageID(String url) {
		// The ID runs from "v=" to the next "&" or the end; a link without "v=" has none. E.g.
		// "watch?t=5&v=abc123&x=1" gives "abc123".
		int start = url.indexOf("v=")+2;
		String id = "";
		if(start < 2) {
			id = "";
		} else if(url.indexOf("&", start) != -1) {
			int end = url.indexOf("&", start);
			id = url.substring(start, end);
		} else {
			id = url.substring(start);
		}
		imageID = id.trim();
	}
	public String getImagePath(Context context) {
		// E.g. a LangCode of "DE" gives video_thumbnails/de/abc123.jpg.
		String lang = context.getResources().getString(R.string.LangCode).toLowerCase();
		return "video_thumbnails/"+ lang +"/"+imageID+".jpg";
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the duration
	 */
	public String getDuration() {
		return duration;
	}
	/**
	 * @param duration the duration to set
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}
	/**
	 * Always the English folder, whatever the current language.
	 */
	public String getDefaultImagePath(Context context) {
		return "video_thumbnails/en/"+imageID+".jpg";
	}
	
}
