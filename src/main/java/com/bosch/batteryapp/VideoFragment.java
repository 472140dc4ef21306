/*
 * Shows the same video list as VideoActivity, as a fragment inside a host
 * SherlockFragmentActivity. onCreate sets the host's action bar. onCreateView reads the videos
 * from the database and adds one tagged row per video to its own inflated layout. A row click
 * opens the trimmed video URL in a viewer when a network is active, and otherwise shows an
 * InfoDialog through the host's fragment manager.
 */
package com.bosch.batteryapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.bosch.batteryapp.Dialog.InfoDialog;
import com.bosch.batteryapp.constants.FMConstants;
import com.bosch.batteryapp.db.DB;
import com.bosch.batteryapp.helper.ImageHelper;
import com.bosch.batteryapp.model.VideoItem;

import java.util.ArrayList;

public class VideoFragment extends SherlockFragment implements View.OnClickListener {
	private ArrayList<VideoItem> mVideos;
	private SherlockFragmentActivity mContext;


	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity is kept and used for the action bar, the database, image loading, the
		// connectivity check and the dialog.
		mContext= this.getSherlockActivity();
		
		mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		
		mContext.getSupportActionBar().setTitle(R.string.videoInstruction);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.video_activity, null);
		// The rows are rebuilt, and the videos re-read from the database, each time the view is
		// created.
		addVideoItemsToView(v, inflater);
		return v;
		}


	private void addVideoItemsToView(View v, LayoutInflater inflater) {
		DB db = new DB(mContext); 
		mVideos = db.getVideoData();
		int countVideoItems = mVideos.size();

		// No rows are added when the database returns no videos.
		if (countVideoItems > 0) {
			LinearLayout parentView = (LinearLayout) v
					.findViewById(R.id.video_activity_main_content);

			for (int i = 0; i < countVideoItems; i++) {
				ViewHolder holder = new ViewHolder();
				holder.view = inflater.inflate(
						R.layout.video_activity_item, null);
				holder.image = (ImageView) holder.view
						.findViewById(R.id.video_act_item_image);
				holder.title = (TextView) holder.view
						.findViewById(R.id.video_act_item_header);
				holder.duration = (TextView) holder.view
						.findViewById(R.id.video_act_item_duration);

				setDataToView(holder, i);

				parentView.addView(holder.view);
			}
		}

	}

	private void setDataToView(ViewHolder holder, int pos) {
		// The index is stored as an Integer tag; onClick casts it back to pick the item from
		// mVideos.
		holder.view.setTag(pos);

		VideoItem videoItem = mVideos.get(pos);

		ImageHelper.setAssetImageToView(mContext, holder.image,
				videoItem.getImagePath(mContext));

		holder.title.setText(videoItem.getTitle());
		holder.duration.setText(videoItem.getDuration());
		holder.view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {


		boolean isConnected = this.hasDeviceInternet();

		if (isConnected) {

			int pos = (Integer) v.getTag();
			VideoItem videoItem = mVideos.get(pos);
			String url = videoItem.getVideoURL();
			// Trimming keeps surrounding whitespace out of the parsed Uri.
			url = url.trim();
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);

		} else {
			
			InfoDialog dialog = InfoDialog.newInstance(mContext);
	        // The dialog goes to the host's fragment manager under FRAG_DIALOG.
	        dialog.show(mContext.getSupportFragmentManager(), FMConstants.FRAG_DIALOG);

		}
	}

	public boolean hasDeviceInternet() {
		boolean res = false;
		ConnectivityManager connManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result means no active network, so the method returns false; otherwise it returns
		// the network's connected state.
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			res = networkInfo.isConnected();
		}
		return res;
	}
	
	
	class ViewHolder {
		View view;
		ImageView image;
		TextView title;
		TextView duration;
		int positionOfVideo;
	}
	
}
