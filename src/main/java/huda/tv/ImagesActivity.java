/*
 * Shows one section of media, chosen by the 'id' extra: the value "Images" loads pages of images,
 * and any other value loads pages of videos. Each page is fetched by WebService, and its response
 * comes back through onTaskCompleted. There it is parsed into Image entries, appended to the
 * shared Images list and shown by ImageAdapter two per row. Reaching the end of the list asks for
 * the next page through onLoadMore. A tapped cell comes back through SelectedCell, which opens a
 * detail screen with the item's link.
 */
package huda.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.dorlaRio.Helper.Helper;
import com.dorlaRio.Helper.OnTaskCompleted;
import com.dorlaRio.Helper.WebService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImagesActivity extends Activity implements LoadMoreListView.OnLoadMoreListener,OnTaskCompleted {

	/**
	 * Static, so it is shared by every instance of this activity; onCreate replaces it with a new
	 * empty list and binds the adapter to that instance.
	 */
	public static ArrayList<Image> Images;
	
	protected static final String TAG = "ImagesActivity";
	protected static final boolean D = true;

	private LoadMoreListView listView;
	private ImageAdapter adapter;
	private TextView tvErrConnection;

	private Intent intent;
	private String sectionID;
	/**
	 * One-based page of the last request; raised before each further fetch and stepped back when a
	 * response comes back empty.
	 */
	private int page = 1;

	// GridView Layout
	private TableLayout tbImages;
	private static final int NO_COLUMNS = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images);
		
		// * Get Artilce Section ID
		intent = getIntent();
		sectionID = intent.getStringExtra("id");

		listView = (LoadMoreListView) findViewById(R.id.listView);
		tvErrConnection = (TextView) findViewById(R.id.tvErrConnection);
		tvErrConnection.setVisibility(View.INVISIBLE);
		
		Images = new ArrayList<Image>();
		adapter = new ImageAdapter(this, Images);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		
		String url;
		
		// Any id other than exactly "Images", including one that differs only in case, selects the
		// videos endpoint.
		if (sectionID.equals("Images"))
			// Make Service Request
			url = String.format(WebService.GET_IMAGES,"https://tv-channel.example",page);
		else
			url = String.format(WebService.GET_VIDEOS,"https://tv-channel.example",page);
		
		RequestService(url);
	}
	
	private void RequestService(String url) {
		
		// Invoke Web Service
		WebService task = new WebService(this);
		task.delegate = this;
		task.execute(url);
	}
	
	private void BuildTable(int rows, int columns) {
		// One-based running number of the cell, used as its tag; the click handler subtracts one
		// to get the list index.
		int Count = 0;
		
		for (int i = 1; i <= rows; i++) {
			TableRow tbRow = new TableRow(this);

			/*
			 * set the table row properties
			 */
			TableRow.LayoutParams Tabrow_lp = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
			tbRow.setLayoutParams(Tabrow_lp);

			for (int j = 1; j <= columns; j++) {
				
				Count++;
				
				// dont build more than Images in list
				if (Count > Images.size())
					break;
				
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				RelativeLayout imageCell = (RelativeLayout) inflater.inflate(R.layout.imagecell, null);
				ImageView imgIcon = (ImageView) imageCell.findViewById(R.id.imgIcon);
				
				Image image = Images.get(Count-1);
				String imageURL;
				
				if (sectionID.equals("Images")) {
					imageURL = String.format("%s%s", "https://tv-channel.example",image.getLink());
				} else {
					
					 // Video thumbnails are built on YouTube's image host from the ID that Helper
					 // takes out of the link.
					 String tube = Helper.extractYouTubeIDFromURL(image.getLink());
					 imageURL = String.format("http://img.youtube.com/vi/%s/0.jpg",tube);
				}
				
				if (D) Log.d(TAG,imageURL);
				
				// Load and Cache Image using Picasso Library
				Picasso.get().load(imageURL)
						 .placeholder(R.drawable.ic_launcher)
						 .into(imgIcon);
				
				tbRow.addView(imageCell);
				imageCell.setTag(Count);
				imageCell.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int idx = Integer.parseInt(v.getTag().toString());
						Image image = Images.get(idx-1);
						
						Intent intent;
						
						String section =  ImagesActivity.this.intent.getStringExtra("section");
						sectionID = ImagesActivity.this.intent.getStringExtra("id");
						
						intent = new Intent(ImagesActivity.this, VideoViewActivity.class);
						
						intent.putExtra("id", sectionID);
						intent.putExtra("section", section);
						intent.putExtra("url", image.getLink());
						startActivity(intent);
					}
				});
			}
			tbImages.addView(tbRow);
		}
	}

	@Override
	public void onLoadMore() {
		int items = Images.size();
		
		if (D) Log.d(TAG, "No Images=" + items);
		
		// A new page is requested only when the item count is a multiple of ten. With 20 items the
		// page is raised and fetched, while 23 items just end the load-more state. An empty list,
		// 0 items, also counts and fetches.
		if ((items % 10) == 0){
			
			page = page + 1;

			String url;
			if (sectionID.equals("Images"))
				// Make Service Request
				url = String.format(WebService.GET_IMAGES,"https://tv-channel.example",page);
			else
				url = String.format(WebService.GET_VIDEOS,"https://tv-channel.example",page);
			
			RequestService(url);
		}
		else
			listView.onLoadMoreComplete();
	
	}
	
	@Override
	public void onTaskCompleted(String response) {
		// Parse JSON Response
		
		if (D)
			Log.d(TAG, "response:" + response);
		
		// Key of the JSON array to read, matching the endpoint that onCreate and onLoadMore choose
		// from sectionID.
		String section = sectionID.equals("Images") ? "images" : "videos";
		
		if (!response.isEmpty()) {
			try {
				JSONObject json = new JSONObject(response);
				JSONArray jsonArray = json.getJSONArray(section);

				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Image image = new Image();
					image.parseJson(jsonObject);
					
					// Image links and thumbnails get the host prefixed here, so the adapter and
					// SelectedCell see full URLs; video links are kept as they arrive.
					if (sectionID.equals("Images")) {
						String link = String.format("%s%s", "https://tv-channel.example",image.getLink());
						image.setLink(link);
						String thumbnail = String.format("%s%s", "https://tv-channel.example",image.getThumbnail());
						image.setThumbnail(thumbnail);
					}
					
					Images.add(image);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// A response that is not the expected JSON shows the same error text.
				tvErrConnection.setVisibility(View.VISIBLE);
			}
			
			// Runs even after a parse error, so items added before the failure still show and the
			// load-more state is cleared.
			adapter.notifyDataSetChanged();
			listView.onLoadMoreComplete();
			
		} else {
			// Show Network Problem Message
			tvErrConnection.setVisibility(View.VISIBLE);
			// The failed page is asked for again on the next load-more.
			page = page - 1;
			listView.onLoadMoreComplete();
		}
	}
	
	/**
	 * Called by ImageAdapter with a zero-based index into Images. Images open in ArticleActivity
	 * and videos in VideoViewActivity. Either way the new screen gets the section id, the
	 * 'section' extra passed on unchanged, and the item's link under 'url'.
	 */
	public void SelectedCell(int idx) {
		Intent intent;
		
		if (sectionID.equals("Images"))
			intent = new Intent(ImagesActivity.this, ArticleActivity.class);
		else {
			intent = new Intent(ImagesActivity.this, VideoViewActivity.class);
		}
		
		Image image = Images.get(idx);
		
		String section =  this.intent.getStringExtra("section");
		sectionID = this.intent.getStringExtra("id");
		
		intent.putExtra("id", sectionID);
		intent.putExtra("section", section);
		intent.putExtra("url", image.getLink());
		startActivity(intent);
	}
}
