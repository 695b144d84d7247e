/*
 * Feeds icon drawables to a list view as bare ImageViews. The count and items read the icon list
 * given to the constructor, by position. getView reuses a recycled ImageView when there is one, or
 * builds a padded one, and then sets the icon for that row.
 */
package huda.tv;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Rows of the sliding menu: one icon a row, in the order of the list.
 */
public class MenuAdapter extends BaseAdapter {
	/**
	 * The activity is the context for each new ImageView and the source of the screen density.
	 */
	private Activity activity;
	private ArrayList<Drawable> icons;

	public MenuAdapter(Activity activity, ArrayList<Drawable> icons) {
		this.activity = activity;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return icons.size();
	}

	@Override
	public Object getItem(int position) {
		return icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids follow the order of the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever returns ImageViews for recycling.
		ImageView imgIcon = (ImageView) convertView;
		if (imgIcon == null) {
			imgIcon = new ImageView(activity);
			// 8 dp in pixels: at density 2.0 this is 16 px on each side; the int cast truncates,
			// so density 1.5 gives 12.
			int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
			imgIcon.setPadding(padding, padding, padding, padding);
		}
		imgIcon.setImageDrawable(icons.get(position));
		return imgIcon;
	}
}
