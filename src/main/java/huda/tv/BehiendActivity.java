/*
 * Shows the view_behiend layout and calls initView after setContentView, so views can be looked up
 * there.
 */
package huda.tv;

import android.app.Activity;
import android.os.Bundle;

public class BehiendActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_behiend);
        initView();	
	}

	private void initView() {
	}
}
