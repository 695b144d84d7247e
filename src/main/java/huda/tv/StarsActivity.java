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
 * A paged list of one section's articles. Page 1 loads in onCreate, and later pages load as the
 * list asks for more.
 */
public class StarsActivity extends Activity implements OnTaskCompleted, AdapterView.OnItemClickListener,
		LoadMoreListView.OnLoadMoreListener {

	private static final boolean D = true;
	private static final String TAG = "StarsActivity";
	private ArrayList<Article> articles;
	private LoadMoreListView listView;
	private TextView tvErrConnection;
	private StartsAdapter adapter;
	/**
	 * Starts at 1, is incremented before each further request and stepped back when it fails.
	 */
	private int page = 1;
	private String Section;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stars);

		// get data
		Intent intent = getIntent();
		// The section id comes from the caller and is reused for every page, e.g.
		// catid=125&page=1.
		Section = intent.getStringExtra("Section");

		// ui
		listView = (LoadMoreListView) findViewById(R.id.listView);
		tvErrConnection = (TextView) findViewById(R.id.tvErrConnection);
		tvErrConnection.setVisibility(View.INVISIBLE);

		// adapter
		articles = new ArrayList<Article>();
		adapter = new StartsAdapter(this, articles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnLoadMoreListener(this);

		// request
		String url = String.format(WebService.GET_ARTICLES, "https://tvchannel.example", Section, page);
		RequestService(url);
	}

	private void RequestService(String url) {
		WebService webService = new WebService(this);
		webService.delegate = this;
		webService.execute(url);
	}

	@Override
	public void onTaskCompleted(String result) {
		Log.d(TAG, "response:" + result);
		// An empty response shows the error text. The list stays unchanged, and the failed page is
		// asked for again on the next load-more.
		if (result.isEmpty()) {
			tvErrConnection.setVisibility(View.VISIBLE);
			page = page - 1;
			listView.onLoadMoreComplete();
		} else {
			// build
			try {
				JSONObject obj = new JSONObject(result);
				JSONArray articleArray = obj.getJSONArray("article");
				for (int i = 0; i < articleArray.length(); i++) {
					JSONObject item = articleArray.getJSONObject(i);
					Article article = new Article();
					article.parseJson(item);
					articles.add(article);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A response that is not the expected JSON shows the same error text.
				tvErrConnection.setVisibility(View.VISIBLE);
			}
			// refresh UI
			adapter.notifyDataSetChanged();
			listView.onLoadMoreComplete();
		}
	}

	@Override
	public void onLoadMore() {
		int items = articles.size();
		Log.d(TAG, "No Articles=" + items);

		// request the next page only while the previous pages came back full
		if (items % 10 == 0) {
			page = page + 1;
			String url = String.format(WebService.GET_ARTICLES, "https://tvchannel.example", Section, page);
			RequestService(url);
		} else {
			listView.onLoadMoreComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes articles directly, because the adapter shows them in the same
		// order.
		Article article = articles.get(position);

		Intent intent = new Intent(StarsActivity.this, ArticleActivity.class);
		intent.putExtra("id", article.getId());
		intent.putExtra("title", article.getTitle());
		startActivity(intent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyUp(keyCode, event);
	}

}
