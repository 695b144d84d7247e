package huda.tv;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One article of the site's web service, read from an object of its "article" array. Each field
 * is read under the key named after its getter.
 */
public class Article {
	private String id;
	private String title;
	private String introtext;
	private String fulltext;
	private String thumbnail;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIntrotext() {
		return introtext;
	}

	public String getFulltext() {
		return fulltext;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * Fills this article from one JSON article object.
	 *
	 * @param json the article object
	 * @throws JSONException if a key is missing
	 */
	public void parseJson(JSONObject json) throws JSONException {
		id = json.getString("id");
		title = json.getString("title");
		introtext = json.getString("introtext");
		fulltext = json.getString("fulltext");
		thumbnail = json.getString("thumbnail");
	}
}
