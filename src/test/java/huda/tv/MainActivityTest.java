/*
 * Tests of MainActivity: the static live address set while it starts, the screen each home button
 * opens, and the sliding menu. Screens.click performs a click and pops the intent it started from
 * the activity's shadow, so the intents are checked in the order of the clicks. Email and share
 * rows go through a chooser, which Screens.chosen unwraps.
 */
package huda.tv;

import static huda.tv.Screens.assertOpens;
import static huda.tv.Screens.chosen;
import static huda.tv.Screens.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorlaRio.Helper.WebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen: the live-stream address at start, its buttons and its sliding menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The value WebService.LIVE_STREAMING is expected to hold once the main screen has started.
	 */
	private static final String LIVE = "https://www.youtube.com/watch?v=LiveStream01";

	/**
	 * The inner send intent must carry the address as an array of one, together with the subject.
	 */
	private static void assertEmail(Intent chooser, String address, String subject) {
		Intent intent = chosen(chooser);
		assertArrayEquals(new String[] { address }, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(subject, intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void startTakesTheLiveStreamFromArticle1638() {
		Screens.start(MainActivity.class);
		assertEquals(LIVE, WebService.LIVE_STREAMING);
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		MainActivity main = Screens.start(MainActivity.class);
		// Each click starts exactly one activity, so each click's result is the intent of that
		// button.
		assertOpens(click(main, R.id.btnIndex), IndexActivity.class);
		assertOpens(click(main, R.id.btnStars), StarsActivity.class, "Section", "125");
		assertOpens(click(main, R.id.btnMultimedia), MultimediaActivity.class);
		assertOpens(click(main, R.id.btnArticles), ArticlesSectionsActivity.class);
		assertOpens(click(main, R.id.btnAzkar), AzkarActivity.class);
		assertOpens(click(main, R.id.btnAbout), AboutActivity.class);
		assertOpens(click(main, R.id.btnContacts), ContactActivity.class);
		// Programs on the home screen opens category 140, while the programs screen's button of
		// the same id opens 105.
		assertOpens(click(main, R.id.btnPrograms), ArticlesActivity.class, "Section", "140");
		assertOpens(click(main, R.id.btnLive), ArticleActivity.class, "url", LIVE);
		assertOpens(click(main, R.id.btnSocial), SocialActivity.class);
		assertEmail(click(main, R.id.btnAsk), "scholars@channel.example", "A question for the scholars");
		assertEmail(click(main, R.id.btnFeedback), "feedback@channel.example", "Feedback on the Huda TV app");
		// Share opens the page from the share_url string with ACTION_VIEW, without a chooser.
		Intent share = click(main, R.id.btnShare);
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		assertEquals(main.getString(R.string.share_url), share.getDataString());
	}

	@Test
	public void slidingMenuOpensAndClosesAndItsRowsOpenTheirPages() {
		MainActivity main = Screens.start(MainActivity.class);
		ListView menu = main.findViewById(R.id.lvMenu);
		assertEquals(View.GONE, menu.getVisibility());
		main.findViewById(R.id.btnMenu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// The menu key toggles the menu just as the menu button does.
		main.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertEquals(View.GONE, menu.getVisibility());

		assertEquals(9, menu.getCount());
		ImageView icon = (ImageView) menu.getAdapter().getView(0, null, menu);
		// The first row's icon must be the one created from the mwls drawable.
		assertEquals(R.drawable.mwls, shadowOf(icon.getDrawable()).getCreatedFromResId());

		Intent[] opened = new Intent[9];
		for (int position = 0; position < 9; position++) {
			// The menu is reopened before each row because a tap on a row closes it.
			main.findViewById(R.id.btnMenu).performClick();
			menu.performItemClick(null, position, position);
			assertEquals(View.GONE, menu.getVisibility());
			// The intents are collected first and checked below, in the order of the rows.
			opened[position] = Screens.next(main);
		}
		assertOpens(opened[0], ArticleActivity.class, "url", LIVE);
		assertOpens(opened[1], ArticlesActivity.class, "Section", "124");
		assertEquals(Intent.ACTION_VIEW, opened[2].getAction());
		// Row 2 opens the site in a browser, row 3 shares the app link, rows 4 to 7 open the
		// social pages in the reader, and row 8 emails feedback.
		assertEquals("https://channel.example", opened[2].getDataString());
		assertEquals(main.getString(R.string.app_url), chosen(opened[3]).getStringExtra(Intent.EXTRA_TEXT));
		assertOpens(opened[4], ArticleActivity.class, "url", main.getString(R.string.facebook_url));
		assertOpens(opened[5], ArticleActivity.class, "url", main.getString(R.string.twitter_url));
		assertOpens(opened[6], ArticleActivity.class, "url", main.getString(R.string.googlepluse_url));
		assertOpens(opened[7], ArticleActivity.class, "url", main.getString(R.string.instagram_url));
		assertEmail(opened[8], "feedback@channel.example", "Feedback on the Huda TV app");
	}
}
