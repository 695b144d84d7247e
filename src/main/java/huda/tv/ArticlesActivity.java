package huda.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.dorlaRio.Helper.OnTaskCompleted;
import com.dorlaRio.Helper.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for displaying a paginated list of articles from a specific category.
 * Uses LoadMoreListView for pagination support and ArticleAdapter for display.
 */
public class ArticlesActivity extends Activity implements OnTaskCompleted, AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {
	/** Debug logging enabled */
	private static final boolean D = true;
	/** Log tag */
	private static final String TAG = "ArticlesActivity";
    
	/** Category ID for the current article section */
	private String Section;
	/**
	 * Shared with the adapter, so pages appended here show up in the list.
	 */
	private ArrayList<Article> articles;
    private LoadMoreListView listView;
    private ArticleAdapter adapter;
    private TextView tvErrConnection;
    /** Current page number for pagination */
    private int page = 1;

	/**
	 * Initializes the articles list view and starts loading the first page.
	 *
	 * @param savedInstanceState Saved activity state (not used)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);
        
        Intent intent = getIntent();
        Section = intent.getStringExtra("Section");
        listView = (LoadMoreListView) findViewById(R.id.listView);
        tvErrConnection = (TextView) findViewById(R.id.tvErrConnection);
        tvErrConnection.setVisibility(View.INVISIBLE);
        articles = new ArrayList<Article>();
        adapter = new ArticleAdapter(this, articles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnLoadMoreListener(this);
        // Pages start at 1. The int page is formatted into the %s slot.
        RequestService(String.format(WebService.GET_ARTICLES, WebService.WEB_SITE, Section, page));
	}
	
	/**
	 * Initiates asynchronous API request for articles list.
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
	 * Handles the API response and updates the list view.
	 * Parses JSON article array and adds items to the adapter.
	 *
	 * @param response The JSON response string from the API
	 */
	@Override
	public void onTaskCompleted(String response) {
		if(D) Log.d(TAG, "response:" + response);
		// An empty string means every request failed, because WebService swallows network errors.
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
					// Articles are appended, so pages accumulate in request order.
					articles.add(article);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A response that is not the expected JSON shows the same error text.
				tvErrConnection.setVisibility(View.VISIBLE);
			}    	
			// The adapter is notified before the load-more state is cleared, so the new rows are
			// in place when the footer goes away.
			adapter.notifyDataSetChanged();
			listView.onLoadMoreComplete();
		}
	}

	/**
	 * Called when the user scrolls to the bottom of the list.
	 * Loads the next page of articles while every loaded page was full (10 items).
	 */
	@Override
	public void onLoadMore() {
		int NoArticles = articles.size();
		if(D) Log.d(TAG, "No Articles=" + NoArticles);
		// Pages are assumed to hold 10 items. With 20 articles the next request is page 3, while
		// 17 articles means the last page arrived and loading stops. A count of 0 also counts as
		// full, so another page is requested.
		if(NoArticles % 10 == 0)
			RequestService(String.format(WebService.GET_ARTICLES, WebService.WEB_SITE, Section, ++page));
		else
			listView.onLoadMoreComplete();
	}

	/**
	 * Handles item clicks in the list.
	 * Opens the selected article in ArticleActivity.
	 *
	 * @param parent The AdapterView where the click occurred
	 * @param view The view within the AdapterView that was clicked
	 * @param position The position of the item in the adapter's data set
	 * @param id The row id of the item that was clicked
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes articles directly because the adapter shows that list in the same
		// order.
		Article article = articles.get(position);
		Intent intent = new Intent(this, ArticleActivity.class);    	
		// ArticleActivity reads the "id" and "title" extras, and no "url" extra is set here, so
		// the article is fetched by id.
		intent.putExtra("id", article.getId());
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
