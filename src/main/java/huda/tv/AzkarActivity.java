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
 * Screen listing the articles of category 136, loaded ten per page through LoadMoreListView; a
 * scroll past the end fetches the next page.
 */
public class AzkarActivity extends Activity implements OnTaskCompleted,AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {
	
	private static final String TAG = "AzkarActivity";
	
	private static final boolean D = true;
	private LoadMoreListView listView;
	private ArrayList<Article> articles;
	private AzkarAdapter adapter;
	private TextView tvErrConnection;
	/**
	 * One-based page number of the last request; onLoadMore raises it before each further fetch,
	 * and a failed request steps it back.
	 */
	private int page = 1;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_azkar);
		
		listView = (LoadMoreListView)findViewById(R.id.listView);
		tvErrConnection = (TextView) findViewById(R.id.tvErrConnection);
		tvErrConnection.setVisibility(View.INVISIBLE);
		
		articles = new ArrayList<Article>();
		adapter = new AzkarAdapter(this,articles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnLoadMoreListener(this);
		
		// Make Service Request
		String url = String.format(WebService.GET_ARTICLES,"https://tv-channel.example",WebService.AZKAR,page);
		RequestService(url);
	}

	private void RequestService(String url) {
		
		// Invoke Web Service
		WebService task = new WebService(this);
		task.delegate = this;
		task.execute(url);
	}
	
	@Override
	public void onTaskCompleted(String response) {
		// Parse JSON Response
		if (D)
			Log.d(TAG, "response:" + response);
		
		// Only a non-empty response counts as success. An empty one shows the connection message,
		// leaves the list as it is, and the failed page is asked for again on the next load-more.
		if (!response.isEmpty()){
			// If parsing throws partway, articles added before the failure stay, and the list is
			// still refreshed and load-more is released below.
			try {
				JSONObject json = new JSONObject(response);
				JSONArray jsonArray = json.getJSONArray("article");
				
				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Article article = new Article();
					article.parseJson(jsonObject);
					articles.add(article);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// A response that is not the expected JSON shows the same error text.
				tvErrConnection.setVisibility(View.VISIBLE);
			}
			
			adapter.notifyDataSetChanged();
			listView.onLoadMoreComplete();
		}else {
			// Show Network Problem Message
			tvErrConnection.setVisibility(View.VISIBLE);
			page = page - 1;
			listView.onLoadMoreComplete();
		}
		
	}

	@Override
	public void onLoadMore() {
		int items = articles.size();
		
		if (D) Log.d(TAG, "No Articles=" + items);
		
		// Another page is fetched only when the count is a multiple of ten, e.g. 20 items requests
		// page 3 while 17 stops. An empty list (0) also requests the next page.
		if ((items % 10) == 0){
			
			page = page + 1;
			
			String url = String.format(
					WebService.GET_ARTICLES,
					"https://tv-channel.example",
					WebService.AZKAR,
					page);
			
			RequestService(url);
		}
		else
			listView.onLoadMoreComplete();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// The activity is finished before the event is passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		
		return super.onKeyUp(keyCode, event);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ZekrActivity reads the zekr from its asset named after the title.
		Intent intent = new Intent(this, ZekrActivity.class);
		intent.putExtra("title", articles.get(position).getTitle());
		startActivity(intent);
	}
}
