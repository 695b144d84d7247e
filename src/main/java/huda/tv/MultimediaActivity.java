/*
 * Small sub-menu with three buttons. Each sends the user to a content screen chosen by button id
 * in one shared onClick.
 */
package huda.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorlaRio.Helper.WebService;

public class MultimediaActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multimedia);

		// ui
		Button btnVideo, btnAudio, btnLive;
		btnVideo = (Button) findViewById(R.id.btnVideo);
		btnAudio = (Button) findViewById(R.id.btnAudio);
		btnLive = (Button) findViewById(R.id.btnLive);

		// attach
		btnVideo.setOnClickListener(this);
		btnAudio.setOnClickListener(this);
		btnLive.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		// Video opens ImagesActivity with the "id" extra "Videos". Audio opens ArticleActivity
		// with the "id" extra "SoundCloud" and no "url". Live gives ArticleActivity the
		// LIVE_STREAMING address as "url", the same target as the live button of the home screen.
		switch (view.getId()) {
		case R.id.btnVideo:
			intent = new Intent(MultimediaActivity.this, ImagesActivity.class);
			intent.putExtra("id", "Videos");
			break;
		case R.id.btnAudio:
			intent = new Intent(MultimediaActivity.this, ArticleActivity.class);
			intent.putExtra("id", "SoundCloud");
			break;
		case R.id.btnLive:
			intent = new Intent(MultimediaActivity.this, ArticleActivity.class);
			intent.putExtra("url", WebService.LIVE_STREAMING);
			break;
		}
		startActivity(intent);
	}

}
