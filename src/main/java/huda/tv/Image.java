package huda.tv;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One photo or video of the site's web service, read from an object of its "images" or "videos"
 * array.
 */
public class Image {
	private String link;
	private String thumbnail;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * Fills this image from one JSON image or video object.
	 *
	 * @param json the image object
	 * @throws JSONException if a key is missing
	 */
	public void parseJson(JSONObject json) throws JSONException {
		link = json.getString("link");
		thumbnail = json.getString("thumbnail");
	}
}
