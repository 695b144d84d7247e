package com.dorlaRio.Helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import huda.tv.Article;
import huda.tv.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AsyncTask for making REST API calls to the website backend.
 *
 * This class performs network operations on a background thread, preventing
 * the UI from blocking during API calls.
 *
 * Key responsibilities:
 * - Make HTTP GET requests to the webservices API
 * - Display progress dialog during API calls
 * - Return JSON responses as strings
 * - Special handling for live stream URL extraction
 *
 * Usage pattern:
 * <pre>
 * WebService service = new WebService(this);
 * service.delegate = this;  // Set callback (or the WebService handles it directly)
 * service.execute(url);
 * </pre>
 *
 * API Endpoints:
 * - GET_MENU: Navigation menu structure
 * - GET_ARTICLES: Article listing (paginated)
 * - GET_ARTICLE: Single article by ID
 * - GET_VIDEOS: Video listing (paginated)
 * - GET_IMAGES: Image listing (paginated)
 *
 * @see OnTaskCompleted for callback interface
 * @see Article for data model
 */
public class WebService extends AsyncTask<String, Void, String> {
	/* Constants for Website & WebServices */
	/** Debug logging enabled flag */
	private static final boolean D = true;
	/** Log tag for WebService */
	private static final String TAG = "WebService";

	/* API Endpoint URL Templates (use String.format() with appropriate values) */
	/**
	 * Menu endpoint: %s = base URL
	 */
	public static final String GET_MENU = "%s/index.php?option=com_webservices&task=services.getMenu&format=json";
	/**
	 * Articles endpoint: %s = base URL, %s = category ID, %s = page number
	 */
	public static final String GET_ARTICLES = "%s/index.php?option=com_webservices&task=services.getArticles&format=json&catid=%s&page=%s";
	/**
	 * Single article endpoint: %s = base URL, %s = article ID
	 */
	public static final String GET_ARTICLE = "%s/index.php?option=com_webservices&task=services.getArticles&format=json&id=%s";
	/**
	 * Videos endpoint: %s = base URL, %s = page number
	 */
	public static final String GET_VIDEOS = "%s/index.php?option=com_webservices&task=services.getVideos&format=json&page=%s";
	/**
	 * Images endpoint: %s = base URL, %s = page number
	 */
	public static final String GET_IMAGES = "%s/index.php?option=com_webservices&task=services.getImages&format=json&page=%s";
	/* Article/Category IDs for different content sections */
	/** Azkar category ID */
	public static final String AZKAR = "136";
	/** Articles AQ category ID */
	public static final String ARTICLES_AQ = "105";
	/** Articles MT category ID */
	public static final String ARTICLES_MT = "106";
	/** Articles PM category ID */
	public static final String ARTICLES_PM = "107";
	/** Articles WII category ID */
	public static final String ARTICLES_WII = "108";
	/** Articles WIIO category ID */
	public static final String ARTICLES_WIIO = "109";
	/** Audio category ID */
	public static final String AUDIO = "137";
	/** Program news category ID */
	public static final String PROGRAMS_NEWS = "124";
	/** Program stars category ID */
	public static final String PROGRAMS_STARS = "125";
	/** New programs category ID */
	public static final String PROGRAMS_NEW = "126";
	/** Program presenters category ID */
	public static final String PROGRAMS_PRESE = "127";
	/** Program schedule category ID */
	public static final String PROGRAMS_SCHEDULE = "140";
	/** Stars articles category ID (same value as PROGRAMS_STARS) */
	public static final String STARS_ARTICLES = "125";
	/** Special article ID containing the live stream URL (id=1638) */
	public static final String LIVE_STREAM = "1638";


	/** Activity context for displaying progress dialog */
	private Activity context;
	/** Progress dialog shown during API calls */
	private ProgressDialog mDialog;

	/** Callback to notify completion of async operation */
	public OnTaskCompleted delegate = null;

	/** Base URL for the website and API */
	public final static String WEB_SITE = "https://channel.example";
	/** Live stream embed URL, initialized to static URL but updated from API */
	public static String LIVE_STREAMING = "https://yowi.tv/embed/examplechannel";

	/**
	 * Constructor initializes the async task with activity context.
	 *
	 * @param context The activity requesting the API call, used for progress dialog
	 */
	public WebService(Activity context){
		// This must be an Activity, because onPreExecute builds the progress dialog and reads the
		// loading string from it.
		this.context = context;
	}
	

