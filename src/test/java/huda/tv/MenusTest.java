/*
 * Starts each menu screen on its own and clicks its buttons in turn. Screens.click returns the
 * intent each click started, and assertOpens compares its target class and string extras. Section
 * values are category numbers passed as strings; the same button id maps to different categories
 * on different screens.
 */
package huda.tv;

import static huda.tv.Screens.assertOpens;
import static huda.tv.Screens.click;

import com.dorlaRio.Helper.WebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu screens: each button opens its screen with the extras that the code gives. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	@Test
	public void indexButtons() {
		IndexActivity index = Screens.start(IndexActivity.class);
		// The expected url is read from the static field when the assertion runs, so the check
		// holds whatever value the field has then.
		assertOpens(click(index, R.id.btnLive), ArticleActivity.class, "url", WebService.LIVE_STREAMING);
		assertOpens(click(index, R.id.btnBroadCast), ArticlesActivity.class, "Section", "140");
		assertOpens(click(index, R.id.btnNews), ArticlesActivity.class, "Section", "124");
		assertOpens(click(index, R.id.btnNewProgram), ArticlesActivity.class, "Section", "126");
		assertOpens(click(index, R.id.btnStars), StarsActivity.class, "Section", "125");
		// Scene on the index screen opens the photo gallery, not a category list.
		assertOpens(click(index, R.id.btnScene), ImagesActivity.class, "id", "Images");
	}

	@Test
	public void articleSectionButtons() {
		ArticlesSectionsActivity sections = Screens.start(ArticlesSectionsActivity.class);
		// Each section button passes its own category: 109, 108, 105, 107 and 106 in the order of
		// the clicks.
		assertOpens(click(sections, R.id.btnWIIO), ArticlesActivity.class, "Section", "109");
		assertOpens(click(sections, R.id.btnWII), ArticlesActivity.class, "Section", "108");
		assertOpens(click(sections, R.id.btnAQ), ArticlesActivity.class, "Section", "105");
		assertOpens(click(sections, R.id.btnPM), ArticlesActivity.class, "Section", "107");
		assertOpens(click(sections, R.id.btnMT), ArticlesActivity.class, "Section", "106");
	}

	@Test
	public void multimediaButtons() {
		MultimediaActivity multimedia = Screens.start(MultimediaActivity.class);
		assertOpens(click(multimedia, R.id.btnVideo), ImagesActivity.class, "id", "Videos");
		// Audio opens the reader's SoundCloud mode, not the paged audio list.
		assertOpens(click(multimedia, R.id.btnAudio), ArticleActivity.class, "id", "SoundCloud");
		assertOpens(click(multimedia, R.id.btnLive), ArticleActivity.class, "url", WebService.LIVE_STREAMING);
	}

	@Test
	public void programsButtons() {
		ProgramsActivity programs = Screens.start(ProgramsActivity.class);
		assertOpens(click(programs, R.id.btnStars), StarsActivity.class, "Section", "125");
		assertOpens(click(programs, R.id.btnNews), ArticlesActivity.class, "Section", "124");
		assertOpens(click(programs, R.id.btnPrograms), ArticlesActivity.class, "Section", "105");
		assertOpens(click(programs, R.id.btnLive), ArticleActivity.class, "url", WebService.LIVE_STREAMING);
		// Scene here opens category 127, while on the index screen it opens the photo gallery.
		assertOpens(click(programs, R.id.btnScene), ArticlesActivity.class, "Section", "127");
		assertOpens(click(programs, R.id.btnNewProgram), ArticlesActivity.class, "Section", "126");
	}

	@Test
	public void socialButtons() {
		SocialActivity social = Screens.start(SocialActivity.class);
		// Every social button opens its page inside the reader, with the url taken from a string
		// resource.
		assertOpens(click(social, R.id.btnFacebook), ArticleActivity.class, "url", social.getString(R.string.facebook_url));
		assertOpens(click(social, R.id.btnTwitter), ArticleActivity.class, "url", social.getString(R.string.twitter_url));
		assertOpens(click(social, R.id.btnYouTube), ArticleActivity.class, "url", social.getString(R.string.youtube_url));
		assertOpens(click(social, R.id.btnIntegram), ArticleActivity.class, "url", social.getString(R.string.instagram_url));
		assertOpens(click(social, R.id.btnGoogle), ArticleActivity.class, "url", social.getString(R.string.googlepluse_url));
	}
}
