/*
 * Robolectric tests of ArticleActivity in its three modes: an article fetched by id, a page loaded
 * by url, and the SoundCloud page. Each test starts the reader through Screens.start, which waits
 * until loading ends. It then reads the WebView's shadow for the HTML or URL it was given, or
 * clicks share and unwraps the text from the chooser.
 */
package huda.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The reader: an article by id, a page by url, and the SoundCloud audio page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

	/**
	 * The shadow records the last HTML data and the last URL that the reader handed to its
	 * WebView.
	 */
	private static ShadowWebView web(ArticleActivity reader) {
		return shadowOf((WebView) reader.findViewById(R.id.webView));
	}

	private static String shared(ArticleActivity reader) {
		// Share starts a chooser; Screens.chosen checks that it wraps an ACTION_SEND intent and
		// returns that intent.
		reader.findViewById(R.id.btnShare).performClick();
		return Screens.chosen(Screens.next(reader)).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void articleByIdShowsPictureAndTextAndSharesPlainText() {
		ArticleActivity reader = Screens.start(ArticleActivity.class, "id", "2001", "title", "News");
		String html = web(reader).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<img src='https://channel.example/images/articles/news.png'>"));
		assertTrue(html.contains("Report <b>1</b> from the channel."));
		// The body's relative "images/" sources are expected to come out as absolute site URLs;
		// the assertFalse checks that none is left relative.
		assertTrue(html.contains("<img src=\"https://channel.example/images/articles/studio.png\""));
		assertFalse(html.contains("src=\"images/"));

		// Expected share text: the title, a blank line, then the body with its tags stripped, so
		// "Read on." and the next paragraph run together, then the app tag and the article link
		// built from id 2001.
		assertEquals("Channel news 1\r\n\r\nReport 1 from the channel.\r\nRead on.The studio from above:"
				+ "\r\n\r\n from Huda TV app \r\nhttps://channel.example/index.php?option=com_content&view=article&id=2001",
				shared(reader));

		reader.findViewById(R.id.btnBack).performClick();
		assertTrue(reader.isFinishing());
	}

	@Test
	public void emptyAnswerShowsTheConnectionError() {
		ArticleActivity reader = Screens.start(ArticleActivity.class, "id", "2001");
		// An empty answer from the web service is treated as a failed request.
		reader.onTaskCompleted("");
		assertEquals(View.VISIBLE, reader.findViewById(R.id.tvErrConnection).getVisibility());
	}

	@Test
	public void pageByUrlLoadsItAndBackWalksItsHistory() {
		String url = "https://www.facebook.com/examplechannel";
		ArticleActivity reader = Screens.start(ArticleActivity.class, "url", url);
		assertEquals(url, web(reader).getLastLoadedUrl());
		assertEquals("from Huda TV app \r\n" + url, shared(reader));

		// The user follows a link in the page.
		web(reader).pushEntryToHistory(url);
		// Two history entries let the WebView go back, so the first back key goes back in the page
		// and the reader stays open.
		web(reader).pushEntryToHistory(url + "/photos");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		reader.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, web(reader).getGoBackInvocations());
		assertFalse(reader.isFinishing());
		// After that step back there is no page left to return to, so this back key finishes the
		// reader.
		reader.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(reader.isFinishing());
	}

	@Test
	public void soundCloudShowsTheAssetThenItsPageAndSharesTheAudioPage() {
		// The id "SoundCloud" selects a built-in page instead of a fetched article; sharing it
		// sends the site's audio page, not the page that was loaded.
		ArticleActivity reader = Screens.start(ArticleActivity.class, "id", "SoundCloud");
		assertTrue(web(reader).getLastLoadDataWithBaseURL().data.contains("SoundCloud"));
		assertEquals("https://soundcloud.com/examplechannel", web(reader).getLastLoadedUrl());
		assertEquals("from Huda TV app \r\nhttps://channel.example/multimedia/audio", shared(reader));
	}
}