	/**
	 * Fetches and parses the live stream URL from the API.
	 *
	 * The URL is stored in the static LIVE_STREAMING variable.
	 * The API returns an article with id=1638 containing the live stream URL in its intro text.
	 *
	 * @param activity The activity context for async execution
	 * @see WebService#onTaskCompleted for URL extraction logic
	 */
	public static void getLiveStreamLink(Activity activity){
		// No delegate is set here, so onPostExecute routes the response to the private
		// onTaskCompleted, which updates LIVE_STREAMING.
		WebService webService;
		String liveStreamUrl = String.format(WebService.GET_ARTICLE, WebService.WEB_SITE, WebService.LIVE_STREAM);
		webService = new WebService(activity);
		// The update is asynchronous. Code that reads LIVE_STREAMING before the task finishes sees
		// the default embed URL.
		webService.execute(liveStreamUrl);
	}

	/**
	 * Called before the background task starts.
	 *
	 * Creates and shows a progress dialog with a loading message.
	 * The dialog is not cancelable to prevent users from dismissing it.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();    
		// Each instance creates its own dialog. AsyncTask allows only one execute per instance, so
		// this runs once.
		if (mDialog == null) {
			mDialog = new ProgressDialog(context);
			mDialog.setMessage(context.getString(R.string.loading));
			// The dialog cannot be dismissed by the user. It stays on screen until onPostExecute
			// dismisses it.
			mDialog.setCancelable(false);
			mDialog.show();
		} 
	}
	
	/**
	 * Called to update progress during background execution.
	 *
	 * @param params Progress update parameters (unused)
	 */
	@Override
	protected void onProgressUpdate(Void... params) {
		super.onProgressUpdate(params);
		
	}

	/**
	 * Performs the HTTP requests on a background thread.
	 *
	 * This method:
	 * 1. Makes HTTP GET requests to each of the provided URLs
	 * 2. Reads each response line by line
	 * 3. Appends all lines into a single string
	 * 4. Prints exceptions and continues with what was read so far
	 *
	 * @param params Array of API URLs to request
	 * @return The concatenated response string, empty if nothing could be read
	 */
	@Override
	protected String doInBackground(String... params) {
		// All URLs in params are fetched in order and their bodies are joined into one string with
		// no separator.
		StringBuilder strBuilder= new StringBuilder();
		
		for(String restAPI : params) {
			if(D) Log.d(TAG, "restAPI:" + restAPI);
			HttpURLConnection urlConnection = null;
			BufferedReader reader = null;
			String line;
			try{			
				URL url = new URL(restAPI);
				urlConnection = (HttpURLConnection) url.openConnection();
				InputStream inputStream = urlConnection.getInputStream();
				reader = new BufferedReader(new InputStreamReader(inputStream));
				// readLine drops line terminators, so multi-line JSON is joined into a single
				// line.
				while ((line = reader.readLine()) != null) {
					strBuilder.append(line);
				}
				reader.close();
			}catch(Exception e){
				// A failing URL is only printed and the loop moves on. If every request fails, the
				// result is "", which the callers treat as a connection error.
				e.printStackTrace();
			}finally{
				if(urlConnection != null)
					urlConnection.disconnect();
			}
		}
		return strBuilder.toString();
	}

	/**
	 * Default handler for task completion (used when delegate is null).
	 *
	 * Parses the JSON response to extract the live stream URL.
	 * This method is part of the static getLiveStreamLink() workflow.
	 *
	 * @param response The JSON response string from the API
	 */
	private void onTaskCompleted(String response){
		// Handles only the live stream response. An empty or non-JSON string throws inside the
		// try, which leaves LIVE_STREAMING unchanged.
		if(D) Log.d(TAG, "response:" + response);
		try {
			JSONObject rootObj = new JSONObject(response);      
			JSONArray arrJsonArticles = rootObj.getJSONArray("article");
			for (int i = 0; i < arrJsonArticles.length(); i++) {
				JSONObject jsonObjArticle = arrJsonArticles.getJSONObject(i);
				Article article = new Article();
				article.parseJson(jsonObjArticle);

				// The URL is replaced only by the article whose id matches LIVE_STREAM and whose
				// intro text is not empty.
				if(article.getId().equals(LIVE_STREAM) && !article.getIntrotext().isEmpty())
					LIVE_STREAMING = article.getIntrotext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called on the UI thread when the background task completes.
	 *
	 * Dismisses the progress dialog and delegates response handling:
	 * - If delegate is set, calls delegate.onTaskCompleted()
	 * - If delegate is null, calls the default handler
	 *
	 * @param result The JSON response string from doInBackground
	 */
	@Override
	protected void onPostExecute(String result) {	
		// This runs on the UI thread. The dialog is dismissed before the callback runs, so the
		// callback may update views or start another WebService.
		mDialog.dismiss();
		if(delegate == null)
			onTaskCompleted(result);
		else
			delegate.onTaskCompleted(result);
	}
}
