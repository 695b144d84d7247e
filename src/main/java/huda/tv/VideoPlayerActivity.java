/*
 * Plays the video named by the "url" intent extra by building an HTML iframe for the YouTube embed
 * page and loading it into a WebView that has JavaScript and plugins on. The VideoView and the
 * connection-error text start hidden. startPlaying can instead show the VideoView and stream a URI
 * directly with a MediaController. Pausing or pressing back finishes the activity, so playback
 * never outlives the screen.
 */
package huda.tv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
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

public class VideoPlayerActivity extends Activity {
	private static final String TAG = "VideoPlayerActivity";
	private WebView webView;
	private VideoView videoView;
	private static final boolean D = true;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_videoplayer);
		// Must run before the load at the end of this method, which uses the webView field it
		// assigns.
		InitUI();
		// Assigned here because onPause calls pause on this field.
		videoView = (VideoView) findViewById(R.id.myVideo);
		videoView.setVisibility(View.INVISIBLE);
		TextView tvErrConnection = (TextView) findViewById(R.id.tvErrConnection);
		tvErrConnection.setVisibility(View.INVISIBLE);

		String tube=this.getIntent().getStringExtra("url");
		String tubeID=Helper.extractYouTubeIDFromURL(tube);
		// The ID from Helper is appended to the embed path, and the iframe adds fs=0 to the query.
		String tubeEmbed="http://www.youtube.com/embed/"+tubeID;
		
		String html = "<iframe class=\"youtube-player\" " +
			 "style=\"border: 0; width: 100%; height: 95%; padding:0px; margin:0px\" " +
			 "id=\"ytplayer\" type=\"text/html\" " +
			 "src=\"" + tubeEmbed + "?fs=0\" " +
			 "frameborder=\"0\">\n" +
			 "</iframe>";
		
		webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		
		}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void InitUI() {
		webView = (WebView) findViewById(R.id.webView);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setJavaScriptEnabled(true);      
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new WebChromeClient());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the stream, steps the WebView back, then ends the activity, so leaving the screen
		// always closes the player.
		videoView.pause();
		this.webView.goBack();
		this.finish();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.webView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
			this.finish();
			break;

		default:
			break;
		}
		// Falls through to the default handling for every key, including back.
		return super.onKeyUp(keyCode, event);
	}	
	
	/**
	 * Shows the VideoView, sets the parsed URI, attaches a fresh MediaController and starts
	 * playback, then shows the controls at once.
	 */
	void startPlaying(String url) {
		Log.d(TAG, "video url:" + url);

		videoView.setVisibility(View.VISIBLE);
		Uri uriYouTube =Uri.parse(url);
		videoView.setVideoURI(uriYouTube);		
		MediaController mc = new MediaController(getApplicationContext());		
		videoView.setMediaController(mc);
		videoView.requestFocus();
		videoView.start();
		mc.show();		
	}
		
}
