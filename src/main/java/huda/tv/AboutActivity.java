package huda.tv;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Activity to display application information.
 */
public class AboutActivity extends Activity {

	/**
	 * Initializes the about screen.
	 *
	 * @param savedInstanceState previous state (not used)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}

	/**
	 * Handles key press events.
	 * Closes activity when back button is pressed.
	 *
	 * @param keyCode the key code of the pressed key
	 * @param event the key event details
	 * @return true if the event was handled
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Finishes on release of the back key and still passes the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}
}
