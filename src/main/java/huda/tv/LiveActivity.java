/*
 * Plays a live stream found in one article. onCreate requests the article from WebService,
 * onTaskCompleted parses it, and PlayLiveStream pulls a YouTube ID out of its intro text.
 * RTSPUrlTask then looks up a playable stream URL for that video off the main thread while a
 * progress dialog shows. startPlaying hands the result to the VideoView with media controls. An
 * empty or unparsable response, or an intro without a link, ends with the connection error text
 * and no video.
 */
package huda.tv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorlaRio.Helper.Helper;
import com.dorlaRio.Helper.OnTaskCompleted;
import com.dorlaRio.Helper.WebService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LiveActivity extends Activity implements OnTaskCompleted {
	
	private static final String TAG = "LiveActivity";
	private static final boolean D = true;
	private TextView tvErrConnection;
	private VideoView videoView;
	private Article article;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live);
		
		videoView = (VideoView) findViewById(R.id.myVideo);
		// Hidden until startPlaying receives a URL, so a failed article request shows only the
		// error text.
		videoView.setVisibility(View.INVISIBLE);
		
		tvErrConnection = (TextView) findViewById(R.id.tvErrConnection);
		tvErrConnection.setVisibility(View.INVISIBLE);
		
		// Make Service Request
		String url = String.format(WebService.GET_ARTICLE,
									"https://tv-channel.example",WebService.LIVE_STREAM);
		
		RequestService(url);
	}
	
	private void RequestService(String url) {
		
		// Invoke Web Service
		WebService task = new WebService(this);
		task.delegate = this;
		task.execute(url);
	}

	@Override
	protected void onPause(){
	    super.onPause();
	    // Pauses playback whenever the screen leaves the foreground.
	    videoView.pause();
	}
	
	@Override
	public void onTaskCompleted(String response) {
		
		// Parse JSON Response
		if (D) Log.d(TAG, "response:" + response);
		
		if (!response.isEmpty()){
			try {
				
				JSONObject json = new JSONObject(response);
				JSONArray jsonArray = json.getJSONArray("article");
				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Each entry replaces the previous one, so the last article in the array is
					// the one played. An empty array leaves the field unset, and the failure in
					// PlayLiveStream goes to the catch below.
					article = new Article();
					article.parseJson(jsonObject);
				}
				
				// Play Video Live Stream
				PlayLiveStream();
				
			} catch (Exception e) {	
				e.printStackTrace();
				// A response that is not the expected JSON shows the same error text.
				tvErrConnection.setVisibility(View.VISIBLE);
			}
			
		}else {
			// Show Network Problem Message
			tvErrConnection.setVisibility(View.VISIBLE);
		}
		
	}
	
	private void PlayLiveStream() {
		
		String intro = article.getIntrotext();
		
		String[] result = intro.split("youtube.com");
		result = result[1].split(" ");
		
		String tubeID = Helper.extractYouTubeIDFromURL(result[0]);
		// Strips quote marks that the cut above can leave on the ID, such as the closing quote of
		// an HTML attribute.
		tubeID = tubeID.replaceAll("\"","");
		
		if (D) Log.d(TAG, "tubeID:" + tubeID);
		
		// Builds a watch URL so that extractYoutubeId can read the ID back from its v parameter.
		new RTSPUrlTask().execute("https://www.youtube.com/watch?v=" + tubeID);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	// Play Live Stream Method
	void startPlaying(String link) {
		
		if (D) Log.d(TAG, "video url:" + link);
		
		videoView.setVisibility(View.VISIBLE);
		Uri uri = Uri.parse(link);
		videoView.setVideoURI(uri);
		MediaController vidControl = new MediaController(this);
		videoView.setMediaController(vidControl);
		videoView.requestFocus();
		videoView.start();
		vidControl.show();
	}
	
	private class RTSPUrlTask extends AsyncTask<String, Void, String> {
	    /**
	     * Created in onPreExecute and dismissed in onPostExecute, both of which run on the main
	     * thread.
	     */
	    private ProgressDialog pDialog;


	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();

	        pDialog = ProgressDialog.show(LiveActivity.this, "", "Loading Video wait...", true);
	    }

	    @Override
	    protected String doInBackground(String... urls) {
	        return getRTSPVideoUrl(urls[0]);
	    }

	    @Override
	    protected void onPostExecute(String rtspUrl) {

	        pDialog.dismiss();

	        // Receives either a stream URL from the feed or, when the lookup fails, the watch URL
	        // itself.
	        startPlaying(rtspUrl);
	    }
	    
		public String getRTSPVideoUrl(String srcVideoUrl) {
	        String rtspVideoUrl = srcVideoUrl;
	        try {
	            // Set up XML parser
	            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	            // Refuse DTDs and external entities in the remote feed
	            try {
	                // Not every parser supports this feature, so a refusal is ignored and parsing
	                // goes on with entity expansion still turned off.
	                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	            } catch (Exception ignored) {
	            }
	            factory.setExpandEntityReferences(false);
	            DocumentBuilder db = factory.newDocumentBuilder();

	            // Gets RTSP Video url.
	            String videoId = extractYoutubeId(srcVideoUrl);
	            URL videoURL = new URL("http://gdata.youtube.com/feeds/api/videos/" + videoId);

	            HttpURLConnection conn = (HttpURLConnection) videoURL.openConnection();

	            InputStream isvideo = conn.getInputStream();
	            Document doc = db.parse(isvideo);
	            // Closed before the document is searched, since the parsed tree no longer needs
	            // the stream.
	            isvideo.close();
	            conn.disconnect();

	            // Find the media:content elements.
	            Element rootEle = doc.getDocumentElement();
	            NodeList contents = rootEle.getElementsByTagName("media:content");

	            for (int i = 0; i < contents.getLength(); i++) {
	                Node node = contents.item(i);
	                if (node != null) {
	                    NamedNodeMap m = node.getAttributes();
	                    Map<String, String> attrs = new HashMap<String, String>();
	                    for (int j = 0; j < m.getLength(); j++) {
	                        Attr v = (Attr) m.item(j);
	                        attrs.put(v.getName(), v.getValue());
	                    }

	                    // Entries without yt:format are ignored. Each one that has it and a url
	                    // replaces the candidate, and format "1" returns at once. With formats 5
	                    // then 1 the second url wins; with 5 then 6 the last url is returned.
	                    if (attrs.containsKey("yt:format")) {
	                        String format = attrs.get("yt:format");
	                        if (attrs.containsKey("url"))
	                            rtspVideoUrl = attrs.get("url");
	                        if (format.equals("1"))
	                            return rtspVideoUrl;
	                    }
	                }
	            }
	            
	        } catch (Exception e) {
	            // Any network, parse or ID failure falls back to the watch URL passed in.
	            rtspVideoUrl = srcVideoUrl;
	        }

	        return rtspVideoUrl;
	    }

	    public String extractYoutubeId(String url) throws MalformedURLException {
	        String id = null;
	        String query = new URL(url).getQuery();
	        String[] param = query.split("&");
	        for (String row : param) {
	            String[] keyValue = row.split("=");
	            if (keyValue[0].equals("v")) {
	                id = keyValue[1];
	            }
	        }

	        return id;
	    }
	}
}
