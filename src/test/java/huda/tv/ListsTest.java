/*
 * Runs each paged list screen through the shared paging check. The test then builds the first row
 * with the adapter, to read its texts, and taps it to check the class and extras of the screen it
 * opens. Each screen takes its category from the "Section" extra, or from its own code when no
 * extra is given.
 */
package huda.tv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The paged lists: 10 a page while pages come back full, a tap opens the item. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/**
	 * Checks the paging of a list whose category holds 11 items: page 1 at start; with the network
	 * down, a scroll to the end shows the error, and page 2 comes with the next scroll; no request
	 * after that short page.
	 */
	private static ListView pages(Activity screen) {
		ListView list = screen.findViewById(R.id.listView);
		assertEquals(10, list.getCount());
		View error = screen.findViewById(R.id.tvErrConnection);
		assertEquals(View.INVISIBLE, error.getVisibility());
		// The offline request fails, so the error view must show, and the list must be ready to
		// ask again, or the next scroll would load nothing.
		Screens.offline(() -> Screens.scrollToEnd(list));
		assertEquals(View.VISIBLE, error.getVisibility());
		Screens.scrollToEnd(list);
		assertEquals(11, list.getCount());
		// Each request shows a loading dialog, so the number of dialogs shown counts the requests
		// made; an unchanged number after another scroll shows that no request followed the short
		// page.
		int requests = ShadowDialog.getShownDialogs().size();
		Screens.scrollToEnd(list);
		assertEquals(requests, ShadowDialog.getShownDialogs().size());
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Intent tapFirst(Activity screen, ListView list) {
		// A click with a null view fires the list's item click listener for position 0, id 0.
		list.performItemClick(null, 0, 0);
		return Screens.next(screen);
	}

	@Test
	public void articlesPageAndOpenTheArticle() {
		ArticlesActivity screen = Screens.start(ArticlesActivity.class, "Section", "124");
		ListView list = pages(screen);
		// A null convertView makes the adapter inflate a fresh row.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Channel news 1", text(row, R.id.tvTitle));
		assertEquals("Report 1 from the channel.\r\nRead on.", text(row, R.id.tvIntro));

		Screens.assertOpens(tapFirst(screen, list), ArticleActivity.class, "id", "2001", "title", "Channel news 1");
	}

	@Test
	public void starsPageAndOpenTheArticle() {
		StarsActivity screen = Screens.start(StarsActivity.class, "Section", "125");
		// Star items open the same reader as the articles, here with id 2101 and their own title.
		Screens.assertOpens(tapFirst(screen, pages(screen)), ArticleActivity.class, "id", "2101", "title", "Star 1");
	}

	@Test
	public void azkarPageAndOpenTheZekr() {
		AzkarActivity screen = Screens.start(AzkarActivity.class);
		ListView list = pages(screen);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Morning azkar", text(row, R.id.tvTitle));
		assertEquals("Said in the morning.", text(row, R.id.tvIntro));

		Screens.assertOpens(tapFirst(screen, list), ZekrActivity.class, "title", "Morning azkar");
	}

	@Test
	public void audioPagesAndPlaysTheItem() {
		AudioActivity screen = Screens.start(AudioActivity.class);
		ListView list = pages(screen);
		assertEquals("Audio lesson 1", text(list.getAdapter().getView(0, null, list), R.id.tvTitle));

		// Audio items open the video player with the item's link, not the reader.
		Screens.assertOpens(tapFirst(screen, list), VideoPlayerActivity.class, "url", "https://www.youtube.com/watch?v=audio01");
	}
}
