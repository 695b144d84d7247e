/*
 * Links to the channel's social pages. Each of the five buttons opens ArticleActivity with a "url"
 * extra read from a string resource chosen by button id.
 */
package huda.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SocialActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social);
		// ui
		Button btnFacebook, btnTwitter, btnYouTube, btnIntegram, btnGoogle;
		btnFacebook = (Button) findViewById(R.id.btnFacebook);
		btnTwitter = (Button) findViewById(R.id.btnTwitter);
		btnYouTube = (Button) findViewById(R.id.btnYouTube);
		btnIntegram = (Button) findViewById(R.id.btnIntegram);
		btnGoogle = (Button) findViewById(R.id.btnGoogle);

		// attach
		btnFacebook.setOnClickListener(this);
		btnTwitter.setOnClickListener(this);
		btnYouTube.setOnClickListener(this);
		btnIntegram.setOnClickListener(this);
		btnGoogle.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// All buttons share one target screen, so the intent is built once before the switch and
		// each case only fills in its "url" extra.
		Intent nextActivity = new Intent(SocialActivity.this, ArticleActivity.class);
		switch (view.getId()) {
		case R.id.btnFacebook:
			nextActivity.putExtra("url", getString(R.string.facebook_url));
			break;
		case R.id.btnTwitter:
			nextActivity.putExtra("url", getString(R.string.twitter_url));
			break;
		case R.id.btnIntegram:
			nextActivity.putExtra("url", getString(R.string.instagram_url));
			break;
		case R.id.btnGoogle:
			nextActivity.putExtra("url", getString(R.string.googlepluse_url));
			break;
		case R.id.btnYouTube:
			// YouTube is reachable only from this screen. The sliding menu on the home screen has
			// no YouTube row.
			nextActivity.putExtra("url", getString(R.string.youtube_url));
			break;
		}
		startActivity(nextActivity);

	}

}
