/*
 * Plays a YouTube video given as the "url" extra. It builds an embed iframe around the id that
 * Helper extracts and loads it into a JavaScript-enabled WebView, while the VideoView and the
 * error text start hidden. RTSPUrlTask resolves a direct stream address off the main thread from a
 * YouTube feed and passes it to startPlaying, which reveals the VideoView and starts playback with
 * media controls. onPause pauses playback, steps the WebView back and finishes, so leaving this
 * screen always ends it.
 */
package huda.tv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorlaRio.Helper.Helper;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VideoViewActivity extends Activity {

	private static final String TAG = "VideoViewActivity";
	private static final boolean D = true;
	private WebView webView;
	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live);

		// init web view
		InitUI();

		// hide views
		videoView = (VideoView) findViewById(R.id.myVideo);
		// Stays hidden until startPlaying makes it visible. Until then the WebView player is the
		// only visible content.
		videoView.setVisibility(View.INVISIBLE);
		TextView tvErrConnection = (TextView) findViewById(R.id.tvErrConnection);
		tvErrConnection.setVisibility(View.INVISIBLE);

		// play video
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		// Helper turns the incoming URL into a bare video id. That id becomes the embed address,
		// and "?fs=0" is appended to it in the iframe below.
		String embedUrl = "http://www.youtube.com/embed/" + Helper.extractYouTubeIDFromURL(url);
		String youTubeFrame = "<iframe class=\"youtube-player\" style=\"border: 0; width: 100%; " + "height: 95%; padding:0px; margin:0px\" id=\"ytplayer\" " + "type=\"text/html\" " + "src=\""
				+ embedUrl + "?fs=0\" frameborder=\"0\">\n" + "</iframe>";
		webView.loadDataWithBaseURL("", youTubeFrame, "text/html", "UTF-8", "");
		webView.loadUrl(url);
	}

	private void InitUI() {
		// Load URL
		webView = (WebView) findViewById(R.id.webView);
		webView.setBackgroundColor(Color.TRANSPARENT);
		// The embedded player needs JavaScript, the plugin state and a WebChromeClient in order to
		// run inside the WebView.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new WebChromeClient());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen pauses the VideoView, steps the WebView history back and finishes, so
		// the activity is not kept alive in the background.
		videoView.pause();
		webView.goBack();
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	private class RTSPUrlTask extends AsyncTask<String, Void, String> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows an indeterminate "Loading Video wait..." dialog on the UI thread before the
			// network work starts. onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(VideoViewActivity.this, "", "Loading Video wait...", true);
		}

		@Override
		protected String doInBackground(String... params) {
			// The feed download and XML parsing run on the background thread. The resulting
			// address goes to onPostExecute.
			return getRTSPVideoUrl(params[0]);
		}

		@Override
		protected void onPostExecute(String contentURL) {
			progressDialog.dismiss();
			// startPlaying runs on the UI thread after the dialog is closed, so it can touch the
			// VideoView.
			startPlaying(contentURL);
		}

		/**
		 * Reads the v parameter of embedUrl, downloads that video's feed XML and scans its
		 * media:content elements. Any exception, such as a URL with no query or a failed request,
		 * returns embedUrl unchanged.
		 */
		public String getRTSPVideoUrl(String embedUrl) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Entity references in the downloaded XML are kept as nodes and not expanded while
				// the document is parsed.
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				String id = extractYoutubeId(embedUrl);

				Document doc = builder.parse(((HttpURLConnection) new URL("http://gdata.youtube.com/feeds/api/videos/" + id).openConnection()).getInputStream());
				Element root = doc.getDocumentElement();
				NodeList contents = root.getElementsByTagName("media:content");

				// Starts as the input URL, so a feed with no usable media:content entries returns
				// embedUrl.
				String result = embedUrl;
				for (int i = 0; i < contents.getLength(); i++) {
					Node n = contents.item(i);
					if (n == null) {
						continue;
					}

					NamedNodeMap atts = n.getAttributes();
					Map<String, String> m = new HashMap<String, String>();

					for (int j = 0; j < atts.getLength(); j++) {
						Attr a = (Attr) atts.item(j);
						// Attributes are keyed by their qualified names, so the format can be read
						// as "yt:format" and the address as "url".
						m.put(a.getName(), a.getValue());
					}

					// take the url of every formatted entry, stop at format 1
					if (m.containsKey("yt:format")) {
						String format = m.get("yt:format");
						if (m.containsKey("url")) {
							result = m.get("url");
						}
						// Format "1" ends the scan at once. With formats 6 then 1, the url of the
						// format 1 entry is returned. With formats 5 then 6 and no 1, the last url
						// seen is kept. An entry without a url keeps the previous result.
						if (format.equals("1")) {
							return result;
						}
					}
				}
				return result;
			} catch (Exception e) {
				return embedUrl;
			}
		}

		/**
		 * Splits the query on & and then on =, and keeps the value of the last v. For example,
		 * "watch?v=abc&t=5" gives "abc". A query with no v gives null.
		 */
		public String extractYoutubeId(String url) throws MalformedURLException {
			String query = new URL(url).getQuery();
			String[] param = query.split("&");
			String id = null;
			for (String row : param) {
				String[] keyValue = row.split("=");
				if (keyValue[0].equals("v")) {
					id = keyValue[1];
				}
			}
			return id;
		}
	}

	/**
	 * Reveals the hidden VideoView and plays the given URI. It attaches a new MediaController and
	 * shows it right after playback starts.
	 */
	void startPlaying(String url) {
		if (D)
			Log.d(TAG, "video url:" + url);
		videoView.setVisibility(View.VISIBLE);
		Uri video = Uri.parse(url);
		videoView.setVideoURI(video);
		MediaController videoControl = new MediaController(this);
		videoView.setMediaController(videoControl);
		videoView.requestFocus();
		videoView.start();
		videoControl.show();
	}

}
