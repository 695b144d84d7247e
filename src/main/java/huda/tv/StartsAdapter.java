/*
 * Grid adapter for the stars list. It shows one image cell per Article, loading the article's
 * thumbnail from the site host with Picasso. It holds the caller's list, so rows appear once the
 * caller adds articles and calls notifyDataSetChanged.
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

public class StartsAdapter extends BaseAdapter {
	private static final String TAG = "StartsAdapter";
	private static final boolean D = true;
	private LayoutInflater inflater;
	private Activity activity;
	private ArrayList<Article> articles;

	public StartsAdapter(Activity activity, ArrayList<Article> articles) {
		this.activity = activity;
		// Keeps the caller's list itself, not a copy. StarsActivity appends to this same list, and
		// getCount reads its current size.
		this.articles = articles;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return articles.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns the position and not the Article. StarsActivity looks articles up in its own
		// list by position instead of calling getItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			// A new cell is inflated only when there is no recycled view. A recycled row keeps its
			// views and only gets a new image request.
			rowView = inflater.inflate(R.layout.imagecell, null);
		}
		ImageView imgIcon = (ImageView) rowView.findViewById(R.id.imgIcon);
		String imageURL = String.format("%s/%s", "https://tvchannel.example", articles.get(position).getThumbnail());
		if (D) Log.d(TAG, "imageURL:" + imageURL);
		// The launcher icon shows until the download finishes. Picasso ties each request to its
		// ImageView, so a reused row shows the newest position's image.
		Picasso.get().load(imageURL).placeholder(R.drawable.ic_launcher).into(imgIcon);
		return rowView;
	}
}
