package huda.tv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorlaRio.Helper.WebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startTakesTheLiveStreamFromArticle1638AndOpensItsButtons() {
		MainActivity main = Screens.start(MainActivity.class);
		assertEquals("https://www.youtube.com/watch?v=LiveStream01", WebService.LIVE_STREAMING);

		main.findViewById(R.id.btnPrograms).performClick();
		Intent next = Screens.next(main);
		assertEquals(ArticlesActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("140", next.getStringExtra("Section"));
	}
}
