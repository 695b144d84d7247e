package huda.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dorlaRio.Helper.WebService;

/**
 * Menu activity for selecting article sections/categories.
 * Displays one button per article category.
 */
public class ArticlesSectionsActivity extends Activity implements View.OnClickListener {

	/**
	 * Initializes the articles sections menu.
	 * Sets up click listeners for each category button.
	 *
	 * @param savedInstanceState Saved activity state (not used)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articles_sections);
		
        Button btnWIIO = (Button)findViewById(R.id.btnWIIO);
        Button btnWII = (Button)findViewById(R.id.btnWII);
        Button btnAQ = (Button)findViewById(R.id.btnAQ);
        Button btnPM = (Button)findViewById(R.id.btnPM);
        Button btnMT = (Button)findViewById(R.id.btnMT);
        
        btnWIIO.setOnClickListener(this);
        btnWII.setOnClickListener(this);
        btnAQ.setOnClickListener(this);
        btnPM.setOnClickListener(this);
        btnMT.setOnClickListener(this);
	}

	/**
	 * Handles category button clicks.
	 * Opens ArticlesActivity with the selected category ID.
	 *
	 * @param view The clicked button
	 */
	public void onClick(View view) {
		// The intent is built before the switch. Only the five buttons registered in onCreate
		// reach here, so each case supplies a "Section" id.
		Intent intent = new Intent(this, ArticlesActivity.class);    
		switch (view.getId()) {
		case R.id.btnWIIO:
			intent.putExtra("Section", WebService.ARTICLES_WIIO);
			break;
		case R.id.btnWII:
			intent.putExtra("Section", WebService.ARTICLES_WII);
			break;
		case R.id.btnAQ:
			intent.putExtra("Section", WebService.ARTICLES_AQ);
			break;
		case R.id.btnPM:
			intent.putExtra("Section", WebService.ARTICLES_PM);
			break;
		case R.id.btnMT:
			intent.putExtra("Section", WebService.ARTICLES_MT);
			break;
		default:
			break;
		}
		// ArticlesActivity formats "Section" into GET_ARTICLES as the category id.
		startActivity(intent);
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
