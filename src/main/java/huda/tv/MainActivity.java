/*
 * Home screen with two ways to navigate: thirteen buttons share one onClick that turns the clicked
 * view id into an Intent, and a left sliding menu lists nine icons whose row position picks an
 * Intent in onSlideMenuItemClick. The menu field is created in InitMenu and is toggled by the menu
 * button, the hardware menu key and each row click, so InitMenu has to run in onCreate before any
 * of these can fire. Every path ends in a single startActivity call, whether the target is a
 * screen of this app, a chooser or an external view.
 */
package huda.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dorlaRio.Helper.WebService;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Assigned only in InitMenu. The three toggle callers rely on it being set before the first
	 * click or key press.
	 */
	private SlidingMenu menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// UI
		Button btnIndex, btnStars, btnMultimedia, btnArticles, btnAzkar, btnAbout, btnContacts, btnAsk, btnPrograms, btnLive, btnFeedback,
				btnSocial, btnShare;
		// Each cast assumes activity_main holds a Button with that id. A missing id gives null,
		// and the setOnClickListener call below then throws.
		btnIndex = (Button) findViewById(R.id.btnIndex);
		btnStars = (Button) findViewById(R.id.btnStars);
		btnMultimedia = (Button) findViewById(R.id.btnMultimedia);
		btnArticles = (Button) findViewById(R.id.btnArticles);
		btnAzkar = (Button) findViewById(R.id.btnAzkar);
		btnAbout = (Button) findViewById(R.id.btnAbout);
		btnContacts = (Button) findViewById(R.id.btnContacts);
		btnAsk = (Button) findViewById(R.id.btnAsk);
		btnPrograms = (Button) findViewById(R.id.btnPrograms);
		btnLive = (Button) findViewById(R.id.btnLive);
		btnFeedback = (Button) findViewById(R.id.btnFeedback);
		btnSocial = (Button) findViewById(R.id.btnSocial);
		btnShare = (Button) findViewById(R.id.btnShare);

		// Attach
		btnIndex.setOnClickListener(this);
		btnStars.setOnClickListener(this);
		btnMultimedia.setOnClickListener(this);
		btnArticles.setOnClickListener(this);
		btnAzkar.setOnClickListener(this);
		btnAbout.setOnClickListener(this);
		btnContacts.setOnClickListener(this);
		btnAsk.setOnClickListener(this);
		btnPrograms.setOnClickListener(this);
		btnLive.setOnClickListener(this);
		btnFeedback.setOnClickListener(this);
		btnSocial.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		Button btnMenu = (Button) findViewById(R.id.btnMenu);
		// The listener reads the menu field when it is clicked, not when it is attached, so it
		// works even though InitMenu only assigns menu two lines later.
		btnMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menu.toggle();
			}
		});
		InitMenu();
		// Called once per onCreate, after the layout and the menu are ready. The activity is
		// passed as its argument.
		WebService.getLiveStreamLink(this);

	}

	private void InitMenu() {
		// configure the SlidingMenu
		menu = new SlidingMenu(this);
		// Left-side menu with full-screen touch mode, so a swipe anywhere on the content can open
		// it, as well as the button and the menu key.
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.sliding_menu_shadow_width);
		menu.setBehindOffsetRes(R.dimen.sliding_menu_offset);
		menu.setFadeDegree(0.35f);
		// The menu layout is attached before the list is looked up, so the
		// findViewById(R.id.lvMenu) on the activity below can reach the list that lives inside the
		// menu layout.
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.menu);

		// Insertion order fixes the row positions that onSlideMenuItemClick switches on: 0 live, 1
		// news, 2 website, 3 share, 4 facebook, 5 twitter, 6 gp, 7 instagram, 8 email. Adding or
		// reordering an icon has to change the matching case.
		ArrayList<Drawable> listItems = new ArrayList<Drawable>();
		Drawable icon = getResources().getDrawable(R.drawable.mwls);
		listItems.add(icon);

		icon = getResources().getDrawable(R.drawable.mhudanews);
		listItems.add(icon);

		icon = getResources().getDrawable(R.drawable.exw);
		listItems.add(icon);

		icon = getResources().getDrawable(R.drawable.mshare);
		listItems.add(icon);

		icon = getResources().getDrawable(R.drawable.facebook);
		listItems.add(icon);

		icon = getResources().getDrawable(R.drawable.twitter);
		listItems.add(icon);

		icon = getResources().getDrawable(R.drawable.gp);
		listItems.add(icon);

		icon = getResources().getDrawable(R.drawable.instagram);
		listItems.add(icon);

		icon = getResources().getDrawable(R.drawable.mfb);
		listItems.add(icon);

		MenuAdapter adapter = new MenuAdapter(this, listItems);
		// Assigns adapter to the lisview to display on the dialog.
		ListView list = (ListView) findViewById(R.id.lvMenu);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onSlideMenuItemClick(position);
				// The action runs first and the menu is closed afterwards, so it is already shut
				// when the user comes back to this screen.
				menu.toggle();
			}
		});

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the hardware menu key toggles the menu. Every key, this one included, is still
		// passed to super, and super's result is returned.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			menu.toggle();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Maps a menu row position (0 to 8, the order of the icons in InitMenu) to one Intent, then
	 * starts it at the end.
	 */
	private void onSlideMenuItemClick(int position) {
		Log.d("", "menu:" + position);
		Intent intent = null;
		switch (position) {
		case 0:// live stream
			intent = new Intent(MainActivity.this, ArticleActivity.class);
			// The live stream shows in this app's ArticleActivity, which receives the
			// WebService.LIVE_STREAMING address as its "url" extra.
			intent.putExtra("url", WebService.LIVE_STREAMING);
			break;
		case 1:// news
			intent = new Intent(MainActivity.this, ArticlesActivity.class);
			// The "Section" extra tells ArticlesActivity which list to load. Here that is
			// PROGRAMS_NEWS, the same key the programs screen uses for its news button.
			intent.putExtra("Section", WebService.PROGRAMS_NEWS);
			break;

		case 2: // website
			// Hands the huda_url string to whatever app handles a VIEW of that URI, normally a
			// browser, instead of opening it in this app.
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(getString(R.string.huda_url)));
			break;

		case 3: // share
			// The app_url string is sent as the plain-text body.
			final String appUrl = getString(R.string.app_url);
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, appUrl);
			// Wrapping the intent in a chooser makes the user pick the sharing app each time, and
			// the chooser is titled with the share string.
			intent = Intent.createChooser(intent, getString(R.string.share));
			break;

		// social
		case 4: // fb
			// Cases 4 to 7 open the social pages inside ArticleActivity with a "url" extra. They
			// read the same string resources that SocialActivity uses.
			intent = new Intent(MainActivity.this, ArticleActivity.class);
			intent.putExtra("url", getString(R.string.facebook_url));
			break;
		case 5: // twitter
			intent = new Intent(MainActivity.this, ArticleActivity.class);
			intent.putExtra("url", getString(R.string.twitter_url));
			break;
		case 6: // gp
			intent = new Intent(MainActivity.this, ArticleActivity.class);
			intent.putExtra("url", getString(R.string.googlepluse_url));
			break;
		case 7: // instagram
			intent = new Intent(MainActivity.this, ArticleActivity.class);
			intent.putExtra("url", getString(R.string.instagram_url));
			break;
		case 8: // email
			intent = new Intent(Intent.ACTION_SEND);
			// EXTRA_EMAIL takes an array of addresses, so the single feedback address is wrapped
			// in a one-element String array.
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.feedback_email) });
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title));
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_title));
			intent.setType("text/html");
			intent = Intent.createChooser(intent, getString(R.string.feedback_title));
			break;
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		Intent nextActivity = null;
		// One handler serves all thirteen buttons. Each case only builds nextActivity, and the
		// single startActivity after the switch launches it.
		switch (view.getId()) {
		case R.id.btnIndex:
			nextActivity = new Intent(MainActivity.this, IndexActivity.class);
			break;

		case R.id.btnStars:
			nextActivity = new Intent(MainActivity.this, StarsActivity.class);
			// StarsActivity reads this "Section" extra and formats it into its article request
			// URL.
			nextActivity.putExtra("Section", WebService.STARS_ARTICLES);
			break;

		case R.id.btnMultimedia:
			nextActivity = new Intent(MainActivity.this, MultimediaActivity.class);
			break;

		case R.id.btnArticles:
			nextActivity = new Intent(MainActivity.this, ArticlesSectionsActivity.class);
			break;

		case R.id.btnAzkar:
			nextActivity = new Intent(MainActivity.this, AzkarActivity.class);
			break;

		case R.id.btnAbout:
			nextActivity = new Intent(MainActivity.this, AboutActivity.class);
			break;

		case R.id.btnContacts:
			nextActivity = new Intent(MainActivity.this, ContactActivity.class);
			break;

		case R.id.btnAsk:
			nextActivity = new Intent(Intent.ACTION_SEND);
			// Sends an email to the scholars_email address, with ask_title as subject, body and
			// chooser title. The feedback case below has the same shape with the feedback strings.
			nextActivity.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.scholars_email) });
			nextActivity.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ask_title));
			nextActivity.putExtra(Intent.EXTRA_TEXT, getString(R.string.ask_title));
			nextActivity.setType("text/html");
			nextActivity = Intent.createChooser(nextActivity, getString(R.string.ask_title));
			break;

		case R.id.btnPrograms:
			nextActivity = new Intent(MainActivity.this, ArticlesActivity.class);
			// The programs button opens the article list for PROGRAMS_SCHEDULE. It does not open
			// ProgramsActivity.
			nextActivity.putExtra("Section", WebService.PROGRAMS_SCHEDULE);
			break;
		case R.id.btnLive:
			nextActivity = new Intent(MainActivity.this, ArticleActivity.class);
			nextActivity.putExtra("url", WebService.LIVE_STREAMING);
			break;

		case R.id.btnFeedback:
			nextActivity = new Intent(Intent.ACTION_SEND);
			nextActivity.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.feedback_email) });
			nextActivity.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title));
			nextActivity.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_title));
			nextActivity.setType("text/html");
			nextActivity = Intent.createChooser(nextActivity, getString(R.string.feedback_title));
			break;

		case R.id.btnSocial:
			nextActivity = new Intent(MainActivity.this, SocialActivity.class);
			break;

		case R.id.btnShare:
			// Unlike the share row of the menu, which sends app_url as plain text, this button
			// opens share_url with a VIEW intent.
			nextActivity = new Intent(Intent.ACTION_VIEW);
			nextActivity.setData(Uri.parse(getString(R.string.share_url)));
			break;
		}

		startActivity(nextActivity);
	}

}
