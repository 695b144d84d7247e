package huda.tv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Photo and video galleries: two a row, a tap opens the item's link. */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

	/** The galleries share one static list: a gallery left open would page on with the next one's. */
	@After
	public void closeGalleries() {
		Screens.closeAll();
	}

	private static Intent tap(ImagesActivity screen, int row, int cell) {
		ListView list = screen.findViewById(R.id.listView);
		View view = list.getAdapter().getView(row, null, list);
		view.findViewById(cell).performClick();
		return Screens.next(screen);
	}

	@Test
	public void photosOpenTheirAbsoluteLink() {
		ImagesActivity screen = Screens.start(ImagesActivity.class, "id", "Images");
		ListView list = screen.findViewById(R.id.listView);
		assertEquals(5, list.getCount());
		// A page that fails while the network is down is asked for again on the next scroll.
		Screens.offline(() -> Screens.scrollToEnd(list));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvErrConnection).getVisibility());
		Screens.scrollToEnd(list);
		assertEquals(6, list.getCount());
		assertEquals("https://tv-channel.example/images/photos/thumbs/p01.png", ImagesActivity.Images.get(0).getThumbnail());

		Screens.assertOpens(tap(screen, 1, R.id.imgThumb_02), ArticleActivity.class, "url", "https://tv-channel.example/images/photos/p04.png");
	}

	@Test
	public void videosOpenTheirYouTubeLink() {
		ImagesActivity screen = Screens.start(ImagesActivity.class, "id", "Videos");
		assertEquals(2, ((ListView) screen.findViewById(R.id.listView)).getCount());

		Screens.assertOpens(tap(screen, 1, R.id.imgThumb_01), VideoViewActivity.class, "url", "https://www.youtube.com/watch?v=video03");
	}
}
