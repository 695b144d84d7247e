/*
 * Shows the static contact layout and closes the screen when the back key is released, then lets
 * the default key handling run.
 */
package huda.tv;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class ContactActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		
		return super.onKeyUp(keyCode, event);
	}
}
