/*
 * Programs sub-menu with six buttons. Most of them open ArticlesActivity and differ only in the
 * "Section" extra. Stars and live switch to another target screen. The back key finishes the
 * activity directly.
 */
package huda.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dorlaRio.Helper.WebService;

public class ProgramsActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_programs);

		// ui
		Button btnStars, btnNews, btnPrograms, btnLive, btnScene, btnNewProgram;
		btnStars = (Button) findViewById(R.id.btnStars);
		btnNews = (Button) findViewById(R.id.btnNews);
		btnPrograms = (Button) findViewById(R.id.btnPrograms);
		btnLive = (Button) findViewById(R.id.btnLive);
		btnScene = (Button) findViewById(R.id.btnScene);
		btnNewProgram = (Button) findViewById(R.id.btnNewProgram);

		// attach
		btnStars.setOnClickListener(this);
		btnNews.setOnClickListener(this);
		btnPrograms.setOnClickListener(this);
		btnLive.setOnClickListener(this);
		btnScene.setOnClickListener(this);
		btnNewProgram.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Built before the switch as the default target. The news, programs, scene and new-program
		// cases only add their Section key to it.
		Intent nextActivity = new Intent(ProgramsActivity.this, ArticlesActivity.class);
		switch (view.getId()) {
		case R.id.btnStars:
			// Stars needs a different activity, so it builds and starts its own intent and returns
			// early. The default nextActivity is then dropped without being started.
			Intent intent = new Intent(ProgramsActivity.this, StarsActivity.class);
			intent.putExtra("Section", WebService.STARS_ARTICLES);
			startActivity(intent);
			return;
		case R.id.btnNews:
			nextActivity.putExtra("Section", WebService.PROGRAMS_NEWS);
			break;
		case R.id.btnPrograms:
			// The programs button asks for the ARTICLES_AQ section. It is not the
			// PROGRAMS_SCHEDULE section used by the home screen's programs button.
			nextActivity.putExtra("Section", WebService.ARTICLES_AQ);
			break;

		case R.id.btnScene:
			nextActivity.putExtra("Section", WebService.PROGRAMS_PRESE);
			break;
		case R.id.btnNewProgram:
			nextActivity.putExtra("Section", WebService.PROGRAMS_NEW);
			break;

		case R.id.btnLive:
			// Live replaces the default intent completely and sends the stream address as "url",
			// not as a "Section".
			nextActivity = new Intent(ProgramsActivity.this, ArticleActivity.class);
			nextActivity.putExtra("url", WebService.LIVE_STREAMING);
			break;
		}
		startActivity(nextActivity);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes this activity at once. The key event still goes on to super, and super's
		// result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyUp(keyCode, event);
	}

}
