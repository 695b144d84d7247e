/*
 * Main menu: six buttons share one click handler, which picks the target activity and the extras
 * that activity reads.
 */
package huda.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dorlaRio.Helper.WebService;

public class IndexActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		Button btnLive = (Button) findViewById(R.id.btnLive);
		Button btnBroadCast = (Button) findViewById(R.id.btnBroadCast);
		Button btnArticles = (Button) findViewById(R.id.btnNews);
		Button btnNewProgram = (Button) findViewById(R.id.btnNewProgram);
		Button btnStars = (Button) findViewById(R.id.btnStars);
		Button btnScene = (Button) findViewById(R.id.btnScene);

		btnLive.setOnClickListener(this);
		btnBroadCast.setOnClickListener(this);
		btnArticles.setOnClickListener(this);
		btnNewProgram.setOnClickListener(this);
		btnStars.setOnClickListener(this);
		btnScene.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Default target; the news and new-program buttons keep it and only add their 'Section'
		// value, while the other cases replace it.
		Intent intent = new Intent(IndexActivity.this, ArticlesActivity.class);

		switch (v.getId()) {
		
		case R.id.btnNews:
			
			intent.putExtra("Section", WebService.PROGRAMS_NEWS);
			break;
			
		case R.id.btnScene:
			
			intent = new Intent(IndexActivity.this, ImagesActivity.class);
			// ImagesActivity reads this 'id' value, and "Images" makes it load pictures rather
			// than videos.
			intent.putExtra("id", "Images");
			break;

		case R.id.btnLive:
			
			 // Live opens ArticleActivity with a 'url' extra instead of a 'Section' one.
			 intent = new Intent(IndexActivity.this, ArticleActivity.class);
			 intent.putExtra("url", WebService.LIVE_STREAMING);
			
			break;

		case R.id.btnStars:
			
			intent = new Intent(IndexActivity.this, StarsActivity.class);
			intent.putExtra("Section", WebService.STARS_ARTICLES);
			break;

		case R.id.btnBroadCast:
			
			intent = new Intent(IndexActivity.this, ArticlesActivity.class);
			intent.putExtra("Section", WebService.PROGRAMS_SCHEDULE);
			break;
			
		case R.id.btnNewProgram:	
			
			intent.putExtra("Section", WebService.PROGRAMS_NEW);		
			break;
			
		}

		// A view id that matches no case still starts ArticlesActivity, with no 'Section' extra.
		startActivity(intent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyUp(keyCode, event);
	}
}
