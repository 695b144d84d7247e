package huda.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.dorlaRio.Helper.OnTaskCompleted;
import com.dorlaRio.Helper.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for displaying audio content.
 * Shows a list of audio articles with titles only.
 */
public class AudioActivity extends Activity implements OnTaskCompleted, AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {
	/** Debug logging enabled */
	private static final boolean D = true;
	/** Log tag */
	private static final String TAG = "AudioActivity";
    
	private LoadMoreListView listView;
    private ArrayAdapter<String> adapter;
    private TextView tvErrConnection;
    /**
     * titles and articles are parallel lists, and index i in both refers to the same item.
     */
    private ArrayList<String> titles;
    private ArrayList<Article> articles;
    /** Current page number for pagination */
    private int page = 1;

	/**
	 * Initializes the audio section list view.
	 *
	 * @param savedInstanceState Saved activity state (not used)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        
        listView = (LoadMoreListView) findViewById(R.id.listView);
        tvErrConnection = (TextView) findViewById(R.id.tvErrConnection);
        tvErrConnection.setVisibility(View.INVISIBLE);
        titles = new ArrayList<String>();
        articles = new ArrayList<Article>();
        // Only titles are bound, into R.id.tvTitle of the azkar_listitem layout.
        adapter = new ArrayAdapter<String>(this, R.layout.azkar_listitem, R.id.tvTitle, titles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnLoadMoreListener(this);
        // Audio items are fetched as articles from the AUDIO category, starting at page 1.
        RequestService(String.format(WebService.GET_ARTICLES, WebService.WEB_SITE, WebService.AUDIO, page));
	}
	
	/**
	 * Initiates asynchronous API request for audio articles.
	 *
	 * @param restAPI The API endpoint URL
	 * @see WebService for async task implementation
	 */
	private void RequestService(String restAPI){
		WebService webService = new WebService(this);
		webService.delegate = this;
		webService.execute(restAPI);	
	}

	/**
	 * Handles API response and populates the list with audio titles.
	 *
	 * @param response The JSON response string from the API
	 */
	@Override
	public void onTaskCompleted(String response) {
		if(D) Log.d(TAG, "response:" + response);
		if(response.isEmpty()){
			tvErrConnection.setVisibility(View.VISIBLE);
			// The failed page is asked for again on the next load-more.
			page--;
			listView.onLoadMoreComplete();
		}else{
			try {
				JSONObject rootObj = new JSONObject(response);      
				JSONArray arrJsonArticles = rootObj.getJSONArray("article");
				for (int i = 0; i < arrJsonArticles.length(); i++) {
					JSONObject jsonObjArticle = arrJsonArticles.getJSONObject(i);
					Article article = new Article();
					article.parseJson(jsonObjArticle);
					// Both lists are appended together, so a click position maps to the right
					// Article.
					titles.add(article.getTitle());
					articles.add(article);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A response that is not the expected JSON shows the same error text.
				tvErrConnection.setVisibility(View.VISIBLE);
			}    	
			adapter.notifyDataSetChanged();
			listView.onLoadMoreComplete();
		}
	}

	/**
	 * Loads more audio items when scrolled to bottom.
	 */
	@Override
	public void onLoadMore() {
		int NoArticles = titles.size();
		if(D) Log.d(TAG, "No Articles=" + NoArticles);
		// Uses the same page size of 10 as ArticlesActivity. A count that is not a multiple of 10
		// ends pagination.
		if(NoArticles % 10 == 0)
			RequestService(String.format(WebService.GET_ARTICLES, WebService.WEB_SITE, WebService.AUDIO, ++page));
		else
			listView.onLoadMoreComplete();
	}

	/**
	 * Handles item clicks and opens the audio in the VideoPlayerActivity.
	 *
	 * @param parent The AdapterView where the click occurred
	 * @param view The view within the AdapterView that was clicked
	 * @param position The position of the item in the adapter's data set
	 * @param id The row id of the item that was clicked
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Article article = articles.get(position);
		Intent intent = new Intent(this, VideoPlayerActivity.class);    	
		// The audio item's intro text is passed to the player as its "url".
		intent.putExtra("url", article.getIntrotext());
		intent.putExtra("title", article.getTitle());
		startActivity(intent);
	}
	
	/**
	 * Handles key press events.
	 * Closes activity when back button is pressed.
	 *
	 * @param keyCode the key code of the pressed key
	 * @param event the key event details
	 * @return true if the event was handled
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	finish();
       }
	   return super.onKeyUp(keyCode, event);
	}
}
