/*
 * Feeds a list view with one row per Article, reading a list held by reference. Entries the owner
 * appends show up after notifyDataSetChanged. Each row reuses a recycled view when one is offered
 * and shows the title and the intro text passed through Helper.RemoveTags.
 */
package huda.tv;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlaRio.Helper.Helper;

import java.util.ArrayList;

// ********************************************************************************************************
// * Building Articles Adapter													 						              					 *
// ********************************************************************************************************

public class AzkarAdapter extends BaseAdapter {
	
	//* Members
	private ArrayList<Article> articles;
	private LayoutInflater inflater;
	private Activity activity;
	
	//* Constructor
	public AzkarAdapter(Activity activity,ArrayList<Article> articles){
		this.activity = activity;
		// The list is stored as given, not copied, so getCount and getView always read its current
		// contents.
		this.articles = articles;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Article; callers look the article up in their own
		// list by that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflate cell
		if (convertView == null) {
			// Inflated only when no recycled row is offered; a reused row has both text views
			// overwritten below, so no old text remains.
			convertView = inflater.inflate(R.layout.azkar_listitem, null);
		}
		
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
		TextView tvIntro = (TextView) convertView.findViewById(R.id.tvIntro);
		
	    
		// Getting article data for the row
		Article article = articles.get(position);
		
		//Setting values
		tvTitle.setText(article.getTitle());
		tvIntro.setText(Helper.RemoveTags(article.getIntrotext()));
		
		return convertView;
	}
	

}
