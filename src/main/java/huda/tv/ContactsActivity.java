/*
 * Shows the view_contacts layout with no further setup or event handling of its own.
 */
package huda.tv;

import android.app.Activity;
import android.os.Bundle;

public class ContactsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_contacts);		
	}
	

}
