package huda.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dorlaRio.Helper.Helper;
import com.dorlaRio.Helper.OnTaskCompleted;
import com.dorlaRio.Helper.WebService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for displaying article content in a WebView.
 *
 * Loads article HTML content from the backend API or loads external URLs
 * directly in the WebView. Also handles special cases like SoundCloud.
 * Provides navigation (back button) and sharing functionality.
 *
 * Two modes of operation:
 * 1. URL mode: Load a specific URL directly (external articles)
 * 2. Article ID mode: Fetch article content from API and render as HTML
 *
 * Special handling:
 * - SoundCloud page loaded from assets
 * - Relative image URLs converted to absolute
 * - Share functionality strips HTML tags
 *
 * @see WebService for API communication
 * @see Helper#RemoveTags for text conversion
 */
public class ArticleActivity extends Activity implements OnTaskCompleted, View.OnClickListener {
	/** Debug logging enabled */
	private static final boolean D = true;
	/** Log tag */
	private static final String TAG = "ArticleActivity";
	/** Unique article identifier */
	private String articleID;
	/** External URL to load (if provided) */
	private String url;
	/**
	 * Stays null until the API response arrives. onClick checks for null, so sharing before the
	 * article loads sends an empty body.
	 */
	private Article article;
	/** WebView for displaying article content */
	private WebView webView;
	/** TextView for error message */
	private TextView tvErrConnection;

	/**
	 * Initializes the article view and loads content.
	 *
	 * Content loading strategy (in priority order):
	 * 1. If URL is provided, load it directly in WebView
	 * 2. If articleID is "SoundCloud", load from assets with special handling
	 * 3. Otherwise, fetch article content from API and render as HTML
	 *
	 * Sets up UI event listeners and configures WebView.
	 *
	 * @param savedInstanceState Saved activity state (not used)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		InitUI();
		
		Intent intent = getIntent();
		// May be null when a "url" extra is given. In that case url takes priority and articleID
		// is not read.
		articleID = intent.getStringExtra("id");
		String articleTitle = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(articleTitle);
		
		tvErrConnection = (TextView) findViewById(R.id.tvErrConnection);
		tvErrConnection.setVisibility(View.INVISIBLE);
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		Button btnPrint = (Button) findViewById(R.id.btnPrint);
		Button btnShare = (Button) findViewById(R.id.btnShare);
		btnBack.setOnClickListener(this);
		btnPrint.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnPrint.setVisibility(View.INVISIBLE);


		// When url is null, articleID must be present, or the equals call below throws.
		if(url != null){
			webView.loadUrl(url);
		}else{
			// "SoundCloud" is a reserved id that never reaches the API. The same check in onClick
			// picks the audio page link for sharing.
			if(articleID.equals("SoundCloud")) {
				String html = Helper.readAssets( this, "SoundCloud.html");
				webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
				webView.loadUrl("https://soundcloud.com/examplechannel");
			}
			else{
				 // Any other id is fetched through GET_ARTICLE, and the response is handled in
				 // onTaskCompleted.
				 RequestService(String.format(WebService.GET_ARTICLE, WebService.WEB_SITE, articleID));
			}
		}		
	}
	
	/**
	 * Pauses the WebView and closes the activity when it is no longer in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		// Any pause ends this screen, including opening the share target from btnShare, so
		// returning goes back to the previous screen.
		finish();
	}
	
	/**
	 * Initiates asynchronous API request for article content.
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
	 * Configures WebView settings and client.
	 *
	 * - Transparent background
	 * - 100% initial scale
	 * - Built-in zoom controls enabled
	 * - JavaScript enabled
	 * - Plain WebViewClient so links open inside the WebView
	 */
	private void InitUI() {
	    // WebView initialization
		webView = (WebView)findViewById(R.id.webView);
		// Fully transparent, so the layout background shows behind the article.
		webView.setBackgroundColor(Color.TRANSPARENT);
		// An initial scale of 100 means 100 percent.
		webView.setInitialScale(100);
		webView.getSettings().setBuiltInZoomControls(true);	
		webView.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient, links open inside this WebView instead of an external
		// browser.
		webView.setWebViewClient(new WebViewClient());
	}

