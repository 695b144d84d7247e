/*
 * Starts LiveActivity, whose loading fetches the live article; the VideoView is expected to play
 * the stream taken from the video feed. The test then hands onTaskCompleted a handmade article
 * whose introtext is a watch link, and finally an empty answer.
 */
package huda.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live player: article 1638, its YouTube id, the video feed, the VideoView. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

	@Test
	public void playsTheFeedsFormat1StreamElseTheWatchLink() {
		LiveActivity live = Screens.start(LiveActivity.class);
		VideoView video = live.findViewById(R.id.myVideo);
		assertEquals(View.VISIBLE, video.getVisibility());
		assertEquals("rtsp://tv-channel.example/live/LiveStream01/1.3gp", shadowOf(video).getVideoURIString());

		// The answer carries every key that Article.parseJson reads, so parsing succeeds.
		live.onTaskCompleted("{\"article\":[{\"id\":\"1638\",\"title\":\"Live\",\"fulltext\":\"\",\"thumbnail\":\"\","
				+ "\"introtext\":\"https://www.youtube.com/watch?v=NoStream01\"}]}");
		// Waits for any loading that this answer starts before the video URI is read.
		Screens.awaitLoading();
		assertEquals("https://www.youtube.com/watch?v=NoStream01", shadowOf(video).getVideoURIString());

		// An empty answer counts as a failed request and shows the connection error.
		live.onTaskCompleted("");
		assertEquals(View.VISIBLE, live.findViewById(R.id.tvErrConnection).getVisibility());
	}
}
