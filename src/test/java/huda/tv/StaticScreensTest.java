/*
 * Starts each static screen and reads the text of the first child of its content frame, which
 * these layouts make a TextView. For About and Contact it also sends a back key-up and checks that
 * the screen finishes.
 */
package huda.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About, Contact, Contacts and Behiend show their layouts; About and Contact close on back. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

	private static String shown(Activity screen) {
		ViewGroup content = screen.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	private static void closesOnBack(Activity screen) {
		// onKeyUp is called directly, so only the activity's own handling of the back key is
		// tested.
		screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void staticScreensShowTheirLayouts() {
		AboutActivity about = Screens.start(AboutActivity.class);
		assertEquals("About", shown(about));
		closesOnBack(about);
		ContactActivity contact = Screens.start(ContactActivity.class);
		assertEquals("Contact us", shown(contact));
		closesOnBack(contact);
		// Contacts and Behiend are checked only for their text, not for closing on back.
		assertEquals("Contact us", shown(Screens.start(ContactsActivity.class)));
		assertEquals("Behind the scenes", shown(Screens.start(BehiendActivity.class)));
	}
}
