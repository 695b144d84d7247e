/*
 * Lays images out two per list row: the row count is the image count halved and rounded up, and
 * row n shows images 2n and 2n+1. Thumbnails load through Picasso with the launcher icon as
 * placeholder. A tap on either cell reports that image's zero-based index to the hosting
 * ImagesActivity through SelectedCell.
 */
package huda.tv;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

// ********************************************************************************************************
// * Building Image GridView Adapter										 															 *
// ********************************************************************************************************

public class ImageAdapter extends BaseAdapter{
	
	private static final String TAG = "ImageAdapter";
	
	// flag for Logging
	private static final boolean D = true;
	
	// Private Members
	private Activity activity;
	/**
	 * Cells per row; getCount divides by it and getView multiplies by it, but getView fills only
	 * the two views imgThumb_01 and imgThumb_02.
	 */
	private static final int NO_CELL = 2;
	
	private ArrayList<Image> images;
	private LayoutInflater inflater;
	
	public ImageAdapter(Activity activity, ArrayList<Image> images) {
		this.activity = activity;
		this.images = images;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		
		// Rounds up, e.g. 7 images give 4 rows, the last with only the seventh image.
		return (images.size() + NO_CELL - 1) / NO_CELL;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflate cell
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_listitem, null);
		}
		
		// Index of the row's first image; for row 3 it is 6, so the row shows images 6 and 7.
		int idx = position * NO_CELL;
		
		ImageView imgThumb_01 = (ImageView)convertView.findViewById(R.id.imgThumb_01);
		ImageView imgThumb_02 = (ImageView)convertView.findViewById(R.id.imgThumb_02);
		
		// Listeners are set on every call, so a recycled row always reports the indexes of the row
		// it now shows. The cast needs the adapter to be built by an ImagesActivity, or the tap
		// throws ClassCastException.
		imgThumb_01.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					ImagesActivity imagesActivity = (ImagesActivity) ImageAdapter.this.activity;
					imagesActivity.SelectedCell(idx);
				}
		});
		
		imgThumb_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				ImagesActivity imagesActivity = (ImagesActivity) ImageAdapter.this.activity;
				imagesActivity.SelectedCell(idx+1);
			}});
		
		// Getting values
		Image image01 = images.get(idx);
		// The last row of an odd count has no second image, and its cell is hidden.
		boolean hasImage02 = idx + 1 < images.size();
		imgThumb_02.setVisibility(hasImage02 ? View.VISIBLE : View.INVISIBLE);
		
		if (D) Log.d(TAG, "position:" + position);
		if (D) Log.d(TAG, "imageURL01:" + image01.getThumbnail());
		
		// Setting values
		Picasso.get().load(image01.getThumbnail())
				     .placeholder(R.drawable.ic_launcher)
				     .into(imgThumb_01);
		
		// Skipped for the hidden cell, so images.get never reads past the end of the list.
		if (hasImage02) {
			Image image02 = images.get(idx+1);
			if (D) Log.d(TAG, "imageURL02:" + image02.getThumbnail());
			Picasso.get().load(image02.getThumbnail())
			.placeholder(R.drawable.ic_launcher)
		    .into(imgThumb_02);
		}

		return convertView;
	}

}