	/**
	 * Handles the API response with article content.
	 *
	 * Extracts HTML content and renders it in the WebView:
	 * 1. Parses JSON response
	 * 2. Extracts article intro and full text
	 * 3. Prepends featured image to content
	 * 4. Fixes relative image URLs (src="images/ -> absolute site URL)
	 * 5. Loads HTML with center alignment
	 *
	 * @param response The JSON response string from the API
	 */
	@Override
	public void onTaskCompleted(String response) {
		if(D) Log.d(TAG, "response:" + response);
		if(response.isEmpty())
			tvErrConnection.setVisibility(View.VISIBLE);
		else{
			// One Article is reused for every element of the array, so the last element parsed
			// wins.
			article = new Article();
			try {
				JSONObject rootObj = new JSONObject(response);      
				JSONArray arrJsonArticles = rootObj.getJSONArray("article");
				for (int i = 0; i < arrJsonArticles.length(); i++) {
					JSONObject jsonObjArticle = arrJsonArticles.getJSONObject(i);
					article.parseJson(jsonObjArticle);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A response that is not the expected JSON shows the same error text.
				tvErrConnection.setVisibility(View.VISIBLE);
				return;
			}
			
			String text = article.getIntrotext() + article.getFulltext();
			
			String htmlImg = String.format("<body align='center'><img src='%s'><br><div style='color:#F58910'>%s</div></body>", 
					String.format("%s/%s", WebService.WEB_SITE, article.getThumbnail()),
					text.split("src=\"images/").length > 1 ? 
					text.replaceAll("src=\"images/", "src=\"https://channel.example/images/") : text);
			
			// An empty base URL is passed, which is why image sources must already be absolute.
			webView.loadDataWithBaseURL("", htmlImg, "text/html", "UTF-8", "");	
		}
	}

	/**
	 * Handles button clicks for back navigation and sharing.
	 *
	 * Back button: Closes this activity
	 * Share button: Opens Android share dialog with article content
	 *
	 * For shared content:
	 * - URL mode: Share the article URL
	 * - SoundCloud: Share the site's audio page URL
	 * - Article mode: Share article title and text (HTML tags stripped)
	 *
	 * @param view The clicked button
	 */
	public void onClick(View view) {
		// The share body is built on every click, including btnBack, where it goes unused.
		String shareBody = "";
		if(url != null){
			shareBody = String.format("from %s app \r\n%s", getString(R.string.app_name), url);
		}else{
			if(articleID.equals("SoundCloud")) {
				String url = String.format("%s/multimedia/audio", WebService.WEB_SITE);
				shareBody = String.format("from %s app \r\n%s", getString(R.string.app_name), url);
			}
			else if(article != null){
				String url = String.format("%s/index.php?option=com_content&view=article&id=%s",
						WebService.WEB_SITE, articleID);
				
				// Build body
				String text = String.format("%s\r\n\r\n%s%s\r\n\r\n from %s app \r\n%s", article.getTitle(), article.getIntrotext(), article.getFulltext(), getString(R.string.app_name), url);
				// RemoveTags turns <br> into "\r\n" and drops every other tag, so plain text is
				// shared.
				shareBody = Helper.RemoveTags(text);
			}
		}
		switch (view.getId()) {
		case R.id.btnBack:
			finish();		
			break;
		case R.id.btnShare:				
			// Setup share intent
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			// Add data to the intent, the receiving app will decide what to do with it.
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			
			Intent chooser = Intent.createChooser(shareIntent, getString(R.string.share));

			startActivity(chooser);
			break;
		}
	}
	
	/**
	 * Handles hardware back button press.
	 *
	 * If WebView has history, navigate back in WebView.
	 * Otherwise, close the activity.
	 *
	 * @param keyCode the key code of the pressed key
	 * @param event the key event details
	 * @return true if the event was handled
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is handled on key down and true is returned, so the default back handling does not
	    // also run. WebView history is walked first.
	    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
	        if (webView.canGoBack()) {
	        	webView.goBack();
	        } else {
	            finish();
	        }
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}
}
