/*
 * Tests the zekr reader and both YouTube players. Each test starts its screen through
 * Screens.start and reads the HTML last loaded into the WebView through its shadow. The zekr test
 * also shares, prints and closes; the player tests check the embed address built from the watch
 * link.
 */
package huda.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The zekr reader and the YouTube players. */
@RunWith(RobolectricTestRunner.class)
public class ReadersTest {

	/**
	 * Only loadDataWithBaseURL calls are seen here; a plain loadUrl leaves this value unchanged.
	 */
	private static String page(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void zekrShowsItsAssetAndSharesPrintsAndCloses() {
		ZekrActivity zekr = Screens.start(ZekrActivity.class, "title", "Morning azkar");
		// The zekr page is looked up by its title and shows the text of the matching entry.
		assertTrue(page(zekr).contains("<p>Said in the morning.</p>"));

		String text = Screens.chosen(Screens.click(zekr, R.id.btnShare)).getStringExtra(Intent.EXTRA_TEXT);
		// Expected share text: the title, a blank line, then the page text with its tags turned
		// into line breaks; the assertFalse checks that no tag is left.
		assertTrue(text.startsWith("Morning azkar\r\n\r\nMorning azkar\nSaid in the morning.\n"));
		assertTrue(text.endsWith(" from Huda TV app"));
		assertFalse(text.contains("<"));

		// The print job reaches PrintManager, which finds no print service on this host.
		zekr.findViewById(R.id.btnPrint).performClick();
		// One log line under the PrintManager tag shows that the print call reached the framework.
		assertEquals(1, ShadowLog.getLogsForTag("PrintManager").size());
		zekr.findViewById(R.id.btnBack).performClick();
		assertTrue(zekr.isFinishing());
	}

	@Test
	public void videoViewEmbedsTheLinksVideo() {
		String url = "https://www.youtube.com/watch?v=video01";
		VideoViewActivity player = Screens.start(VideoViewActivity.class, "url", url);
		// The embed source is built from the v parameter: "watch?v=video01" gives
		// "embed/video01?fs=0".
		assertTrue(page(player).contains("src=\"http://www.youtube.com/embed/video01?fs=0\""));
		// The watch link itself is also loaded, after the embed HTML.
		assertEquals(url, shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void videoPlayerEmbedsTheLinksVideo() {
		VideoPlayerActivity player = Screens.start(VideoPlayerActivity.class, "url", "https://www.youtube.com/watch?v=audio01&feature=share");
		// The "&feature=share" after the id is dropped from the embed address.
		assertTrue(page(player).contains("src=\"http://www.youtube.com/embed/audio01?fs=0\""));
	}
}
