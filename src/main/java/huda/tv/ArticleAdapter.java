package huda.tv;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaRio.Helper.Helper;
import com.dorlaRio.Helper.WebService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Custom adapter for displaying articles in a ListView.
 * Uses Picasso library for image loading.
 */
public class ArticleAdapter extends BaseAdapter {
	/* Local Constants */
	/** Debug logging enabled flag */
	private static final boolean D = true;
	/** Log tag for debugging */
	private static final String TAG = "ArticleAdapter";

	/** Activity context for layout inflation */
	private Activity activity;
	/**
	 * Obtained from the activity's system service. Rows are inflated with a null parent.
	 */
	private LayoutInflater inflater;
	/** List of articles to display */
	private ArrayList<Article> articles;

	/**
	 * Constructs the adapter with activity context and article list.
	 *
	 * @param activity Activity context for layout inflation
	 * @param articles ArrayList of Article objects to display
	 */
	public ArticleAdapter(Activity activity, ArrayList<Article> articles) {
		this.activity = activity;      
		// The caller's list is kept by reference, not copied, so items added there appear after
		// notifyDataSetChanged.
		this.articles = articles;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
    	
	/**
	 * Returns the number of articles in the list.
	 *
	 * @return The total count of articles
	 */
	@Override
	public int getCount() {
		return articles.size();
	}

	/**
	 * Returns the position as the item (simple implementation).
	 *
	 * @param position The position of the item
	 * @return The position as an Object
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position, not the Article. Callers read their own list by position instead.
		return position;
	}

	/**
	 * Returns the position as the ID.
	 *
	 * @param position The position of the item
	 * @return The position as a long
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
    
	/**
	 * Creates or reuses a view for each list item.
	 *
	 * Loads article data into the view and uses Picasso to
	 * asynchronously load the thumbnail image.
	 *
	 * @param position Position of the item in the list
	 * @param convertView Reusable view (may be null for first-time creation)
	 * @param parent Parent view group
	 * @return The configured view for this list item
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
        // A recycled row is reused as is, and only its texts and image are rebound below.
        if (convertView == null)
            view = inflater.inflate(R.layout.stars_listitem, null);
        TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        TextView tvIntro = (TextView)view.findViewById(R.id.tvIntro);
        ImageView imgThumb = (ImageView)view.findViewById(R.id.imgThumbnail);
        
        Article article = articles.get(position);
        tvTitle.setText(article.getTitle());
        // HTML in the intro text is reduced to plain text, with <br> kept as line breaks.
        tvIntro.setText( Helper.RemoveTags(article.getIntrotext()));
        
        String imageURL = String.format("%s/%s", WebService.WEB_SITE, article.getThumbnail());
    	if(D) Log.d(TAG, "imageURL:" + imageURL);

    	// The launcher icon is shown until the image loads. Loading into a recycled ImageView
    	// replaces Picasso's earlier request for it.
    	Picasso.get().load(imageURL)
                .placeholder(R.drawable.ic_launcher)
                .into(imgThumb);
        return view;
	}

}
